package org.xith3d.ui.hud.widgets;

import javax.swing.JProgressBar;

import org.xith3d.ui.hud.base.Widget;

/**
 * Stand-in for Xith3D's ProgressBar widget: a Swing progress bar.
 */
public class ProgressBar extends Widget {

    public ProgressBar(float width, float height) {
        super(new JProgressBar(), width, height);
    }

    private JProgressBar bar() {
        return (JProgressBar) getComponent();
    }

    public void setMinValue(int value) {
        bar().setMinimum(value);
    }

    public void setMaxValue(int value) {
        bar().setMaximum(value);
    }

    public void setValue(int value) {
        bar().setValue(value);
    }
}
