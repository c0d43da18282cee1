package org.xith3d.scenegraph;

import javax.vecmath.Point3f;

/**
 * Stand-in for Xith3D's Geometry: it only holds its vertices.
 */
public abstract class Geometry {

    public enum Optimization {
        USE_DISPLAY_LISTS
    }

    private final int format;
    private Optimization optimization;
    protected Point3f[] coordinates;

    protected Geometry(int vertexCount, int format) {
        this.coordinates = new Point3f[vertexCount];
        this.format = format;
    }

    public int getVertexCount() {
        return coordinates.length;
    }

    public Point3f[] getCoordinates() {
        return coordinates;
    }

    public void setOptimization(Optimization optimization) {
        this.optimization = optimization;
    }
}
