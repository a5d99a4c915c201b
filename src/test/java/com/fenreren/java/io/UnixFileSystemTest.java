/*
 * Checks that the Unix file system resolves symbolic links while canonicalizing, gives its
 * file-name buffers back to the pool even when canonicalizing throws, and keeps case in compare
 * and hashCode.
 */
package com.fenreren.java.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.Test;

public class UnixFileSystemTest {

	private final UnixFileSystem fs = new UnixFileSystem();

	@Test
	public void canonicalizeResolvesLinks() throws Exception {
		// toRealPath makes the expected value free of links itself, since the temporary directory
		// may sit under a linked path.
		Path real = Files.createTempDirectory("real").toRealPath();
		Path link = Files.createSymbolicLink(real.resolveSibling(real.getFileName() + "-link"), real);
		Files.createDirectory(real.resolve("sub"));
		try {
			// The link, the doubled slash, "." and ".." must all resolve to the real directory.
			assertEquals(real.toString(), fs.canonicalize(link + "//sub/./.."));
		} finally {
			// The link and the child go first, so the directory is empty when it is deleted last.
			Files.delete(link);
			Files.delete(real.resolve("sub"));
			Files.delete(real);
		}
	}

	@Test
	public void canonicalizeErrorsGiveBuffersBack() {
		// Reserving and releasing one buffer puts a known buffer on the free list before the
		// failing calls.
		Object buffer = FileSystemResources.reserveFileNameResource();
		FileSystemResources.releaseFileNameResource(buffer);
		assertThrows(IOException.class, () -> fs.canonicalize("/no/such/path"));
		// The path is a slash plus 256 chars, 257 in all, so with its terminating zero it exceeds
		// the 256-byte buffer.
		char[] longName = new char[FileSystemResources.FILE_NAME_RESOURCE_SIZE];
		Arrays.fill(longName, 'a');
		InternalError e = assertThrows(InternalError.class, () -> fs.canonicalize("/" + new String(longName)));
		assertEquals("filename length is too long", e.getMessage());
		// Had canonicalize kept them, the pool would have to make new buffers.
		Object[] again = { FileSystemResources.reserveFileNameResource(), FileSystemResources.reserveFileNameResource() };
		// The known buffer must come back within the first two reservations; the test does not fix
		// the order in which the failed calls returned buffers.
		assertTrue((again[0] == buffer) || (again[1] == buffer));
	}

	@Test
	public void compareAndHashCodeKeepCase() {
		assertTrue(fs.compare("/B", "/a") < 0);
		assertEquals(0, fs.compare("/a/b", "/a/b"));
		assertEquals("/a/b".hashCode() ^ 1234321, fs.hashCode(new File("/a/b")));
		assertNotEquals(fs.hashCode(new File("/a/b")), fs.hashCode(new File("/A/B")));
	}
}
