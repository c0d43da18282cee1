/*
 * Holds a launcher's main class and its class path and native path entries, stored as XML with
 * XStream. write serializes it into a temporary file and adds that file to a jar as a META-INF
 * entry; read later loads the same entry through the context class loader.
 */
package org.braratro.launcher;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.Xpp3Driver;
import com.thoughtworks.xstream.io.xml.XppDriver;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

import org.braratro.packager.PendingJarFile;

public class PendingLauncherConfiguration {
	public ArrayList<String> classPaths = new ArrayList<String>();

	public ArrayList<String> nativePaths = new ArrayList<String>();

	public String mainClass;

	public PendingLauncherConfiguration(String mainClass) {
		this.mainClass = mainClass;
	}

	public void addClassPathEntry(String classPathEntry) {
		classPaths.add(classPathEntry);
	}

	public void addNativePathEntry(String nativePathEntry) {
		nativePaths.add(nativePathEntry);
	}

	public static PendingLauncherConfiguration read() throws Exception {
		XStream xstream = new XStream(new Xpp3Driver());
		// XStream refuses to deserialize types outside its allowed set, so this configuration
		// class is permitted explicitly.
		xstream.allowTypes(new Class[] { PendingLauncherConfiguration.class });
		return (PendingLauncherConfiguration) xstream.fromXML(Thread.currentThread().getContextClassLoader()
		        .getResourceAsStream("META-INF/OneClickLauncherConfiguration.xml"));

	}

	public void write(PendingJarFile jar) throws Exception {
		File f = new File(System.getProperty("java.io.tmpdir"), "ONECLICK_OneClickLauncherConfiguration.xml");
		// The writer is closed before addEntry, so the jar entry receives the complete XML;
		// deleteOnExit removes the temporary file only when the JVM exits.
		FileWriter writer = new FileWriter(f);
		new XStream(new XppDriver()).toXML(this, writer);
		writer.close();
		// Jar entry names take "/" whatever the file separator, as read() looks it up.
		jar.addEntry("META-INF/OneClickLauncherConfiguration.xml", f);
		f.deleteOnExit();
	}
}
