/*
 * Builds a CameraMover on a bare RenderLoop's scheduler and input manager, with no window, and
 * steps the scheduler by hand. hold fires a key press, runs ten 100 ms updates per held second,
 * then releases the key and runs two more updates. Each expected value is speed × held time,
 * clamped where the mover has limits.
 */
package org.ralvatro.ui;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;

import javax.vecmath.Vector3f;

import org.junit.Test;
import org.xith3d.render.loop.RenderLoop;
import org.xith3d.render.loop.scheduler.impl.OperationSchedulerImpl;
import org.xith3d.scenegraph.View;

public class CameraMoverTest {

    private final RenderLoop loop = new RenderLoop();
    private final OperationSchedulerImpl scheduler = (OperationSchedulerImpl) loop.getOperationScheduler();
    private final CameraMover mover = new CameraMover( new View(), new Vector3f( 10, 10, 0 ), scheduler, loop.getInputManager(), 1f );

    private void hold(int key, int seconds) {
        loop.getInputManager().getKeyboard().firePressed( key );
        for (int i = 0; i < seconds * 10; i++) {
            scheduler.update( 0, 100 );
        }
        loop.getInputManager().getKeyboard().fireReleased( key );
        // The expected numbers count only the held updates, so the two updates after release must
        // not move the camera.
        scheduler.update( 0, 100 );
        scheduler.update( 0, 100 );
    }

    /** Held keys move height, angle and distance at their speed, height and distance within limits. */
    @Test
    public void keysMoveTheCameraWithinLimits() {
        // Zero-length updates run the scheduled operations without passing any time.
        scheduler.update( 0, 0 );
        scheduler.update( 0, 0 );
        assertEquals( 1f, mover.getHeight(), 0 );
        hold( KeyEvent.VK_PAGE_UP, 2 );
        // Height 1 + 2 s × 0.6 per second = 2.2; 20 s more is clamped at 8, and 20 s down is
        // clamped at 0.4.
        assertEquals( 2.2f, mover.getHeight(), 1e-4 );
        hold( KeyEvent.VK_PAGE_UP, 20 );
        assertEquals( 8f, mover.getHeight(), 0 );
        hold( KeyEvent.VK_PAGE_DOWN, 20 );
        assertEquals( 0.4f, mover.getHeight(), 0 );
        hold( KeyEvent.VK_LEFT, 1 );
        // 50 degrees per second: 1 s left gives 50, then 3 s right gives 50 − 150 = −100, with no
        // clamp on the angle.
        assertEquals( 50f, mover.getAngle(), 1e-3 );
        hold( KeyEvent.VK_RIGHT, 3 );
        assertEquals( -100f, mover.getAngle(), 1e-3 );
        hold( KeyEvent.VK_UP, 20 );
        // Distance is clamped at 0.4 going in and at 5 going out.
        assertEquals( 0.4f, mover.getDistance(), 0 );
        hold( KeyEvent.VK_DOWN, 20 );
        assertEquals( 5f, mover.getDistance(), 0 );
    }
}
