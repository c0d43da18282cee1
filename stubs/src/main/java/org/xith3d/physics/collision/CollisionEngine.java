package org.xith3d.physics.collision;

import java.util.ArrayList;

/**
 * Stand-in for Xith3D's CollisionEngine.
 */
public interface CollisionEngine {

    public Collideable newCollideable(String type);

    public CollideableGroup newGroup(String type);

    public ArrayList<Collision> checkCollisions(CollideableGroup group);
}
