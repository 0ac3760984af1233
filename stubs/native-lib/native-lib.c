/*
 * Stand-in for the app's native-lib: the original library holds the server addresses and keys.
 * This one answers this machine's settings from the environment (TAXI_SERVER_URL,
 * TAXI_SCHEDULE_URL, TAXI_MAP_STYLE, TAXI_PROJECT_KEY_NAME, TAXI_PROJECT_KEY); the defaults are
 * set by pom.xml and stubs/start.
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value ? value : "");
}

JNIEXPORT jstring JNICALL
Java_ir_lorrilix_driver_application_App_okDok(JNIEnv *env, jclass cls, jstring pkg) {
    return setting(env, "TAXI_SERVER_URL");
}

JNIEXPORT jstring JNICALL
Java_ir_lorrilix_driver_application_App_okDok2(JNIEnv *env, jclass cls, jstring pkg) {
    return setting(env, "TAXI_SCHEDULE_URL");
}

JNIEXPORT jstring JNICALL
Java_ir_lorrilix_driver_application_App_ms(JNIEnv *env, jclass cls) {
    return setting(env, "TAXI_MAP_STYLE");
}

JNIEXPORT jobjectArray JNICALL
Java_ir_lorrilix_driver_application_App_stringFromJNI(JNIEnv *env, jobject self) {
    jobjectArray result = (*env)->NewObjectArray(env, 2, (*env)->FindClass(env, "java/lang/String"), NULL);
    (*env)->SetObjectArrayElement(env, result, 0, setting(env, "TAXI_PROJECT_KEY_NAME"));
    (*env)->SetObjectArrayElement(env, result, 1, setting(env, "TAXI_PROJECT_KEY"));
    return result;
}
