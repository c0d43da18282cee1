package org.braratro.utils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.braratro.Jars;
import org.braratro.packager.PendingJarFile;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JarDirectoryTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * From a classes folder the whole folder is queued under its name, from a jar only its
	 * entries under folder/; paths with spaces are decoded from the URLs.
	 */
	@Test
	public void addsTheFolderOfTheRootHoldingTheResource() throws Exception {
		File root = tmp.newFolder("a b");
		File classes = new File(root, "classes");
		Jars.file(new File(classes, "res/a.txt"), "a");
		Jars.file(new File(classes, "res/sub/b.txt"), "b");
		Jars.file(new File(classes, "other/c.txt"), "c");
		File lib = Jars.make(new File(root, "lib.jar"), "lib/", "lib/x.txt", "libz/y.txt", "other/z.txt");
		ClassLoader old = Thread.currentThread().getContextClassLoader();
		URLClassLoader loader = new URLClassLoader(new URL[] { classes.toURI().toURL(), lib.toURI().toURL() });
		Thread.currentThread().setContextClassLoader(loader);
		try {
			assertEquals(lib.getPath(), JarDirectory.getJarPath("lib/x.txt"));
			File out = new File(tmp.getRoot(), "out.jar");
			PendingJarFile jar = new PendingJarFile(out.getPath());
			JarDirectory.add(jar, "res", "res/a.txt", null);
			JarDirectory.add(jar, "lib", "lib/x.txt", null);
			jar.write(null);

			List<String> names = Jars.names(out);
			Collections.sort(names);
			assertEquals(Arrays.asList("lib/", "lib/x.txt", "res/a.txt", "res/sub/b.txt"), names);
		} finally {
			Thread.currentThread().setContextClassLoader(old);
			loader.close();
		}
	}
}
