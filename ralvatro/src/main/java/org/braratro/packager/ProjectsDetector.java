package org.braratro.packager;

import java.io.File;
import java.util.Vector;

public class ProjectsDetector {

	/**
	 * Returns the top-level, non-hidden folders that hold a .project file, in listFiles order.
	 */
	public static Vector<File> getAllProjects(File workspaceDir) {

		// Initialize vector
		Vector<File> projects = new Vector<File>();

		// Construct list of projects contained in the workspace
		File[] workspaceFiles = workspaceDir.listFiles();
		for (File projectDir : workspaceFiles) {

			// Skip if hidden
			if (projectDir.getName().startsWith(".")) {
				continue;
			}

			// Skip if not a Folder
			if (!projectDir.isDirectory()) {
				continue;
			}

			// Check if Eclipse Project
			boolean isProject = false;
			File[] projectFiles = projectDir.listFiles();
			for (File file : projectFiles) {
				if (file.getName().equals(".project")) {
					isProject = true;
					break;
				}
			}

			// Add Eclipse project then
			if (isProject) {
				projects.add(projectDir);
			}
		}

		return projects;
	}
}
