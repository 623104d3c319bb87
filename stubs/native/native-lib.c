/*
 * Stand-in for the app's native library native-lib (ru.tordalia.autoexpert.utils.Ntv).
 * add(context, n) gives the text the AE-Session key is hashed from: the app's fixed salt joined
 * with the session number n.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT jstring JNICALL
Java_ru_tordalia_autoexpert_utils_Ntv_add(JNIEnv *env, jclass cls, jobject context, jint n) {
    char text[64];
    snprintf(text, sizeof text, "basegibdd-ae:%d", (int) n);
    return (*env)->NewStringUTF(env, text);
}
