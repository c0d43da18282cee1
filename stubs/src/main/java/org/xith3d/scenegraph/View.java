package org.xith3d.scenegraph;

import java.util.ArrayList;

import javax.vecmath.Tuple3f;

import org.xith3d.render.Canvas3D;
import org.xith3d.render.loop.RenderLoop;

/**
 * Stand-in for Xith3D's View: the camera's viewing transform and the canvases it shows on.
 * Nothing is drawn in 3D, so rendering repaints the surfaces that show the canvases and takes a frame.
 */
public class View {

    private final Transform3D transform = new Transform3D();
    private final ArrayList<Canvas3D> canvases = new ArrayList<Canvas3D>();

    public Transform3D getTransform() {
        return transform;
    }

    public void lookAt(Tuple3f eye, Tuple3f center, Tuple3f up) {
        transform.lookAt(eye, center, up);
    }

    public void addCanvas3D(Canvas3D canvas) {
        canvases.add(canvas);
    }

    public void renderOnce() {
        for (Canvas3D canvas : canvases) {
            canvas.get3DPeer().getSurface().repaint();
        }
        try {
            Thread.sleep(RenderLoop.FRAME_MILLIS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
