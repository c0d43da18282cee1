/*
 * Simulates one digibot, an agent on the terrain that the operation scheduler runs each frame: it
 * ages, burns food, falls ill, and switches between wandering, seeking food, eating, seeking a
 * mate and mating. executeOperation drives everything. It updates the timers, asks the World to
 * kill the bot by age, disease or hunger, and picks the action from the food level. It then runs
 * that action's method, moves the bot and rebuilds its transform. The genome's dominance flags fix
 * the body: obese or not, legs or wheels, infected or not. Pairing is mutual: a bot seeking a mate
 * points itself and its chosen partner at each other, a collision between the two starts mating,
 * and mating ends with one child handed to the World.
 */
package org.ralvatro.world;

import java.util.Random;

import javax.vecmath.Color3f;
import javax.vecmath.Vector3f;

import org.ralvatro.application.Application;
import org.ralvatro.application.ResourceNames;
import org.ralvatro.genetique.Dominance;
import org.ralvatro.genetique.Genome;
import org.openmali.angle.Angle;
import org.openmali.distance.Distance2D;
import org.xith3d.loaders.models.base.Model;
import org.xith3d.physics.collision.Collideable;
import org.xith3d.physics.collision.CollisionEngine;
import org.xith3d.render.loop.scheduler.ScheduledOperation;
import org.xith3d.scenegraph.GroupNode;
import org.xith3d.scenegraph.Material;
import org.xith3d.scenegraph.Node;
import org.xith3d.scenegraph.Shape3D;
import org.xith3d.scenegraph.Transform;
import org.xith3d.utility.general.MemberConnection;
import org.xith3d.utility.math.TupleLimiter;
import org.xith3d.utility.resources.ResBag;

public class Digibot implements ScheduledOperation
{
	private Application app;
	private World world;
	
	public static final String DIGIBOT = "digibot";
	private static Random rnd = new Random( System.currentTimeMillis() );
	
	/**
	 * Every bot starts wandering and only turns to food once foodLevel drops below 60.
	 */
	Action action = Action.WANDER;
	/**
	 * Food and partner being headed for; while these are null, the search methods scan for the
	 * nearest one.
	 */
	Food focusedFood = null;
	Digibot focusedPartner = null;
	/**
	 * Reset to true each frame; eating and mating clear it so the bot stands still.
	 */
	private boolean shouldMove = true;
	
	Vector3f pos;
	float angle;
	/**
	 * Age in ms of summed frame time; above 35000 the World is asked to kill the bot.
	 */
	long lifeTime;
	int food;
	/**
	 * Hunger store from 0 to 100; it starts full.
	 */
	private float foodLevel;
	/**
	 * Mating cooldown in ms, counted down each frame; a collision can start mating only while it
	 * is below 0. It starts at 2000, so a new bot waits two seconds.
	 */
	private long copulateTime;
	private Transform transform;
	private Genome genome;
	private float radius;
	private Dominance dominance;
	private CollisionEngine eng;
	private Collideable collideable;
	private Material material;
	private boolean isInfected;
	private boolean diseaseHasStarted;
	/**
	 * Age in ms at which the disease begins; only infected bots set it, and only they check it.
	 */
	private float diseaseStartTime;
	private boolean isObese;

	public static Node getWheels()
	{
		Model<?> wheels = ResBag.getModel( ResourceNames.WHEELS );
		GroupNode node = wheels.sharedCopy();
		Shape3D shape = (Shape3D) node.findFirst( Shape3D.class );
		shape.setAppearance( shape.getAppearance().cloneNodeComponent( true ) ); // each digibot needs to have own appereance, because it is changed in setSelected()
		return node;
	}

	public static Node getLegs()
	{
		Model<?> legs = ResBag.getModel( ResourceNames.LEGS );
		GroupNode node = legs.sharedCopy();
		Shape3D shape = (Shape3D) node.findFirst( Shape3D.class );
		shape.setAppearance( shape.getAppearance().cloneNodeComponent( true ) ); // each digibot needs to have own appereance, because it is changed in setSelected()
		return node;
	}
	
