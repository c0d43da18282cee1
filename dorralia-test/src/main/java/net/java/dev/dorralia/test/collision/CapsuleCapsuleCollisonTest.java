/*
 * Pairs one capsule with a body at y = 5 with an identical capsule at y = -2 that has no body,
 * then steps the world with no pause until the frame counter stops.
 */
package net.java.dev.dorralia.test.collision;

import javax.vecmath.Vector3f;

import net.java.dev.dorralia.Body;
import net.java.dev.dorralia.Mass;
import net.java.dev.dorralia.geom.Capsule;
import net.java.dev.dorralia.test.SimpleWorld;

/*
* Tests Capsule-Capsule collision
*/
public class CapsuleCapsuleCollisonTest extends SimpleWorld {
	
	public CapsuleCapsuleCollisonTest() {
		super(true);

		Capsule c1 = new Capsule(space, 1.0f, 1.0f);
		Mass mass1 = Mass.createCapsule(1.0f, 2, 1.0f, 1.0f);
		Body b1 = new Body(world, mass1);
		b1.pos.setY(5);
		c1.setBody(b1);
		gfxManager.addBinding(c1, view.getScene());
		
		Capsule c2 = new Capsule(space, 1.0f, 1.0f);
		// This capsule only gets a position, so XithConverter's cylinder-and-spheres mesh for it
		// is drawn at y = -2.
		c2.pos.setY(-2);
		gfxManager.addBinding(c2, view.getScene());
		
		// The camera looks along -z at the origin with y up, so the two capsules appear one above
		// the other.
		view.getView().getTransform().lookAt(new Vector3f(0,0,10),new Vector3f(0,0,0),new Vector3f(0,1,0));
	}

	public static void main(String[] args) throws InterruptedException {
		CapsuleCapsuleCollisonTest test = new CapsuleCapsuleCollisonTest();
		while (test.fps.runs()) {
			test.step();
		}
	}
}
