package org.xith3d.geometry;

import org.xith3d.scenegraph.Shape3D;

/**
 * Stand-in for Xith3D's Disk shape, of unit radius.
 */
public class Disk extends Shape3D {

    /**
     * Slices and features are ignored and no geometry is built, unlike in Xith3D's Disk.
     */
    public Disk(int slices, int features) {
    }
}
