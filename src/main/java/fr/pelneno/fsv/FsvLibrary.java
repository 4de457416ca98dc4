/*
 * Locates and loads the native SSV library through JNA and exposes its entry points. The
 * constructor resolves the socle version, install directory and sesam.ini path through
 * FsvPathTools and stores the library files in static fields. Only then does it bind
 * SsvLibrary.INSTANCE, so those fields must be set first. main runs initialization, one SSV call,
 * then close.
 */
package fr.pelneno.fsv;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

import java.io.File;
import java.util.Base64;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FsvLibrary {

	public static final Logger logger = LogManager.getLogger(FsvLibrary.class);
	
	
	// Valeur par défaut du socle
	// Cas nominal : utiliser le fichier socle.properties
	private final String defaultSocle = "1.40.14";
	
	// socle valable quelque soit l'OS
	private String socle = null;
	
	// path fsv
	private String fsvPath = null;
	private String sesamIniPath = null;
	
	/**
	 * Static because the INSTANCE initializer of SsvLibrary reads it; the constructor sets it
	 * before that interface is first touched.
	 */
	private static File ssvFileLibrary = null;
	private static File srtFileLibrary = null;
	private static File stsFileLibrary = null;
	
	
	// interfaces fsv
	
	public interface SsvLibrary extends Library {
		 /**
		  * Loaded once, on first access to SsvLibrary; a later FsvLibrary with another path keeps
		  * the library already bound.
		  */
		 SsvLibrary INSTANCE = (SsvLibrary) Native.load(ssvFileLibrary.getAbsolutePath(), SsvLibrary.class);
		
		 short SSV_InitLIB2(String uri);
		 short SSV_TermLIB();
		 short SSV_LireConfig(PointerByReference zDonneesSortie, IntByReference tTailleDonneesSortie);
		 short SSV_LireCartePS(String nomRessourcePS, String nomRessourceLecteur, String codePorteurPS, PointerByReference zDonneesSortie, IntByReference tTailleDonneesSortie);
		 short SSV_LireDroitsVitale(String nomRessourcePS, String nomRessourceLecteur, String codePorteurPS, String codeService, PointerByReference zDonneesSortie, IntByReference tTailleDonneesSortie);
		 short SSV_FormaterFactures(byte bProtocole, byte bAppareil, byte bPorteur, byte[] pszCodesRegroup, int iResultat, PointerByReference zDonneesSortie, IntByReference tTailleDonneesSortie);
	 }

	public SsvLibrary getSsvInstance() {
		return ssv;
	}

	private final SsvLibrary ssv;
	
	
	/**
	 * @return the sesamIniPath
	 */
	public String getSesamIniPath() {
		return this.sesamIniPath;
	}

	/**
	 * @return the socle
	 */
	public String getSocle() {
		return this.socle;
	}

	public FsvLibrary() {
		// Socle comes first, since both the install path and the sesam.ini path embed it; either
		// lookup returns null when its directory or file does not exist.
		this.socle = FsvPathTools.getSocle(this.defaultSocle);
		this.fsvPath = FsvPathTools.getFsvPath(this.socle);
		this.sesamIniPath = FsvPathTools.getSesamIni(this.socle);
		ssvFileLibrary = FsvPathTools.getSsvFileLibrary(this.fsvPath);
		srtFileLibrary = FsvPathTools.getSrtFileLibrary(this.fsvPath);
		stsFileLibrary = FsvPathTools.getStsFileLibrary(this.fsvPath);
	
		// la librairie native est chargee a partir de ssvFileLibrary, qui doit etre renseigne avant
		this.ssv = SsvLibrary.INSTANCE;
	}
	
	public void initialization() {
		logger.info("Initializing FSV libraries");
		// The return code is logged but neither checked nor thrown.
		int crSsv = this.ssv.SSV_InitLIB2(this.sesamIniPath);
		logger.info("SSV_InitLIB2 : " + crSsv);
	}
	
	public void close() {
		logger.info("Closing FSV libraries");
		int crSsv = this.ssv.SSV_TermLIB();
		logger.info("SSV_TermLIB : " + crSsv);
	}
	
	/**
	 * Terminates then reinitializes, in that order, with the same sesam.ini path.
	 */
	public void reinitialization() {
		logger.info("Reinitializing FSV libraries");
		this.close();
		this.initialization();
	}
	
	
	
	public static void main(String[] args) {
		
		int cr = 0;
		IntByReference tTailleDonneesSortie = new IntByReference(0);
		PointerByReference zDonneesSortie = new PointerByReference();
		
		FsvLibrary fsv = new FsvLibrary();
		fsv.initialization();
		
		// appel SSV_LireConfig
		cr = fsv.getSsvInstance().SSV_LireConfig(zDonneesSortie, tTailleDonneesSortie);
		logger.info("SSV_LireConfig : " + cr);
		
		if (cr == 0) {
			System.out.println(" --- tTailleDonneesSortie : " + tTailleDonneesSortie.getValue());
			// Copies exactly the size reported by SSV_LireConfig from the native buffer, then
			// prints it Base64-encoded.
			byte[] output = zDonneesSortie.getValue().getByteArray(0, tTailleDonneesSortie.getValue());
			String valueB64 = Base64.getEncoder().encodeToString(output);
			System.out.println(" --- output b64 : " + valueB64);
			
			
			
		}
		
		
		fsv.close();

	}
	
	
	
}