	public Digibot( Application app, World world, float x, float y, float angle, Genome genome )
	{
		this.app      = app;
		this.world    = world;
		this.genome   = genome;
		this.dominance = genome.getDominance();
		
		pos = new Vector3f( x, y, 0f );
		this.angle = angle;
		
		copulateTime = 2000;
		foodLevel = 100;
		
		// Allele B gives the larger, slower obese body; the scale also sets the radius, 0.45 for
		// obese bots and 0.3 otherwise.
		isObese = dominance.alleleB;
		float scale = isObese ? 0.9f : 0.6f;
		transform = new Transform();
		transform.setScale( scale );
		
		// Allele D chooses legs over wheels; legged bots also ignore slope in move().
		transform.addChild( dominance.alleleD ? getLegs() : getWheels() );
		
		// Kept so setSelected can recolour this bot alone.
		material = ((Shape3D) transform.findFirst( Shape3D.class )).getAppearance( true ).getMaterial();
		
		radius = scale * 0.5f;
		eng = world.getCollisionEngine();
		collideable = eng.newCollideable( "Sphere" );
		// The collision sphere is three quarters of the visual radius, e.g. 0.225 for a 0.6-scale
		// bot.
		collideable.setParameter( "radius", radius * 0.75f );
		// Links the collideable's "position" member to this bot's "pos" through the app's
		// operation scheduler.
		new MemberConnection( collideable, "position", this, "pos", app.getOperationScheduler() );
		
		// Tags every node under the transform with this bot under the key DIGIBOT, so a scene node
		// can be mapped back to its bot.
		transform.setUserDataRecursive( DIGIBOT, this );
		
		isInfected = dominance.alleleM;
		diseaseHasStarted = false;
		if (isInfected)
		{
			// An infected bot falls ill at an age of 10000 to 24999 ms; for obese bots,
			// multiplying by 0 makes the start time 0, so the disease begins on the first frame.
			diseaseStartTime = 10000 + rnd.nextInt(15000);
			if (isObese) diseaseStartTime *= 0;
		}
	}

	/**
	 * Always alive and persistent, so the scheduler keeps calling executeOperation; setAlive is
	 * ignored.
	 */
	@Override
	public boolean isAlive() {
		return true;
	}

	@Override
	public boolean isPersistent() {
		return true;
	}

	@Override
	public void setAlive(boolean alive)
	{
	}
	
	@Override
	public void executeOperation( long gameTime, long frameTime )
	{
		shouldMove = true;
		
		copulateTime -= frameTime;
		
		lifeTime += frameTime;
		if (lifeTime > 35000) world.killByAge(this); // umiera starosci
		if (lifeTime > diseaseStartTime && isInfected) diseaseHasStarted = true; // choruje
		
		// At frameTime / 250, a bot burns 4 units per second, so a full bot starves after 25 s;
		// once ill it burns three times as much, 12 per second, lasting about 8.3 s from full.
		float foodUsed = frameTime / 250f;
		foodLevel -= foodUsed;
		
		if (diseaseHasStarted) foodLevel -= foodUsed * 2; // chory zjada wiecej jedzenia
		
		if (foodLevel < 0)
		{
			if (diseaseHasStarted)
				world.killByDisease( this ); 		// umiera na chorobe
			else
				world.killByFoodLack( this ); 	// umiera z glodu
		}
		
		// Hunger only interrupts wandering and food search. Below 60 the bot looks for food; a bot
		// still searching for food with 60 or more switches to seeking a mate, while a wandering
		// one keeps wandering.
		if ((action != Action.SEARCH_TO_COPULATE) && (action != Action.EAT) && (action != Action.COPULATE))
		{
			if (foodLevel < 60)
			{
				if (action != Action.SEARCH_FOR_FOOD)
				{
					action = Action.SEARCH_FOR_FOOD;
				}
			}
			else
			{
				if (action == Action.SEARCH_FOR_FOOD)
				{
					action = Action.SEARCH_TO_COPULATE;
				}
			}
		}
		
		switch ( action )
		{
		case WANDER:
			actionWander( frameTime );
			break;
		case SEARCH_FOR_FOOD:
			actionSearchForFood( frameTime );
			break;
		case EAT:
			actionEat( frameTime );
			break;
		case SEARCH_TO_COPULATE:
			actionSearchToCopulate( frameTime );
			break;
		case COPULATE:
			actionCopulate( frameTime );
		}
		if (shouldMove) move( frameTime );
		
		// The transform is rebuilt from scratch each frame from pos and angle, with the model
		// turned by angle + 90 degrees about Z.
		transform.clear();
		transform.setTranslation( pos );
		transform.addRotationZ( angle + 90f );
	}

	/**
	 * Mating lasts until copulateTime falls below -2000. Since executeOperation also subtracts
	 * frameTime, the counter drops twice per frame, so the pair stays put for about 1000 ms after
	 * beginCopulate sets it to 0. A bot whose partner was cleared goes back to wandering.
	 */
	private void actionCopulate( long frameTime )
	{
		if (focusedPartner == null)
		{
			action = Action.WANDER;
		}
		else
		{
			copulateTime -= frameTime;
			if (copulateTime < -2000)
			{
				// Whichever partner gets here first creates the single child, sets both to
				// WANDER and lets both go of each other, so the other never reaches this branch.
				giveBirth( focusedPartner );
				endCopulate();
				focusedPartner.endCopulate();
				focusedPartner.focusedPartner = null;
				focusedPartner = null;
			}
			shouldMove = false;
		}
	}

