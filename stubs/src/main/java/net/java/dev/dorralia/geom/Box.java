package net.java.dev.dorralia.geom;

import net.java.dev.dorralia.Space;
import net.java.dev.dorralia.util.Vector3;

/**
 * Stand-in for the physics engine's box geom.
 */
public class Box extends Geom {

    private final Vector3 side;

    public Box(Space space, float lx, float ly, float lz) {
        super(space);
        side = new Vector3(lx, ly, lz);
    }

    public Vector3 getSide() {
        return side;
    }
}
