/*
 * Stand-in de l'API SESAM-Vitale 1.40 (bibliothèque JNI APILecteurSV14014-64 / APILecteurSV14013-64) et de ses
 * lecteurs de cartes : les 50 fonctions natives de fr.pelneno.SesamVitale.
 *
 * Chaque fonction répond à partir de deux fichiers du dossier des réponses :
 *   <fonction>.b64 : le buffer rendu (base64 des groupes ; texte en clair pour ssvLireDateHeure, lireCompteurCarte
 *                    et getSerialNumberVitale), srtConsulterDonnee cherche d'abord srtConsulterDonnee-<référentiel>.b64 ;
 *   <fonction>.err : le code d'erreur en décimal (0 sans fichier).
 * Sans fichier .b64, une fonction dont le démon ne fait que transmettre le résultat rend son buffer d'entrée,
 * ssvLireDateHeure rend la date et l'heure courantes (yyyyMMddHHmm), les autres un buffer vide.
 *
 * Dossier des réponses : la propriété Java ssv.reponses, sinon la variable d'environnement SSV_REPONSES, sinon
 * <chemin de l'API>/reponses (chemin donné par setApiPath, lien posé par stubs/sesam-vitale/installer.sh vers
 * stubs/sesam-vitale/reponses).
 */
#include <jni.h>
#include <limits.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

char cheminApi[PATH_MAX] = "";

/* Contenu d'un fichier sans ses blancs de fin, ou NULL s'il n'existe pas (à libérer). */
char *lireFichier(const char *chemin)
{
	FILE *f = fopen(chemin, "rb");
	if (f == NULL)
		return NULL;
	size_t taille = 0, lu;
	char *contenu = malloc(4096);
	while ((lu = fread(contenu + taille, 1, 4096, f)) > 0) {
		taille += lu;
		contenu = realloc(contenu, taille + 4096);
	}
	fclose(f);
	while (taille > 0 && strchr(" \t\r\n", contenu[taille - 1]) != NULL)
		taille--;
	contenu[taille] = '\0';
	return contenu;
}

