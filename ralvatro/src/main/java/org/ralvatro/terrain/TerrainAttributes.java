package org.ralvatro.terrain;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.XppDriver;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Random;

import javax.vecmath.Tuple3f;
import javax.vecmath.Vector2f;

import org.openmali.surface.LinearTerrainHeight;

public class TerrainAttributes
{
	// free space around the terrain in which the terrain will not be visible and items can't put 
	private static final float BORDER = 5.0f;
	
	/**
	 * Keyed by file name, so load() runs once per entry. Failed loads are not cached: loadFile
	 * returns null and retries on the next call.
	 */
	private static HashMap<String, TerrainAttributes> cache = new HashMap<String, TerrainAttributes>();
	
	public static TerrainAttributes loadFile(String fileName)
	{
		if (!cache.containsKey(fileName))
		{
			try
			{
				// The name is resolved as a resource through the context class loader, else as a
				// file system path, such as a file picked in a chooser.
				InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(fileName);
				TerrainAttributes terrain = (TerrainAttributes)createXStream().fromXML(in != null ? in : new FileInputStream(fileName));
				terrain.load();
				cache.put(fileName, terrain);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		return cache.get(fileName);
	}
	
	private static XStream createXStream()
	{
		XStream xstream = new XStream(new XppDriver());
		// Nothing is allowed by default. Only TerrainAttributes, Vector2f, String, primitives,
		// arrays and null may appear in the XML.
		xstream.addPermission(NoTypePermission.NONE);
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xstream.addPermission(ArrayTypePermission.ARRAYS);
		xstream.allowTypes(new Class[] { TerrainAttributes.class, Vector2f.class, String.class });
		return xstream;
	}
	
	/**
	 * transform the low precision info into high precision info by using 
	 * LinearTerrainHeight.evaluateZ
	 */
	private void load()
	{
		// height is now low precision
		// we will generate a bigger array from it in order to have a bigger precision level
		
		int subCount = this.subdivisionLevel;
		
		float[][] lowHeight = height;
		// Each low cell becomes subCount samples per axis, plus the last row and column: a 5x5
		// grid with subdivisionLevel 4 gives 17x17. subdivisionLevel must be at least 1.
		float[][] highHeight = new float[(getDimX()-1)*subCount+1][(getDimY()-1)*subCount+1];
		
		// fixed seed so the same file always gives the same terrain
		Random ran = new Random(2006L);
		
		// check the max/min values in low precision
		float min = 20000.0f;
		float max = -20000.0f;
		
		for (int x=0; x<lowHeight.length; x++)
		{
			for (int y=0; y<lowHeight[0].length; y++)
			{
				float h = lowHeight[x][y];
				if (h < min) min = h;
				if (h > max) max = h;
			}
		}
		
		// Noise is at most a tenth of the height spread times randomness. Heights 0 to 10 with
		// randomness 0.5 add up to 0.5, and a flat grid gets no noise.
		float range = (max-min)/10.0f;
		
		for (int x=0; x<highHeight.length; x++)
		{
			for (int y=0; y<highHeight[0].length; y++)
			{
				float z = LinearTerrainHeight.evaluateZ(lowHeight, subCount, subCount, x, y);
				z += ran.nextFloat() * range * this.randomness;
				
				highHeight[x][y] = z;
			}
		}
		
		// The cell size shrinks by the same factor so world coordinates map onto the finer grid. A
		// second load() would shrink it again.
		cellSize.x /= subCount;
		cellSize.y /= subCount;
		
		height = highHeight;
	}

	// DO NOT CHANGE VARIABLE NAME - it's needed by XStream
	public String name = "Terrain";
	
	public Vector2f cellSize = new Vector2f(1, 1);
	
	public float[][] height = new float[5][5];
		
	public int subdivisionLevel = 1;
	public float randomness = 0.5f; // 0 -> 1
	
	// -------------------------------------------------------------------------------------------------------------------		
	
	public float getSizeX()
	{
		return getDimX() * cellSize.x;
	}
	
	public float getSizeY()
	{
		return getDimY() * cellSize.y;
	}


	public float lowerLimitX()
	{
		return BORDER;
	}
	
	/**
	 * The usable area excludes BORDER on each side: size 100 gives 5 to 95.
	 */
	public float upperLimitX()
	{
		return getSizeX() - BORDER;
	}
	
	public float lowerLimitY()
	{
		return BORDER;
	}
	
	public float upperLimitY()
	{
		return getSizeY() - BORDER;
	}
	
	public void evaluateZ(Tuple3f pos)
	{
		pos.z = getZ(pos.x, pos.y);	
	}
	/**
	 * Takes world coordinates and interpolates using cellSize; getZ(int, int) reads a grid sample
	 * by index instead.
	 */
	public float getZ(float x, float y)
	{
		return LinearTerrainHeight.evaluateZ(height, cellSize.x, cellSize.y, x, y);
	}
	
	private void debug(String string)
	{
	}
	
	public int getDimX()
	{
		return LinearTerrainHeight.getDimX(height);
	}
	
	public int getDimY()
	{
		return LinearTerrainHeight.getDimY(height);
	}
	
	public float getZ(int x, int y)
	{
		return LinearTerrainHeight.getZ(height, x,y);
	}
}
