/*
 * Represents a piece of food on the terrain: a scene group holding a billboard, apple or drink at
 * random, raised 0.5 above its position, and a level of 60 units that digibots eat down. Both
 * billboard templates are built once when the class loads, and each food takes a shared copy.
 * destroy hands removal to the World.
 */
package org.ralvatro.world;

import java.util.Random;

import javax.vecmath.Vector3f;

import org.ralvatro.application.ResourceNames;
import org.xith3d.geometry.RectBillboard;
import org.xith3d.scenegraph.Group;
import org.xith3d.scenegraph.Node;
import org.xith3d.scenegraph.Texture;
import org.xith3d.scenegraph.Transform;
import org.xith3d.utility.resources.ResBag;

public class Food extends Group
{
	private World world;
	private Vector3f pos;
	/**
	 * Units left; Digibot.actionEat reduces it through eat and calls destroy once it is used up.
	 */
	private float level;
	private static RectBillboard apple;
	private static RectBillboard drink;
	private static Random rnd = new Random( System.currentTimeMillis() );
	
	static
	{
		Texture appleTex = ResBag.getTexture( ResourceNames.APPLE );
		apple = new RectBillboard( appleTex, 0.6f, 0.6f );
		
		Texture drinkTex = ResBag.getTexture( ResourceNames.TANGO_ORANGE );
		drink = new RectBillboard( drinkTex, 0.6f, 0.6f );
	}
	
	public static Node getApple()
	{
		return apple.sharedCopy();
	}
	public static Node getDrink()
	{
		return drink.sharedCopy();
	}
	
	public Food(World world, float x, float y, float z)
	{
		this.world = world;
		pos = new Vector3f( x, y, z );
		addChild( new Transform().setTranslation( x, y, z+0.5f ).add( rnd.nextBoolean() ? getApple() : getDrink() ) );
		level = 60f;
	}
	
	public void destroy() 
	{
		world.removeFood( this );	
	}

	public Vector3f getPos()
	{
		return pos;
	}
	
	public float getLevel()
	{
		return level;
	}

	public void setLevel(float level)
	{
		this.level = level;
	}

	public void eat(float f)
	{
		// There is no lower bound here; the caller compares against getLevel first.
		level -= f;
	}
}
