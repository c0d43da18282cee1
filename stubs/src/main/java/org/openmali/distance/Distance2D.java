package org.openmali.distance;

import javax.vecmath.Tuple3f;

/**
 * Stand-in for OpenMaLi's Distance2D.
 */
public class Distance2D {

    /**
     * The distance of a and b in the x-y plane.
     */
    public static float dist(Tuple3f a, Tuple3f b) {
        float dx = a.x - b.x;
        float dy = a.y - b.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
