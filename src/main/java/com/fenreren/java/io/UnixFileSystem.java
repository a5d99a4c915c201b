package com.fenreren.java.io;

import ej.sni.SNI;

import java.io.IOException;

/**
 * Unix file system implementation whose path canonicalization is done natively.
 */
public class UnixFileSystem extends UnixLikeFileSystem {
	
	public UnixFileSystem() {
	}

	/* -- Normalization and construction -- */

	/**
	 * Canonicalize the given path name
	 */
	@Override
	public String canonicalize(String path) throws IOException {
		// Both buffers are given back in the finally block, on success and on either exception.
		byte[] pathByte = (byte[]) FileSystemResources.reserveFileNameResource();
		byte[] canonicalizePathByte = (byte[]) FileSystemResources.reserveFileNameResource();
		try {
			// Add the ASCII Zero character at the end of the path.
			try {
				// Throws when the path plus its terminating zero does not fit the reserved buffer.
				SNI.toCString(path, pathByte);
			} catch(ArrayIndexOutOfBoundsException e) {
				// Nothing we can do to avoid this but to inform the user. 
				throw new InternalError("filename length is too long");
			}
			canonicalize0(pathByte, canonicalizePathByte, false);
			// Only the result of the link-resolving pass decides the outcome; false becomes an
			// IOException.
			if (canonicalize0(pathByte, canonicalizePathByte, true)) {
				// The canonical path is read back from the out buffer as a zero-terminated string.
				return SNI.toJavaString(canonicalizePathByte);
			} else {
				throw new IOException();
			}
		} finally {
			FileSystemResources.releaseFileNameResource(pathByte);
			FileSystemResources.releaseFileNameResource(canonicalizePathByte);
		}
	}

	/**
	 * Computes the canonical path of the given path.
	 *
	 * @param path
	 *            byte array representation of the file
	 * @param out
	 *            byte array representation of the canonical path
	 * @param withLinks
	 *            true to proceed links
	 * @return false if the canonical path could not be computed
	 */
	private static native boolean canonicalize0(byte[] path, byte[] out, boolean withLinks) throws IOException;

}