static void dossierReponses(JNIEnv *env, char *dossier, size_t taille)
{
	jclass systeme = (*env)->FindClass(env, "java/lang/System");
	jmethodID getProperty = (*env)->GetStaticMethodID(env, systeme, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
	jstring propriete = (*env)->CallStaticObjectMethod(env, systeme, getProperty, (*env)->NewStringUTF(env, "ssv.reponses"));
	const char *variable = getenv("SSV_REPONSES");

	if (propriete != NULL) {
		const char *valeur = (*env)->GetStringUTFChars(env, propriete, NULL);
		snprintf(dossier, taille, "%s", valeur);
		(*env)->ReleaseStringUTFChars(env, propriete, valeur);
	} else if (variable != NULL && variable[0] != '\0') {
		snprintf(dossier, taille, "%s", variable);
	} else {
		snprintf(dossier, taille, "%s/reponses", cheminApi);
	}
}

/*
 * Code d'erreur et buffer (*sortie, NULL sans fichier, à libérer) de la fonction, lus dans le dossier des réponses ;
 * cle (peut être NULL) choisit un fichier propre à un argument.
 */
int lireReponse(JNIEnv *env, const char *fonction, jstring cle, char **sortie)
{
	char dossier[PATH_MAX + 16], chemin[PATH_MAX + 512];
	char *buffer = NULL, *erreur;
	int codeErreur = 0;

	dossierReponses(env, dossier, sizeof dossier);
	if (cle != NULL) {
		const char *valeur = (*env)->GetStringUTFChars(env, cle, NULL);
		snprintf(chemin, sizeof chemin, "%s/%s-%s.b64", dossier, fonction, valeur);
		(*env)->ReleaseStringUTFChars(env, cle, valeur);
		buffer = lireFichier(chemin);
	}
	if (buffer == NULL) {
		snprintf(chemin, sizeof chemin, "%s/%s.b64", dossier, fonction);
		buffer = lireFichier(chemin);
	}
	snprintf(chemin, sizeof chemin, "%s/%s.err", dossier, fonction);
	erreur = lireFichier(chemin);
	if (erreur != NULL) {
		codeErreur = atoi(erreur);
		free(erreur);
	}
	*sortie = buffer;
	return codeErreur;
}

/*
 * Construit le StreamSV rendu par la fonction : buffer et erreur lus dans le dossier des réponses ;
 * cle (peut être NULL) choisit un fichier propre à un argument, entree (peut être NULL) est le buffer d'entrée
 * rendu à défaut de fichier, sinon defaut.
 */
static jobject reponse(JNIEnv *env, const char *fonction, jstring cle, jstring entree, const char *defaut)
{
	char *buffer;
	int codeErreur = lireReponse(env, fonction, cle, &buffer);

	jclass classe = (*env)->FindClass(env, "fr/pelneno/StreamSV");
	if (classe == NULL) {
		free(buffer);
		return NULL;
	}
	jobject stream = (*env)->NewObject(env, classe, (*env)->GetMethodID(env, classe, "<init>", "()V"));
	(*env)->CallVoidMethod(env, stream, (*env)->GetMethodID(env, classe, "setError", "(I)V"), codeErreur);
	jstring valeur;
	if (buffer != NULL)
		valeur = (*env)->NewStringUTF(env, buffer);
	else if (entree != NULL)
		valeur = entree;
	else
		valeur = (*env)->NewStringUTF(env, defaut);
	(*env)->CallVoidMethod(env, stream, (*env)->GetMethodID(env, classe, "setBuffer", "(Ljava/lang/String;)V"), valeur);
	free(buffer);
	return stream;
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_lireCompteurCarte(JNIEnv *env, jobject o, jstring lecteur, jint coupleur)
{
	return reponse(env, "lireCompteurCarte", NULL, NULL, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_setApiPath(JNIEnv *env, jobject o, jstring chemin)
{
	if (chemin != NULL) {
		const char *valeur = (*env)->GetStringUTFChars(env, chemin, NULL);
		snprintf(cheminApi, sizeof cheminApi, "%s", valeur);
		(*env)->ReleaseStringUTFChars(env, chemin, valeur);
	}
	return reponse(env, "setApiPath", NULL, NULL, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_getSerialNumberVitale(JNIEnv *env, jobject o, jstring lecteur)
{
	return reponse(env, "getSerialNumberVitale", NULL, NULL, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_ssvLireCartePS(JNIEnv *env, jobject o, jstring ps, jstring lecteur, jstring pin)
{
	return reponse(env, "ssvLireCartePS", NULL, NULL, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_ssvLireDroitsVitale(JNIEnv *env, jobject o, jstring ps, jstring lecteur, jstring pin, jstring date)
{
	return reponse(env, "ssvLireDroitsVitale", NULL, NULL, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_ssvLireDroitsVitaleMica(JNIEnv *env, jobject o, jstring ps, jstring lecteur, jstring pin, jstring date, jstring vitale)
{
	return reponse(env, "ssvLireDroitsVitaleMica", NULL, NULL, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_ssvFormaterFactures(JNIEnv *env, jobject o, jstring ps, jstring lecteur, jstring pin, jchar facture, jchar secur, jstring entree)
{
	return reponse(env, "ssvFormaterFactures", NULL, entree, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_ssvSecuriserFacture(JNIEnv *env, jobject o, jstring ps, jstring lecteur, jstring pin, jchar situation, jstring numero, jstring entree)
{
	return reponse(env, "ssvSecuriserFacture", NULL, entree, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_ssvFormaterLot(JNIEnv *env, jobject o, jstring ps, jstring lecteur, jstring pin, jstring entree)
{
	return reponse(env, "ssvFormaterLot", NULL, entree, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_ssvFormaterFichier(JNIEnv *env, jobject o, jstring entree)
{
	return reponse(env, "ssvFormaterFichier", NULL, entree, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_ssvTraduireARL(JNIEnv *env, jobject o, jstring entree)
{
	return reponse(env, "ssvTraduireARL", NULL, entree, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_ssvLireConfiguration(JNIEnv *env, jobject o)
{
	return reponse(env, "ssvLireConfiguration", NULL, NULL, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_ssvLireDateHeure(JNIEnv *env, jobject o, jstring lecteur)
{
	char maintenant[32];
	time_t t = time(NULL);
	strftime(maintenant, sizeof maintenant, "%Y%m%d%H%M", localtime(&t));
	return reponse(env, "ssvLireDateHeure", NULL, NULL, maintenant);
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_ssvMajDateLecteur(JNIEnv *env, jobject o, jstring lecteur, jstring date)
{
	return reponse(env, "ssvMajDateLecteur", NULL, NULL, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_ssvChargerAppli(JNIEnv *env, jobject o, jstring lecteur, jstring entree)
{
	return reponse(env, "ssvChargerAppli", NULL, entree, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_ssvTermLIB(JNIEnv *env, jobject o)
{
	return reponse(env, "ssvTermLIB", NULL, NULL, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_ssvInitLIB2(JNIEnv *env, jobject o, jstring sesamIni)
{
	return reponse(env, "ssvInitLIB2", NULL, NULL, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_ssvFormaterFactures2(JNIEnv *env, jobject o, jchar facture, jchar secur, jchar flux, jstring entree)
{
	return reponse(env, "ssvFormaterFactures2", NULL, entree, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_ssvChiffrerFacture(JNIEnv *env, jobject o, jstring entree)
{
	return reponse(env, "ssvChiffrerFacture", NULL, entree, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_ssvSignerFactureVitale(JNIEnv *env, jobject o, jstring vitale, jstring entree)
{
	return reponse(env, "ssvSignerFactureVitale", NULL, entree, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_ssvCalculerHashFactureAssure(JNIEnv *env, jobject o, jstring numSerie, jstring entree)
{
	return reponse(env, "ssvCalculerHashFactureAssure", NULL, entree, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_ssvAjouterSignatureAssureFacture(JNIEnv *env, jobject o, jstring entree)
{
	return reponse(env, "ssvAjouterSignatureAssureFacture", NULL, entree, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_ssvSignerFactureCPS(JNIEnv *env, jobject o, jstring ps, jstring lecteur, jstring pin, jchar situation, jstring entree)
{
	return reponse(env, "ssvSignerFactureCPS", NULL, entree, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_ssvFormaterLot2(JNIEnv *env, jobject o, jstring entree)
{
	return reponse(env, "ssvFormaterLot2", NULL, entree, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_ssvSignerLotCPS(JNIEnv *env, jobject o, jstring ps, jstring lecteur, jstring pin, jchar situation, jstring entree)
{
	return reponse(env, "ssvSignerLotCPS", NULL, entree, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_ssvIdentifierTLA(JNIEnv *env, jobject o, jstring lecteur, jstring version)
{
	return reponse(env, "ssvIdentifierTLA", NULL, NULL, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_ssvChargerDonneesTLA(JNIEnv *env, jobject o, jstring lecteur, jstring entree)
{
	return reponse(env, "ssvChargerDonneesTLA", NULL, entree, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_ssvDechargerFacturesPdT(JNIEnv *env, jobject o, jstring ps, jstring lecteur, jstring pin, jstring numero, jstring entree)
{
	return reponse(env, "ssvDechargerFacturesPdT", NULL, entree, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_ssvChargerFacturesPdT(JNIEnv *env, jobject o, jstring lecteur, jstring numero, jstring entree)
{
	return reponse(env, "ssvChargerFacturesPdT", NULL, entree, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_ssvDechargerFSETLA(JNIEnv *env, jobject o, jstring ps, jstring lecteur, jstring pin, jstring numero)
{
	return reponse(env, "ssvDechargerFSETLA", NULL, NULL, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_ssvDechargerBeneficiaires(JNIEnv *env, jobject o, jstring ps, jstring lecteur, jstring pin, jstring numero)
{
	return reponse(env, "ssvDechargerBeneficiaires", NULL, NULL, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_ssvTraduireFSE(JNIEnv *env, jobject o, jstring entree)
{
	return reponse(env, "ssvTraduireFSE", NULL, entree, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_ssvEffacerTLA(JNIEnv *env, jobject o, jstring ps, jstring lecteur, jstring pin, jstring numero, jstring type)
{
	return reponse(env, "ssvEffacerTLA", NULL, NULL, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_srtInitLIB2(JNIEnv *env, jobject o, jstring sesamIni)
{
	return reponse(env, "srtInitLIB2", NULL, NULL, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_srtTermLIB(JNIEnv *env, jobject o)
{
	return reponse(env, "srtTermLIB", NULL, NULL, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_srtLireVersion(JNIEnv *env, jobject o)
{
	return reponse(env, "srtLireVersion", NULL, NULL, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_srtSauvegarderReferentiel(JNIEnv *env, jobject o, jstring commentaire)
{
	return reponse(env, "srtSauvegarderReferentiel", NULL, NULL, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_srtRechercherParMotCle(JNIEnv *env, jobject o, jstring motCle, jint cadre)
{
	return reponse(env, "srtRechercherParMotCle", NULL, NULL, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_srtRechercherParFiltre(JNIEnv *env, jobject o, jstring filtre)
{
	return reponse(env, "srtRechercherParFiltre", NULL, NULL, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_srtConsulterDonnee(JNIEnv *env, jobject o, jstring referentiel, jstring date, jstring entree)
{
	return reponse(env, "srtConsulterDonnee", referentiel, entree, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_srtModifierDonnee(JNIEnv *env, jobject o, jstring referentiel, jstring date, jstring entree)
{
	return reponse(env, "srtModifierDonnee", NULL, entree, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_srtAnnulerModification(JNIEnv *env, jobject o, jstring referentiel, jstring entree)
{
	return reponse(env, "srtAnnulerModification", NULL, entree, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_srtControlerDonnees(JNIEnv *env, jobject o, jstring referentiel, jstring date, jstring entree)
{
	return reponse(env, "srtControlerDonnees", NULL, entree, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_srtAppliquerRegle(JNIEnv *env, jobject o, jstring regle, jstring entree)
{
	return reponse(env, "srtAppliquerRegle", NULL, entree, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_srtControleComplet(JNIEnv *env, jobject o, jstring entree)
{
	return reponse(env, "srtControleComplet", NULL, entree, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_stsInitLIB2(JNIEnv *env, jobject o, jstring sesamIni)
{
	return reponse(env, "stsInitLIB2", NULL, NULL, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_stsTermLIB(JNIEnv *env, jobject o)
{
	return reponse(env, "stsTermLIB", NULL, NULL, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_stsLireVersion(JNIEnv *env, jobject o)
{
	return reponse(env, "stsLireVersion", NULL, NULL, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_stsAssistance(JNIEnv *env, jobject o, jchar motif, jint portee, jstring entree)
{
	return reponse(env, "stsAssistance", NULL, entree, "");
}

JNIEXPORT jobject JNICALL Java_fr_pelneno_SesamVitale_stsTarification(JNIEnv *env, jobject o, jchar motif, jstring entree)
{
	return reponse(env, "stsTarification", NULL, entree, "");
}
