/*
 * Stand-in de libcef.so (Chromium Embedded Framework), que le constructeur de org.cef.CefApp charge
 * sous Linux (System.loadLibrary("cef")) avant la pré-initialisation ; les binaires de CEF ne sont
 * pas servis ici. La bibliothèque est vide : JCEF n'y appelle rien directement.
 */
