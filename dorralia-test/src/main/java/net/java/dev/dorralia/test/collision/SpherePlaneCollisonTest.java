/*
 * Drops one sphere with a body from y = 5 toward a Plane built from (0, 1, 0, -2), stepping the
 * world with no pause until the frame counter stops.
 */
package net.java.dev.dorralia.test.collision;

import javax.vecmath.Vector3f;

import net.java.dev.dorralia.Body;
import net.java.dev.dorralia.Mass;
import net.java.dev.dorralia.geom.Plane;
import net.java.dev.dorralia.geom.Sphere;
import net.java.dev.dorralia.test.SimpleWorld;

public class SpherePlaneCollisonTest extends SimpleWorld {

	public SpherePlaneCollisonTest() {
		super(true);

		Sphere s = new Sphere(space, 1.0f);
		Mass mass1 = Mass.createSphere(1.0f, 1.0f);
		Body b1 = new Body(world, mass1);
		b1.pos.setY(5);
		s.setBody(b1);
		gfxManager.addBinding(s, view.getScene());

		// The plane has no Body and is drawn by XithConverter as a thin 100 by 100 slab.
		Plane p = new Plane(space, 0, 1, 0, -2);
		gfxManager.addBinding(p, view.getScene());

		// Same side-on camera as the other collision tests: from z = 10 toward the origin with y
		// up.
		view.getView().getTransform().lookAt(new Vector3f(0,0,10),new Vector3f(0,0,0),new Vector3f(0,1,0));
	}

	public static void main(String[] args) throws InterruptedException {
		SpherePlaneCollisonTest test = new SpherePlaneCollisonTest();
		while (test.fps.runs()) {
			test.step();
		}
	}
}
