package org.xith3d.ui.hud.widgets;

import javax.swing.JButton;

import org.xith3d.ui.hud.HUD;
import org.xith3d.ui.hud.base.Widget;
import org.xith3d.ui.hud.listeners.ButtonListener;

/**
 * Stand-in for Xith3D's Button widget: a Swing button whose clicks reach the listeners on the
 * render loop's thread.
 */
public class Button extends Widget {

    public Button(float width, float height, String text) {
        super(new JButton(text), width, height);
    }

    public void addButtonListener(final ButtonListener listener) {
        ((JButton) getComponent()).addActionListener(e -> {
            Runnable click = () -> listener.onButtonClicked(this, null);
            HUD hud = HUD.of(getComponent());
            if (hud != null) {
                hud.invokeLater(click);
            } else {
                click.run();
            }
        });
    }
}
