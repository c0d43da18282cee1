package org.xith3d.scenegraph;

import javax.vecmath.Point3f;

/**
 * Stand-in for Xith3D's Geometry: it only holds its vertices.
 */
public abstract class Geometry {

    public enum Optimization {
        USE_DISPLAY_LISTS
    }

    protected Point3f[] coordinates;

    protected Geometry(int vertexCount) {
        this.coordinates = new Point3f[vertexCount];
    }

    public int getVertexCount() {
        return coordinates.length;
    }

    public Point3f[] getCoordinates() {
        return coordinates;
    }

    /**
     * The optimization is ignored in this stub, whereas in Xith3D it selects how the geometry is
     * sent for drawing, for instance through display lists.
     */
    public void setOptimization(Optimization optimization) {
    }
}
