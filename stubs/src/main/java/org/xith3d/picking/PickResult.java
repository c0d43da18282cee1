package org.xith3d.picking;

import org.xith3d.scenegraph.Node;

/**
 * Stand-in for Xith3D's PickResult: the picked node and the mouse button.
 */
public class PickResult {

    private final Node node;
    private final int button;

    public PickResult(Node node, int button) {
        this.node = node;
        this.button = button;
    }

    public Node getNode() {
        return node;
    }

    public int getButton() {
        return button;
    }
}