	/**
	 * Eats from the focused food while standing still. With frameTime 30, the cap maxFood is 1 and
	 * the gain is 1 * 30 / 55 * 2, about 1.09; if the cap would pass 100, it is cut to the room
	 * left and the bot goes back to wandering. When the food holds no more than the gain, the rest
	 * is eaten, the food is removed from the world and the bot seeks a mate.
	 */
	private void actionEat( long frameTime )
	{
		shouldMove = false;
		float maxFood = frameTime / 30f;
		if (maxFood + foodLevel > 100f)
		{
			maxFood = 100f - foodLevel;
			action = Action.WANDER;
		}
		
		float foodIncrement = (maxFood * frameTime / 55f) * 2;
		
		if (focusedFood.getLevel() > foodIncrement)
		{		
			foodLevel += foodIncrement;
			focusedFood.eat( foodIncrement );
		}
		else
		{
			foodLevel += focusedFood.getLevel();
			focusedFood.eat( focusedFood.getLevel() );
			focusedFood.destroy();
			focusedFood = null;
			action = Action.SEARCH_TO_COPULATE;
		}
		// A bot that is full lets go of its food, so its next hunger looks for the nearest one.
		if (action == Action.WANDER) focusedFood = null;
	}

	/**
	 * Without a partner, the bot wanders and picks the nearest other bot also seeking a mate; that
	 * bot is told through ILoveYou and takes this one as its partner. With a partner, the bot only
	 * turns to face it; move() does the approach and notifyCollision starts mating.
	 */
	private void actionSearchToCopulate( long frameTime )
	{
		if (focusedPartner == null)
		{
			actionWander( frameTime );
			Digibot nearestPartner = null; 
			float bestDist = Float.POSITIVE_INFINITY;
			for ( Digibot digibot : world.getRalvatro() )
			{
				if (digibot == this) continue;
				if (digibot.action != Action.SEARCH_TO_COPULATE) continue;
				float dist = Distance2D.dist( pos, digibot.getPos() );
				if (dist < bestDist)
				{
					bestDist = dist;
					nearestPartner = digibot;
				}
			}
			focusedPartner = nearestPartner;
			if (focusedPartner != null)
			{
				focusedPartner.ILoveYou( this );
			}
			return;
		}
		Vector3f path = new Vector3f();
		path.sub( focusedPartner.getPos(), pos );
		angle = Angle.angle( path.x, path.y );
	}

	/**
	 * Scans all food for the nearest piece; if there is none, focusedFood stays null and the bot
	 * keeps wandering. With a target, the bot faces it and starts eating within 1.5 radius, 0.45
	 * for a normal bot.
	 */
	private void actionSearchForFood( long frameTime )
	{
		if (focusedFood == null) // szukaj jedzenia
		{
			actionWander( frameTime );
			Food nearestFood = null;
			float bestDist = Float.POSITIVE_INFINITY;
			for (Food food : world.getFoods()) // przelatuje wszystko jedzenie na poziomie
			{
				float dist = Distance2D.dist( pos, food.getPos() );
				if (dist < bestDist)
				{
					bestDist = dist;
					nearestFood = food;
				}
			}
			focusedFood = nearestFood;
			return;
		}
		Vector3f path = new Vector3f();
		path.sub( focusedFood.getPos(), pos );
		angle = Angle.angle( path.x, path.y );
		if (path.length() < radius*1.5f)
		{
			action = Action.EAT; // jem ! 
		}
	}

	/**
	 * Wandering is a steady turn of 4 degrees per second, so the bot drives in circles.
	 */
	private void actionWander( long frameTime )
	{
		addAngle( frameTime / 250f );
	}

	
	
	/**
	 * Moves about 2 units per second along the heading, where angle 0 is +y and 90 is +x; legs
	 * scale that by 0.8 and obesity by 0.66. Wheeled bots also scale the step by the terrain rise
	 * one unit ahead: flat ground gives 0.75, a rise of 1 stops them and a drop of 1 gives 1.5.
	 */
	private void move( long frameTime )
	{
		float speed = frameTime / 500f;
		if (dominance.alleleD) speed *= 0.8f;
		if (dominance.alleleB) speed *= 0.66f;
		float oldHeight = pos.z;
		float newHeight = world.getTerrAttr().getZ( pos.x + (float) Math.sin( Math.toRadians( angle ) ),
													pos.y + (float) Math.cos( Math.toRadians( angle ) ) );
		float diff;
		if (dominance.alleleD)
			diff = 1;
		else
			diff = (0.5f - (newHeight - oldHeight) / 2) * 1.5f;
		pos.x += (float) Math.sin( Math.toRadians( angle ) ) * speed * diff;
		pos.y += (float) Math.cos( Math.toRadians( angle ) ) * speed * diff;
		// Height follows the terrain, raised by half the radius.
		pos.z = world.getTerrAttr().getZ( pos.x, pos.y ) + radius/2;
		// When the limiter returns true at the terrain bounds, the bot turns by 20 to 100 degrees.
		if (TupleLimiter.limit( pos, world.getTerrAttr().getSizeX(), world.getTerrAttr().getSizeY() ))
		{
			addAngle( rnd.nextFloat()*80f + 20f );
		}
	}

