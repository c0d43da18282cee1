package org.xith3d.scenegraph;

import javax.vecmath.Color3f;
import javax.vecmath.Point3f;

/**
 * Stand-in for Xith3D's PointLight: its colour, location and attenuation.
 */
public class PointLight extends Node {

    private final Color3f color;
    private final Point3f location;
    private final float attenuation;

    public PointLight(float r, float g, float b, float x, float y, float z, float attenuation) {
        this.color = new Color3f(r, g, b);
        this.location = new Point3f(x, y, z);
        this.attenuation = attenuation;
    }

    public void setLocation(float x, float y, float z) {
        location.set(x, y, z);
    }

    @Override
    public PointLight sharedCopy() {
        return new PointLight(color.x, color.y, color.z, location.x, location.y, location.z, attenuation);
    }
}
