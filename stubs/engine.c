// Stand-in for the native engine: logs each call through android.util.Log; BACK's release ends it.
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static int s_backReleased = 0;

static void logCall(JNIEnv *env, const char *format, ...)
{
	char text[512];
	va_list args;
	va_start(args, format);
	vsnprintf(text, sizeof(text), format, args);
	va_end(args);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "engine"), (*env)->NewStringUTF(env, text));
}

#define CALL(type, name, ...) JNIEXPORT type JNICALL Java_com_cydevan_##name(JNIEnv *env, jobject self, ##__VA_ARGS__)
#define RENDERER(type, name, ...) CALL(type, ka3d_MyRenderer_##name, ##__VA_ARGS__)

RENDERER(jboolean, nativeInit, jobject renderer, jint w, jint h, jstring filesDirectory)
{
	const char *dir = (*env)->GetStringUTFChars(env, filesDirectory, NULL);
	logCall(env, "nativeInit %d %d %s", w, h, dir);
	(*env)->ReleaseStringUTFChars(env, filesDirectory, dir);
	s_backReleased = 0;
	return JNI_TRUE;
}

RENDERER(void, nativeDeinit) { logCall(env, "nativeDeinit"); }
RENDERER(void, nativePause) { logCall(env, "nativePause"); }
RENDERER(void, nativeResume) { logCall(env, "nativeResume"); }

RENDERER(jboolean, nativeUpdate)
{
	logCall(env, "nativeUpdate");
	return !s_backReleased;
}

RENDERER(jboolean, nativeResize, jint w, jint h)
{
	logCall(env, "nativeResize %d %d", w, h);
	return JNI_TRUE;
}

RENDERER(void, nativeInput, jint action, jfloat x, jfloat y, jint pointerIndex)
{
	logCall(env, "nativeInput %d %g %g %d", action, x, y, pointerIndex);
}

RENDERER(void, nativeKeyInput, jint keyCode, jint action)
{
	logCall(env, "nativeKeyInput %d %d", keyCode, action);
	s_backReleased |= (keyCode == 4 && action == 1);
}

#define AD_CALLBACK(wrapper) CALL(void, angrybirds_##wrapper##_requestAdCallback, jlong handle, jboolean success) \
	{ logCall(env, "requestAdCallback %lld %d", (long long)handle, success); }
AD_CALLBACK(AdViewWrapper)
AD_CALLBACK(InterstitialAdWrapper)
