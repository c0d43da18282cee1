package org.xith3d.ui.hud.widgets;

import org.xith3d.scenegraph.Texture;
import org.xith3d.ui.hud.base.Surface;
import org.xith3d.ui.hud.base.Widget;

/**
 * Stand-in for Xith3D's Image widget: the texture's picture scaled to the widget.
 */
public class Image extends Widget {

    public Image(float width, float height, Texture texture) {
        super(new Surface(null), width, height);
        ((Surface) getComponent()).setPicture(texture.getImage());
    }
}
