package net.java.dev.dorralia.geom;

import java.util.ArrayList;

import javax.vecmath.Point3f;

import net.java.dev.dorralia.Space;

/**
 * Stand-in for the physics engine's triangle mesh geom: vertices and three indices a triangle.
 */
public class TriMesh extends Geom {

    private final Point3f[] vertices;
    private final int[] indices;

    public TriMesh(Space space, Point3f[] vertices, int[] indices) {
        super(space);
        this.vertices = vertices;
        this.indices = indices;
    }

    /**
     * The corners of each triangle.
     */
    public ArrayList<Point3f[]> triangles() {
        ArrayList<Point3f[]> triangles = new ArrayList<Point3f[]>();
        for (int i = 0; i + 2 < indices.length; i += 3) {
            triangles.add(new Point3f[] { vertices[indices[i]], vertices[indices[i + 1]], vertices[indices[i + 2]] });
        }
        return triangles;
    }
}
