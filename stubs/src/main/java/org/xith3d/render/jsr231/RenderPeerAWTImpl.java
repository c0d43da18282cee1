package org.xith3d.render.jsr231;

import java.awt.Frame;

import org.xith3d.render.Canvas3D;
import org.xith3d.render.CanvasPeer;
import org.xith3d.render.RenderPeer;

/**
 * Stand-in for Xith3D's AWT render peer: the surface is a Canvas3D panel put in the owner frame;
 * with no owner it is shown nowhere.
 */
public class RenderPeerAWTImpl implements RenderPeer {

    @Override
    public CanvasPeer makeCanvas(Frame owner, int width, int height, int depth, boolean fullscreen) {
        Canvas3D surface = new Canvas3D(width, height);
        if (owner != null) {
            owner.add(surface);
            owner.validate();
        }
        return new CanvasPeer(surface);
    }
}
