package org.xith3d.render.config;

/**
 * Stand-in for Xith3D's choice of OpenGL binding; nothing is drawn in 3D here.
 */
public enum OpenGLLayer {
    JOGL_AWT
}
