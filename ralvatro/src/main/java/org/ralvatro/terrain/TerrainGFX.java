/*
 * Builds one textured, lit triangle mesh from a TerrainAttributes height grid and keeps it in a
 * single Shape3D child. build must run before getZ, since getZ reads the terrain that build
 * stores. Each call replaces the shape's geometry and appearance, so calling it again rebuilds the
 * mesh for a new terrain.
 */
package org.ralvatro.terrain;

import javax.vecmath.Color3f;
import javax.vecmath.Point3f;
import javax.vecmath.TexCoord2f;

import org.xith3d.scenegraph.Appearance;
import org.xith3d.scenegraph.Geometry;
import org.xith3d.scenegraph.Group;
import org.xith3d.scenegraph.Material;
import org.xith3d.scenegraph.Shape3D;
import org.xith3d.scenegraph.TriangleArray;

public class TerrainGFX extends Group
{
	public TerrainGFX(int detail)
	{
		this.detail = detail;
		terrainShape = new Shape3D();
		addChild(terrainShape);
	}
	
	public void build(TerrainAttributes terrain)
	{
		this.terrain = terrain;
		// These are cell counts, one less than the number of height samples per axis.
		int dimX = terrain.getDimX()-1;
		int dimY = terrain.getDimY()-1;
		
		float cSizeX = terrain.cellSize.x;
		float cSizeY = terrain.cellSize.y;
		
		// Two triangles of three vertices per sub-cell and detail squared sub-cells per cell: a
		// 17x17 height grid with detail 1 gives 16*16*6 = 1536 vertices.
		int vertexCount = dimX * dimY * 6 * detail * detail;
		
		Point3f[] coords = new Point3f[vertexCount];
		
		TexCoord2f[] texCoords = new TexCoord2f[vertexCount];
		
		int coordIndex = 0;
		int texIndex = 0;	

		float sizeX = dimX * cSizeX / repeatCount;
		float sizeY = dimY * cSizeY / repeatCount;
		
		float d = 1.0f/detail;
		
		for(float x=0; x<dimX; x+=d)
		{
			for(float y=0; y<dimY; y+=d)
			{
				// Both triangles list their corners counter-clockwise as seen from +Z, so the face
				// normals computed below all fall on the same side of the surface.
				coords[coordIndex++] = new Point3f(x*cSizeX,y*cSizeY, getZ(x, y));
				coords[coordIndex++] = new Point3f((x+d)*cSizeX,y*cSizeY, getZ(x+d, y));
				coords[coordIndex++] = new Point3f(x*cSizeX, (y+d)*cSizeY, getZ(x,y+d));
				
				coords[coordIndex++] = new Point3f(x*cSizeX, (y+d)*cSizeY, getZ(x,y+d));
				coords[coordIndex++] = new Point3f((x+d)*cSizeX,y*cSizeY, getZ(x+d, y));
				coords[coordIndex++] = new Point3f((x+d)*cSizeX, (y+d)*cSizeY, getZ(x+d,y+d));
				
				// With repeatCount 8, cell size 0.25 and 16 cells, sizeX is 0.5, so x = 16 maps to
				// 16/0.5*8 = 256.
				texCoords[texIndex++] = new TexCoord2f(x/sizeX * repeatCount, y/sizeY * repeatCount);
				texCoords[texIndex++] = new TexCoord2f((x+d)/sizeX * repeatCount, y/sizeY * repeatCount);
				texCoords[texIndex++] = new TexCoord2f(x/sizeX * repeatCount, (y+d)/sizeY * repeatCount);
					
				texCoords[texIndex++] = new TexCoord2f(x/sizeX * repeatCount, (y+d)/sizeY * repeatCount);
				texCoords[texIndex++] = new TexCoord2f((x+d)/sizeX * repeatCount, y/sizeY * repeatCount);
				texCoords[texIndex++] = new TexCoord2f((x+d)/sizeX * repeatCount, (y+d)/sizeY * repeatCount);				
			}
		}
		
		// vertex format: coordinates, normals and 2D texture coordinates
		TriangleArray geom = new TriangleArray(coords.length, 35);
		geom.setCoordinates(0, coords);
		geom.setTextureCoordinates(0, 0, texCoords);	
		
		geom.calculateFaceNormals();
		geom.setOptimization(Geometry.Optimization.USE_DISPLAY_LISTS);

		terrainShape.setGeometry(geom);
		
		Appearance app = new Appearance();
		app.setMaterial(new Material());
		app.getMaterial().setDiffuseColor(new Color3f(0.6313725490196078f, 0.2862745098039216f, 0.07058823529411765f));
		terrainShape.setAppearance(app);		
	}
	
	private float getZ(float x, float y)
	{
		// x and y are in cell units, so they are scaled by the cell size to the world position
		// that TerrainAttributes.getZ interpolates.
		return terrain.getZ(x*terrain.cellSize.x, y*terrain.cellSize.y);
	}

	private int repeatCount = 8;
	
	private Shape3D terrainShape;

	private int detail;
	
	private TerrainAttributes terrain;
}
