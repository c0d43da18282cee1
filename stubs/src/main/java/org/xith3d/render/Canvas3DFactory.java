package org.xith3d.render;

import javax.swing.JFrame;

/**
 * Stand-in for Xith3D's Canvas3DFactory: a titled window holding a new canvas. Closing the window
 * ends the program.
 */
public class Canvas3DFactory {

    /**
     * Depth and fullscreen are ignored here, unlike in Xith3D, so the window is always a plain
     * frame of the given size.
     */
    public static Canvas3D create(int width, int height, int depth, boolean fullscreen, String title) {
        Canvas3D canvas = new Canvas3D(width, height);
        JFrame frame = new JFrame(title);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(canvas);
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        return canvas;
    }
}
