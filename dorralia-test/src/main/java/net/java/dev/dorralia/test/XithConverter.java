/*
 * Builds a Xith3D TransformGroup holding a drawable shape for a physics geom, and chooses the
 * shape by the geom's concrete type. Primitive geoms become library meshes such as spheres, cubes,
 * cylinders and disks. For cylinders and capsules, nested TransformGroups scale and shift each
 * part along z so the pieces line up. A triangle mesh is rebuilt face by face through a
 * GeometryCreator and turned into an indexed triangle array. convert never sets the outer group's
 * own transform, and a geom of any unmatched type yields an empty group.
 */
package net.java.dev.dorralia.test;

import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

import net.java.dev.dorralia.geom.Box;
import net.java.dev.dorralia.geom.Capsule;
import net.java.dev.dorralia.geom.Cylinder;
import net.java.dev.dorralia.geom.Geom;
import net.java.dev.dorralia.geom.Plane;
import net.java.dev.dorralia.geom.Ray;
import net.java.dev.dorralia.geom.Sphere;
import net.java.dev.dorralia.geom.TriMesh;
import net.java.dev.dorralia.util.Vector3;

import org.xith3d.geometry.Cube;
import org.xith3d.geometry.Disk;
import org.xith3d.scenegraph.Appearance;
import org.xith3d.scenegraph.IndexedTriangleArray;
import org.xith3d.scenegraph.Shape3D;
import org.xith3d.scenegraph.TransformGroup;
import org.xith3d.utility.geometry.GeometryCreator;
import org.xith3d.utility.geometry.XithGeometryInfo;

/**
 * Converts Dorralia information to Xith structures
 * 
 */
public class XithConverter {

	public static boolean lineGeometry = true;

