/*
 * Stand-in for the native Check Point LEA client (library "leamanager"), which the product's
 * LeaManager (com.adventnet.fa.lea) loads. The real client talks to Check Point's OPSEC LEA service,
 * which can't be had here: this one reaches no LEA server. The manager starts and shuts down, a
 * collection starts and stops, and no record ever arrives; each call is written to stderr.
 */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *what, jstring address)
{
    const char *a = address == NULL ? NULL : (*env)->GetStringUTFChars(env, address, NULL);
    fprintf(stderr, "leamanager stand-in: %s%s%s\n", what, a == NULL ? "" : " ", a == NULL ? "" : a);
    fflush(stderr);
    if (a != NULL)
        (*env)->ReleaseStringUTFChars(env, address, a);
}

JNIEXPORT void JNICALL Java_com_adventnet_fa_lea_LeaManager_startRecordCollection(JNIEnv *env, jobject self,
        jstring srcAddress, jstring srcPort, jstring username, jstring password, jobjectArray options)
{
    say(env, "collection started, no LEA server is reached, from", srcAddress);
}

JNIEXPORT void JNICALL Java_com_adventnet_fa_lea_LeaManager_stopRecordCollection(JNIEnv *env, jobject self, jstring srcAddress)
{
    say(env, "collection stopped from", srcAddress);
}

JNIEXPORT void JNICALL Java_com_adventnet_fa_lea_LeaManager_restartRecordCollection(JNIEnv *env, jobject self, jstring srcAddress)
{
    say(env, "collection restarted, no LEA server is reached, from", srcAddress);
}

JNIEXPORT void JNICALL Java_com_adventnet_fa_lea_LeaManager_setConfig(JNIEnv *env, jobject self, jobject config)
{
}

JNIEXPORT void JNICALL Java_com_adventnet_fa_lea_LeaManager_start(JNIEnv *env, jobject self, jobject config)
{
    say(env, "LEA client started", NULL);
}

JNIEXPORT void JNICALL Java_com_adventnet_fa_lea_LeaManager_shutdown(JNIEnv *env, jobject self, jobject config)
{
    say(env, "LEA client shut down", NULL);
}
