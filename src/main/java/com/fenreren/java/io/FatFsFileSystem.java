package com.fenreren.java.io;

import java.io.File;
import java.io.IOException;

/**
 * This is a FatFS specific implementation of a file system.
 */
public class FatFsFileSystem extends UnixLikeFileSystem {

	/**
	 * Scan the path once and do all the fixing up needed.
	 */
	@Override
	public String canonicalize(String absolutePath) throws IOException {
		// Works in place on a char copy; len tracks the live prefix, since deletions shift chars
		// left and leave stale ones past it.
		char separatorChar = File.separatorChar;
		char[] path = absolutePath.toCharArray();
		int len = path.length;
		int i = 0;

		// Stops one short of the end because each test reads path[i+1].
		while(i < (len - 1)) {
			if ((path[i] == separatorChar) && (path[i+1] == separatorChar)) {
				// "//", "(.)//"
				len = deleteChars(path, len, i, i+1);
				// Step back so the same index is tested again; a run like "///" collapses one
				// separator per pass.
				i--;
			} else if ((path[i] == separatorChar) && (path[i+1] == '.')) {
				// The i+2 == len test comes first so a trailing "/." never reads past the live
				// chars.
				if (((i+2) == len) || (path[i+2] == separatorChar)) {
					// "/./"
					len = deleteChars(path, len, i, i+2);
					i--;
				} else if ((path[i+2] == '.') && (((i+3) == len) || (path[i+3] == separatorChar))) {
					// "/../"
					int j = parentDirIndex(path, i);
					len = deleteChars(path, len, j, i+3);
					// Resume at the separator now at j so chained ".." segments collapse too; e.g.
					// "/a/../b" deletes indexes 0 to 4 and leaves "/b".
					i = j - 1;
				}
			}
			i++;
		}

		// Everything was removed, as for "/." or "/..".
		if (len == 0) {
			// Return root folder
			return File.separator;
		} else if (absolutePath.length() != len){
			return new String(path, 0, len);
		} else {
			// Nothing was deleted, so the input string is returned as is.
			return absolutePath;
		} 
	}
	
	/**
	 * Backtracks from a file separator to the previous one.
	 * @param path the array of chars that contains the path
	 * @param i the index of the current file separator
	 * @return the index of the previous file separator, or 0 if there is none
	 */
    private int parentDirIndex(char[] path, int i) {
        char separatorChar = File.separatorChar;
        i--;
        while ((i >= 0) && (path[i] != separatorChar)) {
        	i--;
        }
        // With no earlier separator 0 is returned, so a ".." above the root removes from the
        // start.
        return i >= 0 ? i : 0;
	}

	/**
     * Deletes chars from the array of chars.
     *   
     * @param path is the array of chars that contains the path.
     * @param nb_chars_in_path is the current length of the path.
     * @param from_index indicates from which index chars shall be removed.
     * @param to_index indicates the index (exclusive) up to which chars shall be removed.   
     * @return the new length of the path.
     */
    private int deleteChars(char[] path, int nb_chars_in_path, int from_index, int to_index) {
    	System.arraycopy(path, to_index, path, from_index, nb_chars_in_path - to_index);
        return nb_chars_in_path - (to_index - from_index);
	}

	/**
	 * Returns zero if the argument string is equal to this string;
	 * a value less than zero if this string is lexicographically less than the string argument;
	 * and a value greater than zero if this string is lexicographically greater than the string 
	 * argument. This is not taking into consideration character case.
	 */
	@Override
	public int compare (String reference, String another){
		return reference.compareToIgnoreCase(another);
	}

	/**
	 * Hash code computation for the referred file. This is used inside of the
	 * {@link java.io.File#hashCode()} method to compute the hashcode. This
	 * implementation uses:
	 * <ul>
	 * <li>the lowercase string from {@link File#getPath()} method,
	 * <li>the {@link String#hashCode()} method,
	 * </ul>
	 * Refer to {@link java.io.File#hashCode()} for more details about the hash
	 * code algorithm.
	 *
	 * @param f
	 *            The file
	 * @return The hash code of the specified file
	 */
	@Override
	public int hashCode(File f) {
		// Lowercasing matches the case-insensitive compare, so names differing only in case get
		// the same hash.
		return (f.getPath().toLowerCase().hashCode() ^ 0x12d591);
	}
}
