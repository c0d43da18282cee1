package org.xith3d.ui.hud.widgets;

/**
 * Stand-in for Xith3D's Dialog widget: a frame with its own content panel.
 */
public class Dialog extends Frame {

    public Dialog(float width, float height, String title) {
        super(new Panel(width, height), title);
    }
}
