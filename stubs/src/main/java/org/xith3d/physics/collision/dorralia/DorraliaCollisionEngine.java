package org.xith3d.physics.collision.dorralia;

import java.util.ArrayList;

import javax.vecmath.Vector3f;

import org.xith3d.physics.collision.Collideable;
import org.xith3d.physics.collision.CollideableGroup;
import org.xith3d.physics.collision.Collision;
import org.xith3d.physics.collision.CollisionEngine;

/**
 * Stand-in for Xith3D's collision engine on the physics engine: collideables are spheres of their
 * "radius" parameter. Two spheres collide when their centres are closer than the sum of their radii;
 * the depth is that sum less the distance.
 */
public class DorraliaCollisionEngine implements CollisionEngine {

    @Override
    public Collideable newCollideable(String type) {
        return new Collideable(type);
    }

    @Override
    public CollideableGroup newGroup(String type) {
        return new CollideableGroup();
    }

    @Override
    public ArrayList<Collision> checkCollisions(CollideableGroup group) {
        ArrayList<Collision> collisions = new ArrayList<Collision>();
        ArrayList<Collideable> all = group.getCollideables();
        for (int i = 0; i < all.size(); i++) {
            for (int j = i + 1; j < all.size(); j++) {
                Collideable c1 = all.get(i);
                Collideable c2 = all.get(j);
                Vector3f normal = new Vector3f();
                normal.sub(c1.getPosition(), c2.getPosition());
                float distance = normal.length();
                float depth = c1.getParameter("radius") + c2.getParameter("radius") - distance;
                if (depth > 0) {
                    if (distance > 0) {
                        normal.scale(1 / distance);
                    } else {
                        normal.set(1, 0, 0);
                    }
                    collisions.add(new Collision(c1, c2, normal, depth));
                }
            }
        }
        return collisions;
    }
}
