package fr.pelneno.utils;

import fr.pelneno.utils.ini.IniUtils;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class is used to manipulate virtual cards for testing purposes.
 * 
 *
 */
public class CartesVirtuelles {
	
	public static final Logger logger = LogManager.getLogger(CartesVirtuelles.class);
	
	// API environment
	private String socleAPI = "";

	
	/**
	 * Constructor
	 *
	 * @param socleAPI: API environment
	 */
	public CartesVirtuelles(String socleAPI) {
		super();
		this.socleAPI = socleAPI;
	}

	
	/**
	 * Mettre CAS ou non-CAS selon les cartes virtuelles qui seront utilisees. On utilise alors le repertoire de tables avec ou sans suffixe _noncas
	 * @param modeCAS true si le flux atteint une cible CAS, false sinon
	 * @return 1 si le fichier sesam.ini a bien ete traite, 0 sinon 
	 */
	public int update_sesam_ini_modeCAS(boolean modeCAS) {
		// An empty path means no sesam.ini was found, so 0 is returned and nothing is written.
		String sesam_ini = recherche_sesam_ini(socleAPI);
		
		if (sesam_ini.length() == 0)
			return 0;

		try {
			IniUtils sesam = new IniUtils();
			sesam.load(sesam_ini);
			
			String valeurCheminSRT = sesam.get("SRT", "RepertoireTable");
			
			// With the key missing or empty, the file is left unrewritten yet 1 is still returned.
			if ( valeurCheminSRT != null && valeurCheminSRT.length() > 0) {
				
				String chemin = valeurCheminSRT;
				// Stripping before re-adding stops repeated calls from stacking suffixes (7 is the
				// length of "_noncas"). For example, "tables_noncas" becomes "tables" when modeCAS
				// is true and stays "tables_noncas" when it is false.
				if (chemin.endsWith("_noncas")) // on supprime _noncas si necessaire
					chemin = chemin.substring(0, chemin.length()-7);
				
				if (!modeCAS) // on ajoute _noncas si necessaire
					chemin= chemin + "_noncas";
				
				sesam.set("SRT", "RepertoireTable", chemin);
				sesam.save(sesam_ini);
			}
			
			return 1;
		}
		catch( Exception e ) {
		}

		// Reached only when loading or saving threw.
		return 0;	
	}
	
	
	/**
	 * Reset the sesam.ini file
	 * @return 1 if the sesam.ini file has been changed, 0 otherwise 
	 */
	public int reinitSesam_ini() {
		
		String sesam_ini=recherche_sesam_ini(socleAPI);
		
		if (sesam_ini.length() == 0)
			return 0;

		try {

			
			IniUtils sesam = new IniUtils();
			sesam.load(sesam_ini);
			
			// ajout des modifications
			sesam.addSection("testssv");
			// Both keys are kept but set to empty values rather than removed.
			sesam.set("testssv", "numerofichiervitale", "");
			sesam.set("testssv", "nomfichiervitale1", "");

			// enregistrement dans le fichier sesam.ini
			sesam.save(sesam_ini);
				
			return 1;
		}
		catch( Exception e ) {
	    }
	
	return 0;
	
	}
	
	
	/**
	 * Function dedicated to change the virtual card used
	 *
	 * @param cardName: name of the card to use (e.g. "IN77777.IN")
	 * @param numeroFichierVitale: number of the vitale file (e.g. "1")
	 *
	 * @return 1 if the sesam.ini file has been changed, 0 otherwise
	 */
	public int valideCarte(String cardName, String numeroFichierVitale) {
		String sesam_ini = recherche_sesam_ini(socleAPI);
		if(sesam_ini.length() == 0) {
			return 0;
		}
		
		try {
			IniUtils sesam = new IniUtils();
			sesam.load(sesam_ini);
						
			// ajout des modifications
			sesam.addSection("testssv");
			sesam.set("testssv", "numerofichiervitale", numeroFichierVitale);
			sesam.set("testssv", "nomfichiervitale1", cardName);
			sesam.save(sesam_ini);
			
			logger.info("Modification du sesam.ini effectuée...");
			
			return 1;
		}
		catch( Exception e ) {
			return 0;
		}
	}

	
	/**
	 * Function dedicated to change the virtual card used
	 *
	 * @param noCarte: number of the card
	 * @param typeCarte: type of the card (0=CPS, 1=TECH, otherwise CT)
	 *
	 * @return 1 if the sesam.ini file has been changed, 0 otherwise
	 */
	public int valideCarte(String noCarte, int typeCarte) {		
		
		String cardName = "";
		// Every card chosen through this overload uses vitale file number 1.
		String numeroFichierVitale = "1";
		
		if (typeCarte == 0) { // CPS
			cardName = noCarte + ".IN";
		}
		else if (typeCarte == 1) { // TECH
			// substring(2) drops the first two characters, so "XX123" gives "TECH123.in". A
			// noCarte shorter than 2 characters throws here, before any file is touched.
			cardName = "TECH" + noCarte.substring(2) + ".in";
		}
		else { // CT
			cardName = "CT" + noCarte.substring(2) + ".in";
		}

		return valideCarte(cardName, numeroFichierVitale);
	}

	
	
	/**
	 * recherche du fichier sesam.ini
	 * @param versionAPI
	 * @return fichier de configuration, vide si le fichier n'existe pas
	 */
	public String recherche_sesam_ini(String versionAPI){
	 
		String ProgramData;
		String sesam_ini="";
		boolean trouve=false;
	 
		// système d'exploitation utilisé
		String osName = System.getProperty("os.name").toUpperCase();
	   
	   
		// recherche du fichier pour les OS Windows
	   	if (osName.indexOf("WINDOWS") > -1) {
			// Only the integer part of os.version is kept, so "6.1" gives 6 and "10.0" gives 10.
			int osMajorVersion = new Double(System.getProperty("os.version")).intValue();
			ProgramData=null;
		
			// Windows Vista ou plus recent
			if (osMajorVersion >= 6) {
				ProgramData= System.getenv("ALLUSERSPROFILE");
				if (ProgramData==null) {
					// Used when ALLUSERSPROFILE is unset on Windows 6 or later.
					ProgramData="C:\\ProgramData";
					}
			}
			else {
				ProgramData=System.getenv("ALLUSERSPROFILE")+"\\Application Data";
			}
	 
			// recherche du fichier pour les OS Windows
				
			sesam_ini=ProgramData+"\\santesocial\\fsv\\"+versionAPI+"\\conf\\sesam.ini";
			File ficSesam = new File(sesam_ini);
			if (ficSesam.exists()) {
				trouve=true;
			}			
		}
		
		
		// recherche du fichier pour les OS MAC
	   	else if (osName.indexOf("MAC") > -1) {
	   		
			// chemin theorique du fichier
			sesam_ini="/Library/Preferences/santesocial/fsv/"+versionAPI+"/conf/sesam.ini";
			File ficSesam = new File(sesam_ini);
			if (ficSesam.exists()) {
				trouve=true;
			}			
		}
		
		// recherche du fichier pour les OS Linux
	   	else {
			// Any OS not matched as Windows or Mac takes this path.
			sesam_ini="/etc/opt/santesocial/fsv/"+versionAPI+"/conf/sesam.ini";
			trouve=new File(sesam_ini).exists();
		}
		
	   	if(trouve) {
	   		return sesam_ini;
	   	}
	   	
	   	return "";
	}

}
