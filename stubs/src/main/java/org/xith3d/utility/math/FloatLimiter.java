package org.xith3d.utility.math;

import java.lang.reflect.Method;

import org.xith3d.render.loop.scheduler.OperationScheduler;
import org.xith3d.render.loop.scheduler.impl.ScheduledOperationImpl;
import org.xith3d.utility.general.MemberConnection;

/**
 * Stand-in base of Xith3D's float limiters: every frame a float member beyond the bound is set
 * back to it.
 */
public abstract class FloatLimiter extends ScheduledOperationImpl {

    private final Object object;
    private final Method getter;
    private final Method setter;
    protected final float bound;

    protected FloatLimiter(Object object, String member, float bound, OperationScheduler scheduler) {
        super(true);
        this.object = object;
        this.getter = MemberConnection.getter(object, member);
        this.setter = MemberConnection.setter(object, member);
        this.bound = bound;
        scheduler.scheduleOperation(this);
    }

    protected abstract boolean isBeyond(float value);

    @Override
    public void executeOperation(long gameTime, long frameTime) {
        try {
            if (isBeyond((Float) getter.invoke(object))) {
                setter.invoke(object, bound);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
