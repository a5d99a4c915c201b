/*
 * Stand-in for the device's native file-system layer, so that UnixFileSystem runs on a JVM: the JNI
 * form of its canonicalize0. realpath(3) resolves links whatever withLinks says.
 */
#include <jni.h>
#include <limits.h>
#include <stdlib.h>
#include <string.h>

/*
 * Writes the canonical form of the zero-terminated path into out, zero-terminated; returns false
 * when realpath fails or the result does not fit out.
 */
JNIEXPORT jboolean JNICALL Java_com_fenreren_java_io_UnixFileSystem_canonicalize0(JNIEnv *env, jclass cls,
		jbyteArray path, jbyteArray out, jboolean withLinks) {
	char resolved[PATH_MAX];
	jbyte *cPath = (*env)->GetByteArrayElements(env, path, NULL);
	char *found = realpath((const char *) cPath, resolved);
	(*env)->ReleaseByteArrayElements(env, path, cPath, JNI_ABORT);
	if (found == NULL) {
		return JNI_FALSE;
	}
	jsize length = (jsize) strlen(resolved) + 1;
	if (length > (*env)->GetArrayLength(env, out)) {
		return JNI_FALSE;
	}
	(*env)->SetByteArrayRegion(env, out, 0, length, (const jbyte *) resolved);
	return JNI_TRUE;
}
