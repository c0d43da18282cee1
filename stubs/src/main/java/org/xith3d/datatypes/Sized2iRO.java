package org.xith3d.datatypes;

/**
 * Stand-in for Xith3D's read-only size type.
 */
public interface Sized2iRO {

    public int getWidth();

    public int getHeight();
}
