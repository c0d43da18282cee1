package org.xith3d.render.loop;

import java.util.concurrent.CopyOnWriteArrayList;

import org.xith3d.render.loop.scheduler.Animator;
import org.xith3d.render.loop.scheduler.OperationScheduler;
import org.xith3d.render.loop.scheduler.impl.OperationSchedulerImpl;
import org.xith3d.utility.input.InputManager;

/**
 * Stand-in for Xith3D's RenderLoop. begin() runs frames in the calling thread, about one each
 * FRAME_MILLIS, until end(). Each frame hands the queued input, HUD and pick events to their
 * listeners, then runs the scheduled operations with the game time and the time since the
 * previous frame, in milliseconds. Nothing is drawn in 3D.
 */
public class RenderLoop {

    public enum StopOperation {
        /** The loop only ends. */
        DESTROY,
        /** The loop ends and the process exits with 0. */
        DESTROY_AND_EXIT
    }

    public static final long FRAME_MILLIS = 30;

    private final OperationSchedulerImpl scheduler = new OperationSchedulerImpl();
    private final InputManager inputManager = new InputManager(scheduler);
    private final CopyOnWriteArrayList<RenderLoopListener> listeners = new CopyOnWriteArrayList<RenderLoopListener>();
    private StopOperation stopOperation = StopOperation.DESTROY_AND_EXIT;
    private volatile boolean running;
    private long gameTime;
    private long lastFrame = System.currentTimeMillis();

    public OperationScheduler getOperationScheduler() {
        return scheduler;
    }

    public Animator getAnimator() {
        return scheduler;
    }

    public InputManager getInputManager() {
        return inputManager;
    }

    public void addRenderLoopListener(RenderLoopListener listener) {
        listeners.add(listener);
    }

    public void removeRenderLoopListener(RenderLoopListener listener) {
        listeners.remove(listener);
    }

    public void setStopOperation(StopOperation stopOperation) {
        this.stopOperation = stopOperation;
    }

    public void begin() {
        running = true;
        for (RenderLoopListener listener : listeners) {
            listener.onRenderLoopStarted(this);
        }
        lastFrame = System.currentTimeMillis();
        while (running) {
            long start = System.currentTimeMillis();
            nextFrame();
            long rest = FRAME_MILLIS - (System.currentTimeMillis() - start);
            if (rest > 0) {
                try {
                    Thread.sleep(rest);
                } catch (InterruptedException e) {
                    end();
                }
            }
        }
        for (RenderLoopListener listener : listeners) {
            listener.onRenderLoopStopped(this, gameTime);
        }
        if (stopOperation == StopOperation.DESTROY_AND_EXIT) {
            System.exit(0);
        }
    }

    public void nextFrame() {
        long now = System.currentTimeMillis();
        long frameTime = now - lastFrame;
        lastFrame = now;
        gameTime += frameTime;
        scheduler.update(gameTime, frameTime);
    }

    public void end() {
        running = false;
    }
}
