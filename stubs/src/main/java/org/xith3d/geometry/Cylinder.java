package org.xith3d.geometry;

import org.xith3d.scenegraph.Shape3D;

/**
 * Stand-in for Xith3D's Cylinder shape, of unit length along z. Nothing is drawn in 3D.
 */
public class Cylinder extends Shape3D {

    /**
     * The radius, slices and features are all ignored here, and not even the radius is kept,
     * unlike in Xith3D's Cylinder.
     */
    public Cylinder(float radius, int slices, int features) {
    }
}
