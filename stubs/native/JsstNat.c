/*
 * Stand-in for the native video library JsstNat (libJsstNat.so) that
 * com.company.mediactrl.IMediaCtrlSDK loads: a vendor library that is not public. It keeps no
 * media and talks to no device: every call succeeds (0), and getJpegBufferData has no frame (0).
 * Logging in to the dispatch server (initMediaSdkV2) reports its result as the library does, through
 * IMediaCtrlSDK.statusChanged: 2101 when an address, a port and a media id are given, else 2102.
 */
#include <jni.h>

#define F(name) Java_com_company_mediactrl_IMediaCtrlSDK_##name

static void status(JNIEnv *e, jobject o, jstring id, jint code) {
    jmethodID m = (*e)->GetMethodID(e, (*e)->GetObjectClass(e, o), "statusChanged", "(Ljava/lang/String;I)V");
    if (m) (*e)->CallVoidMethod(e, o, m, id, code);
}

static int filled(JNIEnv *e, jstring s) { return s && (*e)->GetStringLength(e, s) > 0; }

JNIEXPORT jint JNICALL F(initMediaSDK)(JNIEnv *e, jobject o, jstring lib, jint cb, jstring feature) { return 0; }
JNIEXPORT jint JNICALL F(initLocalMediaSDK)(JNIEnv *e, jobject o, jstring lib, jint cb, jstring user) { return 0; }
JNIEXPORT jint JNICALL F(initMediaSdkV2)(JNIEnv *e, jobject o, jstring ip, jint port, jstring feature) {
    status(e, o, feature, filled(e, ip) && port > 0 && filled(e, feature) ? 2101 : 2102);
    return 0;
}
JNIEXPORT void JNICALL F(logoutV2)(JNIEnv *e, jobject o) {}
JNIEXPORT jint JNICALL F(destoryMediaSDK)(JNIEnv *e, jobject o) { return 0; }
JNIEXPORT jint JNICALL F(reqVideoMonitor)(JNIEnv *e, jobject o, jstring dev, jobject view, jint type) { return 0; }
JNIEXPORT jint JNICALL F(reqLocalVideoMonitor)(JNIEnv *e, jobject o, jstring dev, jobject view, jint type) { return 0; }
JNIEXPORT jint JNICALL F(resetSurfaceView)(JNIEnv *e, jobject o, jstring dev, jobject view) { return 0; }
JNIEXPORT jint JNICALL F(stopVideoMonitor)(JNIEnv *e, jobject o, jstring dev) { return 0; }
JNIEXPORT jint JNICALL F(stopLocalVideoMonitor)(JNIEnv *e, jobject o, jstring dev) { return 0; }
JNIEXPORT jint JNICALL F(invite)(JNIEnv *e, jobject o, jstring dev, jobject view, jint type) { return 0; }
JNIEXPORT jint JNICALL F(hanpup)(JNIEnv *e, jobject o, jstring dev) { return 0; }
JNIEXPORT jint JNICALL F(reqMediaTalk)(JNIEnv *e, jobject o, jstring dev, jobject view, jint type) { return 0; }
JNIEXPORT jint JNICALL F(reqLocalMediaTalk)(JNIEnv *e, jobject o, jstring dev, jobject view, jint type) { return 0; }
JNIEXPORT jint JNICALL F(stopLocalMediaTalk)(JNIEnv *e, jobject o) { return 0; }
JNIEXPORT jint JNICALL F(stopMediaTalk)(JNIEnv *e, jobject o) { return 0; }
JNIEXPORT void JNICALL F(setTalkSilence)(JNIEnv *e, jobject o, jboolean mic, jboolean speaker) {}
JNIEXPORT void JNICALL F(setLocalVideoFrame)(JNIEnv *e, jobject o, jobject buf, jint len) {}
JNIEXPORT jint JNICALL F(getJpegBufferData)(JNIEnv *e, jobject o, jobject buf, jint len, jstring dev) { return 0; }
