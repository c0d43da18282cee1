package org.xith3d.utility.geometry;

import java.util.ArrayList;

import javax.vecmath.Color3f;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

/**
 * Stand-in for Xith3D's GeometryCreator: collects coordinates, normals, colours and the indices
 * of triangle faces.
 */
public class GeometryCreator {

    private final ArrayList<Point3f> coords = new ArrayList<Point3f>();
    private final ArrayList<Vector3f> normals = new ArrayList<Vector3f>();
    private final ArrayList<Color3f> colors = new ArrayList<Color3f>();
    private final ArrayList<Integer> coordIndices = new ArrayList<Integer>();
    private final ArrayList<Integer> normalIndices = new ArrayList<Integer>();
    private final ArrayList<Integer> colorIndices = new ArrayList<Integer>();

    public void addCoordinate(Point3f coord) {
        coords.add(new Point3f(coord));
    }

    public void addNormal(Vector3f normal) {
        normals.add(new Vector3f(normal));
    }

    public void addColor(float r, float g, float b) {
        colors.add(new Color3f(r, g, b));
    }

    public void addCoordIndex(int index) {
        coordIndices.add(index);
    }

    public void addNormalIndex(int index) {
        normalIndices.add(index);
    }

    public void addColorIndex(int index) {
        colorIndices.add(index);
    }

    /**
     * Faces are triangles, three indices each.
     */
    public void nextFace() {
    }

    /**
     * Gives the info one vertex per index.
     */
    public void fillGeometryInfo(XithGeometryInfo info) {
        int n = coordIndices.size();
        Point3f[] c = new Point3f[n];
        Vector3f[] nr = new Vector3f[n];
        Color3f[] cl = new Color3f[n];
        for (int i = 0; i < n; i++) {
            c[i] = coords.get(coordIndices.get(i));
            nr[i] = normals.get(normalIndices.get(i));
            cl[i] = colors.get(colorIndices.get(i));
        }
        info.setVertices(c, nr, cl);
    }
}
