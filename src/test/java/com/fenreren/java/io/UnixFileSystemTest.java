package com.fenreren.java.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class UnixFileSystemTest {

	private final UnixFileSystem fs = new UnixFileSystem();

	@Test
	public void compareAndHashCodeKeepCase() {
		assertTrue(fs.compare("/B", "/a") < 0);
		assertEquals(0, fs.compare("/a/b", "/a/b"));
		assertEquals("/a/b".hashCode() ^ 1234321, fs.hashCode(new File("/a/b")));
		assertNotEquals(fs.hashCode(new File("/a/b")), fs.hashCode(new File("/A/B")));
	}
}
