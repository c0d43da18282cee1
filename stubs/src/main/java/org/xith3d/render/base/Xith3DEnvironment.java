package org.xith3d.render.base;

import org.xith3d.render.Canvas3D;
import org.xith3d.render.RenderPass;
import org.xith3d.render.canvas.Canvas3DJPanel;
import org.xith3d.render.loop.RenderLoop;
import org.xith3d.render.loop.scheduler.PickScheduler;
import org.xith3d.scenegraph.SceneGraph;
import org.xith3d.scenegraph.View;
import org.xith3d.ui.hud.HUD;
import org.xith3d.utility.input.InputManager;

/**
 * Stand-in for Xith3D's Xith3DEnvironment: one view, its canvas and the HUDs laid over the canvas.
 * Nothing is drawn in 3D, so the scene branches are not kept.
 */
public class Xith3DEnvironment implements SceneGraph {

    private final View view = new View();
    private final PickScheduler pickScheduler;
    private Canvas3D canvas;

    public Xith3DEnvironment(RenderLoop renderLoop) {
        pickScheduler = new PickScheduler(this, renderLoop.getOperationScheduler());
    }

    public void addCanvas(Canvas3DJPanel panel) {
        addCanvas(panel.getCanvas());
    }

    public void addCanvas(Canvas3D canvas) {
        this.canvas = canvas;
        view.addCanvas3D(canvas);
    }

    public Canvas3D getCanvas() {
        return canvas;
    }

    @Override
    public View getView() {
        return view;
    }

    public PickScheduler getPickScheduler() {
        return pickScheduler;
    }

    public RenderPass addPerspectiveBranch() {
        return new RenderPass();
    }

    @Override
    public void addHUD(HUD hud, InputManager inputManager) {
        canvas.add(hud.getPanel(), 0);
        canvas.revalidate();
    }
}
