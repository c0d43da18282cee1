package net.java.dev.dorralia;

import java.util.ArrayList;

import javax.vecmath.Vector3f;

/**
 * Stand-in for the physics engine's World (a whole engine, not served by any registry): each step
 * moves the bodies under gravity along -y. No contacts are computed.
 */
public class World {

    public static final float GRAVITY = -9.81f;

    private final ArrayList<Body> bodies = new ArrayList<Body>();

    void addBody(Body body) {
        bodies.add(body);
    }

    public void step(float stepSize) {
        for (Body body : bodies) {
            body.velocity.y += GRAVITY * stepSize;
            Vector3f move = new Vector3f(body.velocity);
            move.scale(stepSize);
            body.pos.add(move);
        }
    }
}
