package org.ralvatro.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import javax.vecmath.Color3f;
import javax.vecmath.Color4f;
import javax.vecmath.Vector2f;
import javax.vecmath.Vector3f;

import org.ralvatro.application.Application;
import org.ralvatro.application.ResourceNames;
import org.ralvatro.genetique.Genome;
import org.ralvatro.i18n.Messages;
import org.ralvatro.terrain.TerrainAttributes;
import org.ralvatro.terrain.TerrainGFX;
import org.ralvatro.ui.CameraMover;
import org.xith3d.geometry.RectBillboard;
import org.xith3d.geometry.Rectangle;
import org.xith3d.physics.collision.Collideable;
import org.xith3d.physics.collision.CollideableGroup;
import org.xith3d.physics.collision.Collision;
import org.xith3d.physics.collision.CollisionEngine;
import org.xith3d.physics.collision.dorralia.DorraliaCollisionEngine;
import org.xith3d.render.loop.scheduler.ScheduledOperation;
import org.xith3d.scenegraph.Group;
import org.xith3d.scenegraph.PointLight;
import org.xith3d.scenegraph.Texture;
import org.xith3d.scenegraph.Transform;
import org.xith3d.ui.hud.widgets.DynamicLabel;
import org.xith3d.utility.resources.ResBag;

/**
 * MODULE :
 * World
 * 
 * DESCRIPTION :
 * the world, contains all gfx and logic
 * 
 */
public class World extends Group implements ScheduledOperation {
	private Application app;
	private CameraMover cameraMover;

	private TerrainAttributes terrAttr;
	private Vector3f tCent = new Vector3f(0, 0, 0);
	private ArrayList<Digibot> ralvatro;
	private ArrayList<Food> foods;
	private Group ralvatroGroup;
	private PointLight pointLight;
	private TerrainGFX terrainGfx;
	private Random rnd = new Random(System.nanoTime());
	private DynamicLabel status;
	private long foodTime;
	private long foodInterval;
	private boolean paused = false;
	private boolean resume = false;
	private CollisionEngine collisionEngine;
	private CollideableGroup collisionSpace;
	private HashMap<Collideable, Digibot> collideableMap;

	private final float REACTIVITY = 0.3f;

	private Parameters params = new Parameters();

	public World(Application app) {
		this.app = app;
		// The world registers itself once with the scheduler, so executeOperation runs every frame
		// until endSimulation unschedules it.
		app.getOperationScheduler().scheduleOperation(this);
		// gfx
		cameraMover = new CameraMover(app, this, 1f);

		// background clouds
		Texture nuages = ResBag.getTexture(ResourceNames.NUAGES);
		addChild(new RectBillboard(nuages, 120, 90, Rectangle.ZeroPointLocation.CENTER_CENTER, -30));

		// background sun
		Texture soleil = ResBag.getTexture(ResourceNames.SOLEIL);
		addChild(new Transform(new RectBillboard(soleil, 16, 12, Rectangle.ZeroPointLocation.BOTTOM_CENTER, -25)).setTranslationZ(13));

		terrainGfx = new TerrainGFX(1);
		addChild(terrainGfx);

		pointLight = new PointLight(1f, 1f, 1f, 0, 0, 0, 0.01f);
		addChild(pointLight);

		ralvatro = new ArrayList<Digibot>();
		ralvatroGroup = new Group();
		ralvatroGroup.setPickable(true);
		addChild(ralvatroGroup);

		foods = new ArrayList<Food>();

		// status text
		status = new DynamicLabel(new Vector2f(290, 100));
		status.setLocation(new Vector2f(480, 130));
		status.setBackground(new Color4f(1, 1, 1, 0.5f));
		status.setFontColor(Color3f.BLACK);
		status.setZIndex(2);

		// collision engine
		collisionEngine = new DorraliaCollisionEngine();
		collisionSpace = collisionEngine.newGroup("Simple");
		collideableMap = new HashMap<Collideable, Digibot>();
	}

	public void startSimulation(Parameters params) {
		// The status label is added to the HUD only on the first start, so restarting the
		// simulation never adds it twice.
		if (!app.getUI().getHUD().getWidgets().contains(status)) {
			app.getUI().getHUD().addWidget(status);
		}

		this.params = params;

		// terrain attributes; a file that does not load keeps the current terrain, and loadFile
		// has printed why
		TerrainAttributes loaded = TerrainAttributes.loadFile(params.terrainFile);
		if (loaded != null) {
			terrAttr = loaded;
		}

		// terrain gfx
		terrainGfx.build(terrAttr);

		// prepare
		tCent = new Vector3f((terrAttr.getSizeX() - terrAttr.cellSize.x) / 2f, (terrAttr.getSizeY() - terrAttr.cellSize.y) / 2f, 0);
		// The light sits 20 above the terrain centre; a 65 x 65 terrain gives a centre of (32,
		// 32), the middle of cells 0..64.
		pointLight.setLocation(tCent.x, tCent.y, 20);
		cameraMover.setCenter(tCent);

		// remove existing ralvatro
		removeAllRalvatro();

		// create ralvatro
		createRalvatro(params.initialRalvatroCount);

		// reset stats
		app.getUI().getStats().clear();
	}

