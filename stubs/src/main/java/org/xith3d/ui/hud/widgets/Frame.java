package org.xith3d.ui.hud.widgets;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.vecmath.Color4f;

import org.xith3d.ui.hud.base.Surface;
import org.xith3d.ui.hud.base.Widget;

/**
 * Stand-in for Xith3D's Frame widget: a title bar over a content panel. It has no close button.
 */
public class Frame extends Widget {

    public enum DefaultCloseOperation {
        HIDE
    }

    public static final float TITLE_HEIGHT = 20f;

    private final Widget contentPane;

    public Frame(Panel contentPane, String title) {
        super(new Surface(new BorderLayout()), contentPane.getWidth(), contentPane.getHeight() + TITLE_HEIGHT);
        this.contentPane = contentPane;
        JLabel titleBar = new JLabel(title);
        titleBar.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
        getComponent().setBorder(BorderFactory.createEtchedBorder());
        ((Surface) getComponent()).setFill(new Color4f(0.9f, 0.9f, 0.9f, 0.8f));
        getComponent().add(titleBar, BorderLayout.NORTH);
        getComponent().add(contentPane.getComponent(), BorderLayout.CENTER);
    }

    public Widget getContentPane() {
        return contentPane;
    }

    /**
     * Both setters ignore their argument here, whereas in Xith3D they choose what closing does and
     * show or hide the close button.
     */
    public void setDefaultCloseOperation(DefaultCloseOperation operation) {
    }

    public void setCloseButtonVisible(boolean visible) {
    }
}
