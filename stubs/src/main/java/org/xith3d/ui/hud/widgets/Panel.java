package org.xith3d.ui.hud.widgets;

import javax.vecmath.Color4f;

import org.xith3d.ui.hud.base.HUDLayout;
import org.xith3d.ui.hud.base.Surface;
import org.xith3d.ui.hud.base.Widget;

/**
 * Stand-in for Xith3D's Panel widget: holds widgets placed in HUD units from its top left corner.
 */
public class Panel extends Widget {

    public Panel(float width, float height) {
        super(new Surface(new HUDLayout()), width, height);
    }

    public Panel(float width, float height, Color4f background) {
        this(width, height);
        ((Surface) getComponent()).setFill(background);
    }

    public float getResX() {
        return getWidth();
    }

    public void addWidget(Widget widget, float x, float y) {
        widget.setLocation(x, y);
        getComponent().add(widget.getComponent());
        getComponent().revalidate();
    }
}
