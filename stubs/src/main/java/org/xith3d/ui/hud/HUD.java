package org.xith3d.ui.hud;

import java.awt.Component;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.xith3d.datatypes.Sized2iRO;
import org.xith3d.render.loop.scheduler.OperationScheduler;
import org.xith3d.scenegraph.Texture;
import org.xith3d.ui.hud.base.HUDLayout;
import org.xith3d.ui.hud.base.Surface;
import org.xith3d.ui.hud.base.Widget;

/**
 * Stand-in for Xith3D's HUD: a see-through Swing panel laid over the canvas, resX HUD units wide
 * whatever the canvas width. Widgets with a higher z-index lie over the others; the foreground
 * picture lies over all of them. Widget events reach their listeners on the render loop's thread.
 */
public class HUD {

    private final float resX;
    private final OperationScheduler scheduler;
    private final ArrayList<Widget> widgets = new ArrayList<Widget>();
    private Texture foreground;

    private final Surface panel = new Surface(new HUDLayout()) {
        private static final long serialVersionUID = 1L;

        @Override
        protected void paintChildren(Graphics g) {
            super.paintChildren(g);
            if (foreground != null) {
                g.drawImage(foreground.getImage(), 0, 0, getWidth(), getHeight(), null);
            }
        }
    };

    public HUD(Sized2iRO resolution, float resX, OperationScheduler scheduler) {
        this.resX = resX;
        this.scheduler = scheduler;
        panel.putClientProperty(HUD.class, this);
    }

    public JPanel getPanel() {
        return panel;
    }

    public float getScale() {
        return panel.getWidth() / resX;
    }

    /**
     * The HUD a component lies in, or null.
     */
    public static HUD of(Component component) {
        for (Component c = component; c != null; c = c.getParent()) {
            if (c instanceof JComponent && ((JComponent) c).getClientProperty(HUD.class) != null) {
                return (HUD) ((JComponent) c).getClientProperty(HUD.class);
            }
        }
        return null;
    }

    public void invokeLater(Runnable event) {
        scheduler.invokeLater(event);
    }

    public List<Widget> getWidgets() {
        return widgets;
    }

    public void addWidget(Widget widget) {
        widgets.add(widget);
        panel.add(widget.getComponent());
        ArrayList<Widget> order = new ArrayList<Widget>(widgets);
        Collections.reverse(order);
        order.sort(Comparator.comparingInt(w -> -w.getZIndex()));
        for (int i = 0; i < order.size(); i++) {
            panel.setComponentZOrder(order.get(i).getComponent(), i);
        }
        panel.revalidate();
        panel.repaint();
    }

    public void addWidget(Widget widget, float x, float y) {
        widget.setLocation(x, y);
        addWidget(widget);
    }

    public void addWidget(Widget widget, float x, float y, int zIndex) {
        widget.setZIndex(zIndex);
        addWidget(widget, x, y);
    }

    public void addWidgetCentered(Widget widget, int zIndex) {
        widget.setCentered();
        widget.setZIndex(zIndex);
        addWidget(widget);
    }

    public void setForeground(Texture texture) {
        foreground = texture;
        panel.repaint();
    }
}
