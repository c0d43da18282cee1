package org.xith3d.scenegraph;

/**
 * Stand-in for Xith3D's TransparencyAttributes.
 */
public class TransparencyAttributes {

    private final int mode;
    private final float transparency;

    public TransparencyAttributes(int mode, float transparency) {
        this.mode = mode;
        this.transparency = transparency;
    }

    public float getTransparency() {
        return transparency;
    }
}
