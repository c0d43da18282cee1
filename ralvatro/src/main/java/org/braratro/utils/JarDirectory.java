/*
 * Both methods look up a resource through the context class loader and work from its URL.
 * getJarPath cuts the jar's file path out of a jar: URL. add uses that path, or the classes folder
 * the resource lies in, to queue files on a PendingJarFile for a later write.
 */
package org.braratro.utils;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.braratro.packager.PendingJarFile;

/**
 * Finds, through the context class loader, the classpath root (a classes folder or a jar) that
 * holds a resource.
 */
public class JarDirectory {

	/**
	 * The resource's URL is jar:file:/path/of.jar!/resource, so the file path is read before "!/".
	 */
	public static String getJarPath(String resource) throws Exception {
		// For a jar: URL, getPath still holds the jar's file: URL, e.g. file:/a/b.jar!/x/Y.class;
		// new URI then File turns file:/a/b.jar into a plain path and decodes escapes such as %20.
		String url = Thread.currentThread().getContextClassLoader().getResource(resource).getPath();
		// Only for jar: URLs: without "!/", indexOf gives -1 and substring throws.
		return new File(new URI(url.substring(0, url.indexOf("!/")))).getPath();
	}

	/**
	 * Queues folder from the root that holds resource. From a classes folder the folder itself is
	 * queued, placed under path. From a jar, every file entry under folder/ is queued as a stream
	 * under its own name; folder entries such as org/, which several jars hold, are left out, as
	 * the written jar can hold each name once. The jar is left open, as the streams are read when
	 * the jar is written.
	 */
	public static void add(PendingJarFile jar, String folder, String resource, String path) throws Exception {
		URL url = Thread.currentThread().getContextClassLoader().getResource(resource);
		// The jar protocol means the class loader found the resource inside a jar rather than in a
		// folder.
		if (url.getProtocol().equals("jar")) {
			JarFile jarFile = new JarFile(getJarPath(resource));
			Enumeration<JarEntry> entries = jarFile.entries();
			while (entries.hasMoreElements()) {
				JarEntry entry = entries.nextElement();
				// Matching folder + "/" keeps a sibling such as orgx/ from being taken for org.
				if (entry.getName().startsWith(folder + "/") && !entry.isDirectory()) {
					jar.addEntry(entry.getName(), jarFile.getInputStream(entry));
				}
			}
		} else {
			// The root is the resource's file path less the resource's own length, e.g.
			// /ws/bin/data/a.gif less data/a.gif gives /ws/bin/, and folder is taken under it.
			String file = new File(url.toURI()).getPath();
			jar.addEntry(path, new File(file.substring(0, file.length() - resource.length()), folder));
		}
	}
}
