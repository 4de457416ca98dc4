/*
 * Stand-in de libjcef.so, la bibliothèque JNI de JCEF (Chromium Embedded Framework pour Java),
 * dont les binaires ne sont pas servis ici.
 * Seuls les points d'entrée du démarrage sont fournis : CefApp.startup (N_Startup) et la
 * pré-initialisation du constructeur de CefApp (N_PreInitialize) répondent « réussi ».
 * Les autres méthodes natives manquent : jcef-api attrape l'UnsatisfiedLinkError (getVersion rend
 * null, l'initialisation de CEF échoue) et le démon poursuit comme lorsque CEF ne peut être initialisé.
 */
#include <jni.h>

JNIEXPORT jboolean JNICALL Java_org_cef_CefApp_N_1Startup(JNIEnv *env, jclass cls, jstring cheminFramework)
{
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_org_cef_CefApp_N_1PreInitialize(JNIEnv *env, jobject app)
{
	return JNI_TRUE;
}
