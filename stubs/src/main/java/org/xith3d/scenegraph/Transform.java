package org.xith3d.scenegraph;

import javax.vecmath.Matrix4f;
import javax.vecmath.Vector3f;

/**
 * Stand-in for Xith3D's Transform, a TransformGroup with chainable setters.
 */
public class Transform extends TransformGroup {

    public Transform() {
    }

    public Transform(Node child) {
        addChild(child);
    }

    public Transform add(Node child) {
        addChild(child);
        return this;
    }

    /**
     * Back to identity: no translation, rotation or scale.
     */
    public void clear() {
        getTransform().setIdentity();
    }

    public Transform setScale(float scale) {
        getTransform().setScale(scale);
        return this;
    }

    public Transform setTranslation(Vector3f translation) {
        getTransform().setTranslation(translation);
        return this;
    }

    public Transform setTranslation(float x, float y, float z) {
        return setTranslation(new Vector3f(x, y, z));
    }

    public Transform setTranslationZ(float z) {
        Vector3f t = new Vector3f();
        getTransform().getTranslation(t);
        t.z = z;
        return setTranslation(t);
    }

    /**
     * Rotates the children about z by the given angle in degrees, after what is already set.
     */
    public Transform addRotationZ(float degrees) {
        Matrix4f rot = new Matrix4f();
        rot.rotZ((float) Math.toRadians(degrees));
        getTransform().mul(rot);
        return this;
    }
}
