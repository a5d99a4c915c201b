/*
 * Checks that the FAT file system canonicalizes by text alone, collapsing slashes and resolving
 * "." and "..", and that compare and hashCode ignore case.
 */
package com.fenreren.java.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class FatFsFileSystemTest {

	private final FatFsFileSystem fs = new FatFsFileSystem();

	@Test
	public void canonicalizeRemovesEachRedundantPart() throws Exception {
		assertEquals("/a/b", fs.canonicalize("//a///b"));
		assertEquals("/a/b", fs.canonicalize("/a/./b/."));
		assertEquals("/a/e", fs.canonicalize("/a/b/c/../../d/../e"));
		// ".." at the root stays at the root instead of failing.
		assertEquals("/a", fs.canonicalize("/../../a"));
		assertEquals("/", fs.canonicalize("/a/.."));
		assertEquals("/a/.b/..c", fs.canonicalize("/a/.b/..c/."));
		String clean = "/a/b";
		// A path that is already canonical must come back as the same String instance.
		assertSame(clean, fs.canonicalize(clean));
	}

	@Test
	public void compareAndHashCodeIgnoreCase() {
		assertEquals(0, fs.compare("/Dir/File.TXT", "/dir/file.txt"));
		assertTrue(fs.compare("/a", "/B") < 0);
		assertEquals(fs.hashCode(new File("/dir/file.txt")), fs.hashCode(new File("/Dir/File.TXT")));
	}
}
