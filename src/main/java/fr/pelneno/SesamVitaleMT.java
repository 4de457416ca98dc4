/*
 * Routes every call from the rest of the program to one lazily created SesamVitale instance held
 * in a static field. Each wrapper first fetches that instance through the synchronized
 * getSesamVitale, then forwards its arguments unchanged and returns the StreamSV or value it gets
 * back. Most wrappers are static synchronized themselves, so they lock on the SesamVitaleMT class
 * and run one at a time. The mode, path and version accessors hold the lock only while fetching
 * the instance. reinitFullLibrary is the only member that replaces the instance once it exists.
 */
package fr.pelneno;

import fr.pelneno.utils.Utilitaires;

/**
 * Classe permettant de gérer le multithreading sur l'appel des services
 */

public class SesamVitaleMT
{
	/**
	 * Null until the first call to getSesamVitale; after that it is reassigned only by
	 * reinitFullLibrary. Every read and write of the field happens inside a synchronized static
	 * method, so all of them lock on the same class object.
	 */
	private static SesamVitale sv = null;
	
	/**
	 * Builds the instance on first use and returns the same object afterwards. Because this is
	 * synchronized, two threads arriving together cannot both see null and build two instances.
	 * Wrappers that already hold the class lock re-enter it here, which Java allows.
	 */
	private synchronized static SesamVitale getSesamVitale()
	{
		if (sv == null)
			sv = new SesamVitale();
		return sv;
	}
		
	/**
	 * Forces creation of the shared instance, so the SesamVitale constructor runs now rather than
	 * during the first service call.
	 */
	public synchronized static void init()
	{
		getSesamVitale();
	}
	
	/**
	 * In this accessor, and in the other mode, path and version accessors below, only the instance
	 * lookup runs under the class lock. The delegated call runs outside the lock, so it can
	 * overlap a synchronized service call made on another thread.
	 */
	public static String getSocle()
	{
		return getSesamVitale().getSocle();
	}
	
	public static String getAPIPath()
	{
		return getSesamVitale().getAPIPath();
	}
	
	public static String getSesamIniPath()
	{
		// The path comes from a static method of SesamVitale, so the call itself needs no
		// instance. Creating the instance first means the constructor has run before the path is
		// read, whichever wrapper happens to be called first.
		getSesamVitale();
		return SesamVitale.getSesamIniPath();
	}

	/**
	 * Reads the field directly instead of calling getSesamVitale, so calling close first does not
	 * build an instance just to close it. sv keeps its value afterwards, so a later call reaches
	 * that same object; only reinitFullLibrary puts a new one in place.
	 */
	public synchronized static void close()
	{
		if (sv != null)
			getSesamVitale().close();
	}
	
	/**
	 * Delegates to reinitSSVLibrary on the current instance; the object held in sv stays the same,
	 * unlike with reinitFullLibrary.
	 */
	public synchronized static void reinitSSVLibrary()
	{
		getSesamVitale().reinitSSVLibrary();
	}

	public static int getModeSV140()
	{
		return getSesamVitale().getModeSV140();
	}
	
	public static boolean isModeAPI131()
	{
		return getSesamVitale().isModeAPI131();
	}

	public static int getVersionBibliothequeSRT()
	{
		return getSesamVitale().getVersionBibliothequeSRT();
	}

	/**
	 * The new mode is set on the instance that every wrapper uses, so it affects later calls from
	 * any thread that go through that same instance.
	 */
	public static void setModeSV140(int value)
	{
		getSesamVitale().setModeSV140(value);
	}

	public static void setVersionBibliothequeSRT(int value)
	{
		getSesamVitale().setVersionBibliothequeSRT(value);
	}

	/**
	 * Closes the current instance (building one first if none exists yet), then replaces it with a
	 * fresh SesamVitale. Both steps run under the class lock, so no synchronized wrapper can reach
	 * the closed instance in between.
	 */
	public synchronized static void reinitFullLibrary()
	{
		getSesamVitale().close();
		sv = new SesamVitale();
	}

	/**
	 * Appel pour renseigner le chemin de la librairie externe
	 */
	
	public synchronized static StreamSV setApiPath(String dllPathValue)
	{
		// Runs under the class lock, so changing the path cannot interleave with any synchronized
		// service call; the StreamSV from SesamVitale is returned as is.
		return getSesamVitale().setApiPath(dllPathValue);
	}
	
