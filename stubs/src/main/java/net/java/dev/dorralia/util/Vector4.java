package net.java.dev.dorralia.util;

/**
 * Stand-in for the physics engine's Vector4: four values in m.
 */
public class Vector4 {

    public final float[] m = new float[4];
}
