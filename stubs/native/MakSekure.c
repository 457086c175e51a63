/*
 * Stand-in for the native library MakSekure that LoadMakSekure loads.
 * The real library's hidden strings are not decoded or replaced here: each function returns the
 * value of a setting (a Java system property, read on every call) that points at the stand-in
 * ads service on this machine (stubs/server/adsservice/AdsServer.java).
 *   MitAdsService(): ads.service.url, the service's base URL ending in '/'
 *   xsdjzfrop():     ads.tracker.url, the URL that the install tracker posts to
 */
#include <jni.h>

static jstring setting(JNIEnv *env, const char *key, const char *fallback) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, key), (*env)->NewStringUTF(env, fallback));
}

JNIEXPORT jstring JNICALL
Java_dice_lab_photoeditor_rathyatra_MitUtils_LoadMakSekure_MitAdsService(JNIEnv *env, jobject self) {
    return setting(env, "ads.service.url", "http://localhost:8080/");
}

JNIEXPORT jstring JNICALL
Java_dice_lab_photoeditor_rathyatra_MitUtils_LoadMakSekure_xsdjzfrop(JNIEnv *env, jobject self) {
    return setting(env, "ads.tracker.url", "http://localhost:8080/track");
}
