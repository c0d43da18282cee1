/*
 * Collects jar entries in memory and writes them all to one DEFLATE jar in write, in insertion
 * order. An entry is either a file or folder on disk or an open input stream. Exclusion keywords
 * are stored separately and checked only while files are being written, so a keyword added after
 * entries still removes them, while stream entries are never filtered. Folders are walked by
 * writeDirectoryToStream, and every file ends up in writeFileToStream, which applies the keyword,
 * extension and hidden-name checks.
 */
package org.braratro.packager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.zip.Deflater;

import org.braratro.utils.OS;

public class PendingJarFile {

	public enum EntryType {
		STREAM, FILE
	};

	/**
	 * For a file, path is the full entry name. For a folder, path is the prefix under which the
	 * folder's own name is placed, or null for the jar root. onlyExt is matched against the
	 * lowercased file name, so it must be lowercase, e.g. ".class", and it also applies to files
	 * inside folders.
	 */
	public class Entry {
		public String path = null;
		public File file = null;
		public InputStream stream = null;
		public EntryType type = null;
		public String onlyExt = null;

		public Entry(String path, File file) {
			this.path = path;
			this.file = file;
			this.type = EntryType.FILE;
		}

		public Entry(String path, File file, String onlyExt) {
			this.path = path;
			this.file = file;
			this.type = EntryType.FILE;
			this.onlyExt = onlyExt;
		}

		public Entry(String path, InputStream stream) {
			this.path = path;
			this.stream = stream;
			this.type = EntryType.STREAM;
		}
	}

	private String outputPath = null;

	private ArrayList<Entry> entries = new ArrayList<Entry>();

	private ArrayList<String> excludedKeywords = new ArrayList<String>();

	public PendingJarFile(String outputPath) {
		this.outputPath = outputPath;
	}

	public void addEntry(String path, File file) {
		entries.add(new Entry(path, file));
	}

	public void addEntry(String path, InputStream stream) {
		entries.add(new Entry(path, stream));
	}

	public void addEntry(String path, File file, String onlyExt) {
		entries.add(new Entry(path, file, onlyExt));
	}

	public void removeAllEntriesContainingKeyword(String keyword) {
		excludedKeywords.add(keyword);
	}

	public void write(ProgressListener progressListener) throws Exception {
		JarOutputStream jarOut = new JarOutputStream(new FileOutputStream(outputPath));
		jarOut.setMethod(JarOutputStream.DEFLATED);
		jarOut.setLevel(Deflater.BEST_COMPRESSION);

		// Progress is weighted by bytes: file lengths plus 1024 per stream. E.g. files of 300 and
		// 700 bytes report 0 and then 30 percent, each value reported before that file is written,
		// while stream entries report after being written.
		int streamSize = 1024;
		int totalSize = 0;
		if (progressListener != null) {
			for (Entry entry : entries) {
				// If entry of type stream, arbitrary streamSize = 1024
				if (entry.type == EntryType.FILE) {
					totalSize += entry.file.length();
				} else if (entry.type == EntryType.STREAM) {
					totalSize += streamSize;
				}
			}
		}
		// The finally block closes the jar even when writing an entry throws.
		try {
			int writtenSize = 0;
			for (Entry entry : entries) {
				if (entry.type == EntryType.FILE) {
					if (progressListener != null) {
						progressListener.progressMade(((float) writtenSize / totalSize) * 100, entry.file.getName());
					}
					if (entry.file.isDirectory()) {
						writeDirectoryToStream(jarOut, entry.file, entry.path, entry.onlyExt);
					} else {
						writeFileToStream(jarOut, entry.file, entry.path, entry.onlyExt);
					}
					writtenSize += entry.file.length();
				} else if (entry.type == EntryType.STREAM) {
					writeStreamToStream(jarOut, entry.stream, entry.path);
					if (progressListener != null) {
						progressListener.progressMade(((float) writtenSize / totalSize) * 100, "Stream");
					}
					writtenSize += streamSize;
				}
			}
			jarOut.flush();
		} finally {
			jarOut.close();
		}
	}

