/*
 * Creates each collision program through its no-argument constructor and checks, from the
 * transforms in the view's scene, three things: its window shows at width 640, stepping is paced
 * by rendering, and only some shapes fall. A second check starts a program's main in a child JVM
 * through the nested Close launcher. Closing the window must end that JVM with status 0 rather
 * than Close's own 3. A third check reads back transforms to test a turned box's axis and a box's
 * position. closeWindows disposes every frame after each check.
 */
package net.java.dev.dorralia.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.vecmath.Point3f;

import net.java.dev.dorralia.test.collision.BoxBoxCollisonTest;
import net.java.dev.dorralia.test.collision.BoxPlaneCollisonTest;
import net.java.dev.dorralia.test.collision.CapsuleBoxCollisonTest;
import net.java.dev.dorralia.test.collision.CapsuleCapsuleCollisonTest;
import net.java.dev.dorralia.test.collision.CapsulePlaneCollisonTest;
import net.java.dev.dorralia.test.collision.CapsuleSphereCollisonTest;
import net.java.dev.dorralia.test.collision.SphereBoxCollisonTest;
import net.java.dev.dorralia.test.collision.SpherePlaneCollisonTest;

import org.junit.After;
import org.junit.Test;
import org.xith3d.scenegraph.TransformGroup;

public class CollisionProgramsTest {

	@After
	public void closeWindows() {
		for (Frame frame : Frame.getFrames()) {
			frame.dispose();
		}
	}

	/**
	 * Collects where each top-level scene child puts the origin, in child order, so the lists
	 * before and after line up shape by shape.
	 */
	private static ArrayList<Point3f> shapes(SimpleWorld world) {
		ArrayList<Point3f> positions = new ArrayList<Point3f>();
		for (int i = 0; i < world.view.getScene().numChildren(); i++) {
			positions.add(transformed(world, i, new Point3f()));
		}
		return positions;
	}

	/**
	 * Transforms p in place by the child's TransformGroup and returns that same object; the cast
	 * expects every scene child to be a TransformGroup.
	 */
	private static Point3f transformed(SimpleWorld world, int shape, Point3f p) {
		((TransformGroup) world.view.getScene().getChild(shape)).getTransform().transform(p);
		return p;
	}

	/** Each program opens its window and steps at the render's pace; bodies' shapes fall from y = 5, static ones stay. */
	@Test
	public void programsShowFallingBodiesOverStaticGeoms() throws Exception {
		Class<?>[] programs = { BoxBoxCollisonTest.class, BoxPlaneCollisonTest.class, CapsuleBoxCollisonTest.class,
				CapsuleCapsuleCollisonTest.class, CapsulePlaneCollisonTest.class, CapsuleSphereCollisonTest.class,
				SphereBoxCollisonTest.class, SpherePlaneCollisonTest.class };
		for (Class<?> program : programs) {
			// Building a program opens its window, so the newest frame in Frame.getFrames() is
			// taken as that program's.
			SimpleWorld world = (SimpleWorld) program.getConstructor().newInstance();
			Frame window = Frame.getFrames()[Frame.getFrames().length - 1];
			assertTrue(window.isShowing());
			assertEquals(640, window.getWidth());
			// One step first, so before holds shapes already placed on their geoms by
			// gfxManager.update rather than their construction-time transforms.
			world.step();
			ArrayList<Point3f> before = shapes(world);
			// The check after the loop asks for at least 20 * 25 = 500 ms, that is 25 ms per step
			// on average.
			long start = System.currentTimeMillis();
			for (int i = 0; i < 20; i++) {
				world.step();
			}
			// Each step renders a frame, so twenty steps take well over a quarter of a second.
			assertTrue(program.getSimpleName(), System.currentTimeMillis() - start >= 20 * 25);
			ArrayList<Point3f> after = shapes(world);
			// A shape that moved down counts as fallen and must have started at y = 5 within 0.01;
			// any other shape must be exactly unchanged, and no shape's x or z may drift.
			int fell = 0;
			for (int i = 0; i < before.size(); i++) {
				assertEquals(before.get(i).x, after.get(i).x, 1e-5);
				assertEquals(before.get(i).z, after.get(i).z, 1e-5);
				if (after.get(i).y < before.get(i).y) {
					fell++;
					assertEquals(5, before.get(i).y, 0.01);
				} else {
					assertTrue(program.getSimpleName(), before.get(i).epsilonEquals(after.get(i), 0));
				}
			}
			// At least one shape must fall, and at least one must stay, except in
			// BoxBoxCollisonTest, where every shape may fall.
			assertTrue(program.getSimpleName(), fell > 0 && (fell < before.size() || program == BoxBoxCollisonTest.class));
			window.dispose();
		}
	}

	/** Runs a program's main in this JVM and closes its window as a person does. */
	public static class Close {
		/**
		 * Starts the program's main on its own thread, polls every 50 ms until the first frame
		 * shows, waits 500 ms more, then posts WINDOW_CLOSING to it. If closing calls the
		 * program's exit, the JVM ends with that status before join returns. Status 3 comes out
		 * only when main's thread ends without the JVM exiting, so the caller can tell the two
		 * cases apart.
		 */
		public static void main(String[] args) throws Exception {
			Thread program = new Thread(() -> {
				try {
					// args is passed on whole, so the program's main gets the class name as its
					// args[0].
					Class.forName(args[0]).getMethod("main", String[].class).invoke(null, (Object) args);
				} catch (ReflectiveOperationException e) {
					e.printStackTrace();
				}
			});
			program.start();
			// Frame.getFrames()[0] is taken as the program's window, as it is the first frame this
			// fresh JVM makes.
			while (Frame.getFrames().length == 0 || !Frame.getFrames()[0].isShowing()) {
				Thread.sleep(50);
			}
			Thread.sleep(500);
			Frame.getFrames()[0].dispatchEvent(new WindowEvent(Frame.getFrames()[0], WindowEvent.WINDOW_CLOSING));
			program.join();
			System.exit(3);
		}
	}

	/** Closing the window ends the program with status 0. */
	@Test
	public void closingTheWindowExitsWithZero() throws Exception {
		// Runs Close in a new JVM with the same java binary and classpath, so System.exit there
		// ends only the child; inheritIO shows the child's output with the test's own.
		Process program = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), Close.class.getName(), SpherePlaneCollisonTest.class.getName()).inheritIO().start();
		// waitFor returns false if the child still runs after 60 seconds, failing here instead of
		// hanging.
		assertTrue(program.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, program.exitValue());
	}

	/** Each shape takes its geom's position and its body's rotation. */
	@Test
	public void stepPlacesShapesOnTheirGeoms() {
		BoxBoxCollisonTest test = new BoxBoxCollisonTest();
		test.step();
		// box21 (third shape) is turned 45 degrees about x: its local y axis points along (0, 0.707, 0.707).
		Point3f y = transformed(test, 2, new Point3f(0, 1, 0));
		// Subtracting the transformed origin removes the translation, leaving only where the
		// rotation turns the unit y axis.
		y.sub(transformed(test, 2, new Point3f()));
		assertTrue(y.toString(), y.epsilonEquals(new Point3f(0, 0.7071f, 0.7071f), 1e-4f));
		// assertEquals on Point3f compares the floats exactly, so the second shape's origin must
		// land on (-4, -2, 0) with no rounding.
		assertEquals(new Point3f(-4, -2, 0), transformed(test, 1, new Point3f()));
	}
}
