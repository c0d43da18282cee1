/*
 * Builds four box pairs in a SimpleWorld and steps the simulation until the frame counter stops.
 * In three pairs, at x = -4, 0 and 4, a box with a body starts at y = 5 over a box at y = -2 that
 * gets a position but no Body. The middle and right moving boxes start with different rotations.
 * The fourth pair puts two boxes with bodies at the same point (-7, 5, -7), one rotated, so they
 * begin fully overlapping.
 */
package net.java.dev.dorralia.test.collision;

import javax.vecmath.Vector3f;

import net.java.dev.dorralia.Body;
import net.java.dev.dorralia.Mass;
import net.java.dev.dorralia.geom.Box;
import net.java.dev.dorralia.test.SimpleWorld;

/*
 * Tests Box-Box collision
 */
public class BoxBoxCollisonTest extends SimpleWorld {

	public BoxBoxCollisonTest() {
		super(true);

		// Each 2-unit box has a mass created with the same three side lengths, so the inertia
		// matches the collision shape.
		Box box11 = new Box(space, 2.0f, 2.0f, 2.0f);
		Mass mass11 = Mass.createBox(1.0f, 2.0f, 2.0f, 2.0f);
		Body b11 = new Body(world, mass11);
		// Starting at y = 5 leaves a 5-unit gap between this box's lower face (y = 4) and the
		// fixed box's upper face (y = -1).
		b11.pos.setY(5);
		b11.pos.setX(-4);
		box11.setBody(b11);
		gfxManager.addBinding(box11, view.getScene());

		// This box gets no Body, so its own pos alone places it.
		Box box12 = new Box(space, 2.0f, 2.0f, 2.0f);
		box12.pos.setY(-2);
		box12.pos.setX(-4);
		gfxManager.addBinding(box12, view.getScene());

		Box box21 = new Box(space, 2.0f, 2.0f, 2.0f);
		Mass mass21 = Mass.createBox(1.0f, 2.0f, 2.0f, 2.0f);
		Body b21 = new Body(world, mass21);
		// apply some rotation to the first body
		b21.setRotation(0.38268343f, 0.0f, 0.0f, 0.92387956f);
		b21.pos.setY(5);
		b21.pos.setX(0);
		box21.setBody(b21);
		gfxManager.addBinding(box21, view.getScene());

		Box box22 = new Box(space, 2.0f, 2.0f, 2.0f);
		box22.pos.setY(-2);
		box22.pos.setX(0);
		gfxManager.addBinding(box22, view.getScene());

		Box box31 = new Box(space, 2.0f, 2.0f, 2.0f);
		Mass mass31 = Mass.createBox(1.0f, 2.0f, 2.0f, 2.0f);
		Body b31 = new Body(world, mass31);
		// apply some rotation to the first body
		b31.setRotation(0.35355338f, -0.1464466f, 0.35355338f, 0.85355335f);
		b31.pos.setY(5);
		b31.pos.setX(4);
		box31.setBody(b31);
		gfxManager.addBinding(box31, view.getScene());

		Box box32 = new Box(space, 2.0f, 2.0f, 2.0f);
		box32.pos.setY(-2);
		box32.pos.setX(4);
		gfxManager.addBinding(box32, view.getScene());

		Box box41 = new Box(space, 2.0f, 2.0f, 2.0f);
		Mass mass41 = Mass.createBox(1.0f, 2.0f, 2.0f, 2.0f);
		Body b41 = new Body(world, mass41);
		// apply some rotation to the first body
		b41.setRotation(0.35355338f, -0.1464466f, 0.35355338f, 0.85355335f);
		b41.pos.setY(5);
		b41.pos.setX(-7);
		b41.pos.setZ(-7);
		box41.setBody(b41);
		gfxManager.addBinding(box41, view.getScene());

		Box box42 = new Box(space, 2.0f, 2.0f, 2.0f);
		Mass mass42 = Mass.createBox(1.0f, 2.0f, 2.0f, 2.0f);
		Body b42 = new Body(world, mass42);
		// This position is identical to b41's, so the two bodies start inside each other.
		b42.pos.setY(5);
		b42.pos.setX(-7);
		b42.pos.setZ(-7);
		box42.setBody(b42);
		gfxManager.addBinding(box42, view.getScene());

		// The camera looks from z = 10 toward the origin with y up, so the three upper pairs are
		// seen side by side.
		view.getView().getTransform().lookAt(new Vector3f(0,0,10),new Vector3f(0,0,0),new Vector3f(0,1,0));
	}

	public static void main(String[] args) throws InterruptedException {
		BoxBoxCollisonTest test = new BoxBoxCollisonTest();
		while (test.fps.runs()) {
			// This test alone among these sleeps 10 ms after each step, which slows the frames.
			test.step();
			Thread.sleep(10);
		}
	}
}
