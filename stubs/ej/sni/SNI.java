/*
 * Stand-in for the embedded runtime's native-interface library, which can't be had on a JVM: only
 * the members that this project calls, so that its code runs here. It also loads the JNI stand-in of
 * the device's native layer.
 */
package ej.sni;

/**
 * Converts strings to and from the zero-terminated form that native code reads and writes.
 */
public class SNI {

	static {
		// A native method binds only to a library that its own class loader loaded; UnixFileSystem,
		// loaded with this class, calls it before its native canonicalize0.
		System.loadLibrary("unixfs");
	}

	/**
	 * Writes the string's chars and a terminating zero into the buffer.
	 *
	 * @throws ArrayIndexOutOfBoundsException
	 *             if they don't fit the buffer
	 */
	public static void toCString(String javaString, byte[] cString) {
		byte[] chars = javaString.getBytes();
		// Writing the zero first throws before anything else is written when it doesn't fit.
		cString[chars.length] = 0;
		System.arraycopy(chars, 0, cString, 0, chars.length);
	}

	/**
	 * Reads the chars of the buffer up to its first zero.
	 */
	public static String toJavaString(byte[] cString) {
		int length = 0;
		while ((length < cString.length) && (cString[length] != 0)) {
			length++;
		}
		return new String(cString, 0, length);
	}
}
