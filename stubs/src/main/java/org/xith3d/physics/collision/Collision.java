package org.xith3d.physics.collision;

import javax.vecmath.Vector3f;

/**
 * Stand-in for Xith3D's Collision: two overlapping collideables, how deep they overlap, and the
 * unit normal pointing from c2 to c1.
 */
public class Collision {

    public final Collideable c1;
    public final Collideable c2;
    public final Vector3f normal;
    public final float depth;

    public Collision(Collideable c1, Collideable c2, Vector3f normal, float depth) {
        this.c1 = c1;
        this.c2 = c2;
        this.normal = normal;
        this.depth = depth;
    }
}
