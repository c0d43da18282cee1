/*
 * Turns mouse input into a camera that circles above the editor's terrain. The listener callbacks
 * only change the angles, the eye height and a dirty flag. The scheduled executeOperation,
 * registered with the editor's scheduler, rebuilds the view transform from those values once per
 * change, and only while the editor holds a terrain.
 */
package org.ralvatro.terrain;

import javax.vecmath.Point3f;

import net.jtank.input.MouseDevice;
import net.jtank.input.MouseListener;

import org.xith3d.render.loop.scheduler.impl.ScheduledOperationImpl;
import org.xith3d.scenegraph.Transform3D;
import org.xith3d.scenegraph.View;
import org.xith3d.utility.input.InputManager;

public class MouseHandler extends ScheduledOperationImpl implements MouseListener
{
	public MouseHandler(InputManager inputManager, TerrainEditor editor, View view)
	{
		super(true);
		
		this.editor = editor;
		
		editor.getOperationScheduler().scheduleOperation(this);
		
		mouse = inputManager.getMouse();
		mouse.registerListener(this);
		// Starts dirty so the first frame that finds a loaded terrain places the camera even with
		// no input yet. While getTerrain is null the flag stays set.
		this.hasChanged = true;
		this.rotateView = false;
		
		this.view = view;
	}
	
	private TerrainEditor editor;
	
	private boolean hasChanged;
	
	private boolean rotateView;
	private MouseDevice mouse;
	
	private float angleX = -45.0f;
	private float angleZ = 0;
	private float scale = 20;
	
	private Transform3D trans = new Transform3D();
	private Transform3D trans2 = new Transform3D();
	private final Point3f eyePos = new Point3f();
	private final Point3f viewFocus = new Point3f(0,0,0);
	private final Point3f vecUp = new Point3f(0,1,0);
	
	private View view;
	
	@Override
	public void onMouseButtonPressed(int button, int x, int y)
	{
		if (button == 2)
		{
			rotateView = true;
			mouse.setExclusive(true);
		}
	}
	
	@Override
	public void onMouseButtonReleased(int button, int x, int y)
	{
		if (button == 2)
		{
			rotateView = false;
			mouse.setExclusive(false);
		}
	}
	
	@Override
	public void onMouseMoved(int x, int y)
	{
		
	}
	
	@Override
	public void onMouseMovedDelta(int movedX, int movedY)
	{
		if (rotateView)
		{
			// Angles are in degrees at 0.1 per pixel, so a 30 pixel horizontal drag turns the view
			// 3 degrees about Z.
			this.angleZ += movedX*0.1f;
			this.angleX += movedY*0.1f;
			hasChanged = true;
		}
	}
	
	@Override
	public void onMouseStopped(int x, int y)
	{
		
	}
	
	@Override
	public void onMouseWheelMoved(int wheelDirection, int x, int y)
	{
		// Each wheel step changes the eye height by half a unit against its direction: from 20, a
		// step of 1 gives 19.5 and a step of -1 gives 20.5.
		scale += wheelDirection/-2.0f;
		
		hasChanged = true;
	}
	
	@Override
	public void executeOperation(long gameTime, long frameTime)
	{
        if (editor.getTerrain() != null && hasChanged)
        {
        	hasChanged = false;
        	
        	// The eye sits above the terrain centre at height scale and looks straight down at the
        	// same point. Only the eye and the up vector are then tilted about X by angleX, and
        	// turned by angleZ about the vertical through that point.
        	eyePos.set((editor.getTerrain().getSizeX()-editor.getTerrain().cellSize.x) / 2.0f,
						   (editor.getTerrain().getSizeY()-editor.getTerrain().cellSize.y) / 2.0f, scale);		
				
			viewFocus.set(eyePos.x, eyePos.y, 0.0f);
			vecUp.set(0, 0, 1);
			
			trans.setIdentity();
			trans.rotX((float)Math.toRadians(this.angleX));
			trans.transform(eyePos);
			trans.transform(vecUp);
			trans2.rotZ((float)Math.toRadians(this.angleZ));
			// Subtracting and then adding back the focus makes the Z rotation turn the eye about
			// the focus instead of the origin. The up vector is a direction, so it is turned
			// without the offset.
			eyePos.sub(viewFocus);
			trans2.transform(eyePos);
			eyePos.add(viewFocus);
			trans2.transform(vecUp);
    		
    		view.getTransform().lookAt(eyePos, viewFocus, vecUp);
        }
	}
}
