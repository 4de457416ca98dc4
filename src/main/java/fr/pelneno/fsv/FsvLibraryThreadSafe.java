package fr.pelneno.fsv;

import fr.pelneno.StreamSV;

import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Cette class assure la sécurité sur la librairie FSV.
 * En effet, celle ci ne supportant pas l'accès concurrent nous devons
 * garantir la synchronisation de l'usage de FSV entre les threads (requetes http)
 * ce que nous faisons ici.
 */
public class FsvLibraryThreadSafe {

	public static final Logger logger = LogManager.getLogger(FsvLibraryThreadSafe.class);
	
	
	private static FsvLibrary fsvLibrary = null;
	
	
	/**
	 * Creates and initialises the library on the first call only. Static synchronized methods
	 * share the class lock, so this check and the native calls never overlap.
	 */
	private static synchronized FsvLibrary getFsvLibrary() {
		if (fsvLibrary == null) {
			fsvLibrary = new FsvLibrary();
			fsvLibrary.initialization();
		}
		return fsvLibrary;
	}
	
	/**
	 * Each call gets fresh output holders and passes the raw return code, size and pointer on to
	 * StreamSV.
	 */
	public synchronized static StreamSV ssvLireConfiguration() {
		logger.debug("Calling FSV Library : SSV_LireConfig");
		
		// The size starts at 0 and is filled by the native call.
		IntByReference tTailleDonneesSortie = new IntByReference(0);
		PointerByReference zDonneesSortie = new PointerByReference();
		
		int cr = getFsvLibrary().getSsvInstance().SSV_LireConfig(zDonneesSortie, tTailleDonneesSortie);
		return new StreamSV(cr, tTailleDonneesSortie, zDonneesSortie);
	}
	
	public synchronized static StreamSV ssvLireCartePS(String nomRessourcePS, String nomRessourceLecteur, String codePorteurPS) {
		logger.debug("Calling FSV Library : SSV_LireCartePS");
		
		IntByReference tTailleDonneesSortie = new IntByReference(0);
		PointerByReference zDonneesSortie = new PointerByReference();
		
		int cr = getFsvLibrary().getSsvInstance().SSV_LireCartePS(nomRessourcePS, nomRessourceLecteur, codePorteurPS, zDonneesSortie, tTailleDonneesSortie);
		return new StreamSV(cr, tTailleDonneesSortie, zDonneesSortie);
	}
	
	
}
