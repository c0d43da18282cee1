package org.xith3d.ui.hud.widgets;

import java.awt.Color;

import javax.vecmath.Color3f;
import javax.vecmath.Color4f;
import javax.vecmath.Vector2f;

import org.xith3d.ui.hud.base.Surface;

/**
 * Stand-in for Xith3D's DynamicLabel, a label whose text changes often, with its own colours.
 */
public class DynamicLabel extends Label {

    public DynamicLabel(float width, float height, String text) {
        super(width, height, text);
    }

    public DynamicLabel(Vector2f size) {
        super(size.x, size.y);
    }

    public void setBackground(Color4f color) {
        ((Surface) getComponent()).setFill(color);
    }

    public void setFontColor(Color3f color) {
        getLabel().setForeground(new Color(color.x, color.y, color.z));
    }
}
