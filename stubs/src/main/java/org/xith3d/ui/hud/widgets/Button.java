package org.xith3d.ui.hud.widgets;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.xith3d.render.Canvas3D;
import org.xith3d.ui.hud.HUD;
import org.xith3d.ui.hud.base.Widget;
import org.xith3d.ui.hud.listeners.ButtonListener;

/**
 * Stand-in for Xith3D's Button widget: a Swing button whose clicks reach the listeners on the
 * render loop's thread. As in Xith3D, where the HUD lies inside the canvas, a click leaves the keys
 * to the canvas.
 */
public class Button extends Widget {

    public Button(float width, float height, String text) {
        super(new JButton(text), width, height);
    }

    public void addButtonListener(final ButtonListener listener) {
        ((JButton) getComponent()).addActionListener(e -> {
            // The user object is always null in this stub, whereas Xith3D passes the user object
            // set on the button.
            HUD.of(getComponent()).invokeLater(() -> listener.onButtonClicked(this, null));
            SwingUtilities.getAncestorOfClass(Canvas3D.class, getComponent()).requestFocusInWindow();
        });
    }
}