	/**
	 * Reads the serial number only when Utilitaires.getOSType() returns 1. For any other value, no
	 * library call is made and the caller gets a new StreamSV whose buffer is the single character
	 * X.
	 */
	public synchronized static StreamSV getSerialNumberVitale(String nomRessourceVitale)
	{
		if (Utilitaires.getOSType() == 1)
			return getSesamVitale().getSerialNumberVitale(nomRessourceVitale);
		else
		{
			StreamSV streamSV = new StreamSV();
			streamSV.setBuffer("X");
			return streamSV;
		}
	}
			
	/**
	 * Every wrapper from here to the end follows one pattern: take the class lock, fetch the
	 * shared instance, forward the arguments in their original order and return the resulting
	 * StreamSV unchanged. As a result, no two of these calls ever run at the same time.
	 */
	public synchronized static StreamSV lireCompteurCarte(String nomRessourceLecteur, int numCoupleur)
	{
		return getSesamVitale().lireCompteurCarte(nomRessourceLecteur, numCoupleur);

	}

	/**
	 * The resource names and codePorteurPS are passed on as given; this layer checks none of them
	 * for null or empty values.
	 */
	public synchronized static StreamSV ssvLireCartePS(String nomRessourcePS, String nomRessourceLecteur, String codePorteurPS)
	{
		return getSesamVitale().ssvLireCartePS(nomRessourcePS, nomRessourceLecteur, codePorteurPS);
	}

	public synchronized static StreamSV ssvLireDroitsVitale(String nomRessourcePS, String nomRessourceLecteur, String codePorteurPS, String dateConsultation)
	{
		return getSesamVitale().ssvLireDroitsVitale(nomRessourcePS, nomRessourceLecteur, codePorteurPS, dateConsultation);
	}

	public synchronized static StreamSV ssvLireDroitsVitaleMica (String nomRessourcePS, String nomRessourceLecteur, 
			String codePorteurPS, String dateConsultation, String nomRessourceVitale)
	{
		return getSesamVitale().ssvLireDroitsVitaleMica(nomRessourcePS, nomRessourceLecteur, codePorteurPS, dateConsultation, nomRessourceVitale);
	}

	/**
	 * factureACreer and modeSecur are forwarded as raw chars, with no range check and no
	 * interpretation at this level.
	 */
	public synchronized static StreamSV ssvFormaterFactures(String nomRessourcePS, String nomRessourceLecteur,
			String codePorteurPS, char factureACreer, char modeSecur, String inputBuffer)
	{
		return getSesamVitale().ssvFormaterFactures(nomRessourcePS, nomRessourceLecteur, codePorteurPS, factureACreer, modeSecur, inputBuffer);
	}

	public synchronized static StreamSV ssvSecuriserFacture(String nomRessourcePS, String nomRessourceLecteur, 
			String codePorteurPS, char noLogiqueSituation, String numFacturation, String inputBuffer)
	{
		return getSesamVitale().ssvSecuriserFacture(nomRessourcePS, nomRessourceLecteur, codePorteurPS, noLogiqueSituation, numFacturation, inputBuffer);
	}

	public synchronized static StreamSV ssvFormaterLot(String nomRessourcePS, String nomRessourceLecteur, String codePorteurPS, 
			 String inputBuffer)
	{
		return getSesamVitale().ssvFormaterLot(nomRessourcePS, nomRessourceLecteur, codePorteurPS, inputBuffer);
	}

	public synchronized static StreamSV ssvFormaterFichier(String inputBuffer)
	{
		return getSesamVitale().ssvFormaterFichier(inputBuffer);
	}

	public synchronized static StreamSV ssvTraduireARL(String inputBuffer)
	{
		return getSesamVitale().ssvTraduireARL(inputBuffer);
	}
	
	public synchronized static StreamSV ssvLireConfiguration()
	{
		return getSesamVitale().ssvLireConfiguration();
	}

	public synchronized static StreamSV ssvLireDateHeure(String nomRessourceLecteur)
	{
		return getSesamVitale().ssvLireDateHeure(nomRessourceLecteur);
	}

	public synchronized static StreamSV ssvMajDateLecteur(String nomRessourceLecteur, String dateHeure)
	{
		return getSesamVitale().ssvMajDateLecteur(nomRessourceLecteur, dateHeure);
	}
	
