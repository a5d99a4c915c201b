/*
 * Runs each command-line path through both file systems and prints its canonical form (or the
 * exception text when canonicalizing fails), its hash and its order against the first path.
 */
import com.fenreren.java.io.*;
import java.io.File;
import java.io.IOException;

/**
 * Does the runtime's part: prints, for each path and each file system, what java.io.File's
 * getCanonicalPath, hashCode and compareTo (against the first path) would get.
 */
public class Show {

	public static void main(String[] paths) {
		for (UnixLikeFileSystem fs : new UnixLikeFileSystem[] { new FatFsFileSystem(), new UnixFileSystem() }) {
			for (String path : paths) {
				String canonical;
				try {
					canonical = fs.canonicalize(path);
				} catch (IOException e) {
					canonical = e.toString();
				}
				// With no arguments the inner loop never runs, so paths[0] is never read.
				System.out.println(fs.getClass().getSimpleName() + " " + path + ": " + canonical + ", hash "
						+ fs.hashCode(new File(path)) + ", compare " + fs.compare(path, paths[0]));
			}
		}
	}
}
