package org.xith3d.scenegraph;

import javax.vecmath.Point3f;
import javax.vecmath.TexCoord2f;
import javax.vecmath.Vector3f;

/**
 * Stand-in for Xith3D's TriangleArray: three vertices a triangle.
 */
public class TriangleArray extends Geometry {

    private final TexCoord2f[] textureCoordinates;
    private final Vector3f[] normals;

    public TriangleArray(int vertexCount, int format) {
        super(vertexCount, format);
        textureCoordinates = new TexCoord2f[vertexCount];
        normals = new Vector3f[vertexCount];
    }

    public void setCoordinates(int start, Point3f[] coords) {
        System.arraycopy(coords, 0, coordinates, start, coords.length);
    }

    public void setTextureCoordinates(int unit, int start, TexCoord2f[] texCoords) {
        System.arraycopy(texCoords, 0, textureCoordinates, start, texCoords.length);
    }

    /**
     * Each vertex gets the unit normal of its triangle, following the winding order.
     */
    public void calculateFaceNormals() {
        Vector3f e1 = new Vector3f();
        Vector3f e2 = new Vector3f();
        for (int i = 0; i + 2 < coordinates.length; i += 3) {
            e1.sub(coordinates[i + 1], coordinates[i]);
            e2.sub(coordinates[i + 2], coordinates[i]);
            Vector3f n = new Vector3f();
            n.cross(e1, e2);
            n.normalize();
            normals[i] = normals[i + 1] = normals[i + 2] = n;
        }
    }
}
