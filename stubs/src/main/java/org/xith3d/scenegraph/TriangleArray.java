package org.xith3d.scenegraph;

import javax.vecmath.Point3f;
import javax.vecmath.TexCoord2f;

/**
 * Stand-in for Xith3D's TriangleArray: three vertices a triangle.
 */
public class TriangleArray extends Geometry {

    public TriangleArray(int vertexCount, int format) {
        super(vertexCount);
    }

    public void setCoordinates(int start, Point3f[] coords) {
        System.arraycopy(coords, 0, coordinates, start, coords.length);
    }

    /**
     * Texture coordinates are dropped in this stub, while Xith3D's TriangleArray keeps them for
     * texturing.
     */
    public void setTextureCoordinates(int unit, int start, TexCoord2f[] texCoords) {
    }

    public void calculateFaceNormals() {
    }
}
