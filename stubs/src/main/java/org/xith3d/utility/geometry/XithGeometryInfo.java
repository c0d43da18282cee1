package org.xith3d.utility.geometry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.vecmath.Color3f;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

import org.xith3d.scenegraph.IndexedTriangleArray;

/**
 * Stand-in for Xith3D's XithGeometryInfo: indexed triangles made from the filled vertices.
 */
public class XithGeometryInfo {

    private Point3f[] coords;
    private Vector3f[] normals;
    private Color3f[] colors;
    private int[] indices;

    void setVertices(Point3f[] coords, Vector3f[] normals, Color3f[] colors) {
        this.coords = coords;
        this.normals = normals;
        this.colors = colors;
        this.indices = new int[coords.length];
        for (int i = 0; i < indices.length; i++) {
            indices[i] = i;
        }
    }

    /**
     * Merges the vertices that have the same coordinate, normal and colour.
     */
    public void weldVertices() {
        HashMap<List<Object>, Integer> welded = new HashMap<List<Object>, Integer>();
        ArrayList<Integer> kept = new ArrayList<Integer>();
        for (int i = 0; i < indices.length; i++) {
            int v = indices[i];
            List<Object> key = Arrays.<Object> asList(coords[v], normals[v], colors[v]);
            Integer index = welded.get(key);
            if (index == null) {
                index = kept.size();
                welded.put(key, index);
                kept.add(v);
            }
            indices[i] = index;
        }
        Point3f[] c = new Point3f[kept.size()];
        Vector3f[] n = new Vector3f[kept.size()];
        Color3f[] cl = new Color3f[kept.size()];
        for (int i = 0; i < c.length; i++) {
            c[i] = coords[kept.get(i)];
            n[i] = normals[kept.get(i)];
            cl[i] = colors[kept.get(i)];
        }
        coords = c;
        normals = n;
        colors = cl;
    }

    /**
     * The triangles keep their order here.
     */
    public void optimizeTrianglesForCache() {
    }

    public IndexedTriangleArray createIndexedTriangleArray(int format) {
        return new IndexedTriangleArray(format, coords, normals, colors, indices);
    }
}
