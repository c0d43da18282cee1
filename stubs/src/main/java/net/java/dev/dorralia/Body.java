package net.java.dev.dorralia;

import javax.vecmath.Quat4f;
import javax.vecmath.Vector3f;

import net.java.dev.dorralia.util.Vector3;

/**
 * Stand-in for the physics engine's Body: a mass with a position, a rotation and a velocity,
 * moved by its world.
 */
public class Body {

    public final Vector3 pos = new Vector3();
    final Vector3f velocity = new Vector3f();
    private final Quat4f rotation = new Quat4f(0, 0, 0, 1);

    public Body(World world, Mass mass) {
        world.addBody(this);
    }

    public Quat4f getRotation() {
        return rotation;
    }

    /**
     * A quaternion, w last.
     */
    public void setRotation(float x, float y, float z, float w) {
        rotation.set(x, y, z, w);
    }
}
