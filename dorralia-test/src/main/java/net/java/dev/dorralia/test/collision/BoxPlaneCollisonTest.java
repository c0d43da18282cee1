/*
 * Drops one 2-unit box with a body from y = 5 toward a Plane built from (0, 1, 0, -2), and steps
 * the world with no pause until the frame counter stops.
 */
package net.java.dev.dorralia.test.collision;

import javax.vecmath.Vector3f;

import net.java.dev.dorralia.Body;
import net.java.dev.dorralia.Mass;
import net.java.dev.dorralia.geom.Box;
import net.java.dev.dorralia.geom.Plane;
import net.java.dev.dorralia.test.SimpleWorld;

public class BoxPlaneCollisonTest extends SimpleWorld {

	public BoxPlaneCollisonTest() {
		super(true);

		Box box1 = new Box(space, 2.0f, 2.0f, 2.0f);
		Mass mass1 = Mass.createBox(1.0f, 2.0f, 2.0f, 2.0f);
		Body b1 = new Body(world, mass1);
		b1.pos.setY(5);
		box1.setBody(b1);
		gfxManager.addBinding(box1, view.getScene());

		// The plane has no Body, and XithConverter draws it as a thin 100 by 100 slab.
		Plane p = new Plane(space, 0, 1, 0, -2);
		gfxManager.addBinding(p, view.getScene());

		// A camera at z = 10 facing the origin with y up shows the fall side-on.
		view.getView().getTransform().lookAt(new Vector3f(0,0,10),new Vector3f(0,0,0),new Vector3f(0,1,0));
	}

	public static void main(String[] args) throws InterruptedException {
		BoxPlaneCollisonTest test = new BoxPlaneCollisonTest();
		while (test.fps.runs()) {
			test.step();
		}
	}
}
