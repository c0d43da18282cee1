/*
 * Sets up a minimal Xith3D rendering context: a universe with one view, one locale and a root
 * BranchGroup, plus a canvas the view draws into. The constructor attaches the scene group to the
 * locale before it returns, so callers only add children through getScene and then drive frames
 * with getView().renderOnce(). When an FPSCounter is given, a 640 by 480 AWT frame is opened for
 * the canvas, and closing the window calls fps.exit(0). The no-argument form passes a null frame
 * to makeCanvas. main shows one cube and renders it in an endless loop.
 */
package net.java.dev.dorralia.test;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.vecmath.Vector3f;

import org.xith3d.geometry.Cube;
import org.xith3d.render.Canvas3D;
import org.xith3d.render.CanvasPeer;
import org.xith3d.render.RenderPeer;
import org.xith3d.render.jsr231.RenderPeerAWTImpl;
import org.xith3d.scenegraph.BranchGroup;
import org.xith3d.scenegraph.Locale;
import org.xith3d.scenegraph.View;
import org.xith3d.scenegraph.VirtualUniverse;

public class XithView {

    VirtualUniverse universe;
    View view;
    Locale locale;
    BranchGroup scene;
    Canvas3D canvas;

    public XithView() {
        this(null);
    }

    public XithView(final FPSCounter fps) {
        Frame f = null;
        final int width = 640;
        final int height = 480;
        // The frame is created and shown only when a counter exists, since closing the window has
        // to reach that counter.
        if (fps != null) {
            f = new Frame();
            f.addWindowListener(new WindowAdapter() {

                @Override
                public void windowClosing(WindowEvent e) {
                    fps.exit(0);
                }

            });
            f.setSize(width, height);
            f.setVisible(true);
        }
        universe = new VirtualUniverse();
        view = new View();
        universe.addView(view);
        locale = new Locale();
        universe.addLocale(locale);
        scene = new BranchGroup();
        locale.addBranchGraph(scene);
        final RenderPeer rp = new RenderPeerAWTImpl();
        // The canvas peer gets the same width and height as the frame; f is null here when no
        // counter was given.
        final CanvasPeer cp = rp.makeCanvas(f, width, height, 32, false);
        canvas = new Canvas3D();
        canvas.set3DPeer(cp);
        view.addCanvas3D(canvas);
    }

    public Locale getLocale() {
        return locale;
    }

    public BranchGroup getScene() {
        return scene;
    }

    public VirtualUniverse getUniverse() {
        return universe;
    }

    public View getView() {
        return view;
    }

    public Canvas3D getCanvas() {
        return canvas;
    }
    
    public static void main(String[] args) {
        XithView view = new XithView();
        // Without a counter there is no window listener, so this demo runs until the process is
        // killed.
        Cube cube = new Cube(0, 0, 0, 1, 1, 1, true, false ,false, 1);
        view.getScene().addChild(cube);
        // The camera sits at (2,2,2), aims at the cube at the origin and uses z as up.
        view.getView().getTransform().lookAt(new Vector3f(2, 2, 2), new Vector3f(0, 0, 0), new Vector3f(0, 0, 1));
        while (true) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            view.getView().renderOnce();
        }
    }

}
