package net.java.dev.dorralia.geom;

import net.java.dev.dorralia.Space;

/**
 * Stand-in for the physics engine's capsule geom: a cylinder along z with round ends.
 */
public class Capsule extends Geom {

    private final float radius;
    private final float length;

    public Capsule(Space space, float radius, float length) {
        super(space);
        this.radius = radius;
        this.length = length;
    }

    public float getRadius() {
        return radius;
    }

    public float getLength() {
        return length;
    }
}
