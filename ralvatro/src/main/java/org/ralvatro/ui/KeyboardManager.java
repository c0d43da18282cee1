package org.ralvatro.ui;

import java.awt.event.KeyEvent;

import net.jtank.input.KeyboardListener;

import org.ralvatro.application.Application;
import org.ralvatro.world.World;
import org.xith3d.utility.input.InputManager;

/**
 * Operation that allows to manage keyboard usage for the Ralvatro application.
 * 
 * This allows to manage keyboard shortcuts in a simple way.
 *
 */
public class KeyboardManager {
    /**
     * Creates the Keyboard Manager to manage keyboard usage for the Ralvatro application.
     * 
     * @param inputMgr inputManager
     * @param world World from which you want to be able to Pause the simulation
     * @param app Application to quit when Escape is released
     */
    public KeyboardManager( InputManager inputMgr, final World world, final Application app ) {
        
        // The listener is anonymous and no reference to it is kept, so it cannot be unregistered
        // from here.
        inputMgr.getKeyboard().registerListener( new KeyboardListener() {
            
            @Override
            public void onKeyPressed(int key) {
            }

            @Override
            public void onKeyReleased(int key) {
                // Keys act on release rather than press, so holding a key fires once. All keys
                // other than Escape and Space are ignored.
                switch(key) {
                	case KeyEvent.VK_ESCAPE: {//Esc. quits the application
                		app.quit();
                		break;
                	}
                	case KeyEvent.VK_SPACE: {//Space bar pauses the world 
                        // Space toggles pause, so each release flips the state.
                        world.setPaused( !world.isPaused() );
                		break;
                	}
                }
                
            }

            @Override
            public void onKeyTyped(char character) {
            }
        });
    }
}
