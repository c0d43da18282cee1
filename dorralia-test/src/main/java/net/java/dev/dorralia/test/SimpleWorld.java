/*
 * Subclasses add geoms to world and space and bind them through gfxManager. step() then advances
 * the physics by STEP_SIZE, copies the geoms' poses onto their shapes and draws one frame. The
 * FPSCounter is handed to the view only when a window is asked for.
 */
package net.java.dev.dorralia.test;

import net.java.dev.dorralia.Space;
import net.java.dev.dorralia.World;

/**
 * Base of the collision test programs: a world, a space and a view that shows the geoms bound
 * through gfxManager.
 */
public class SimpleWorld {

	/** Time that one step advances the world, in seconds. */
	public static final float STEP_SIZE = 0.01f;

	protected World world = new World();

	protected Space space = new Space();

	protected GfxManager gfxManager = new GfxManager();

	protected FPSCounter fps = new FPSCounter();

	protected XithView view;

	/**
	 * With window, the view opens its window and closing it ends the program.
	 */
	public SimpleWorld(boolean window) {
		// The flag only picks which XithView constructor runs; fps reaches the view only in the
		// window case.
		view = window ? new XithView(fps) : new XithView();
	}

	/**
	 * Steps the world, moves the shapes onto their geoms and renders once.
	 */
	public void step() {
		// The order matters: shapes are moved after the world steps and before rendering, or each
		// frame would show the pose of the step before.
		world.step(STEP_SIZE);
		gfxManager.update();
		view.getView().renderOnce();
	}
}
