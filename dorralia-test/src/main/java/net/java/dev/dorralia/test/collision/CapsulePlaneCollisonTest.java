/*
 * Drops one capsule with a capsule mass from y = 5 toward a Plane built from (0, 1, 0, -2) and
 * steps the world with no pause while the frame counter runs.
 */
package net.java.dev.dorralia.test.collision;

import javax.vecmath.Vector3f;

import net.java.dev.dorralia.Body;
import net.java.dev.dorralia.Mass;
import net.java.dev.dorralia.geom.Capsule;
import net.java.dev.dorralia.geom.Plane;
import net.java.dev.dorralia.test.SimpleWorld;

public class CapsulePlaneCollisonTest extends SimpleWorld {

	public CapsulePlaneCollisonTest() {
		super(true);

		Capsule c1 = new Capsule(space, 1.0f, 1.0f);
		// The shape values repeat those of the Capsule geom, so the body's inertia fits the
		// collided shape.
		Mass mass1 = Mass.createCapsule(1.0f, 2, 1.0f, 1.0f);
		Body b1 = new Body(world, mass1);
		b1.pos.setY(5);
		c1.setBody(b1);
		gfxManager.addBinding(c1, view.getScene());

		// The plane is shared by the space but has no Body, and it is drawn as XithConverter's
		// flat 100 by 100 slab.
		Plane p = new Plane(space, 0, 1, 0, -2);
		gfxManager.addBinding(p, view.getScene());

		view.getView().getTransform().lookAt(new Vector3f(0,0,10),new Vector3f(0,0,0),new Vector3f(0,1,0));
	}

	public static void main(String[] args) throws InterruptedException {
		CapsulePlaneCollisonTest test = new CapsulePlaneCollisonTest();
		while (test.fps.runs()) {
			test.step();
		}
	}
}
