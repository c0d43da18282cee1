package org.xith3d.ui.hud.base;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.vecmath.Color4f;

/**
 * Stand-in helper of the HUD widgets: a see-through Swing panel that paints a translucent fill
 * and a picture scaled to its size, when it has them.
 */
public class Surface extends JPanel {

    private static final long serialVersionUID = 1L;

    private Color fill;
    private Image picture;

    public Surface(LayoutManager layout) {
        super(layout);
        setOpaque(false);
    }

    public void setFill(Color4f color) {
        fill = new Color(color.x, color.y, color.z, color.w);
        repaint();
    }

    public void setPicture(Image picture) {
        this.picture = picture;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (fill != null) {
            g.setColor(fill);
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        if (picture != null) {
            g.drawImage(picture, 0, 0, getWidth(), getHeight(), null);
        }
    }
}
