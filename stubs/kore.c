/* Stand-in for the Kore engine's native library "kore": each Native* callback of the selratix
 * classes logs its name and arguments under the tag "kore" through android.util.Log. */
#include <jni.h>
#include <stdio.h>

static void logLine(JNIEnv *env, const char *line)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "kore"), (*env)->NewStringUTF(env, line));
}

static void logText(JNIEnv *env, const char *name, jstring text, const char *rest)
{
	char line[1024];
	const char *chars = text ? (*env)->GetStringUTFChars(env, text, NULL) : NULL;
	snprintf(line, sizeof line, "%s(%s%s)", name, chars ? chars : "null", rest);
	if (chars)
		(*env)->ReleaseStringUTFChars(env, text, chars);
	logLine(env, line);
}

#define NO_ARGS(cls, name) \
	JNIEXPORT void JNICALL Java_selratix_##cls##_##name(JNIEnv *env, jclass c) { logLine(env, #name "()"); }

NO_ARGS(SelraTixAds, NativeOnRewardDeclinedCallback)
NO_ARGS(SelraTixAds, NativeOnRewardUnavailableCallback)
NO_ARGS(SelraTixAds, NativeOnFullscreenCloseCallback)
NO_ARGS(SelraTixAds, NativeOnFullscreenUnavailableCallback)
NO_ARGS(SelraTixIAP, NativeOnPurchaseSuccessCallback)
NO_ARGS(SelraTixIAP, NativeOnPurchaseFailedCallback)
NO_ARGS(SelraTixIAP, NativeOnRestoreSuccessCallback)
NO_ARGS(SelraTixIAP, NativeOnRestoreFailedCallback)
NO_ARGS(SelraTixGameService, NativeOnSignInSuccessCallback)
NO_ARGS(SelraTixGameService, NativeOnSignInFailedCallback)
NO_ARGS(SelraTixUtils, NativeOnCancelButtonCallback)

JNIEXPORT void JNICALL Java_selratix_SelraTixAds_NativeOnRewardGrantedCallback(JNIEnv *env, jclass c, jstring type, jint amount)
{
	char rest[32];
	snprintf(rest, sizeof rest, ", %d", (int) amount);
	logText(env, "NativeOnRewardGrantedCallback", type, rest);
}

JNIEXPORT void JNICALL Java_selratix_SelraTixUtils_NativeOnOkButtonCallback(JNIEnv *env, jclass c, jstring text)
{
	logText(env, "NativeOnOkButtonCallback", text, "");
}