	/**
	 * Called on the chosen partner, which adopts the caller as its own partner and replaces any it
	 * had.
	 */
	private void ILoveYou(Digibot digibot)
	{
		focusedPartner = digibot;
		focusedPartner.ILoveYouToo( this );
	}

	private void ILoveYouToo(Digibot digibot)
	{
	}

	/**
	 * Mating starts on both bots only if this bot is seeking a mate, the other is its partner and
	 * its own cooldown has run out; the partner's action and cooldown are not checked.
	 */
	public void notifyCollision( Digibot other )
	{
		if (action == Action.SEARCH_TO_COPULATE)
		{
			if (other == focusedPartner)
			{
				if (copulateTime < 0)
				{
					focusedPartner.beginCopulate();
					beginCopulate();
				}
			}
		}
	}
	
	public void addAngle( float delta )
	{
		setAngle( getAngle() + delta );
	}
	
	/**
	 * Zeroing the timer starts the countdown that actionCopulate runs down to -2000.
	 */
	private void beginCopulate()
	{
		action = Action.COPULATE;
		copulateTime = 0;
	}
	
	private void endCopulate()
	{
		action = Action.WANDER;
		// 2000 to 6999 ms before the bot may copulate again.
		copulateTime = rnd.nextInt( 5000 ) + 2000;
	}

	/**
	 * Each of the two copies of genes B, D and M comes from one parent or the other at even odds.
	 * The child appears within 0.25 of this bot on each axis, with this bot's heading plus 0 to
	 * 180 degrees. Any exception is printed and no child is added.
	 */
	private void giveBirth( Digibot partner )
	{
		try {
			app.getUI().getStats().notifyCopulation();
			Genome childGen = new Genome();
			
			childGen.alleleB1 = rnd.nextBoolean() ? partner.genome.alleleB1 : genome.alleleB1;
			childGen.alleleB2 = rnd.nextBoolean() ? partner.genome.alleleB2 : genome.alleleB2;
			
			childGen.alleleD1 = rnd.nextBoolean() ? partner.genome.alleleD1 : genome.alleleD1;
			childGen.alleleD2 = rnd.nextBoolean() ? partner.genome.alleleD2 : genome.alleleD2;

			childGen.alleleM1 = rnd.nextBoolean() ? partner.genome.alleleM1 : genome.alleleM1;
			childGen.alleleM2 = rnd.nextBoolean() ? partner.genome.alleleM2 : genome.alleleM2;
			
			Digibot child = new Digibot( app, world, pos.x + (rnd.nextFloat() - 0.5f) / 2, pos.y + (rnd.nextFloat() - 0.5f) / 2, angle + rnd.nextFloat() * 180f, childGen );
			world.giveBirth( child );
		} catch (Exception e) { e.printStackTrace(); }
	}

	public Collideable getCollideable()
	{
		return collideable;
	}

	Node getNode()
	{
		return transform;
	}

	public Vector3f getPos()
	{
		return pos;
	}

	public void setPos(Vector3f pos)
	{
		// Copies into the existing vector instead of replacing it, so holders of getPos keep
		// seeing the same object.
		this.pos.set( pos );
	}

	public float getAngle()
	{
		return angle;
	}

	public void setAngle(float angle)
	{
		// Keeps the magnitude below 360; Java's % keeps the sign, so negative angles stay
		// negative.
		this.angle = angle % 360f;
	}

	public Genome getGenome()
	{
		return genome;
	}
	
	/**
	 * Red when selected and white otherwise, on this bot's own material.
	 */
	public void setSelected( boolean selected )
	{
		if (selected)
		{
			material.setAmbientColor( Color3f.RED );
			material.setDiffuseColor( Color3f.RED );
		}
		else
		{
			material.setAmbientColor( Color3f.WHITE );
			material.setDiffuseColor( Color3f.WHITE );						
		}
	}
	
	public int getFoodLevel()
	{
		// Truncated toward zero.
		return (int) foodLevel;
	}
	
	public String getAction()
	{
		return action.toString();
	}
	
	enum Action
	{
		WANDER,
		SEARCH_FOR_FOOD,
		EAT,
		SEARCH_TO_COPULATE,
		COPULATE
	}
}
