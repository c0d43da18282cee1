package org.ralvatro.ui;

import java.awt.event.KeyEvent;

import javax.vecmath.Vector3f;

import org.ralvatro.application.Application;
import org.ralvatro.world.World;
import org.xith3d.render.loop.scheduler.OperationScheduler;
import org.xith3d.render.loop.scheduler.impl.ScheduledOperationImpl;
import org.xith3d.scenegraph.View;
import org.xith3d.utility.general.MemberConnection;
import org.xith3d.utility.input.InputManager;
import org.xith3d.utility.input.KeyAdjustableFloat;
import org.xith3d.utility.math.FloatLowerLimiter;
import org.xith3d.utility.math.FloatUpperLimiter;

/**
 * This Operation moves the camera around the center of a Terrain. The operation is scheduled so asynchronous
 * calls have to be taken into account in the executeOperation method when modifying member variables. This
 * is managed by the framework when you use setters and getters.
 *
 */
public class CameraMover extends ScheduledOperationImpl {

    /** The View`s Camera to move accross the scene */
    private View view;
    /** Allows to control the height of the camera in the scene */
    private float height;
    /** Allows to control the angle of the camera over the scene */
    private float angle;
    /** Allows to control the distance of the camera accross the center of the Terrain. This is not its height. */
    private float distance;
    /** The Terrain`s center*/
    private Vector3f center;
    /** ScheduledOperations scheduler that allows to control the asynchronous calls to this object's operations */
    private OperationScheduler opSched;
    /** XIth3D InputManager that controlls all Mouse/Keyboard Inputs */
    private InputManager inputManager;

    /**
     * Contructs a new CameraMover looking at the center of the world's terrain.
     *
     * @param app the application providing the View, the scheduler and the InputManager
     * @param world the world whose terrain center is looked at
     * @param height the initial height of the camera
     */
    public CameraMover(Application app, World world, float height) {
        this(app.getSceneGraph().getView(), world.getTerrainCenter(),
                app.getOperationScheduler(), app.getInputManager(), height);
    }

    /**
     * Contructs a new CameraMover
     *
     * @param view The View`s Camera to move accross the scene
     * @param tCent The terrain's center coordinates
     * @param opSched ScheduledOperations scheduler that allows to control the asynchronous calls to this object's operations
     * @param inputManager XIth3D InputManager that controlls all Mouse/Keyboard Inputs
     * @param height the initial height of the camera
     */
    public CameraMover(View view, Vector3f tCent, OperationScheduler opSched, InputManager inputManager, float height) {
        super( true );

        this.height = height;
        this.view = view;
        this.center = tCent;
        this.opSched = opSched;
        this.inputManager = inputManager;

        // This runs last, so every field is assigned before the operation is scheduled and can
        // run.
        connectAll();
    }

    /**
     * Allows to connect, create and execute all operations needed by this CameraMover
     */
    public void connectAll() {
        // Angle gets no limiter and may grow without bound in either direction. Sin and cos wrap
        // it, so any value stays valid.
        opSched.scheduleOperation(this);

        // Create the heightAdjust Object that takes PageDown and PageUp Key events.
        KeyAdjustableFloat heightAdjust = new KeyAdjustableFloat(KeyEvent.VK_PAGE_DOWN, KeyEvent.VK_PAGE_UP, 0.6f, inputManager, opSched );
        // Update the Height value each time the heightAdjust.value changes
        new MemberConnection( this, "height", heightAdjust, "value", opSched );

        // Create the angleAdjust Object that takes Right and Left Key events.
        KeyAdjustableFloat angleAdjust = new KeyAdjustableFloat( KeyEvent.VK_RIGHT, KeyEvent.VK_LEFT, 50.0f, inputManager, opSched );
        // Update the Angle value each time the angleAdjust.value changes
        new MemberConnection( this, "angle", angleAdjust, "value", opSched );

        // Create the distAdjust Object that takes Up and Down Key events.
        KeyAdjustableFloat distAdjust = new KeyAdjustableFloat( KeyEvent.VK_UP, KeyEvent.VK_DOWN, 0.6f, inputManager, opSched );
        // Update the Distance value each time the distAdjust.value changes
        new MemberConnection( this, "distance", distAdjust, "value", opSched );

        // The limiters go on before setValue, so the starting height of 1 is set with the bounds
        // of 0.4 to 8 already in place.
        new FloatLowerLimiter( heightAdjust, "value", 0.4f, opSched);
        new FloatUpperLimiter( heightAdjust, "value", 8f, opSched);
        heightAdjust.setValue( 1f );

        // Distance is kept between 0.4 and 5, which gives an orbit radius of 2.8 to 35 units.
        new FloatLowerLimiter(distAdjust, "value", 0.4f, opSched);
        new FloatUpperLimiter(distAdjust, "value", 5f, opSched);
        distAdjust.setValue(1f);
    }

