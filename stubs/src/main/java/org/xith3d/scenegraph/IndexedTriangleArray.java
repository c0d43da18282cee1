package org.xith3d.scenegraph;

import javax.vecmath.Color3f;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

/**
 * Stand-in for Xith3D's IndexedTriangleArray: vertices and three indices a triangle.
 */
public class IndexedTriangleArray extends Geometry {

    private final Vector3f[] normals;
    private final Color3f[] colors;
    private final int[] indices;

    public IndexedTriangleArray(int format, Point3f[] coords, Vector3f[] normals, Color3f[] colors, int[] indices) {
        super(0);
        this.coordinates = coords;
        this.normals = normals;
        this.colors = colors;
        this.indices = indices;
    }

    public int getIndexCount() {
        return indices.length;
    }

    public int[] getIndices() {
        return indices;
    }
}
