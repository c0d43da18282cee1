/*
 * Builds and reads jars and text files on disk for the tests. make writes entries in the order
 * given, and each file holds its own name as content. names reads the entries back in stored
 * order, so tests can compare the order exactly.
 */
package org.braratro;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

/**
 * Files and jars for the tests.
 */
public class Jars {

	/**
	 * The entry names of the jar, in their order.
	 */
	public static List<String> names(File jar) throws Exception {
		List<String> names = new ArrayList<String>();
		JarFile jarFile = new JarFile(jar);
		for (JarEntry entry : Collections.list(jarFile.entries())) {
			names.add(entry.getName());
		}
		jarFile.close();
		return names;
	}

	/**
	 * Writes a jar of these entries. A name ending in "/" is a folder; a file holds its own name.
	 */
	public static File make(File jar, String... names) throws Exception {
		// jar must have a parent folder; getParentFile is null for a bare name.
		jar.getParentFile().mkdirs();
		JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
		for (String name : names) {
			out.putNextEntry(new JarEntry(name));
			if (!name.endsWith("/")) {
				// Both here and in text(), the platform charset is used, so the ASCII names and
				// texts passed here round-trip unchanged.
				out.write(name.getBytes());
			}
		}
		// close writes the jar's central directory; before that the file can't be read as a jar.
		out.close();
		return jar;
	}

	/**
	 * Writes the text to the file, making its parent folders.
	 */
	public static File file(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes());
		return file;
	}

	public static String text(File file) throws Exception {
		// Reads back what file() wrote, with the same platform charset.
		return new String(Files.readAllBytes(file.toPath()));
	}
}