    /**
     * Each time a Height, Angle or Distance value change because of KeyboardAdjustableObject
     * modifications, this method moves the camera
     *
     * @param gameTime Gametime
     * @param frameTime Frametime
     */
    @Override
    public void executeOperation(long gameTime, long frameTime) {
        // The camera orbits the center on a circle of radius 7 * distance, in degrees. At angle 0
        // it sits at center.y - 7 * distance. At angle 90 with distance 1, x = 7 and y ≈ 0, so the
        // eye is at (center.x - 7, center.y).
        float x = (float) (Math.sin( Math.toRadians( angle ) ) * 7 * distance);
        float y = (float) (Math.cos( Math.toRadians( angle ) ) * 7 * distance);
        // Z is up here. The eye height is 8 * height and the target's z is always 0, whatever
        // center.z holds. With the height limits of 0.4 to 8, the eye z ranges from 3.2 to 64.
        view.lookAt( new Vector3f( center.x - x, center.y - y, 8 * height ),
                new Vector3f( center.x, center.y, 0 ),
                new Vector3f( 0, 0, 1 ) );
    }

    /**
     * Get the camera's height
     * @return The height of the camera in the scene oriented around the Z axis
     */
    public float getHeight() {
        return height;
    }

    /**
     * Modify the height of the camera.
     *
     * This uses a Wrapper for the "height" member variable. This allows to execute modifications asynchronously inside
     * the OperationScheduler.
     *
     * @param height in abstract units
     */
    public void setHeight(Float height) {
        // The Float is unboxed, so passing null throws NullPointerException. The same holds for
        // setAngle and setDistance.
        this.height = height;
    }

    /**
     * Get the horizontal angle of the camera.
     *
     * @return the rotation angle of the camera accross the Z axis.
     */
    public float getAngle() {
        return angle;
    }

    /**
     * Modifies the horizontal angle of the camera accross the Z axis.
     *
     * This uses a Wrapper for the "angle" member variable. This allows to execute modifications asynchronously inside
     * the OperationScheduler.
     *
     * @param angle In degrees.
     */
    public void setAngle(Float angle) {
        this.angle = angle;
    }

    /**
     * Get the distance of the camera from the center of the World.
     *
     * @return The absolute distance of the camera from the World's center.
     */
    public float getDistance() {
        return distance;
    }

    /**
     * Modifies the absolute distance of the camera from the World's center
     *
     * This uses a Wrapper for the "distance" member variable. This allows to execute modifications asynchronously inside
     * the OperationScheduler.
     *
     * @param distance the new distance factor
     */
    public void setDistance(Float distance) {
        this.distance = distance;
    }

    /**
     * Get the center of the World.
     *
     * @return the point the camera looks at
     */
    public Vector3f getCenter() {
        return center;
    }

    /**
     * Modifies the center of the world.
     *
     * @param center If the Terrain moves to a different position, this allows
     *               for the camera to keep looking at its center.
     */
    public void setCenter( Vector3f center ) {
        // The vector is held by reference and read on every run. Mutating it or replacing it moves
        // the look-at target on the next run.
        this.center = center;
    }
}
