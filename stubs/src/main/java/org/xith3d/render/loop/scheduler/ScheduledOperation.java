package org.xith3d.render.loop.scheduler;

/**
 * Stand-in for Xith3D's ScheduledOperation: work run by the render loop, once or, when
 * persistent, every frame.
 */
public interface ScheduledOperation {

    public boolean isAlive();

    public void setAlive(boolean alive);

    public boolean isPersistent();

    public void executeOperation(long gameTime, long frameTime);
}
