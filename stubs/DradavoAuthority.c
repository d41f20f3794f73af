/*
 * Stand-in for the DradavoAuthority licence library, which cannot be had here. It holds only the
 * natives that LinuxLicReader calls through mzDradavoAuth. It is the licence authority's stand-in,
 * so it refuses every module: the start ends in the refusal, as with an invalid licence.
 * Built by the pom into target/libDradavoAuthority.so, never into the war.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <unistd.h>

/* Nothing to set up: no licence is ever granted. */
JNIEXPORT void JNICALL Java_com_lorvetec_api_superauthority_mzDradavoAuth_mzDradavoAuth_1FSInit(
		JNIEnv *env, jclass cls, jstring path) {
}

/* The id of this machine: its /etc/machine-id, or its host name where that file is missing. */
JNIEXPORT jstring JNICALL Java_com_lorvetec_api_superauthority_mzDradavoAuth_mzDradavoAuth_1FSGetDeviceID(
		JNIEnv *env, jclass cls) {
	char id[256] = "";
	FILE *file = fopen("/etc/machine-id", "r");
	if (file != NULL) {
		if (fgets(id, sizeof id, file) == NULL) {
			id[0] = '\0';
		}
		fclose(file);
	}
	id[strcspn(id, "\r\n")] = '\0';
	if (id[0] == '\0') {
		gethostname(id, sizeof id - 1);
	}
	return (*env)->NewStringUTF(env, id);
}

/* 0: not licensed (1 and 2 are the statuses that pass). */
JNIEXPORT jint JNICALL Java_com_lorvetec_api_superauthority_mzDradavoAuth_mzDradavoAuth_1FSCheckModuleValid(
		JNIEnv *env, jclass cls, jint systemId, jint moduleId, jstring dateTime) {
	return 0;
}
