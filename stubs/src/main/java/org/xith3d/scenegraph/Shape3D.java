package org.xith3d.scenegraph;

/**
 * Stand-in for Xith3D's Shape3D: a geometry and its appearance.
 */
public class Shape3D extends Node {

    private Geometry geometry;
    private Appearance appearance;

    public Shape3D() {
    }

    public Shape3D(Geometry geometry, Appearance appearance) {
        this.geometry = geometry;
        this.appearance = appearance;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public Appearance getAppearance() {
        return appearance;
    }

    /**
     * With forceExistence, an appearance is created when there is none.
     */
    public Appearance getAppearance(boolean forceExistence) {
        if (appearance == null && forceExistence) {
            appearance = new Appearance();
        }
        return appearance;
    }

    public void setAppearance(Appearance appearance) {
        this.appearance = appearance;
    }

    @Override
    public Shape3D sharedCopy() {
        return new Shape3D(geometry, appearance);
    }
}
