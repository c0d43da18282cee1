/*
 * Places a capsule with a capsule-shaped mass at y = 5 above a 2-unit box at y = -2 that has no
 * body, then steps the world with no pause while the frame counter runs.
 */
package net.java.dev.dorralia.test.collision;

import javax.vecmath.Vector3f;

import net.java.dev.dorralia.Body;
import net.java.dev.dorralia.Mass;
import net.java.dev.dorralia.geom.Box;
import net.java.dev.dorralia.geom.Capsule;
import net.java.dev.dorralia.test.SimpleWorld;

/*
* Tests Capsule-Box collision
*/
public class CapsuleBoxCollisonTest extends SimpleWorld {
	
	public CapsuleBoxCollisonTest() {
		super(true);

		Capsule c1 = new Capsule(space, 1.0f, 1.0f);
		// The two 1.0 values match the ones passed to the Capsule geom, keeping mass and collision
		// shape consistent.
		Mass mass1 = Mass.createCapsule(1.0f, 2, 1.0f, 1.0f);
		Body b1 = new Body(world, mass1);
		b1.pos.setY(5);
		c1.setBody(b1);
		gfxManager.addBinding(c1, view.getScene());
		
		Box box = new Box(space, 2.0f, 2.0f, 2.0f);
		// Without a Body, this box stays where its pos puts it.
		box.pos.setY(-2);
		gfxManager.addBinding(box, view.getScene());
		
		view.getView().getTransform().lookAt(new Vector3f(0,0,10),new Vector3f(0,0,0),new Vector3f(0,1,0));
	}

	public static void main(String[] args) throws InterruptedException {
		CapsuleBoxCollisonTest test = new CapsuleBoxCollisonTest();
		while (test.fps.runs()) {
			test.step();
		}
	}
}
