package org.xith3d.ui.hud.widgets;

import javax.swing.JTextField;

import org.xith3d.ui.hud.base.Widget;

/**
 * Stand-in for Xith3D's TextField widget: a Swing text field.
 */
public class TextField extends Widget {

    public TextField(float width, float height) {
        super(new JTextField(), width, height);
    }

    public String getText() {
        return ((JTextField) getComponent()).getText();
    }

    public void setText(String text) {
        ((JTextField) getComponent()).setText(text);
    }
}
