package net.java.dev.dorralia;

import net.java.dev.dorralia.geom.Geom;

/**
 * Stand-in for the physics engine's Space: no contacts are computed, so it keeps no geoms.
 */
public class Space {

    public void add(Geom geom) {
    }
}
