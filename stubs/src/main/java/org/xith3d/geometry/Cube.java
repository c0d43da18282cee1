package org.xith3d.geometry;

import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

import org.xith3d.scenegraph.Shape3D;

/**
 * Stand-in for Xith3D's Cube shape: a box of the given centre and size. Only its data is kept.
 */
public class Cube extends Shape3D {

    private final Point3f center;
    private final Vector3f size;

    public Cube(float x, float y, float z, float sizeX, float sizeY, float sizeZ, boolean normals, boolean texCoords, boolean colors, float alpha) {
        this.center = new Point3f(x, y, z);
        this.size = new Vector3f(sizeX, sizeY, sizeZ);
    }

    public Point3f getCenter() {
        return center;
    }

    public Vector3f getSize() {
        return size;
    }
}
