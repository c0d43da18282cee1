package org.braratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import org.braratro.launcher.JarFileExtractor;
import org.braratro.launcher.PendingLauncherConfiguration;
import org.braratro.packager.OneClickPackager;
import org.braratro.packager.PendingJarFile;
import org.braratro.packager.PendingManifest;
import org.braratro.packager.ProgressListener;
import org.braratro.packager.StringFile;
import org.braratro.utils.JarDirectory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The packager's and the launcher's jobs, without their dialogs.
 */
public class OneClickTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * J12: natives first, then the classpath in its order: the referenced project's output, the
	 * lib, the output's classes only.
	 */
	@Test
	public void packagesProjectWithReferencedProjectLibAndNatives() throws Exception {
		File ws = tmp.newFolder("ws");
		Jars.file(new File(ws, "Main/.classpath"), "<classpath><classpathentry kind=\"src\" path=\"src\"/>"
		        + "<classpathentry kind=\"src\" path=\"/Other\"/><classpathentry kind=\"lib\" path=\"lib/foo.jar\"/>"
		        + "<classpathentry kind=\"output\" path=\"bin\"/></classpath>");
		Jars.file(new File(ws, "Main/bin/app/Main.class"), "m");
		Jars.file(new File(ws, "Main/bin/app/notes.txt"), "n");
		Jars.make(new File(ws, "Main/lib/foo.jar"), "foo/F.class");
		Jars.file(new File(ws, "Main/lib/linux/amd64/libx.so"), "x");
		Jars.file(new File(ws, "Other/.classpath"), "<classpath><classpathentry kind=\"output\" path=\"out\"/></classpath>");
		Jars.file(new File(ws, "Other/out/o/O.class"), "o");
		File out = new File(tmp.getRoot(), "deployed.jar");
		PendingJarFile jar = new PendingJarFile(out.getPath());
		PendingLauncherConfiguration config = new PendingLauncherConfiguration("app.Main");

		OneClickPackager.packageProject(ws, new File(ws, "Main"), jar, config);
		jar.write(null);

		assertEquals(Arrays.asList("natives/linux-amd64/libx.so", "output/o/O.class", "lib/foo.jar", "output/app/Main.class"), Jars.names(out));
		assertEquals(Arrays.asList("lib/foo.jar"), config.classPaths);
	}

	/**
	 * J13: the jar made as the packager makes it reads its configuration with nothing but its own
	 * classes, finds itself by its marker and extracts.
	 */
	@Test
	public void deployedJarReadsItsConfigurationAlone() throws Exception {
		File out = new File(tmp.getRoot(), "deployed.jar");
		PendingJarFile jar = new PendingJarFile(out.getPath());
		new PendingManifest("org.braratro.launcher.OneClickLauncher").write(jar);
		PendingLauncherConfiguration config = new PendingLauncherConfiguration("app.Main");
		config.addClassPathEntry("output/");
		JarDirectory.add(jar, "org", "org/braratro/launcher/OneClickLauncher.class", null);
		JarDirectory.add(jar, "com", "com/thoughtworks/xstream/io/HierarchicalStreamDriver.class", null);
		JarDirectory.add(jar, "org", "org/xmlpull/mxp1/MXParser.class", null);
		JarDirectory.add(jar, "org", "org/jdom/CDATA.class", null);
		JarDirectory.add(jar, "data", "data/ONECLICK_sablier.gif", null);
		jar.addEntry("ONECLICK_" + config.mainClass, StringFile.newFile("marker"), null);
		config.write(jar);
		jar.write(null);

		ClassLoader old = Thread.currentThread().getContextClassLoader();
		URLClassLoader alone = new URLClassLoader(new URL[] { out.toURI().toURL() }, ClassLoader.getPlatformClassLoader());
		Thread.currentThread().setContextClassLoader(alone);
		try {
			Object read = alone.loadClass(PendingLauncherConfiguration.class.getName()).getMethod("read").invoke(null);
			assertEquals("app.Main", read.getClass().getField("mainClass").get(read));
			assertEquals(config.classPaths, read.getClass().getField("classPaths").get(read));
			File dir = new File(tmp.getRoot(), "extracted");
			JarFileExtractor.extract(JarDirectory.getJarPath("ONECLICK_app.Main"), dir, new ProgressListener() {
				@Override
				public void progressMade(float currentProgress, String entryExtracted) {
				}
			});
			assertTrue(new File(dir, "data/ONECLICK_sablier.gif").isFile());
			assertTrue(new File(dir, "META-INF/OneClickLauncherConfiguration.xml").isFile());
		} finally {
			Thread.currentThread().setContextClassLoader(old);
			alone.close();
		}
	}
}
