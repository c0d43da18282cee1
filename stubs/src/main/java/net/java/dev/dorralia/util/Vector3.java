package net.java.dev.dorralia.util;

import javax.vecmath.Vector3f;

/**
 * Stand-in for the physics engine's Vector3 (the engine is not served by any registry).
 */
public class Vector3 extends Vector3f {

    private static final long serialVersionUID = 1L;

    public Vector3() {
    }

    public Vector3(float x, float y, float z) {
        super(x, y, z);
    }
}
