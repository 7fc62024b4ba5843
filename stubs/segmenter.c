/*
 * 替身 (stub)：GARLEREX50 (data/libs/libGARLEREX5064.so) 与 SpliterOperator (lib/Spliter.dll)
 * 的原生分词库无法获得。这里只有程序调用的本地方法，分词交给 segmenter.HanLPSegmenter (HanLP)。
 * stubs/build-native.sh 把本文件编译成这两个库。
 */
#include <jni.h>

static jint posMap = 2;   /* GARLEREX_SetPOSmap */
static jint tagStyle = 2; /* SpliterOperator.setTagStyle */

static jobject segment(JNIEnv *env, const char *signature, jobject text, jint map, jint tagged)
{
	jclass c = (*env)->FindClass(env, "segmenter/HanLPSegmenter");
	return (*env)->CallStaticObjectMethod(env, c, (*env)->GetStaticMethodID(env, c, "segment", signature), text, map, tagged);
}

JNIEXPORT jboolean JNICALL Java_GARLEREX_I3S_AC_GARLEREX50_GARLEREX_1Init(JNIEnv *env, jobject self, jbyteArray dir)
{
	return JNI_TRUE;
}

JNIEXPORT jint JNICALL Java_GARLEREX_I3S_AC_GARLEREX50_GARLEREX_1SetPOSmap(JNIEnv *env, jobject self, jint map)
{
	posMap = map;
	return 1;
}

JNIEXPORT jint JNICALL Java_GARLEREX_I3S_AC_GARLEREX50_GARLEREX_1ImportUserDictFile(JNIEnv *env, jobject self, jbyteArray file, jint codeType)
{
	jclass c = (*env)->FindClass(env, "segmenter/HanLPSegmenter");
	return (*env)->CallStaticIntMethod(env, c, (*env)->GetStaticMethodID(env, c, "importUserDict", "([B)I"), file);
}

JNIEXPORT jbyteArray JNICALL Java_GARLEREX_I3S_AC_GARLEREX50_GARLEREX_1ParagraphProcess(JNIEnv *env, jobject self, jbyteArray src, jobject codeType, jint posTagged)
{
	return segment(env, "([BII)[B", src, posMap, posTagged);
}

JNIEXPORT void JNICALL Java_zalletor_SpliterOperator_init(JNIEnv *env, jobject self)
{
}

JNIEXPORT void JNICALL Java_zalletor_SpliterOperator_setTagStyle(JNIEnv *env, jobject self, jint style)
{
	tagStyle = style;
}

/* 只有一种输出格式：词/词性，以空格分隔 */
JNIEXPORT void JNICALL Java_zalletor_SpliterOperator_setOutputFormat(JNIEnv *env, jobject self, jint format)
{
}

JNIEXPORT jstring JNICALL Java_zalletor_SpliterOperator_paragraphProcessing(JNIEnv *env, jobject self, jstring text)
{
	return segment(env, "(Ljava/lang/String;IZ)Ljava/lang/String;", text, tagStyle, JNI_TRUE);
}
