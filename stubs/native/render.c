/* Stand-in for the native vector renderer behind TabletPlanetVectorRenderEngine (the real engine
 * is not rebuilt): openDoc answers whether the file is there, and each render call fills the
 * bitmap it is given with one plain colour through the Bitmap's own eraseColor. */
#include <jni.h>
#include <unistd.h>

#define ENGINE(name) Java_com_welvovel_tabletplanet_nativecore_TabletPlanetVectorRenderEngine_##name
#define PLAIN_COLOUR ((jint) 0xFFB0C4DE)

static jboolean fill(JNIEnv *env, jobject bitmap) {
    if (bitmap == NULL) return JNI_FALSE;
    jclass type = (*env)->GetObjectClass(env, bitmap);
    jmethodID erase = (*env)->GetMethodID(env, type, "eraseColor", "(I)V");
    if (erase == NULL) return JNI_FALSE;
    (*env)->CallVoidMethod(env, bitmap, erase, PLAIN_COLOUR);
    return (*env)->ExceptionCheck(env) ? JNI_FALSE : JNI_TRUE;
}

JNIEXPORT jboolean JNICALL ENGINE(openDoc)(JNIEnv *env, jclass cls, jstring path) {
    if (path == NULL) return JNI_FALSE;
    const char *name = (*env)->GetStringUTFChars(env, path, NULL);
    jboolean there = access(name, R_OK) == 0 ? JNI_TRUE : JNI_FALSE;
    (*env)->ReleaseStringUTFChars(env, path, name);
    return there;
}

JNIEXPORT jboolean JNICALL ENGINE(closeResources)(JNIEnv *env, jclass cls) {
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL ENGINE(render)(JNIEnv *env, jclass cls, jstring path, jobject bitmap,
        jint x, jint y, jint width, jint height, jfloat zoom) {
    return fill(env, bitmap);
}

JNIEXPORT jboolean JNICALL ENGINE(renderTilePrimitive)(JNIEnv *env, jclass cls, jobject bitmap,
        jint x, jint y, jint tileSize, jfloat zoom) {
    return fill(env, bitmap);
}

JNIEXPORT jboolean JNICALL ENGINE(renderTiles)(JNIEnv *env, jclass cls, jstring path, jobjectArray bitmaps,
        jint x, jint y, jint tileSize, jint tilesPerRow, jfloat zoom) {
    jsize count = bitmaps == NULL ? 0 : (*env)->GetArrayLength(env, bitmaps);
    for (jsize i = 0; i < count; i++)
        if (!fill(env, (*env)->GetObjectArrayElement(env, bitmaps, i))) return JNI_FALSE;
    return JNI_TRUE;
}
