/*
 * Serves smart-card reader requests as XML strings. The constructor picks the galss.ini path for
 * the running OS and loads it into three 15x15 tables of resource names, indexed by channel and
 * PAD. Each read method looks up names by canal and lecteur, calls SesamVitaleMT, Base64-decodes
 * any returned buffer through DecodageAPI, and wraps the error code and decoded XML in a stream
 * element with getXMLReturn. initialisation must run before readGalss, because readGalss reads the
 * path that initialisation sets.
 */
package fr.pelneno.xmlRPCServeur;

import fr.pelneno.SesamVitaleMT;
import fr.pelneno.StreamSV;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.jfse.serveur.decodageAPI.DecodageAPI;
import fr.pelneno.utils.ini.IniUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SSV {

	public static final Logger logger = LogManager.getLogger(SSV.class);

	/**
	 * Slots are filled at [channel][PAD] with both numbers counted from 1 in the ini file, so row
	 * 0 and column 0 always stay empty strings.
	 */
	private String[][] ressourceLecteur = new String[15][15];
	private String[][] ressourcePS = new String[15][15];
	private String[][] ressourceVitale = new String[15][15];
	
	private String galssIni = "galss.ini";

	public SSV() {

		// The boolean from readGalss is dropped. On failure the tables still hold the empty
		// strings set before the file load, plus any names stored before the error.
		initialisation();
		readGalss(galssIni);
		
	}

	//***************************************************************************************************
	//
	// Appel des fonctions pour communiquer avec le daemon
	//
	//***************************************************************************************************
	public String lireCompteurCarte(int canal, int lecteur, int numCoupleur) {
		
		logger.info("Fonction lecture compteur carte");
		
		// A canal or lecteur outside 0..14 throws ArrayIndexOutOfBoundsException here.
		StreamSV str = SesamVitaleMT.lireCompteurCarte(ressourceLecteur[canal][lecteur], numCoupleur);
		
		// The buffer is expected as counter@presence@tension, for example "12@1@0" giving 12, 1
		// and 0. Any other field count leaves all three empty, but the error code is still
		// returned.
		String[] tab = str.getBuffer().split("@");
		String valeurCompteur = "";
		String etatPresence = "";
		String etatTension = "";
		if (tab.length == 3) {
			valeurCompteur = tab[0];
			etatPresence = tab[1];
			etatTension = tab[2];
		}

		String output = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?>"+
				"<stream>"+
				"<erreur>"+str.getError()+"</erreur>"+
				"<valeurCompteur>"+valeurCompteur+"</valeurCompteur>"+
				"<etatPresence>"+etatPresence+"</etatPresence>"+
				"<etatTension>"+etatTension+"</etatTension>"+
				"</stream>";
		
		return output;

	}
	public String lectureCarteVitale(int canal, int lecteur, String codePorteur, String dateConsultation) {
		
		logger.info("Fonction lecture carte vitale");
		
		// Si codePorteur vaut "NULL" alors paramètre vide
		String codePorteurPS = "";
		// Matches "NULL" in any case and maps it to an empty porteur code. A Java null here throws
		// NullPointerException.
		if (!codePorteur.equalsIgnoreCase("NULL")) {
			codePorteurPS = codePorteur; 
		}
		
		// Unlike lectureCarteVitaleWithoutMica, this call also passes the Vitale resource of the
		// same slot.
		StreamSV str = SesamVitaleMT.ssvLireDroitsVitaleMica(
															 ressourcePS[canal][lecteur], 
															 ressourceLecteur[canal][lecteur], 
															 codePorteurPS, 
															 dateConsultation,
															 ressourceVitale[canal][lecteur]);		

		String bufferAPI="";
		// An empty buffer skips decoding, so the XML carries only the erreur element.
		if (str.getBuffer().length() > 0) {
			DecodageAPI decApi = new DecodageAPI();
			Base64 b64        = new Base64();
			decApi.decodeBufferComplet(b64.decode(str.getBuffer()));
			bufferAPI = decApi.getChaineDebugGroupeInfoXML();					
		}
		
		return getXMLReturn(str.getError(), bufferAPI);

	}
	public String lectureCarteVitaleWithoutMica(int canal, int lecteur, String codePorteur, String dateConsultation) {
		
		logger.info("Fonction lecture carte vitale");
		
		// Si codePorteur vaut "NULL" alors paramètre vide
		String codePorteurPS = "";
		if (!codePorteur.equalsIgnoreCase("NULL")) {
			codePorteurPS = codePorteur; 
		}
				
		StreamSV str = SesamVitaleMT.ssvLireDroitsVitale(
													     ressourcePS[canal][lecteur], 
													     ressourceLecteur[canal][lecteur], 
													     codePorteurPS, 
													     dateConsultation);		

		String bufferAPI="";
		if (str.getBuffer().length() > 0) {
			DecodageAPI decApi = new DecodageAPI();
			Base64 b64        = new Base64();
			decApi.decodeBufferComplet(b64.decode(str.getBuffer()));
			bufferAPI = decApi.getChaineDebugGroupeInfoXML();					
		}
		
		return getXMLReturn(str.getError(), bufferAPI);

	}
	public String lectureCartePS(int canal, int lecteur, String codePorteur) {

		logger.info("Fonction lecture carte PS");
		
		// Si codePorteur vaut "NULL" alors paramètre vide
		String codePorteurPS = "";
		if (!codePorteur.equalsIgnoreCase("NULL")) {
			codePorteurPS = codePorteur; 
		}
	
		StreamSV str = SesamVitaleMT.ssvLireCartePS(
											  		ressourcePS[canal][lecteur], 
											  		ressourceLecteur[canal][lecteur], 
											  		codePorteurPS);		

		String bufferAPI="";
		if (str.getBuffer().length() > 0) {
			DecodageAPI decApi = new DecodageAPI();
			Base64 b64        = new Base64();
			decApi.decodeBufferComplet(b64.decode(str.getBuffer()));
			bufferAPI = decApi.getChaineDebugGroupeInfoXML();					
		}
		
		return getXMLReturn(str.getError(), bufferAPI);
		
	}
	/**
	 * Needs no slot indices, because the configuration call takes no resource name.
	 */
	public String lireConfig() {

		logger.info("Fonction lecture configuration");
		
		StreamSV str = SesamVitaleMT.ssvLireConfiguration();		

		String bufferAPI="";
		if (str.getBuffer().length() > 0) {
			DecodageAPI decApi = new DecodageAPI();
			Base64 b64        = new Base64();
			decApi.decodeBufferComplet(b64.decode(str.getBuffer()));
			bufferAPI = decApi.getChaineDebugGroupeInfoXML();					
		}
		
		return getXMLReturn(str.getError(), bufferAPI);
		
	}
	public String testerLecteur() {

		String output = "";
		// Scans every slot, including row and column 0, but probes only those that have a reader
		// name. A successful date/time read is treated as proof that the reader responds.
		for (int i=0; i<15; i++) {
			for (int j=0; j<15; j++) {
				if (!ressourceLecteur[i][j].equals("")) {
					StreamSV str = SesamVitaleMT.ssvLireDateHeure(ressourceLecteur[i][j]);
					if (str.getError()==0) {
						// The result holds one line per reader, for example "Lecteur 1,2 [name]
						// opérationnel".
						output+="Lecteur "+i+","+j+" ["+ressourceLecteur[i][j]+"] opérationnel "+"\n";
					} else {
						output+="Lecteur "+i+","+j+" ["+ressourceLecteur[i][j]+"] innactif - Erreur "+str.getError()+"\n";	
					}
				}
			}
		}
		return output;
		
	}
		
	//***************************************************************************************************
	//
	// Récupération de la configuration des lecteurs de carte
	//
	//***************************************************************************************************

	private void initialisation() {

		int OSType = getOSType();
		switch (OSType) {
			case 1 : // Windows
				// The Windows path is built from the WINDIR environment variable, for example
				// C:\Windows\galss.ini.
				galssIni = System.getenv("WINDIR") + "\\galss.ini";
				break;
			case 2 : // Macintosh
				galssIni = "/Library/Preferences/galss.ini";
				break;
			case 3 : // Linux
				galssIni = "/usr/local/galss/galss.ini";
				break;
			default:
				break;
		}

	}
	/**
	 * Walks the sections CANALi, CANALi.PADj and CANALi.PADj.LADk. The LAD value picks the table:
	 * 0 for reader, 1 for PS, 2 for Vitale. Any other value is ignored. The entry is stored at
	 * [i][j] without k, so a later LAD of the same type in one PAD overwrites an earlier one.
	 */
	private boolean readGalss(String filenameGalss) {

		try {

			IniUtils ini = new IniUtils();

			int nbPad = 0;
			int nbLad = 0;
			int lad = 0;
			
			// Clears the tables before loading, so stale names never survive a reload and the
			// later equals("") checks never meet null.
			for (int i=0; i<15; i++) {
				for (int j=0; j<15; j++) {
					ressourceLecteur[i][j] = "";
					ressourcePS[i][j] = "";
					ressourceVitale[i][j] = "";
				}
			}
			
			ini.load(filenameGalss);
			// A missing or non-numeric key makes new Integer throw, which is caught below. A
			// channel or PAD number of 15 or more overflows the tables and is caught the same way.
			int nbCanaux = new Integer(ini.get("CONFIG", "NbCanaux"));
			for (int i=1; i<=nbCanaux; i++) {
				nbPad = new Integer(ini.get("CANAL"+i, "NbPAD"));
				for (int j=1; j<=nbPad; j++) {
					nbLad = new Integer(ini.get("CANAL"+i+".PAD"+j, "NbLAD"));
					for (int k=1; k<=nbLad; k++) {
						lad = new Integer(ini.get("CANAL"+i+".PAD"+j+".LAD"+k, "LAD"));
						String nomLad = ini.get("CANAL"+i+".PAD"+j+".LAD"+k, "NomLAD");
						if (lad==0) {
							ressourceLecteur[i][j] = nomLad;
						}
						if (lad==1) {
							ressourcePS[i][j] = nomLad;
						}
						if (lad==2) {
							ressourceVitale[i][j] = nomLad;
						}
					}
				}
			}
			
			for (int i=0; i<15; i++) {
				for (int j=0; j<15; j++) {
					if (!ressourceLecteur[i][j].equals("")) {
						// Logs only the slots that have a reader resource, showing the PS and
						// Vitale names next to it.
						logger.info("Canal n°"+ i + " Lecteur n°" + j + " - ressource Lecteur : " + ressourceLecteur[i][j] +" - PS : " + ressourcePS[i][j] + " - Vitale : " +ressourceVitale[i][j]);
					}
				}
			}
			
			return true;
		} catch (Exception e) {
			logger.info("Impossible d'accéder au fichier galss.ini\nou fichier galss.ini incorrect !");
			return false;
		}
		
	}
	private int getOSType() {
		int codeOSType = 0; 
		String osName = System.getProperty("os.name").toUpperCase();
		// Windows is tested before Mac. Any other os.name is reported as 3 and takes the Linux
		// path.
		if (osName.indexOf("WINDOWS")>-1) {
			codeOSType = 1;
		} else if (osName.indexOf("MAC")>-1) {
			codeOSType = 2;
		} else {
			codeOSType = 3;
		}
	
		return codeOSType;
	}

	//***************************************************************************************************
	//
	// Retour des résultats XML
	//
	//***************************************************************************************************
	private String getXMLReturn(int codeErreur, String bufferAPI) {
		// bufferAPI is inserted verbatim, so it must already be well-formed XML. The error code is
		// written in decimal.
		String output = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?>" +
				"<stream>" +
				"<erreur>" + codeErreur + "</erreur>" +
				bufferAPI +
				"</stream>";
		return output;
	}
	
}
