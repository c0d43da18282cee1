package org.xith3d.render.loop.scheduler.impl;

import org.xith3d.render.loop.scheduler.ScheduledOperation;

/**
 * Stand-in for Xith3D's ScheduledOperationImpl.
 */
public abstract class ScheduledOperationImpl implements ScheduledOperation {

    private final boolean persistent;
    private boolean alive = true;

    public ScheduledOperationImpl(boolean persistent) {
        this.persistent = persistent;
    }

    @Override
    public boolean isAlive() {
        return alive;
    }

    @Override
    public void setAlive(boolean alive) {
        this.alive = alive;
    }

    @Override
    public boolean isPersistent() {
        return persistent;
    }
}
