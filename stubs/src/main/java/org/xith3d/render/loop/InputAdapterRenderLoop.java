package org.xith3d.render.loop;

/**
 * Stand-in for Xith3D's InputAdapterRenderLoop, a RenderLoop meant to be extended by programs
 * that handle input.
 */
public class InputAdapterRenderLoop extends RenderLoop {
}
