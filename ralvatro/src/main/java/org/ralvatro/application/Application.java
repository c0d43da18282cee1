/*
 * Gives the rest of the program one access point to the running 3D setup: scene graph, canvas, the
 * pick, operation and animation schedulers, input, the simulated World and its UI, and the shared
 * resource locator and bag.
 */
package org.ralvatro.application;

import org.ralvatro.ui.UI;
import org.ralvatro.world.World;
import org.xith3d.render.Canvas3D;
import org.xith3d.render.loop.scheduler.Animator;
import org.xith3d.render.loop.scheduler.OperationScheduler;
import org.xith3d.render.loop.scheduler.PickScheduler;
import org.xith3d.scenegraph.SceneGraph;
import org.xith3d.utility.input.InputManager;
import org.xith3d.utility.resources.ResourceBag;
import org.xith3d.utility.resources.ResourceLocator;

public interface Application
{
    public SceneGraph getSceneGraph();
    public Canvas3D getCanvas();
    public PickScheduler getPickScheduler();
    public World getWorld();
    public UI getUI();
    public OperationScheduler getOperationScheduler();
    public Animator getAnimator();
    public InputManager getInputManager();
    public ResourceLocator getResourceLocator();
    public ResourceBag getResourceBag();
    /**
     * Stops the application; RalvaTroApplication ends its render loop here.
     */
    public void quit();
}
