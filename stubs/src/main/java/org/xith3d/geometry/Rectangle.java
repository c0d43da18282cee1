package org.xith3d.geometry;

import org.xith3d.scenegraph.Shape3D;
import org.xith3d.scenegraph.Texture;

/**
 * Stand-in for Xith3D's Rectangle shape: a textured rectangle. Nothing is drawn in 3D.
 */
public class Rectangle extends Shape3D {

    public enum ZeroPointLocation {
        CENTER_CENTER, BOTTOM_CENTER
    }

    protected Rectangle(Texture texture, float width, float height) {
    }
}
