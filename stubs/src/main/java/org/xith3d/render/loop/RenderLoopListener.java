package org.xith3d.render.loop;

/**
 * Stand-in for Xith3D's RenderLoopListener.
 */
public interface RenderLoopListener {

    public void onRenderLoopStarted(RenderLoop renderLoop);

    public void onRenderLoopPaused(RenderLoop renderLoop, long gameTime);

    public void onRenderLoopResumed(RenderLoop renderLoop, long gameTime);

    public void onRenderLoopStopped(RenderLoop renderLoop, long gameTime);
}
