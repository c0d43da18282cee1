/*
 * Shows a HUD frame with details of the Digibot picked with the mouse and lets the user kill it. A
 * press of mouse button 1 or 2 starts a nearest pick on the ralvatro group. The pick callback
 * selects the Digibot for button 1 and kills it for button 2. The scheduled executeOperation
 * refreshes the food bar and action text for the selection, and clears the display after a kill
 * request or once the Digibot leaves the ralvatro collection. The button listener, the pick
 * callback and the scheduled operation all share the selected Digibot and the deletion flag.
 */
package org.ralvatro.ui;

import javax.vecmath.Color4f;

import net.jtank.input.MouseListener;

import org.ralvatro.application.Application;
import org.ralvatro.i18n.Messages;
import org.ralvatro.world.Digibot;
import org.xith3d.picking.NearestPickListener;
import org.xith3d.picking.PickResult;
import org.xith3d.render.loop.scheduler.impl.ScheduledOperationImpl;
import org.xith3d.ui.hud.HUD;
import org.xith3d.ui.hud.listeners.ButtonListener;
import org.xith3d.ui.hud.widgets.Button;
import org.xith3d.ui.hud.widgets.DynamicLabel;
import org.xith3d.ui.hud.widgets.Frame;
import org.xith3d.ui.hud.widgets.Label;
import org.xith3d.ui.hud.widgets.Panel;
import org.xith3d.ui.hud.widgets.ProgressBar;

/**
 * The DigibotInfo allows to control and get details from a specific selected Digibot.
 * It is a dialog that integrates itself into the Widget tree.
 * 
 *
 */
public class DigibotInfo extends ScheduledOperationImpl implements MouseListener, NearestPickListener {

    private final Application app;

    private Digibot selectedDigibot;
    /**
     * Set by the kill button and cleared by a new pick; while it is true, the next
     * executeOperation unselects.
     */
    private boolean deletionRequested = false;

    private final Frame frame;
    private Label genomeLabel;
    private ProgressBar foodBar;
    private Label action;

    public DigibotInfo( final Application app, HUD hud ) {
        super(true);

        this.app = app;
        
        app.getInputManager().getMouse().registerListener( this );

        app.getOperationScheduler().scheduleOperation( this );
                
        Panel panel = new Panel( 300, 180, new Color4f( 1, 1, 1, 0.2f ) );
        this.frame = new Frame( panel, "Digibot Information" );
        // With no close operation and a hidden close button, the frame stays on the HUD for the
        // whole run.
        frame.setDefaultCloseOperation(null);
        frame.setCloseButtonVisible(false);
                
        // The genome label spans the whole panel from (6,6); the food, bar and action widgets are
        // later placed over it at y 71, 92 and 121.
        genomeLabel = new Label( panel.getWidth(), panel.getHeight() );
        panel.addWidget( genomeLabel, 6, 6 );
        
        panel.addWidget( new Label( panel.getResX()-20, 30, "Food level :" ), 6, 71 );
        foodBar = new ProgressBar( panel.getResX()-20, 30 );
        foodBar.setMinValue( 0 );
        foodBar.setMaxValue( 100 );
        panel.addWidget( foodBar, 6, 92 );
        
        action = new DynamicLabel(panel.getResX()-20, 30, "Action :");
        panel.addWidget( action, 6, 121 );
        

        final Button button = new Button( 100, 30, "Tuer" );
        button.addButtonListener( new ButtonListener() {
            @Override
            public void onButtonClicked( Button clickedButton, Object userObject ) {
                // The listener acts only for this button and only while a Digibot is selected.
                if ( clickedButton == button ) {
                    if (selectedDigibot != null) {
                    	// The display is not cleared here; executeOperation does it on its next
                    	// run, because deletionRequested is set.
                    	app.getWorld().killByAge(selectedDigibot);
                        deletionRequested = true;
                    }
                }
            }
        } );
        // Panel height 180 and button height 30 place the button at y 140, 10 units above the
        // bottom edge.
        panel.addWidget( button, 100, panel.getHeight() - (button.getHeight() + 10) );
        
        hud.addWidget( frame );
    }
    
    /**
     * Only the widgets and the reference are reset; the Digibot's own selected flag is left as it
     * is.
     */
    private void unselect() {
    	selectedDigibot = null;
        genomeLabel.setText( "<no digibot selected>" );
        action.setText("");
        foodBar.setValue( 0 );
    }

    public void executeOperation( long gameTime, long frameTime ) {
        if (selectedDigibot != null) {
            if (deletionRequested) {
            	unselect();
            } else {
                // A Digibot that has left the ralvatro collection for any reason also clears the
                // display.
                if (!app.getWorld().getRalvatro().contains( selectedDigibot ) ) {
                    unselect();
                } else {
	                foodBar.setValue( selectedDigibot.getFoodLevel() );
	                action.setText("Action = " + selectedDigibot.getAction());
                }
            }
        }
    }

    public void onMouseButtonPressed(int button, int x, int y) {
        // The button number goes into the pick, so onObjectPicked can read it back from the result
        // to choose between selecting and killing.
        if (button == 1 || button == 2) {
            app.getPickScheduler().pickNearest( app.getWorld().getRalvatroGroup(), button, x, y, this );
        }
    }

    public void onMouseButtonReleased(int button, int x, int y) {
    }

    public void onMouseMoved(int x, int y) {
    }

    public void onMouseMovedDelta(int dx, int dy) {
    }

    public void onMouseStopped(int x, int y) {
    }

    public void onMouseWheelMoved(int delta, int x, int y) {
    }

    public void onObjectPicked(PickResult nearest, Object userObject, long pickTime) {
        if (nearest.getButton() == 1) {
            // The old selection is marked unselected only if it is still in the ralvatro
            // collection.
            if (selectedDigibot != null && app.getWorld().getRalvatro().contains(selectedDigibot)) {
                selectedDigibot.setSelected(false);
            }
            // Every pickable node under the ralvatro group must carry a Digibot under the key
            // Digibot.DIGIBOT. Otherwise the next line calls setSelected on null.
            selectedDigibot = (Digibot) nearest.getNode().getUserData(Digibot.DIGIBOT);
            selectedDigibot.setSelected(true);
            // A new pick cancels an earlier kill request, so the new Digibot is shown.
            deletionRequested = false;
    
            genomeLabel.setText( Messages.getString( "MouseManager.digibotHasDNA" ) + selectedDigibot.getGenome() );
        } else if (nearest.getButton() == 2) {
            // Button 2 kills the picked Digibot without changing the selection; if that was the
            // selected one, the display clears once it leaves the collection.
            app.getWorld().killByAge( (Digibot) nearest.getNode().getUserData(Digibot.DIGIBOT) );
        }
    }

    /**
     * A miss keeps the current selection.
     */
    public void onPickingMissed(Object userObject, long pickTime) {
    }
}
