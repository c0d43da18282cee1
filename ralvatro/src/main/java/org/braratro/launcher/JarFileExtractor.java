/*
 * Unpacks a jar into a folder, entry by entry in the jar's own order, and reports progress to the
 * listener after each one.
 */
package org.braratro.launcher;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.braratro.packager.ProgressListener;

public class JarFileExtractor {

	/**
	 * Writes every entry of the jar under folder, creating the parent folders. After each entry,
	 * the percentage of entries done is reported, so the last report is 100.
	 */
	public static void extract(String jarPath, File folder, ProgressListener progressListener) throws IOException {
		JarFile jarFile = new JarFile(jarPath);
		int done = 0;
		Enumeration<JarEntry> entries = jarFile.entries();
		while (entries.hasMoreElements()) {
			JarEntry entry = entries.nextElement();
			File file = new File(folder, entry.getName());
			if (entry.isDirectory()) {
				file.mkdirs();
			} else {
				// A file entry may come before its folder's entry, or with no folder entry at all,
				// so the parent folders are made here as well.
				file.getParentFile().mkdirs();
				// Files.copy with no options throws FileAlreadyExistsException when the target
				// exists, so the folder must not already hold these files.
				Files.copy(jarFile.getInputStream(entry), file.toPath());
			}
			done++;
			// The percentage counts against jarFile.size(); for example, the 3rd of 4 entries
			// reports 75.
			progressListener.progressMade(100f * done / jarFile.size(), entry.getName());
		}
		jarFile.close();
	}
}
