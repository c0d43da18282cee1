package net.java.dev.dorralia.geom;

import javax.vecmath.Quat4f;

import net.java.dev.dorralia.Body;
import net.java.dev.dorralia.Space;
import net.java.dev.dorralia.util.Vector3;

/**
 * Stand-in for the physics engine's Geom: a shape in a space with a position and a rotation; once
 * a body is set, the geom takes the body's position and rotation.
 */
public abstract class Geom {

    public Vector3 pos = new Vector3();
    private Quat4f rotation = new Quat4f(0, 0, 0, 1);

    protected Geom(Space space) {
        space.add(this);
    }

    public void setBody(Body body) {
        pos = body.pos;
        rotation = body.getRotation();
    }

    public Quat4f getRotation() {
        return rotation;
    }
}
