package org.xith3d.scenegraph;

import javax.vecmath.Matrix4f;
import javax.vecmath.Point3f;
import javax.vecmath.Quat4f;
import javax.vecmath.Tuple3f;
import javax.vecmath.Vector3f;

/**
 * Stand-in for Xith3D's Transform3D: a 4x4 matrix.
 */
public class Transform3D {

    private final Matrix4f m = new Matrix4f();

    public Transform3D() {
        m.setIdentity();
    }

    public void set(Transform3D other) {
        m.set(other.m);
    }

    public void setIdentity() {
        m.setIdentity();
    }

    public void mul(Matrix4f right) {
        m.mul(right);
    }

    public void setScale(float scale) {
        m.setScale(scale);
    }

    /**
     * Per-axis scale of a transform that has no rotation yet.
     */
    public void setScale(Vector3f scale) {
        m.m00 = scale.x;
        m.m11 = scale.y;
        m.m22 = scale.z;
    }

    public void setTranslation(Vector3f translation) {
        m.setTranslation(translation);
    }

    public void getTranslation(Vector3f translation) {
        m.get(translation);
    }

    /**
     * Keeps the translation and the scale.
     */
    public void setRotation(Quat4f rotation) {
        m.setRotation(rotation);
    }

    public void rotX(float angle) {
        m.rotX(angle);
    }

    public void rotZ(float angle) {
        m.rotZ(angle);
    }

    public void transform(Point3f point) {
        m.transform(point);
    }

    /**
     * The viewing transform of an eye at eye looking at center, up pointing up: it takes world
     * coordinates to eye coordinates, where the eye looks along -z.
     */
    public void lookAt(Tuple3f eye, Tuple3f center, Tuple3f up) {
        Vector3f back = new Vector3f();
        back.sub(eye, center);
        back.normalize();
        Vector3f side = new Vector3f();
        side.cross(new Vector3f(up), back);
        side.normalize();
        Vector3f newUp = new Vector3f();
        newUp.cross(back, side);
        m.setRow(0, side.x, side.y, side.z, -side.dot(new Vector3f(eye)));
        m.setRow(1, newUp.x, newUp.y, newUp.z, -newUp.dot(new Vector3f(eye)));
        m.setRow(2, back.x, back.y, back.z, -back.dot(new Vector3f(eye)));
        m.setRow(3, 0, 0, 0, 1);
    }
}
