package org.xith3d.geometry;

import org.xith3d.scenegraph.Shape3D;

/**
 * Stand-in for Xith3D's Cylinder shape, of unit length along z. Only its radius is kept.
 */
public class Cylinder extends Shape3D {

    private final float radius;

    public Cylinder(float radius, int slices, int features) {
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }
}
