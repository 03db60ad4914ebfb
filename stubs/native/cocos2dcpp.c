/* Stand-in for the game's native library (its cocos2d-x C++ side): each call that Java makes
 * into the game is logged through android.util.Log under the tag "cocos2dcpp". */
#include <stdio.h>
#include "com_app_manager_AndroidManager.h"

static void logCall(JNIEnv *env, const char *call, jstring argument) {
	char line[256];
	const char *text = argument ? (*env)->GetStringUTFChars(env, argument, NULL) : "";
	snprintf(line, sizeof line, "%s(%s)", call, text);
	if (argument)
		(*env)->ReleaseStringUTFChars(env, argument, text);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_app_manager_AndroidManager_jniOnComplete(JNIEnv *env, jclass manager, jstring featureId) {
	logCall(env, "jniOnComplete", featureId);
}

JNIEXPORT void JNICALL Java_com_app_manager_AndroidManager_jniOnCancel(JNIEnv *env, jclass manager) {
	logCall(env, "jniOnCancel", NULL);
}

JNIEXPORT void JNICALL Java_com_app_manager_AndroidManager_showDailyRewardAlert(JNIEnv *env, jclass manager, jstring chips) {
	logCall(env, "showDailyRewardAlert", chips);
}
