/*
 * Stand-in for the native AD event client (library "pull_evtsubscribe"), which the product's
 * ADHandlerForLA (com.adventnet.fa.server.ad) loads. The real client reads the Windows event log of
 * a domain controller, which can't be had here: this one finds no domain controller, so no
 * credentials are valid and a connection brings no event.
 */
#include <jni.h>

JNIEXPORT jboolean JNICALL Java_com_adventnet_fa_server_ad_ADHandlerForLA_isValid(JNIEnv *env, jobject self,
        jstring domain, jstring server, jstring userName, jstring password)
{
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_adventnet_fa_server_ad_ADHandlerForLA_createConnection(JNIEnv *env, jobject self,
        jstring domain, jstring adName, jstring userName, jstring password, jobjectArray excludeNames, jstring lastUpdatedtime)
{
}
