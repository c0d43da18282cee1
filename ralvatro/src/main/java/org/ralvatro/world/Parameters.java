/*
 * Holds defaults for the starting bot count, food frequency and terrain file.
 */
package org.ralvatro.world;

public class Parameters
{
	public int initialRalvatroCount = 50;
	
	public int foodFrequency = 150;
	
	public String terrainFile = "data/Terrain.xml";
}
