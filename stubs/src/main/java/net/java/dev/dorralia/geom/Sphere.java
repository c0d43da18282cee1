package net.java.dev.dorralia.geom;

import net.java.dev.dorralia.Space;

/**
 * Stand-in for the physics engine's sphere geom.
 */
public class Sphere extends Geom {

    private final float radius;

    public Sphere(Space space, float radius) {
        super(space);
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }
}
