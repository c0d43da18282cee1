package org.xith3d.render.loop.scheduler;

import javax.vecmath.Point3f;

import org.xith3d.picking.NearestPickListener;
import org.xith3d.picking.PickResult;
import org.xith3d.render.Canvas3D;
import org.xith3d.render.base.Xith3DEnvironment;
import org.xith3d.scenegraph.GroupNode;
import org.xith3d.scenegraph.Node;
import org.xith3d.scenegraph.Shape3D;
import org.xith3d.scenegraph.TransformGroup;

/**
 * Stand-in for Xith3D's PickScheduler. A pick is answered on the next frame: the pickable shape
 * under the group whose position, seen through the view's transform and a fixed perspective of
 * FIELD_OF_VIEW degrees, lies nearest the mouse on the canvas, within PICK_RADIUS pixels.
 */
public class PickScheduler {

    public static final float FIELD_OF_VIEW = 45f;
    public static final float PICK_RADIUS = 12f;

    private final Xith3DEnvironment env;
    private final OperationScheduler scheduler;

    public PickScheduler(Xith3DEnvironment env, OperationScheduler scheduler) {
        this.env = env;
        this.scheduler = scheduler;
    }

    public void pickNearest(final GroupNode group, final int button, final int x, final int y, final NearestPickListener listener) {
        scheduler.invokeLater(new Runnable() {
            @Override
            public void run() {
                Node nearest = null;
                float best = PICK_RADIUS;
                Canvas3D canvas = env.getCanvas();
                float focal = canvas.getHeight() / 2f / (float) Math.tan(Math.toRadians(FIELD_OF_VIEW / 2));
                // Only the origin of each shape's own frame is projected, not its geometry, so the
                // mouse must be near that one point; Xith3D's PickScheduler instead tests the pick
                // ray against the shapes themselves.
                for (Node node : group.findAll(Shape3D.class)) {
                    Point3f p = new Point3f();
                    boolean pickable = true;
                    for (Node n = node; n != null; n = n.getParent()) {
                        pickable &= n.isPickable();
                        if (n instanceof TransformGroup) {
                            ((TransformGroup) n).getTransform().transform(p);
                        }
                    }
                    env.getView().getTransform().transform(p);
                    if (!pickable || p.z >= 0) {
                        continue;
                    }
                    float dx = canvas.getWidth() / 2f + focal * p.x / -p.z - x;
                    float dy = canvas.getHeight() / 2f - focal * p.y / -p.z - y;
                    float dist = (float) Math.sqrt(dx * dx + dy * dy);
                    if (dist <= best) {
                        best = dist;
                        nearest = node;
                    }
                }
                if (nearest != null) {
                    listener.onObjectPicked(new PickResult(nearest, button), null, System.currentTimeMillis());
                } else {
                    listener.onPickingMissed(null, System.currentTimeMillis());
                }
            }
        });
    }
}
