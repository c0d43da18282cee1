package org.xith3d.scenegraph;

import javax.vecmath.Color3f;

/**
 * Stand-in for Xith3D's Material: its colours.
 */
public class Material {

    private final Color3f ambientColor = new Color3f(0.2f, 0.2f, 0.2f);
    private final Color3f diffuseColor = new Color3f(1, 1, 1);

    public Color3f getAmbientColor() {
        return ambientColor;
    }

    public void setAmbientColor(Color3f color) {
        ambientColor.set(color);
    }

    public Color3f getDiffuseColor() {
        return diffuseColor;
    }

    public void setDiffuseColor(Color3f color) {
        diffuseColor.set(color);
    }
}
