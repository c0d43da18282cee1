/*
 * Drops one sphere with a body from y = 5 onto a 2-unit box at y = -2 that has no body, stepping
 * the world with no pause while the frame counter runs.
 */
package net.java.dev.dorralia.test.collision;

import javax.vecmath.Vector3f;

import net.java.dev.dorralia.Body;
import net.java.dev.dorralia.Mass;
import net.java.dev.dorralia.geom.Box;
import net.java.dev.dorralia.geom.Sphere;
import net.java.dev.dorralia.test.SimpleWorld;

/*
* Tests Sphere-Box collision
*/
public class SphereBoxCollisonTest extends SimpleWorld {
	
	public SphereBoxCollisonTest() {
		super(true);

		Sphere s = new Sphere(space, 1.0f);
		// The second argument is the same 1.0 passed to the Sphere geom, so mass and collision
		// shape match.
		Mass mass1 = Mass.createSphere(1.0f, 1.0f);
		Body b1 = new Body(world, mass1);
		b1.pos.setY(5);
		s.setBody(b1);
		gfxManager.addBinding(s, view.getScene());
		
		Box box = new Box(space, 2.0f, 2.0f, 2.0f);
		// This box gets no Body and stays where its pos puts it, with its top face at y = -1.
		box.pos.setY(-2);
		gfxManager.addBinding(box, view.getScene());
		
		view.getView().getTransform().lookAt(new Vector3f(0,0,10),new Vector3f(0,0,0),new Vector3f(0,1,0));
	}

	public static void main(String[] args) throws InterruptedException {
		SphereBoxCollisonTest test = new SphereBoxCollisonTest();
		while (test.fps.runs()) {
			test.step();
		}
	}
}
