package net.java.dev.dorralia;

import java.util.ArrayList;

import net.java.dev.dorralia.geom.Geom;

/**
 * Stand-in for the physics engine's Space: the geoms made in it.
 */
public class Space {

    private final ArrayList<Geom> geoms = new ArrayList<Geom>();

    public void add(Geom geom) {
        geoms.add(geom);
    }
}