	/**
	 * The instanceof checks run in order and the first match wins; each branch only adds children
	 * to tg, which is created before the checks.
	 */
	public TransformGroup convert(Geom g) {
		TransformGroup tg = new TransformGroup();
		if (g instanceof Sphere) {
			// The mesh is built at the geom's radius directly, so no extra scaling group is
			// needed.
			Shape3D shape = new org.xith3d.geometry.Sphere(16, 8, 6,
					((Sphere) g).getRadius());
			tg.addChild(shape);
		} else if (g instanceof Box) {
			Box b = (Box) g;
			Vector3 side = b.getSide();
			// The geom's three side lengths go straight into the cube arguments after a zero
			// origin, so the cube is sized like the box without any transform.
			tg.addChild(new Cube(0, 0, 0, side.getX(), side.getY(), side.getZ(),
					true, true, true, 1));
		} else if (g instanceof Cylinder) {
			Cylinder c = (Cylinder) g;
			org.xith3d.geometry.Cylinder cyl = new org.xith3d.geometry.Cylinder(
					1, 16, 6);
			Disk disk1 = new Disk(16, 6);
			Disk disk2 = new Disk(16, 6);
			TransformGroup tc = new TransformGroup();
			// The unit cylinder is stretched by radius in x and y and by length in z, then moved
			// down by half the length; for radius 1 and length 2 it is scaled (1,1,2) and shifted
			// to z = -1.
			tc.getTransform().setScale(
					new Vector3f(c.getRadius(), c.getRadius(), c.getLength()));
			tc.getTransform().setTranslation(
					new Vector3f(0, 0, -c.getLength() / 2));
			tc.addChild(cyl);
			tg.addChild(tc);

			TransformGroup td1 = new TransformGroup();
			// The disks are flat, so a uniform scale by the radius is enough; they are moved to z
			// = +length/2 and -length/2, where the cylinder body ends.
			td1.getTransform().setScale(c.getRadius());
			td1.getTransform().setTranslation(new Vector3f(0, 0, c.getLength() / 2));
			td1.addChild(disk1);
			tg.addChild(td1);

			TransformGroup td2 = new TransformGroup();
			td2.getTransform().setScale(c.getRadius());
			td2.getTransform().setTranslation(new Vector3f(0, 0, -c.getLength() / 2));
			td2.addChild(disk2);
			tg.addChild(td2);
		} else if (g instanceof Capsule) {
			Capsule c = (Capsule) g;
			org.xith3d.geometry.Cylinder cyl = new org.xith3d.geometry.Cylinder(
					1, 16, 6);
			// The end spheres are made at the capsule radius, so their groups below only translate
			// them to z = ±length/2, which are the same end positions the cylinder caps use.
			Shape3D s1 = new org.xith3d.geometry.Sphere(16, 8, 6,
					c.getRadius());
			Shape3D s2 = new org.xith3d.geometry.Sphere(16, 8, 6,
					c.getRadius());
			TransformGroup tc = new TransformGroup();
			tc.getTransform().setScale(
					new Vector3f(c.getRadius(), c.getRadius(), c.getLength()));
			tc.getTransform().setTranslation(
					new Vector3f(0, 0, -c.getLength() / 2));
			tc.addChild(cyl);
			tg.addChild(tc);

			TransformGroup t1 = new TransformGroup();
			t1.getTransform().setTranslation(
					new Vector3f(0, 0, c.getLength() / 2));
			t1.addChild(s1);
			tg.addChild(t1);

			TransformGroup t2 = new TransformGroup();
			t2.getTransform().setTranslation(
					new Vector3f(0, 0, -c.getLength() / 2));
			t2.addChild(s2);
			tg.addChild(t2);
		} else if (g instanceof Plane) {
			Plane p = (Plane) g;
			// The plane is drawn as a 100 by 100 slab with near-zero thickness, and p.p.m[3] is
			// used as its second placement argument.
			tg.addChild(new Cube(0, p.p.m[3], 0, 100, 0.00001f, 100, true, true,
					true, 1));
		} else if (g instanceof Ray) {
			Ray r = (Ray) g;
			// A ray shows as a 0.1 by 0.1 bar whose third size is the ray length.
			tg.addChild(new Cube(0, 0, 0, 0.1f, 0.1f, r.getLength(), true,
					true, true, 1));
		} else if (g instanceof TriMesh) {
			TriMesh mesh = (TriMesh) g;
			GeometryCreator gc = new GeometryCreator();
			Vector3f e1 = new Vector3f();
			Vector3f e2 = new Vector3f();
			Vector3f normal = new Vector3f();
			int i = 0;
			// Every triangle adds three fresh coordinates, so shared corners are duplicated at
			// this stage and merged later by weldVertices.
			for (Point3f[] f : mesh.triangles()) {
				gc.addCoordinate(f[0]);
				gc.addCoordinate(f[1]);
				gc.addCoordinate(f[2]);
				// The face normal is the cross product of the edges from f[0] to f[1] and from
				// f[0] to f[2], so its direction follows that winding order; all three corners get
				// the same normal.
				e1.sub(f[1], f[0]);
				e2.sub(f[2], f[0]);
				normal.cross(e1, e2);
				gc.addNormal(normal);
				gc.addNormal(normal);
				gc.addNormal(normal);
				// The corners are colored red, green and blue in order, which makes the winding of
				// each face visible.
				gc.addColor(1, 0, 0);
				gc.addColor(0, 1, 0);
				gc.addColor(0, 0, 1);
				// Coordinate, normal and color lists grow in step, so one running index i serves
				// all three; the second triangle, for example, uses 3, 4 and 5.
				gc.addCoordIndex(i);
				gc.addNormalIndex(i);				
				gc.addColorIndex(i++);
				gc.addCoordIndex(i);
				gc.addNormalIndex(i);				
				gc.addColorIndex(i++);
				gc.addCoordIndex(i);
				gc.addNormalIndex(i);				
				gc.addColorIndex(i++);
				gc.nextFace();
			}
			XithGeometryInfo xgi = new XithGeometryInfo();
			gc.fillGeometryInfo(xgi);
			xgi.weldVertices();
			xgi.optimizeTrianglesForCache();
			// vertex format flags
			IndexedTriangleArray ita = xgi.createIndexedTriangleArray(7);
			Shape3D shape = new Shape3D(ita, new Appearance());
			tg.addChild(shape);			
			// This early return gives the same group the final return would.
			return tg;
		}
		return tg;
	}
}
