package org.xith3d.utility.math;

import org.xith3d.render.loop.scheduler.OperationScheduler;

/**
 * Stand-in for Xith3D's FloatLowerLimiter: keeps a float member at or above its bound.
 */
public class FloatLowerLimiter extends FloatLimiter {

    public FloatLowerLimiter(Object object, String member, float bound, OperationScheduler scheduler) {
        super(object, member, bound, scheduler);
    }

    @Override
    protected boolean isBeyond(float value) {
        return value < bound;
    }
}
