package org.braratro.packager;

import java.io.File;

public class ClassPathFinder
{
	/**
	 * Returns the project's .classpath file, or null when the folder has none.
	 */
	public static File findClassPath(File project)
	{
		// Look for the .classpath file in the project folder
		File[] projectFiles = project.listFiles();
		for (File file : projectFiles)
		{
			if (file.getName().equals(".classpath"))
			{
				return file;
			}
		}
		return null;
	}
}
