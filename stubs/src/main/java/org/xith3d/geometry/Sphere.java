package org.xith3d.geometry;

import org.xith3d.scenegraph.Shape3D;

/**
 * Stand-in for Xith3D's Sphere shape. Only its radius is kept.
 */
public class Sphere extends Shape3D {

    private final float radius;

    public Sphere(int slices, int stacks, int features, float radius) {
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }
}