	public void endSimulation() {
		app.getOperationScheduler().unscheduleOperation(this);
	}

	public void createRalvatro(int count) {
		for (int i = 0; i < count; i++) {
			// Positions are uniform in [0, size) on each axis, and angles are in degrees in [0,
			// 360).
			float posX = rnd.nextFloat() * terrAttr.getSizeX();
			float posY = rnd.nextFloat() * terrAttr.getSizeY();
			float angle = rnd.nextFloat() * 360;
			addDigibot(posX, posY, angle);
		}
	}

	public void addDigibot(float posX, float posY, float angle) {
		Genome genome = new Genome();
		// Each allele is drawn independently, so any of the 64 combinations can appear.
		genome.alleleB1 = rnd.nextBoolean();
		genome.alleleB2 = rnd.nextBoolean();
		genome.alleleD1 = rnd.nextBoolean();
		genome.alleleD2 = rnd.nextBoolean();
		genome.alleleM1 = rnd.nextBoolean();
		genome.alleleM2 = rnd.nextBoolean();

		Digibot digibot = new Digibot(app, this, posX, posY, angle, genome);
		giveBirth(digibot);
	}

	public void giveBirth(Digibot digibot) {
		// add to data structures
		ralvatro.add(digibot);
		ralvatroGroup.addChild(digibot.getNode());

		// add to collision space
		collisionSpace.addCollideable(digibot.getCollideable());
		// collideableMap must hold exactly the collideables in collisionSpace, because collision
		// resolution looks ralvatro up by collideable.
		collideableMap.put(digibot.getCollideable(), digibot);
	}

	public void killByFoodLack(Digibot digibot) {
		app.getUI().getStats().notifyDeathByFoodLack();
		kill(digibot);
	}

	public void killByDisease(Digibot digibot) {
		app.getUI().getStats().notifyDeathByDisease();
		kill(digibot);
	}

	public void killByAge(Digibot digibot) {
		app.getUI().getStats().notifyDeathByAge();
		kill(digibot);
	}

