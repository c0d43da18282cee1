package org.xith3d.ui.hud.listeners;

import org.xith3d.ui.hud.widgets.Button;

/**
 * Stand-in for Xith3D's ButtonListener.
 */
public interface ButtonListener {

    public void onButtonClicked(Button button, Object userObject);
}
