package org.xith3d.geometry;

import org.xith3d.scenegraph.Texture;

/**
 * Stand-in for Xith3D's RectBillboard, a rectangle that faces the camera.
 */
public class RectBillboard extends Rectangle {

    public RectBillboard(Texture texture, float width, float height) {
        super(texture, width, height);
    }

    /**
     * The zero point and z offset are ignored here, unlike in Xith3D, where they place the
     * rectangle.
     */
    public RectBillboard(Texture texture, float width, float height, ZeroPointLocation zeroPointLocation, float zOffset) {
        super(texture, width, height);
    }
}
