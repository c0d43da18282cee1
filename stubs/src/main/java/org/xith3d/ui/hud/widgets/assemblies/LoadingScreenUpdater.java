package org.xith3d.ui.hud.widgets.assemblies;

import org.xith3d.scenegraph.Texture;

/**
 * Stand-in for Xith3D's LoadingScreenUpdater: what a loading screen is told while resources load.
 */
public interface LoadingScreenUpdater {

    public int getProgressValue();

    public void init(int maxValue, String caption, Texture backgroundTexture);

    public void init(int maxValue, String caption, String backgroundTexture, boolean bgAlpha);

    public void update(int value, String caption, Texture backgroundTexture);

    public void update(int value, Texture backgroundTexture);

    public void update(Texture backgroundTexture);

    public void updateOnly(Texture backgroundTexture);

    public void update(int value, String caption, String backgroundTexture, boolean bgAlpha);

    public void update(String backgroundTexture, boolean bgAlpha);

    public void update(int value, String backgroundTexture, boolean bgAlpha);

    public void update(int value, String caption);

    public void update(int value);

    public void updateOnly(String caption);

    public void update(String caption);

    public void update();
}
