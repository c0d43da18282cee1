/*
 * Pairs each geom with the TransformGroup that XithConverter builds for it, and hangs that group
 * under a caller's BranchGroup. The pairs sit in a LinkedHashMap, so update() visits the shapes in
 * the order they were bound. addBinding must come first for a geom. After that, each update()
 * copies the geom's current rotation and position onto its group's transform.
 */
package net.java.dev.dorralia.test;

import java.util.LinkedHashMap;
import java.util.Map;

import net.java.dev.dorralia.geom.Geom;

import org.xith3d.scenegraph.BranchGroup;
import org.xith3d.scenegraph.TransformGroup;

/**
 * Binds geoms to the shapes that show them.
 */
public class GfxManager {

	private final XithConverter converter = new XithConverter();

	/**
	 * Keyed by geom: binding the same geom again replaces its entry, so only the newest group is
	 * moved, though both stay in their BranchGroup.
	 */
	private final Map<Geom, TransformGroup> bindings = new LinkedHashMap<Geom, TransformGroup>();

	/**
	 * Adds the geom's shape to the group; update() then keeps it on the geom.
	 */
	public void addBinding(Geom geom, BranchGroup group) {
		TransformGroup tg = converter.convert(geom);
		group.addChild(tg);
		bindings.put(geom, tg);
	}

	/**
	 * Moves every bound shape to its geom's position and rotation.
	 */
	public void update() {
		for (Map.Entry<Geom, TransformGroup> binding : bindings.entrySet()) {
			Geom geom = binding.getKey();
			binding.getValue().getTransform().setRotation(geom.getRotation());
			binding.getValue().getTransform().setTranslation(geom.pos);
		}
	}
}
