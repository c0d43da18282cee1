package org.xith3d.render;

import java.awt.Frame;

/**
 * Stand-in for Xith3D's RenderPeer, which makes canvas surfaces.
 */
public interface RenderPeer {

    public CanvasPeer makeCanvas(Frame owner, int width, int height, int depth, boolean fullscreen);
}
