package org.xith3d.scenegraph;

import java.util.ArrayList;

/**
 * Stand-in for Xith3D's Locale: the branch graphs it holds.
 */
public class Locale {

    private final ArrayList<BranchGroup> branchGraphs = new ArrayList<BranchGroup>();

    public void addBranchGraph(BranchGroup branchGroup) {
        branchGraphs.add(branchGroup);
    }
}
