package org.xith3d.scenegraph;

/**
 * Stand-in for Xith3D's Locale: nothing is drawn in 3D, so it keeps no branch graphs.
 */
public class Locale {

    public void addBranchGraph(BranchGroup branchGroup) {
    }
}
