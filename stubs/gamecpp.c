/* Stand-in for the game's native core, libgamecpp (Cocos2d-x C++), which is not here: each native that the
   Java side calls reports through android.util.Log (tag "gamecpp") what the game received. */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *name, jstring arg)
{
	char text[256];
	const char *value = arg ? (*env)->GetStringUTFChars(env, arg, NULL) : "";
	snprintf(text, sizeof text, "%s(%s)", name, value);
	if (arg)
		(*env)->ReleaseStringUTFChars(env, arg, value);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "gamecpp"), (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_obvilor_anothercasesolved_AnotherCaseSolved_backImsiStatus(JNIEnv *env, jclass c, jstring cata)
{
	report(env, "backImsiStatus", cata);
}

JNIEXPORT void JNICALL Java_com_obvilor_anothercasesolved_AnotherCaseSolved_backPaySuccess(JNIEnv *env, jclass c, jstring code)
{
	report(env, "backPaySuccess", code);
}

JNIEXPORT void JNICALL Java_com_obvilor_anothercasesolved_AnotherCaseSolved_DialogPerfectBackCall(JNIEnv *env, jclass c)
{
	report(env, "DialogPerfectBackCall", NULL);
}
