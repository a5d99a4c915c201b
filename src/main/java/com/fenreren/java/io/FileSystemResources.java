/*
 * Keeps one shared, synchronized stack of fixed-size byte buffers. Reserving pops the buffer
 * released most recently, or makes a new one when none is free, and releasing pushes the buffer
 * back for the next caller.
 */
package com.fenreren.java.io;

import java.util.ArrayList;
import java.util.List;

/**
 * Pool of the buffers that hold a file name in its native, zero-terminated form.
 */
public class FileSystemResources {

	/**
	 * Size of a file-name buffer: the longest file name with its terminating zero.
	 */
	public static final int FILE_NAME_RESOURCE_SIZE = 256;

	/**
	 * Buffers given back, reused before a new one is made.
	 */
	private static final List<byte[]> freeFileNameResources = new ArrayList<>();

	/**
	 * Reserves a file-name buffer; give it back with {@link #releaseFileNameResource(Object)}.
	 *
	 * @return a byte[] of {@link #FILE_NAME_RESOURCE_SIZE} bytes
	 */
	public static synchronized Object reserveFileNameResource() {
		int free = freeFileNameResources.size();
		// Takes from the end of the list, so nothing is shifted; after releasing buffers A then B,
		// the next reservation gets B.
		return (free == 0) ? new byte[FILE_NAME_RESOURCE_SIZE] : freeFileNameResources.remove(free - 1);
	}

	/**
	 * Gives back a buffer got from {@link #reserveFileNameResource()}.
	 */
	public static synchronized void releaseFileNameResource(Object resource) {
		// The cast throws ClassCastException for anything but a byte[].
		freeFileNameResources.add((byte[]) resource);
	}
}
