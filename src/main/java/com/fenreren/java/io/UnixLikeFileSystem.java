/*
 * Lets subclasses supply canonicalize and gives them case-sensitive defaults for compare and
 * hashCode; the FatFsFileSystem tests expect case-insensitive results instead.
 */
package com.fenreren.java.io;

import java.io.File;
import java.io.IOException;

/**
 * Base of the file systems that {@link java.io.File} calls, with the Unix rules for comparing and
 * hashing paths.
 */
public abstract class UnixLikeFileSystem {

	/**
	 * Returns the canonical form of the given absolute path.
	 */
	public abstract String canonicalize(String absolutePath) throws IOException;

	/**
	 * Compares two paths lexicographically, taking character case into account.
	 */
	public int compare(String reference, String another) {
		// Orders by UTF-16 code unit, so "/B" sorts before "/a" because 66 < 97.
		return reference.compareTo(another);
	}

	/**
	 * Hash code of the referred file, as {@link java.io.File#hashCode()} documents it for Unix:
	 * the hash code of its path string XOR 1234321.
	 *
	 * @param f
	 *            The file
	 * @return The hash code of the specified file
	 */
	public int hashCode(File f) {
		// Example: "/a/b" gives "/a/b".hashCode() ^ 1234321, as the UnixFileSystem test checks.
		return f.getPath().hashCode() ^ 1234321;
	}
}