	/**
	 * Any exception stops the remaining removal steps and is ignored, so kill always returns
	 * normally.
	 */
	private void kill(Digibot digibot) {
		try {
			// remove from data structures
			ralvatro.remove(digibot);
			ralvatroGroup.removeChild(digibot.getNode());

			// remove from collision space
			collisionSpace.removeCollideable(digibot.getCollideable());
			collideableMap.remove(digibot.getCollideable());

			// a digibot that was going to or mating with the dead one looks for another partner
			for (Digibot other : ralvatro) {
				if (other.focusedPartner == digibot) {
					other.focusedPartner = null;
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Every digibot cleared here is counted as a death by age in the stats.
	 */
	public void removeAllRalvatro() {
		for (int i=0; i<ralvatro.size(); i++) {
			app.getUI().getStats().notifyDeathByAge();
		}
		ralvatro.clear();
		ralvatroGroup.removeAllChildren();
		collisionSpace.removeAllCollideables();
		collideableMap.clear();
	}

	public Vector3f getTerrainCenter() {
		return tCent;
	}

	/**
	 * reaction1 and reaction2 are reused for every collision, so they carry no state between
	 * collisions.
	 */
	private Vector3f reaction1 = new Vector3f();
	private Vector3f reaction2 = new Vector3f();
	private Vector3f pos2 = new Vector3f();
	private Vector3f pos1 = new Vector3f();

	@Override
	public void executeOperation(long gameTime, long frameTime) {
		// The frame on which resume() was called is also skipped, because the flag is only cleared
		// at the end of this method.
		if (paused || resume) {
		} else {
			// add food at regular interval
			foodTime += frameTime;
			if (foodTime > foodInterval) {
				foodTime = 0;
				// rnd.nextLong() may be negative, so the interval lies between -foodFrequency and
				// 3 * foodFrequency. With 1000 it falls in -999..2999, and a negative value makes
				// the next frame add food again. A foodFrequency of 0 adds food every frame.
				foodInterval = params.foodFrequency + rnd.nextLong() % Math.max(1, params.foodFrequency * 2);
				addFood();
			}

			// build status text
			String statusText = Messages.getString("totalCount") + ralvatro.size()
					+ Messages.getString("deathByLackOfFood") + app.getUI().getStats().getTotalDeathsByFoodLack()
					+ Messages.getString("deathByAge") + app.getUI().getStats().getTotalDeathsByAge()
					+ Messages.getString("deathByDisease") + app.getUI().getStats().getTotalDeathsByDisease()
					+ Messages.getString("totalCopulations") + app.getUI().getStats().getTotalCopulations();
			status.setText(statusText);

			// move ralvatro
			for (int i = 0; i < ralvatro.size(); i++) {
				Digibot digibot = ralvatro.get(i);
				digibot.executeOperation(gameTime, frameTime);
			}

			// resolve all collisions
			ArrayList<Collision> collisions = collisionEngine.checkCollisions(collisionSpace);
			for (Collision collision : collisions) {
				/*
				 * resolve collision : 2 ralvatro which collides eachother are
				 * repulsed along the collision normal, scaled by the collision
				 * depth. these reactions are also weighted according to
				 * their lineage : animals with the dominant "B" allele are only
				 * half as impacted by reactions
				 */

				// digibot 1
				Digibot d1 = collideableMap.get(collision.c1);
				reaction1.set(collision.normal);
				// The push grows with depth and frame time. Depth 0.2 with frameTime 55 gives 0.2
				// * 1 * 0.3 = 0.06, or 0.03 for a dominant B.
				reaction1.scale(collision.depth * frameTime / 55f * REACTIVITY * (d1.getGenome().getDominance().alleleB ? 0.5f : 1));
				// Copying the position keeps add() from changing the vector that getPos returned.
				pos1 = new Vector3f(d1.getPos());
				pos1.add(reaction1);
				d1.setPos(pos1);

				// digibot 2
				Digibot d2 = collideableMap.get(collision.c2);
				reaction2.set(collision.normal);
				// d2 is pushed along the negated normal, so the two ralvatro move apart.
				reaction2.negate();
				reaction2.scale(collision.depth * frameTime / 55f * REACTIVITY * (d2.getGenome().getDominance().alleleB ? 0.5f : 1));
				pos2 = new Vector3f(d2.getPos());
				pos2.add(reaction2);
				d2.setPos(pos2);

				/*
				 * if collision with another wandering digibot moving in the
				 * opposite direction, turn both ralvatro
				 */
				// The difference of the headings is taken modulo 360, whichever of the two is larger.
				float angleDiff = Math.abs(((d1.getAngle() - d2.getAngle()) % 360 + 360) % 360 - 180);
				if (angleDiff < 15 && d1.action == Digibot.Action.WANDER && d2.action == Digibot.Action.WANDER) {
					// Both ralvatro turn by +30 degrees in the same rotational sense.
					d1.addAngle(30);
					d2.addAngle(30);
				}

				// notify collison
				d1.notifyCollision(d2);
				d2.notifyCollision(d1);
			}
		}

		resume = false;
	}

	private void addFood() {
		float x = rnd.nextFloat() * terrAttr.getSizeX();
		float y = rnd.nextFloat() * terrAttr.getSizeY();
		// Food is placed at the terrain height under its random x, y.
		float z = terrAttr.getZ(x, y);

		Food food = new Food(this, x, y, z);
		addFood(food);
	}

	private void addFood(Food food) {
		addChild(food);
		foods.add(food);
	}

	public void removeFood(Food food) {
		try {
			// Scene removal may fail and is ignored, but the food is always dropped from the list.
			food.removeFromParentGroup();
		} catch (Exception e) {
		}
		foods.remove(food);
	}

	@Override
	public boolean isAlive() {
		// The operation always reports itself alive and persistent, and setAlive is ignored, so
		// only unscheduling stops it.
		return true;
	}

	@Override
	public boolean isPersistent() {
		return true;
	}

	@Override
	public void setAlive(boolean alive) {
	}

	public TerrainAttributes getTerrAttr() {
		return terrAttr;
	}

	/**
	 * These getters return the live lists, so callers that change them change the world.
	 */
	public ArrayList<Food> getFoods() {
		return foods;
	}

	public ArrayList<Digibot> getRalvatro() {
		return ralvatro;
	}

	public boolean isPaused() {
		return paused;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
		app.getUI().setPaused(paused);
	}

	public CollisionEngine getCollisionEngine() {
		return collisionEngine;
	}

	public Group getRalvatroGroup() {
		return ralvatroGroup;
	}

	public void resume() {
		resume = true;
	}
}
