/*
 * Drives OneClickPackager and the launcher's parts directly. The first check builds a workspace of
 * two projects and checks the packaged jar's entry order and the launcher's class path. The second
 * builds a launcher jar from the test classpath, runs it with java -jar in a child JVM, and checks
 * its output and cleanup. Entries wait on PendingJarFile until write.
 */
package org.braratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;

import javax.tools.ToolProvider;

import org.braratro.launcher.PendingLauncherConfiguration;
import org.braratro.packager.OneClickPackager;
import org.braratro.packager.PendingJarFile;
import org.braratro.packager.PendingManifest;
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
	 * Natives first, then the classpath in its order: the referenced project's output, the
	 * lib, the output's classes only.
	 */
	@Test
	public void packagesProjectWithReferencedProjectLibAndNatives() throws Exception {
		File ws = tmp.newFolder("ws");
		// Main's classpath: its own src, the referenced project /Other, a lib jar and the output
		// folder bin.
		Jars.file(new File(ws, "Main/.classpath"), "<classpath><classpathentry kind=\"src\" path=\"src\"/>"
		        + "<classpathentry kind=\"src\" path=\"/Other\"/><classpathentry kind=\"lib\" path=\"lib/foo.jar\"/>"
		        + "<classpathentry kind=\"output\" path=\"bin\"/></classpath>");
		// notes.txt is not a class, and the expected entries show that it is left out.
		Jars.file(new File(ws, "Main/bin/app/Main.class"), "m");
		Jars.file(new File(ws, "Main/bin/app/notes.txt"), "n");
		Jars.make(new File(ws, "Main/lib/foo.jar"), "foo/F.class");
		// libx.so is found as a native and is filed under natives/linux-amd64/ from its folder
		// names.
		Jars.file(new File(ws, "Main/lib/linux/amd64/libx.so"), "x");
		Jars.file(new File(ws, "Other/.classpath"), "<classpath><classpathentry kind=\"output\" path=\"out\"/></classpath>");
		Jars.file(new File(ws, "Other/out/o/O.class"), "o");
		File out = new File(tmp.getRoot(), "deployed.jar");
		PendingJarFile jar = new PendingJarFile(out.getPath());
		PendingLauncherConfiguration config = new PendingLauncherConfiguration("app.Main");

		OneClickPackager.packageProject(ws, new File(ws, "Main"), jar, config);
		jar.write(null);

		// Other's out folder goes in under output/ as well, ahead of lib/foo.jar, so both
		// projects' classes merge under one prefix.
		assertEquals(Arrays.asList("natives/linux-amd64/libx.so", "output/o/O.class", "lib/foo.jar", "output/app/Main.class"), Jars.names(out));
		// Only the lib is recorded on the launcher's class path; packageProject does not add
		// output/, which is why the next check adds it by hand.
		assertEquals(Arrays.asList("lib/foo.jar"), config.classPaths);
	}

	/**
	 * A jar made as the packager makes it, of a project with no natives and its main class in
	 * the default package, run with java -jar as a JVM whose os.arch is x86_64 and whose temp
	 * folder has a space in its path: it reads its configuration with nothing but its own classes,
	 * runs the class, which prints much on its standard output, and relays its error output, then
	 * deletes its temp folder. Each marker file keeps its own text.
	 */
	@Test(timeout = 120000)
	public void deployedJarLaunchesItsApplication() throws Exception {
		File ws = tmp.newFolder("ws");
		Jars.file(new File(ws, "Hello/.classpath"), "<classpath><classpathentry kind=\"output\" path=\"bin\"/></classpath>");
		// Prints 1 << 20 = 1,048,576 x characters, more than a pipe buffer usually holds, so the
		// child's output must be read while it runs for it to finish; then one line goes to
		// standard error.
		File source = Jars.file(new File(ws, "Hello/src/Hello.java"),
		        "public class Hello { public static void main(String[] a) { System.out.print(\"x\".repeat(1 << 20));"
		        + " System.err.println(\"Hello from the default package\"); } }");
		// Compiles Hello into Hello/bin inside this JVM; getSystemJavaCompiler is null without a
		// JDK.
		ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", new File(ws, "Hello/bin").getPath(), source.getPath());
		File out = new File(tmp.getRoot(), "deployed.jar");
		PendingJarFile jar = new PendingJarFile(out.getPath());
		// The manifest names OneClickLauncher as the jar's main class.
		new PendingManifest("org.braratro.launcher.OneClickLauncher").write(jar);
		PendingLauncherConfiguration config = new PendingLauncherConfiguration("Hello");
		config.addClassPathEntry("output/");
		// A null path puts a classes folder's tree under its own name, e.g. org/...; from a jar
		// only file entries under the folder are queued, so the several org trees add no folder
		// entry twice.
		JarDirectory.add(jar, "org", "org/braratro/launcher/OneClickLauncher.class", null);
		JarDirectory.add(jar, "com", "com/thoughtworks/xstream/io/HierarchicalStreamDriver.class", null);
		JarDirectory.add(jar, "org", "org/xmlpull/mxp1/MXParser.class", null);
		JarDirectory.add(jar, "org", "org/jdom/CDATA.class", null);
		JarDirectory.add(jar, "data", "data/ONECLICK_sablier.gif", null);
		// StringFile.newFile makes a file holding its own name, and the second call checks that a
		// later file leaves the first one's text alone.
		File marker = StringFile.newFile("marker");
		StringFile.newFile("another");
		assertEquals("marker", Jars.text(marker));
		// Queued as ONECLICK_Hello, since mainClass is Hello.
		jar.addEntry("ONECLICK_" + config.mainClass, marker, null);
		OneClickPackager.packageProject(ws, new File(ws, "Hello"), jar, config);
		// The configuration is written after packaging, so it holds what packageProject recorded.
		config.write(jar);
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.err is captured during write because duplicate names are reported there; the
		// finally restores it even if write throws.
		System.setErr(new PrintStream(printed, true));
		try {
			jar.write(null);
		} finally {
			System.setErr(err);
		}
		assertFalse(printed.toString(), printed.toString().contains("duplicate entry"));

		// java.io.tmpdir points at a folder whose name holds a space, so the launcher's own paths
		// must cope with it.
		File temp = tmp.newFolder("temp folder");
		// With os.arch=x86_64, the launcher's guess gets amd64, as "64" wins over "86"; the
		// expected linux also takes a Linux host.
		Process launcher = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-Djava.io.tmpdir=" + temp,
		        "-Dos.arch=x86_64", "-jar", out.getPath()).redirectErrorStream(true).start();
		// Both streams come through one pipe, and it is read to the end before waitFor, so the
		// child never blocks on a full pipe.
		String output = new String(launcher.getInputStream().readAllBytes());
		assertEquals(0, launcher.waitFor());
		assertTrue(output, output.contains("We are running on : linux-amd64"));
		assertTrue(output, output.contains("<Output of the Separate JVM>\nHello from the default package\n</Output of the Separate JVM>"));
		// After exit, everything the launcher put in the temp folder must be gone.
		assertEquals(0, temp.list().length);
	}
}
