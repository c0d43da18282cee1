package org.openmali.angle;

/**
 * Stand-in for OpenMaLi's Angle (Xith3D's math library, not served by any registry).
 */
public class Angle {

    /**
     * The direction of (x, y) in degrees, 0 along +y and 90 along +x.
     */
    public static float angle(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(x, y));
    }
}
