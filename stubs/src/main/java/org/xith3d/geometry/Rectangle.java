package org.xith3d.geometry;

import org.xith3d.scenegraph.Shape3D;
import org.xith3d.scenegraph.Texture;

/**
 * Stand-in for Xith3D's Rectangle shape: a textured rectangle. Only its data is kept.
 */
public class Rectangle extends Shape3D {

    public enum ZeroPointLocation {
        CENTER_CENTER, BOTTOM_CENTER
    }

    private final Texture texture;
    private final float width;
    private final float height;

    protected Rectangle(Texture texture, float width, float height) {
        this.texture = texture;
        this.width = width;
        this.height = height;
    }
}
