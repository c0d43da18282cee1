package org.xith3d.render;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.vecmath.Color3f;

import org.xith3d.datatypes.Sized2iRO;

/**
 * Stand-in for Xith3D's Canvas3D (Xith3D is not served by any registry). Nothing is drawn in 3D:
 * the canvas is a Swing panel of the asked size and background colour, and a HUD lies over it.
 */
public class Canvas3D extends JPanel implements Sized2iRO {

    private static final long serialVersionUID = 1L;

    private CanvasPeer peer;

    public Canvas3D() {
        super(new BorderLayout());
        setFocusable(true);
    }

    public Canvas3D(int width, int height) {
        this();
        setPreferredSize(new Dimension(width, height));
    }

    public void set3DPeer(CanvasPeer peer) {
        this.peer = peer;
    }

    public CanvasPeer get3DPeer() {
        return peer;
    }

    public void setBackgroundColor(Color3f color) {
        setBackground(new Color(color.x, color.y, color.z));
    }
}