	public synchronized static StreamSV ssvChargerAppli(String nomRessourceLecteur, String inputBuffer)
	{
		return getSesamVitale().ssvChargerAppli(nomRessourceLecteur, inputBuffer);
	}

	/**
	 * ssvTermLIB and ssvInitLIB2, and the srt and sts pairs further down, are separate wrappers.
	 * Each InitLIB2 takes its own cheminSesamIni. All of them share the one class lock with every
	 * other wrapper, so a call in one group never overlaps a call in another.
	 */
	public synchronized static StreamSV ssvTermLIB()
	{
		return getSesamVitale().ssvTermLIB();
	}
	
	public synchronized static StreamSV ssvInitLIB2(String cheminSesamIni)
	{
		return getSesamVitale().ssvInitLIB2(cheminSesamIni);
	}
	
	public synchronized static StreamSV ssvFormaterFactures2(char factureACreer, char modeSecur, char typeFlux, String inputBuffer) 
	{
		return getSesamVitale().ssvFormaterFactures2(factureACreer, modeSecur, typeFlux, inputBuffer);
	}
	
	public synchronized static StreamSV ssvChiffrerFacture(String inputBuffer)
	{
		return getSesamVitale().ssvChiffrerFacture(inputBuffer);
	}
	
	public synchronized static StreamSV ssvSignerFactureVitale(String nomRessourceVitale, String inputBuffer)
	{
		return getSesamVitale().ssvSignerFactureVitale(nomRessourceVitale, inputBuffer);
	}
	
	public synchronized static StreamSV ssvCalculerHashFactureAssure(String numSerie, String inputBuffer)
	{
		return getSesamVitale().ssvCalculerHashFactureAssure(numSerie, inputBuffer);
	}
	
public synchronized static StreamSV ssvAjouterSignatureAssureFacture(String inputBuffer)
{
	return getSesamVitale().ssvAjouterSignatureAssureFacture(inputBuffer);
}
		
	public synchronized static StreamSV ssvSignerFactureCPS(String nomRessourcePS, String nomRessourceLecteur, 
			String codePorteurPS, char noLogiqueSituation, String inputBuffer)
	{
		return getSesamVitale().ssvSignerFactureCPS(nomRessourcePS, nomRessourceLecteur, codePorteurPS, noLogiqueSituation, inputBuffer);
	}

	public synchronized static StreamSV ssvFormaterLot2(String inputBuffer)
	{
		return getSesamVitale().ssvFormaterLot2(inputBuffer);
	}

	public synchronized static StreamSV ssvSignerLotCPS(String nomRessourcePS, String nomRessourceLecteur, 
			String codePorteurPS, char noLogiqueSituation, String inputBuffer)
	{
		return getSesamVitale().ssvSignerLotCPS(nomRessourcePS, nomRessourceLecteur, codePorteurPS, noLogiqueSituation, inputBuffer);
	}
	
	public synchronized static StreamSV ssvIdentifierTLA(String nomRessourceLecteur, String numVersionCDC)
	{
		return getSesamVitale().ssvIdentifierTLA(nomRessourceLecteur, numVersionCDC);
	}
	
	public synchronized static StreamSV ssvChargerDonneesTLA(String nomRessourceLecteur, String inputBuffer)
	{
		return getSesamVitale().ssvChargerDonneesTLA(nomRessourceLecteur, inputBuffer);
	}
	
	public synchronized static StreamSV ssvDechargerFacturesPdT(String nomRessourcePS, String nomRessourceLecteur, String codePorteurPS, 
			String numFacturation, String inputBuffer)
	{
		return getSesamVitale().ssvDechargerFacturesPdT(nomRessourcePS, nomRessourceLecteur, codePorteurPS, numFacturation, inputBuffer);
	}
	
	public synchronized static StreamSV ssvChargerFacturesPdT(String nomRessourceLecteur, String numFacturation, String inputBuffer)
	{
		return getSesamVitale().ssvChargerFacturesPdT(nomRessourceLecteur, numFacturation, inputBuffer);
	}
	
	public synchronized static StreamSV ssvDechargerFSETLA(String nomRessourcePS, String nomRessourceLecteur, String codePorteurPS, 
			String numFacturation)
	{
		return getSesamVitale().ssvDechargerFSETLA(nomRessourcePS, nomRessourceLecteur, codePorteurPS, numFacturation);
	}

