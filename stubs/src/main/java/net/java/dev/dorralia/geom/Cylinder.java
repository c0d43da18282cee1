package net.java.dev.dorralia.geom;

import net.java.dev.dorralia.Space;

/**
 * Stand-in for the physics engine's cylinder geom, along z.
 */
public class Cylinder extends Capsule {

    public Cylinder(Space space, float radius, float length) {
        super(space, radius, length);
    }
}
