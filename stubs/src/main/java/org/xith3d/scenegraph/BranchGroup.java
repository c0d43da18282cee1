package org.xith3d.scenegraph;

/**
 * Stand-in for Xith3D's BranchGroup, the root of a scene branch.
 */
public class BranchGroup extends Group {
}
