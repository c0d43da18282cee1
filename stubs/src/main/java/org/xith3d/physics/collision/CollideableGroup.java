package org.xith3d.physics.collision;

import java.util.ArrayList;

/**
 * Stand-in for Xith3D's CollideableGroup: the collideables tested against each other.
 */
public class CollideableGroup {

    private final ArrayList<Collideable> collideables = new ArrayList<Collideable>();

    public ArrayList<Collideable> getCollideables() {
        return collideables;
    }

    public void addCollideable(Collideable collideable) {
        collideables.add(collideable);
    }

    public void removeCollideable(Collideable collideable) {
        collideables.remove(collideable);
    }

    public void removeAllCollideables() {
        collideables.clear();
    }
}