	public synchronized static StreamSV ssvDechargerBeneficiaires(String nomRessourcePS, String nomRessourceLecteur, 
		String codePorteurPS, String numFacturation)
	{
		return getSesamVitale().ssvDechargerBeneficiaires(nomRessourcePS, nomRessourceLecteur, codePorteurPS, numFacturation);
	}
	
	public synchronized static StreamSV ssvTraduireFSE(String inputBuffer)
	{
		return getSesamVitale().ssvTraduireFSE(inputBuffer);
	}
	
	public synchronized static StreamSV ssvEffacerTLA(String nomRessourcePS, String nomRessourceLecteur, String codePorteurPS, 
		String numFacturation, String typeDonnees)
	{
		return getSesamVitale().ssvEffacerTLA(nomRessourcePS, nomRessourceLecteur, codePorteurPS, numFacturation, typeDonnees);
	}

	/**
	 * Reaches the same shared instance as the ssv wrappers, so the class lock orders srt calls
	 * against ssv and sts calls too.
	 */
	public synchronized static StreamSV srtInitLIB2(String cheminSesamIni)
	{
		return getSesamVitale().srtInitLIB2(cheminSesamIni);
	}
	
	public synchronized static StreamSV srtTermLIB()
	{
		return getSesamVitale().srtTermLIB();
	}

	public synchronized static StreamSV srtLireVersion()
	{
		return getSesamVitale().srtLireVersion();
	}

	public synchronized static StreamSV srtSauvegarderReferentiel(String commentaire)
	{
		return getSesamVitale().srtSauvegarderReferentiel(commentaire);
	}
	
	public synchronized static StreamSV srtRechercherParMotCle(String motCle, int cadreRecherche)
	{
		return getSesamVitale().srtRechercherParMotCle(motCle, cadreRecherche);
	}

	public synchronized static StreamSV srtRechercherParFiltre(String filtre)
	{
		return getSesamVitale().srtRechercherParFiltre(filtre);
	}

	public synchronized static StreamSV srtConsulterDonnee(String identifiant, String dateReference, String inputBuffer)
	{
		return getSesamVitale().srtConsulterDonnee(identifiant, dateReference, inputBuffer);
	}
	
	public synchronized static StreamSV srtModifierDonnee(String identifiant, String dateEffet, String inputBuffer)
	{
		return getSesamVitale().srtModifierDonnee(identifiant, dateEffet, inputBuffer);
	}
	
	public synchronized static StreamSV srtAnnulerModification(String identifiant, String inputBuffer)
	{
		return getSesamVitale().srtAnnulerModification(identifiant, inputBuffer);
	}
	
	public synchronized static  StreamSV srtControlerDonnees(String identifiant, String dateReference, String inputBuffer)
	{
		return getSesamVitale().srtControlerDonnees(identifiant, dateReference, inputBuffer);
	}

	public synchronized static StreamSV srtAppliquerRegle(String identifiant, String inputBuffer)
	{
		return getSesamVitale().srtAppliquerRegle(identifiant, inputBuffer);
	}
	
	public synchronized static StreamSV srtControleComplet(String inputBuffer)
	{
		return getSesamVitale().srtControleComplet(inputBuffer);
	}
	
	public synchronized static StreamSV stsInitLIB2(String cheminSesamIni)
	{
		return getSesamVitale().stsInitLIB2(cheminSesamIni);
	}
	
	public synchronized static StreamSV stsTermLIB()
	{
		return getSesamVitale().stsTermLIB();
	}
	
	public synchronized static StreamSV stsLireVersion()
	{
		return getSesamVitale().stsLireVersion();
	}
	
	/**
	 * motifAppel (a char) and porteeAppel (an int) are forwarded unchanged, with no validation
	 * here.
	 */
	public synchronized static StreamSV stsAssistance(char motifAppel, int porteeAppel, String inputBuffer)
		{
		return getSesamVitale().stsAssistance(motifAppel, porteeAppel, inputBuffer);
		}

	public synchronized static StreamSV stsTarification(char motifAppel, String inputBuffer)
	{
		return getSesamVitale().stsTarification(motifAppel, inputBuffer);
	}

}
