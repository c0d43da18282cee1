package org.xith3d.ui.hud.base;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JComponent;

import org.xith3d.ui.hud.HUD;

/**
 * Stand-in helper: lays the widgets of a HUD or of a panel out at their HUD location and size
 * times the HUD's scale; a component that is no widget fills its container.
 */
public class HUDLayout implements LayoutManager {

    @Override
    public void layoutContainer(Container parent) {
        HUD hud = HUD.of(parent);
        float scale = hud == null ? 1f : hud.getScale();
        for (Component c : parent.getComponents()) {
            Widget w = (Widget) ((JComponent) c).getClientProperty(Widget.class);
            if (w == null) {
                c.setBounds(0, 0, parent.getWidth(), parent.getHeight());
                continue;
            }
            int width = Math.round(w.getWidth() * scale);
            int height = Math.round(w.getHeight() * scale);
            if (w.isCentered()) {
                c.setBounds(w.place((parent.getWidth() - width) / 2, (parent.getHeight() - height) / 2, width, height));
            } else {
                c.setBounds(w.place(Math.round(w.getX() * scale), Math.round(w.getY() * scale), width, height));
            }
        }
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        return parent.getSize();
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return new Dimension();
    }

    @Override
    public void addLayoutComponent(String name, Component comp) {
    }

    @Override
    public void removeLayoutComponent(Component comp) {
    }
}
