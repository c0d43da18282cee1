package org.xith3d.render.canvas;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

import org.xith3d.render.Canvas3D;
import org.xith3d.render.config.OpenGLLayer;

/**
 * Stand-in for Xith3D's Canvas3DJPanel: a panel holding one canvas, which fills it.
 */
public class Canvas3DJPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private final Canvas3D canvas = new Canvas3D();

    public Canvas3DJPanel(OpenGLLayer layer) {
        super(new BorderLayout());
        add(canvas);
    }

    public Canvas3D getCanvas() {
        return canvas;
    }

    /**
     * Also the size that the panel asks of its parent's layout.
     */
    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        setPreferredSize(new Dimension(width, height));
    }

    /**
     * This does nothing here, unlike in Xith3D, where it turns on lighting for the canvas.
     */
    public void enableLighting() {
    }
}
