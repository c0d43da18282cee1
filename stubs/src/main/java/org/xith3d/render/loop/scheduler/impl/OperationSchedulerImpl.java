package org.xith3d.render.loop.scheduler.impl;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xith3d.render.loop.scheduler.Animator;
import org.xith3d.render.loop.scheduler.OperationScheduler;
import org.xith3d.render.loop.scheduler.ScheduledOperation;

/**
 * Stand-in for Xith3D's operation scheduler. Operations run in the order they were scheduled;
 * one scheduled during a frame runs from the next frame on, as does an event queued while the
 * events are handed on.
 */
public class OperationSchedulerImpl implements OperationScheduler, Animator {

    private final CopyOnWriteArrayList<ScheduledOperation> operations = new CopyOnWriteArrayList<ScheduledOperation>();
    private final ConcurrentLinkedQueue<Runnable> events = new ConcurrentLinkedQueue<Runnable>();

    @Override
    public void scheduleOperation(ScheduledOperation operation) {
        operations.add(operation);
    }

    @Override
    public void unscheduleOperation(ScheduledOperation operation) {
        operations.remove(operation);
    }

    @Override
    public void invokeLater(Runnable event) {
        events.add(event);
    }

    public void update(long gameTime, long frameTime) {
        for (int n = events.size(); n > 0; n--) {
            events.poll().run();
        }
        for (ScheduledOperation operation : operations) {
            if (operation.isAlive()) {
                operation.executeOperation(gameTime, frameTime);
            }
            if (!operation.isPersistent() || !operation.isAlive()) {
                operations.remove(operation);
            }
        }
    }
}
