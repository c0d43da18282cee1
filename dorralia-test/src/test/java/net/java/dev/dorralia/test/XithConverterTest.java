/*
 * Converts one geom of each type with XithConverter and inspects the TransformGroup it returns:
 * the xith3d shapes it holds, their sizes and, for compound shapes, where points of each part end
 * up. All geoms share one Space made with the test instance. placed() maps a part's point into the
 * coordinates that hold the whole shape.
 */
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
import org.xith3d.scenegraph.Shape3D;
import org.xith3d.scenegraph.TransformGroup;

/** The shape that convert builds for each geom type. */
public class XithConverterTest {

	private final Space space = new Space();
	private final XithConverter converter = new XithConverter();

	/** A point of a part, placed by the part's group and then by the whole shape's group. */
	private static Point3f placed(TransformGroup shape, int part, Point3f p) {
		((TransformGroup) shape.getChild(part)).getTransform().transform(p);
		shape.getTransform().transform(p);
		return p;
	}

	@Test
	public void sphereBoxPlaneAndRayBecomeOneShape() {
		// A Sphere keeps its radius exactly (delta 0).
		assertEquals(0.5f, ((org.xith3d.geometry.Sphere) converter.convert(new Sphere(space, 0.5f)).getChild(0)).getRadius(), 0);
		Cube box = (Cube) converter.convert(new Box(space, 1, 2, 3)).getChild(0);
		assertEquals(new Vector3f(1, 2, 3), box.getSize());
		// A plane with normal (0, 1, 0) and value -2 becomes a flat Cube centred at (0, -2, 0),
		// 100 across in x and z.
		Cube plane = (Cube) converter.convert(new Plane(space, 0, 1, 0, -2)).getChild(0);
		assertEquals(new Point3f(0, -2, 0), plane.getCenter());
		assertEquals(100, plane.getSize().x, 0);
		assertEquals(100, plane.getSize().z, 0);
		// A ray of length 4 becomes a thin box, 0.1 by 0.1, 4 long along z.
		assertEquals(new Vector3f(0.1f, 0.1f, 4), ((Cube) converter.convert(new Ray(space, 4)).getChild(0)).getSize());
	}

	@Test
	public void cylinderAndCapsuleHaveTheGeomsRadiusAndLength() {
		TransformGroup cylinder = converter.convert(new Cylinder(space, 0.5f, 3));
		TransformGroup capsule = converter.convert(new Capsule(space, 0.5f, 4));
		// The cylinder has three parts: part 0 wraps the xith3d Cylinder, and parts 1 and 2 are
		// placed at its ends.
		assertEquals(3, cylinder.numChildren());
		assertTrue(((TransformGroup) cylinder.getChild(0)).getChild(0) instanceof org.xith3d.geometry.Cylinder);
		// Unit x goes to (0.5, 0, -1.5) and unit z to (0, 0, 1.5): the origin lands at z = -1.5, x
		// is scaled by the radius 0.5, and z by the length 3, so the body spans z from -1.5 to
		// 1.5.
		assertEquals(new Point3f(0.5f, 0, -1.5f), placed(cylinder, 0, new Point3f(1, 0, 0)));
		assertEquals(new Point3f(0, 0, 1.5f), placed(cylinder, 0, new Point3f(0, 0, 1)));
		// Part 1 sits on the +z end (unit x to (0.5, 0, 1.5)), and part 2 on the -z end (unit y to
		// (0, 0.5, -1.5)), both scaled by the radius.
		assertEquals(new Point3f(0.5f, 0, 1.5f), placed(cylinder, 1, new Point3f(1, 0, 0)));
		assertEquals(new Point3f(0, 0.5f, -1.5f), placed(cylinder, 2, new Point3f(0, 1, 0)));
		// For a capsule of length 4, the sphere parts are centred at z = 2 and z = -2, each with
		// the capsule's radius 0.5.
		assertEquals(new Point3f(0, 0, 2), placed(capsule, 1, new Point3f()));
		assertEquals(new Point3f(0, 0, -2), placed(capsule, 2, new Point3f()));
		assertEquals(0.5f, ((org.xith3d.geometry.Sphere) ((TransformGroup) capsule.getChild(1)).getChild(0)).getRadius(), 0);
	}

	@Test
	public void triMeshBecomesIndexedTriangles() {
		Point3f[] square = { new Point3f(0, 0, 0), new Point3f(1, 0, 0), new Point3f(1, 1, 0), new Point3f(0, 1, 0) };
		TriMesh mesh = new TriMesh(space, square, new int[] { 0, 1, 2, 0, 2, 3 });
		// A TriMesh becomes a Shape3D whose geometry is an IndexedTriangleArray holding the geom's
		// six indices.
		IndexedTriangleArray triangles = (IndexedTriangleArray) ((Shape3D) converter.convert(mesh).getChild(0)).getGeometry();
		assertEquals(6, triangles.getIndexCount());
		// Index 5 is 3, the fourth vertex (0, 1, 0), so indices still point at the matching
		// coordinates.
		assertEquals(new Point3f(0, 1, 0), triangles.getCoordinates()[triangles.getIndices()[5]]);
	}
}
