/*
 * Checks PendingJarFile.write against a temporary folder by listing the entries of the written
 * jar. It covers entry order, repeated names, hidden files, where a folder is placed, removal by
 * keyword and the onlyExt filter.
 */
package org.braratro.packager;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Arrays;
import java.util.jar.JarFile;

import org.braratro.Jars;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PendingJarFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static ByteArrayInputStream stream(String text) {
		return new ByteArrayInputStream(text.getBytes());
	}

	/**
	 * Entries go out in the order queued; a folder under its own name, below path when given,
	 * without hidden files or folders; a name already written is skipped, file or stream, and
	 * the write goes on.
	 */
	@Test
	public void writesEntriesInOrderOnce() throws Exception {
		File dir = tmp.newFolder("dir");
		Jars.file(new File(dir, "sub/a.txt"), "a");
		// .hidden and .svn start with a dot, so neither they nor b.txt inside .svn may be written.
		Jars.file(new File(dir, ".hidden"), "h");
		Jars.file(new File(dir, ".svn/b.txt"), "b");
		File out = new File(tmp.getRoot(), "out.jar");
		PendingJarFile jar = new PendingJarFile(out.getPath());
		jar.addEntry("s.txt", stream("first"));
		// The same folder is queued twice, under "p" as p/dir/... and with null as dir/..., so it
		// is written under both names.
		jar.addEntry("p", dir);
		jar.addEntry(null, dir);
		jar.addEntry("f/f.txt", Jars.file(tmp.newFile(), "first"));
		// The second f/f.txt is skipped like the second s.txt stream, and both names keep the
		// first text.
		jar.addEntry("f/f.txt", Jars.file(tmp.newFile(), "second"));
		jar.addEntry("s.txt", stream("second"));
		// end comes after the repeats, showing that the write carries on past them.
		jar.addEntry("end", stream("end"));

		jar.write(null);

		assertEquals(Arrays.asList("s.txt", "p/dir/sub/a.txt", "dir/sub/a.txt", "f/f.txt", "end"), Jars.names(out));
		JarFile written = new JarFile(out);
		assertEquals("first", new String(written.getInputStream(written.getEntry("s.txt")).readAllBytes()));
		assertEquals("first", new String(written.getInputStream(written.getEntry("f/f.txt")).readAllBytes()));
		written.close();
	}

	/**
	 * A keyword drops the files whose jar path or disk path holds it, even files queued before
	 * it, but no stream; onlyExt keeps the names ending with it, in any case.
	 */
	@Test
	public void excludesByKeywordAndExtension() throws Exception {
		File dir = tmp.newFolder("out");
		// A.CLASS passes the ".class" filter because case is ignored; b.txt does not.
		Jars.file(new File(dir, "A.CLASS"), "a");
		Jars.file(new File(dir, "b.txt"), "b");
		Jars.file(new File(dir, "skip/C.class"), "c");
		File out = new File(tmp.getRoot(), "out.jar");
		PendingJarFile jar = new PendingJarFile(out.getPath());
		jar.addEntry("x", dir, ".class");
		// d.txt is dropped because its disk path holds "secret", though its jar name does not.
		jar.addEntry("d.txt", Jars.file(new File(tmp.getRoot(), "secret/d.txt"), "d"));
		jar.addEntry("skip.txt", Jars.file(tmp.newFile(), "e"));
		// A stream has no disk path and escapes keyword removal, so skip/s.txt stays.
		jar.addEntry("skip/s.txt", stream("s"));
		// Removal runs after all the files were queued and still drops skip.txt and skip/C.class.
		jar.removeAllEntriesContainingKeyword("skip");
		jar.removeAllEntriesContainingKeyword("secret");

		jar.write(null);

		assertEquals(Arrays.asList("x/out/A.CLASS", "skip/s.txt"), Jars.names(out));
	}
}
