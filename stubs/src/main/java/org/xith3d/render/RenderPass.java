package org.xith3d.render;

import org.xith3d.scenegraph.BranchGroup;

/**
 * Stand-in for Xith3D's RenderPass: one branch of the scene.
 */
public class RenderPass {

    private final BranchGroup branchGroup = new BranchGroup();

    public BranchGroup getBranchGroup() {
        return branchGroup;
    }
}
