package org.braratro.packager;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.braratro.launcher.PendingLauncherConfiguration;
import org.braratro.utils.JarDirectory;

public class OneClickPackager
{
	public static void main(String[] argv) throws Throwable
	{
		// Ask Eclipse workspace
		File workspaceDir = WorkspaceAsker.askWorkspacePath();

		// Detect all Eclipse projects
		Vector<File> projects = ProjectsDetector.getAllProjects(workspaceDir);

		// Ask deployment project
		File project = ProjectDeploymentAsker.askDeploymentProject(projects);

		// Output location is fixed. Entries are only queued until jar.write near the end.
		PendingJarFile jar = new PendingJarFile("/home/user/Desktop/deployed.jar");
		PendingManifest manifest = new PendingManifest("org.braratro.launcher.OneClickLauncher");
		// Queued first so META-INF/MANIFEST.MF is written as the first entry, where JarInputStream
		// expects it.
		manifest.write(jar);

		// Create LauncherConfiguration
		PendingLauncherConfiguration config = new PendingLauncherConfiguration(JOptionPane.showInputDialog("What is the main class ?"));
		// Compiled classes from every output folder are stored under output/, as done in
		// packageProject.
		config.addClassPathEntry("output/");

		// OneClickLauncher
		JarDirectory.add(jar, "org", "org/braratro/launcher/OneClickLauncher.class", null);
		// XStream
		JarDirectory.add(jar, "com", "com/thoughtworks/xstream/io/HierarchicalStreamDriver.class", null);
		// XML Pull Parser
		JarDirectory.add(jar, "org", "org/xmlpull/mxp1/MXParser.class", null);
		// JDOM
		JarDirectory.add(jar, "org", "org/jdom/CDATA.class", null);
		// gifs
		JarDirectory.add(jar, "data", "data/ONECLICK_sablier.gif", null);

		// Add the marker file named after the main class
		jar.addEntry("ONECLICK_" + config.mainClass, StringFile.newFile("Follow the white rabbit..."), null);

		// Add all ClassPath entries
		packageProject(workspaceDir, project, jar, config);

		// Ask for keywords to exclude
		AskForKeywordsToExclude.ask(jar);

		// Ask for any additional entries we should jar
		AskForAnyAdditionalEntries.ask(jar, project, config);

		// Write configuration to the jar file
		config.write(jar);

		// Write the Jar file with a progress dialog
		final JDialog progressDialog = new JDialog();
		// Finer range than percent. progressMade scales 0..100 onto it, e.g. 42.5% becomes 42500.
		final JProgressBar bar = new JProgressBar(0, 100000);
		progressDialog.add(bar);
		progressDialog.pack();
		progressDialog.setSize(400, progressDialog.getHeight());
		progressDialog.setLocationRelativeTo(null);
		progressDialog.setVisible(true);
		// Runs on the main thread, so the bar repaints alongside the writing.
		jar.write(new ProgressListener()
		{
			@Override
			public void progressMade(float currentProgress, String entryExtracted)
			{
				int value = (int) (100000 * currentProgress / 100);
				bar.setValue(value);
				Thread.yield();
				System.out.println("Value = " + value);
			}
		});
		progressDialog.setVisible(false);

		// force exit
		JOptionPane.showMessageDialog(null, "Packed !!");
		// Hidden dialogs are not disposed and would keep the AWT thread, and so the JVM, alive.
		System.exit(0);
	}

	/**
	 * Packages a project recursively and all of its dependencies.
	 * 
	 * @param workspaceDir
	 * @param project
	 * @param jar
	 * @param config
	 * @throws JDOMException
	 * @throws IOException
	 */
	public static void packageProject( //
			File workspaceDir, File project, PendingJarFile jar, PendingLauncherConfiguration config //
	) throws JDOMException, IOException
	{
		// Natives are searched for in the whole project folder tree. Recursion below repeats this
		// for each referenced project.
		jar.addAllNatives(jar, project);

		File classPathFile = ClassPathFinder.findClassPath(project);

		SAXBuilder builder = new SAXBuilder();
		Document classPathDoc = builder.build(classPathFile);
		Element root = classPathDoc.getRootElement();
		for (Object object : root.getChildren())
		{
			Element element = (Element) object;

			// Every classpath child needs kind and path attributes. Path is read for each entry at
			// the end of the loop.
			if (element.getAttributeValue("kind").equals("src"))
			{
				// Only workspace-relative source paths name another project, e.g. "/Other"
				// resolves to workspace/Other. Local source folders reach the jar through the
				// output entry.
				if (element.getAttributeValue("path").startsWith("/"))
				{
					System.out.print("Source classpath entry : ");
					// if it's a source project, we recursively package the
					// referenced project taking into account the generated
					// config
					File refProject = new File(workspaceDir.getPath() + element.getAttributeValue("path"));
					packageProject(workspaceDir, refProject, jar, config);
				}
			}
			else if (element.getAttributeValue("kind").equals("lib"))
			{
				System.out.print("Library classpath entry : ");

				File f = new File(project.getPath(), element.getAttributeValue("path"));

				// The same string is the jar path and the classpath entry, e.g. lib/foo.jar: jar
				// entry names take "/", which a classpath takes on every OS too.
				String libPath = "lib/" + f.getName();

				jar.addEntry(libPath, f);

				// Mark the lib as a ClassPath entry
				config.addClassPathEntry(libPath);
			}
			else if (element.getAttributeValue("kind").equals("output"))
			{
				System.out.print("Output path : ");
				File output = new File(project, element.getAttributeValue("path"));
				System.err.println("Using output path : " + output.getPath());
				for (File child : output.listFiles())
				{
					// Package folders land under output/, e.g. output/com/A.class, and a class of
					// the default package as output/A.class. Only names ending in .class are kept.
					jar.addEntry(child.isDirectory() ? "output" : "output/" + child.getName(), child, ".class");
				}
			}
			else
			{
				System.out.print("Unknown classpath entry : ");
			}
			System.out.println(element.getAttribute("path").getValue());
		}

	}
}
