package org.xith3d.utility.math;

import javax.vecmath.Tuple3f;

/**
 * Stand-in for Xith3D's TupleLimiter.
 */
public class TupleLimiter {

    /**
     * Clamps x into [0, maxX] and y into [0, maxY]; true when either had to be moved.
     */
    public static boolean limit(Tuple3f t, float maxX, float maxY) {
        float x = Math.max(0, Math.min(maxX, t.x));
        float y = Math.max(0, Math.min(maxY, t.y));
        boolean limited = x != t.x || y != t.y;
        t.x = x;
        t.y = y;
        return limited;
    }
}
