package net.java.dev.dorralia.geom;

import net.java.dev.dorralia.Space;

/**
 * Stand-in for the physics engine's ray geom, along z.
 */
public class Ray extends Geom {

    private final float length;

    public Ray(Space space, float length) {
        super(space);
        this.length = length;
    }

    public float getLength() {
        return length;
    }
}
