package org.xith3d.ui.text2d;

/**
 * Stand-in for Xith3D's TextAlignment.
 */
public enum TextAlignment {
    TOP_LEFT, TOP_CENTER
}
