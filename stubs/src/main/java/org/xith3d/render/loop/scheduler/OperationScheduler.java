package org.xith3d.render.loop.scheduler;

/**
 * Stand-in for Xith3D's OperationScheduler.
 */
public interface OperationScheduler {

    public void scheduleOperation(ScheduledOperation operation);

    public void unscheduleOperation(ScheduledOperation operation);

    /**
     * Runs the event on the render loop's thread at the start of the next frame.
     */
    public void invokeLater(Runnable event);
}
