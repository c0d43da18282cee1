package org.xith3d.utility.general;

import java.lang.reflect.Method;

import org.xith3d.render.loop.scheduler.OperationScheduler;
import org.xith3d.render.loop.scheduler.impl.ScheduledOperationImpl;

/**
 * Stand-in for Xith3D's MemberConnection: every frame the source member's value is copied into
 * the target member. Members are reached through their getter (getX or isX) and setter (setX).
 */
public class MemberConnection extends ScheduledOperationImpl {

    private final Object target;
    private final Method setter;
    private final Object source;
    private final Method getter;

    public MemberConnection(Object target, String targetMember, Object source, String sourceMember, OperationScheduler scheduler) {
        super(true);
        this.target = target;
        this.setter = setter(target, targetMember);
        this.source = source;
        this.getter = getter(source, sourceMember);
        scheduler.scheduleOperation(this);
    }

    @Override
    public void executeOperation(long gameTime, long frameTime) {
        try {
            setter.invoke(target, getter.invoke(source));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Method getter(Object object, String member) {
        String name = Character.toUpperCase(member.charAt(0)) + member.substring(1);
        for (Method method : object.getClass().getMethods()) {
            if ((method.getName().equals("get" + name) || method.getName().equals("is" + name)) && method.getParameterCount() == 0) {
                return method;
            }
        }
        throw new IllegalArgumentException("no getter for " + member + " in " + object.getClass());
    }

    public static Method setter(Object object, String member) {
        String name = "set" + Character.toUpperCase(member.charAt(0)) + member.substring(1);
        for (Method method : object.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == 1) {
                return method;
            }
        }
        throw new IllegalArgumentException("no setter for " + member + " in " + object.getClass());
    }
}
