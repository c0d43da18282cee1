/*
 * Listens to the editor's keyboard and turns Ctrl+O and Ctrl+Q into calls that open a terrain or
 * end the editor. Ctrl presses and releases set and clear a flag, and each key release is checked
 * against that flag.
 */
package org.ralvatro.terrain;

import java.awt.event.KeyEvent;

import net.jtank.input.KeyboardListener;

import org.xith3d.utility.input.InputManager;

public class KeyHandler implements KeyboardListener
{
	public KeyHandler(InputManager inputManager, TerrainEditor editor)
	{
		inputManager.getKeyboard().registerListener(this);
		this.editor = editor;
	}
	
	private TerrainEditor editor;
	
	/**
	 * Starts false, so a Ctrl already held when this listener registers is not seen until it is
	 * pressed again.
	 */
	private boolean ctrlPressed;
	
	@Override
	public void onKeyPressed(int key)
	{
		switch ( key )
		{
  		case KeyEvent.VK_CONTROL:
  			ctrlPressed = true;
  			break;
		}
	}
	
	@Override
	public void onKeyReleased(int key)
	{
		switch ( key )
		{
  		case KeyEvent.VK_CONTROL:
  			ctrlPressed = false;
  			break;
		}
		
		// Shortcuts fire when O or Q is released while Ctrl is still held. Releasing Ctrl first
		// cancels them.
		if (ctrlPressed)
		{
			switch ( key )
			{
	  		case KeyEvent.VK_O:
	  			editor.openTerrain();
	  			break;
	  		case KeyEvent.VK_Q:
	  			editor.end();
	  			break;
			}
		}
	}
	
	
	@Override
	public void onKeyTyped(char character)
	{
	}

}
