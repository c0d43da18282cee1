package org.xith3d.scenegraph;

/**
 * Stand-in for Xith3D's VirtualUniverse: nothing is drawn in 3D, so it keeps no views or locales.
 */
public class VirtualUniverse {

    public void addView(View view) {
    }

    public void addLocale(Locale locale) {
    }
}
