package org.xith3d.utility.input;

import net.jtank.input.KeyboardListener;

import org.xith3d.render.loop.scheduler.OperationScheduler;
import org.xith3d.render.loop.scheduler.impl.ScheduledOperationImpl;

/**
 * Stand-in for Xith3D's KeyAdjustableFloat: while the first key is held the value drops by speed
 * per second, while the second is held it rises.
 */
public class KeyAdjustableFloat extends ScheduledOperationImpl implements KeyboardListener {

    private final int lowerKey;
    private final int raiseKey;
    private final float speed;
    private boolean lowering;
    private boolean raising;
    private float value;

    public KeyAdjustableFloat(int lowerKey, int raiseKey, float speed, InputManager inputManager, OperationScheduler scheduler) {
        super(true);
        this.lowerKey = lowerKey;
        this.raiseKey = raiseKey;
        this.speed = speed;
        inputManager.getKeyboard().registerListener(this);
        scheduler.scheduleOperation(this);
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    @Override
    public void onKeyPressed(int key) {
        lowering |= key == lowerKey;
        raising |= key == raiseKey;
    }

    @Override
    public void onKeyReleased(int key) {
        lowering &= key != lowerKey;
        raising &= key != raiseKey;
    }

    @Override
    public void onKeyTyped(char character) {
    }

    @Override
    public void executeOperation(long gameTime, long frameTime) {
        float step = speed * frameTime / 1000f;
        if (lowering) {
            value -= step;
        }
        if (raising) {
            value += step;
        }
    }
}