	private void writeDirectoryToStream(JarOutputStream jarOut, File dir, String path, String onlyExt) throws Exception {
		String[] listFile = dir.list();
		for (int i = 0; i < listFile.length; i++) {
			File file = new File(dir, listFile[i]);

			if (!file.getName().startsWith(".")) {

				String subPath = null;
				// For path "output" and folder com, files land at output/com/A.class; with a null
				// path they land at com/A.class.
				if (path == null) {
					subPath = dir.getName();
				} else {
					subPath = path + "/" + dir.getName();
				}
				if (file.isDirectory()) {
					writeDirectoryToStream(jarOut, file, subPath, onlyExt);
				} else {
					String filePath = subPath + "/" + file.getName();
					writeFileToStream(jarOut, file, filePath, onlyExt);
				}
			}
		}
	}

	private void writeFileToStream(JarOutputStream jarOut, File file, String path, String onlyExt) {

		// Abort operation if file should be excluded because of a banned keyword
		for (String keyword : excludedKeywords) {
			// Matches either the jar path or the disk path, so a keyword can hit a folder name
			// from either side.
			if (path.contains(keyword) || file.getPath().contains(keyword)) {
				System.err.println("EXCLUDING file (by keyword) : " + file.getPath() + " which should have been written to : " + path);
				return;
			}
		}

		// Abort operation if file should be excluded because of "onlyExt"
		if (onlyExt != null && !file.getName().toLowerCase().endsWith(onlyExt)) {
			System.err.println("EXCLUDING file (cause onlyExt) " + file.getPath());
			System.err.println("With onlyExt : " + onlyExt);
			return;
		}

		// Abort operation if file should be excluded because it's invisible
		if (file.getName().startsWith(".")) {
			System.err.println("EXCLUDING file (cause invisible) " + file.getPath());
			return;
		}

		// If not aborted, write the file to the jar
		byte[] buf = new byte[4096];
		try {
			jarOut.putNextEntry(new JarEntry(path));
			FileInputStream input = new FileInputStream(file);
			int read;
			while ((read = input.read(buf)) != -1) {
				jarOut.write(buf, 0, read);
			}
			input.close();
		} catch (IOException e) {
			// A read failure only prints the trace, and the finally block still closes the entry,
			// so the partly written entry stays and writing continues with the next one.
			e.printStackTrace();
		} finally {
			try {
				jarOut.closeEntry();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void writeStreamToStream(JarOutputStream jarOut, InputStream input, String path) throws Exception {
		try {
			byte[] buf = new byte[4096];
			// The stream is read to its end but not closed here.
			jarOut.putNextEntry(new JarEntry(path));
			int read;
			while ((read = input.read(buf)) != -1) {
				jarOut.write(buf, 0, read);
			}
			jarOut.closeEntry();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Walks the tree and adds each .so, .jnilib or .dll file to the given jar, not to this one,
	 * under natives/ plus the guessed OS text. Files whose guess lacks a name or architecture are
	 * skipped.
	 */
	public void addAllNatives(PendingJarFile jar, File file) {
		if (file.isDirectory()) {
			for (File child : file.listFiles()) {
				addAllNatives(jar, child);
			}
		} else {
			if (file.getName().endsWith(".so") || file.getName().endsWith(".jnilib") || file.getName().endsWith(".dll")) {
				OS os = OS.guessOSOfNative(file);
				try {
					System.out.println("OS guessed for " + file.getPath() + " is " + os);
				} catch (Exception e) {
				}
				if (os.name == null || os.arch == null) {
					System.err.println("IGNORING FILE : " + file.getPath());
				} else {
					jar.addEntry("natives/" + os.toString() + "/" + file.getName(), file);
				}
			}
		}
	}
}
