package org.xith3d.physics.collision;

import java.util.HashMap;

import javax.vecmath.Vector3f;

/**
 * Stand-in for Xith3D's Collideable: a shape type, its parameters and its position.
 */
public class Collideable {

    private final HashMap<String, Float> parameters = new HashMap<String, Float>();
    private final Vector3f position = new Vector3f();

    public Collideable(String type) {
    }

    public float getParameter(String name) {
        return parameters.get(name);
    }

    public void setParameter(String name, float value) {
        parameters.put(name, value);
    }

    public Vector3f getPosition() {
        return position;
    }

    public void setPosition(Vector3f position) {
        this.position.set(position);
    }
}
