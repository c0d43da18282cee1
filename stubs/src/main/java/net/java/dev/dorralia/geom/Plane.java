package net.java.dev.dorralia.geom;

import net.java.dev.dorralia.Space;
import net.java.dev.dorralia.util.Vector4;

/**
 * Stand-in for the physics engine's plane geom a*x + b*y + c*z = d; p.m holds a, b, c and d.
 */
public class Plane extends Geom {

    public final Vector4 p = new Vector4();

    public Plane(Space space, float a, float b, float c, float d) {
        super(space);
        p.m[0] = a;
        p.m[1] = b;
        p.m[2] = c;
        p.m[3] = d;
    }
}
