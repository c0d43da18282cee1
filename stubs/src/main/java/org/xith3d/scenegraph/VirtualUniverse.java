package org.xith3d.scenegraph;

import java.util.ArrayList;

/**
 * Stand-in for Xith3D's VirtualUniverse: its views and locales.
 */
public class VirtualUniverse {

    private final ArrayList<View> views = new ArrayList<View>();
    private final ArrayList<Locale> locales = new ArrayList<Locale>();

    public void addView(View view) {
        views.add(view);
    }

    public void addLocale(Locale locale) {
        locales.add(locale);
    }
}
