/*
 * Stand-in de la bibliothèque SSV de l'API SESAM-Vitale 1.40 pour Linux (libssvlux64.so, chargée par JNA dans
 * fr.pelneno.fsv.FsvLibrary depuis /opt/santesocial/fsv/<socle>/lib) : ses quatre fonctions appelées, SSV_InitLIB2,
 * SSV_TermLIB, SSV_LireConfig et SSV_LireCartePS.
 *
 * Elles répondent avec les fichiers de leurs fonctions JNI d'apilecteursv.c (ssvInitLIB2, ssvTermLIB,
 * ssvLireConfiguration, ssvLireCartePS), dans le même dossier des réponses : le code de <fonction>.err est la valeur
 * rendue ; les octets décodés de <fonction>.b64 sont rendus dans un buffer alloué par la fonction, avec leur taille
 * (entier de 4 octets, l'IntByReference de FsvLibrary). Le chemin de l'API, d'où le dossier des réponses par défaut
 * <chemin de l'API>/reponses, est le RepertoireTravail du sesam.ini donné à SSV_InitLIB2. JNA ne donnant pas
 * d'environnement JNI, c'est celui du fil Java appelant dans la JVM du processus.
 */
#include <jni.h>
#include <limits.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

extern char cheminApi[PATH_MAX];
char *lireFichier(const char *chemin);
int lireReponse(JNIEnv *env, const char *fonction, jstring cle, char **sortie);

/* Code d'erreur de la fonction ; si sortie n'est pas NULL, octets de sa réponse (NULL et 0 sans fichier). */
static unsigned short reponseFsv(const char *fonction, void **sortie, int *taille)
{
	static const char alphabet[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
	JavaVM *jvm;
	JNIEnv *env = NULL;
	jsize nombre;
	char *texte;

	if (JNI_GetCreatedJavaVMs(&jvm, 1, &nombre) == JNI_OK && nombre > 0)
		(*jvm)->GetEnv(jvm, (void **) &env, JNI_VERSION_1_8);
	int codeErreur = lireReponse(env, fonction, NULL, &texte);
	if (sortie != NULL) {
		unsigned char *octets = texte != NULL ? malloc(strlen(texte) + 1) : NULL;
		unsigned int valeur = 0, bits = 0;
		*taille = 0;
		for (const char *c = texte; c != NULL && *c != '\0' && *c != '='; c++) {
			valeur = valeur << 6 | (strchr(alphabet, *c) - alphabet);
			if ((bits += 6) >= 8)
				octets[(*taille)++] = valeur >> (bits -= 8);
		}
		*sortie = octets;
	}
	free(texte);
	return codeErreur;
}

unsigned short SSV_InitLIB2(const char *sesamIni)
{
	char *ini = sesamIni != NULL ? lireFichier(sesamIni) : NULL;
	char *travail = ini != NULL ? strstr(ini, "RepertoireTravail=") : NULL;

	if (travail != NULL)
		snprintf(cheminApi, PATH_MAX, "%.*s", (int) strcspn(travail + 18, "\r\n"), travail + 18);
	free(ini);
	return reponseFsv("ssvInitLIB2", NULL, NULL);
}

unsigned short SSV_TermLIB(void)
{
	return reponseFsv("ssvTermLIB", NULL, NULL);
}

unsigned short SSV_LireConfig(void **sortie, int *taille)
{
	return reponseFsv("ssvLireConfiguration", sortie, taille);
}

unsigned short SSV_LireCartePS(const char *ressourcePS, const char *ressourceLecteur, const char *codePorteur, void **sortie, int *taille)
{
	return reponseFsv("ssvLireCartePS", sortie, taille);
}
