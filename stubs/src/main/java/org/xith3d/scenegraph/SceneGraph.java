package org.xith3d.scenegraph;

import org.xith3d.ui.hud.HUD;
import org.xith3d.utility.input.InputManager;

/**
 * Stand-in for Xith3D's SceneGraph: the view and the HUDs over it.
 */
public interface SceneGraph {

    public View getView();

    public void addHUD(HUD hud, InputManager inputManager);
}
