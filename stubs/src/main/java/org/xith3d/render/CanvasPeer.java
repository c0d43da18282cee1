package org.xith3d.render;

/**
 * Stand-in for Xith3D's CanvasPeer: the on-screen surface of a canvas, here a Canvas3D panel.
 */
public class CanvasPeer {

    private final Canvas3D surface;

    public CanvasPeer(Canvas3D surface) {
        this.surface = surface;
    }

    public Canvas3D getSurface() {
        return surface;
    }
}
