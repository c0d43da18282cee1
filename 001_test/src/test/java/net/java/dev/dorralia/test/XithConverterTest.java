package net.java.dev.dorralia.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

import net.java.dev.dorralia.Space;
import net.java.dev.dorralia.geom.Box;
import net.java.dev.dorralia.geom.Capsule;
import net.java.dev.dorralia.geom.Cylinder;
import net.java.dev.dorralia.geom.Plane;
import net.java.dev.dorralia.geom.Ray;
import net.java.dev.dorralia.geom.Sphere;
import net.java.dev.dorralia.geom.TriMesh;

import org.junit.Test;
import org.xith3d.geometry.Cube;
import org.xith3d.scenegraph.IndexedTriangleArray;
import org.xith3d.scenegraph.Node;
import org.xith3d.scenegraph.Shape3D;
import org.xith3d.scenegraph.TransformGroup;

/** J3: the shape that convert builds for each geom type. */
public class XithConverterTest {

	private final Space space = new Space();
	private final XithConverter converter = new XithConverter();

	private static Point3f placed(Node node) {
		Point3f p = new Point3f();
		((TransformGroup) node).getTransform().transform(p);
		return p;
	}

	@Test
	public void sphereBoxPlaneAndRayBecomeOneShape() {
		assertEquals(0.5f, ((org.xith3d.geometry.Sphere) converter.convert(new Sphere(space, 0.5f)).getChild(0)).getRadius(), 0);
		Cube box = (Cube) converter.convert(new Box(space, 1, 2, 3)).getChild(0);
		assertEquals(new Vector3f(1, 2, 3), box.getSize());
		Cube plane = (Cube) converter.convert(new Plane(space, 0, 1, 0, -2)).getChild(0);
		assertEquals(new Point3f(0, -2, 0), plane.getCenter());
		assertEquals(100, plane.getSize().x, 0);
		assertEquals(100, plane.getSize().z, 0);
		assertEquals(new Vector3f(0.1f, 0.1f, 4), ((Cube) converter.convert(new Ray(space, 4)).getChild(0)).getSize());
	}

	@Test
	public void cylinderAndCapsuleEndsSitAtHalfTheLength() {
		TransformGroup cylinder = converter.convert(new Cylinder(space, 1, 2));
		TransformGroup capsule = converter.convert(new Capsule(space, 0.5f, 4));
		assertEquals(3, cylinder.numChildren());
		assertEquals(new Point3f(0, 0, -1), placed(cylinder.getChild(0)));
		assertEquals(new Point3f(0, 0, 1), placed(cylinder.getChild(1)));
		assertEquals(new Point3f(0, 0, -1), placed(cylinder.getChild(2)));
		assertTrue(((TransformGroup) cylinder.getChild(0)).getChild(0) instanceof org.xith3d.geometry.Cylinder);
		assertEquals(new Point3f(0, 0, 2), placed(capsule.getChild(1)));
		assertEquals(new Point3f(0, 0, -2), placed(capsule.getChild(2)));
		assertEquals(0.5f, ((org.xith3d.geometry.Sphere) ((TransformGroup) capsule.getChild(1)).getChild(0)).getRadius(), 0);
	}

	@Test
	public void triMeshBecomesIndexedTriangles() {
		Point3f[] square = { new Point3f(0, 0, 0), new Point3f(1, 0, 0), new Point3f(1, 1, 0), new Point3f(0, 1, 0) };
		TriMesh mesh = new TriMesh(space, square, new int[] { 0, 1, 2, 0, 2, 3 });
		IndexedTriangleArray triangles = (IndexedTriangleArray) ((Shape3D) converter.convert(mesh).getChild(0)).getGeometry();
		assertEquals(6, triangles.getIndexCount());
		// Corners keep their own colour, so only a corner with the same normal and colour is shared.
		assertEquals(5, triangles.getVertexCount());
		assertEquals(new Point3f(0, 1, 0), triangles.getCoordinates()[triangles.getIndices()[5]]);
	}
}
