/*
 * Gathers the daemon's shared helpers: OS detection, the SESAM-Vitale table and work directory
 * paths, text escaping and dumping, restarting the daemon, and lookups of health-professional
 * cards in PC/SC readers. The card helpers share TraitementSV.cacheCartographie, a map from reader
 * name to the last card read there. cleanPCSCCache drops entries whose reader is gone or empty
 * before getCPSName reads a card. getCpsReaderName prunes the same way, then searches the cache
 * before reading uncached readers. The static path fields start from defaults, and lireSesamIni
 * can overwrite them from the SESAM ini file.
 */
package fr.pelneno.utils;

import com.cegedim.clm.cryptolib.CryptoLibWrapper;
import com.cegedim.clm.cryptolib.model.CPSCard;

import fr.annuaireamc.ws.InputData;
import fr.pelneno.DemonMain;
import fr.pelneno.SesamVitaleMT;
import fr.pelneno.TraitementSV;
import fr.pelneno.utils.ini.IniUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.smartcardio.CardTerminal;
import javax.smartcardio.TerminalFactory;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Utilitaires {
	public static final Logger logger = LogManager.getLogger(Utilitaires.class);

	/**
	 * Set once at class load; each constructor call re-reads it, but the derived WIN_API_* paths
	 * below keep the value from class load.
	 */
	public static String WIN_PROGRAMFILES = programFiles();
	public static final String WIN_WINDIR = System.getenv("windir");
	public static final String WIN_SYSTEM32 = System.getenv("windir") + "\\System32";

	/**
	 * Default Windows paths built from WIN_PROGRAMFILES at class load; lireSesamIni replaces all
	 * four on Windows.
	 */
	public static String WIN_API_SSV = WIN_PROGRAMFILES + "\\sesam\\ssv";
	public static String WIN_API_STS = WIN_PROGRAMFILES + "\\sesam\\sts";
	public static String WIN_API_SRT = WIN_PROGRAMFILES + "\\sesam\\srt";
	public static String WIN_API_ADM = WIN_PROGRAMFILES + "\\sesam\\adm";

	/**
	 * Default macOS paths; lireSesamIni replaces all four on a Mac.
	 */
	public static String MAC_API_SSV = "/Library/Preferences/sesam/ssv";
	public static String MAC_API_STS = "/Library/Preferences/sesam/sts";
	public static String MAC_API_SRT = "/Library/Preferences/sesam/srt";
	public static String MAC_API_ADM = "/Library/Preferences/sesam/adm";

	public static final int OS_WINDOWS = 1;
	public static final int OS_MAC = 2;
	public static final int OS_LINUX = 3;

	public Utilitaires() {
		WIN_PROGRAMFILES = programFiles();
	}

	/**
	 * Prefers the 32-bit Program Files folder from ProgramFiles(x86) and falls back to
	 * ProgramFiles when that variable is unset.
	 */
	private static String programFiles() {
		String pf = System.getenv("ProgramFiles(x86)");
		if (pf == null)
			pf = System.getenv("ProgramFiles");
		return pf;
	}

	/**
	 * Renvoie le numéro de processus de la JVM
	 *
	 * @return PID
	 * @throws Exception
	 */
	public static String getPID() throws Exception {
		String processName = ManagementFactory.getRuntimeMXBean().getName();
		// Keeps the text before the first '@' of the runtime name, so a name like "1234@host"
		// yields "1234".
		return processName.split("@")[0];
	}

	public static int getOSType() {
		String osName = System.getProperty("os.name").toUpperCase();

		// Matching is on the upper-cased os.name; Windows is tested before Mac, and any other
		// system counts as Linux.
		if (osName.indexOf("WINDOWS") > -1) {
			return OS_WINDOWS;
		} else if (osName.indexOf("MAC") > -1) {
			return OS_MAC;
		//sinon Le Linux par defaut
		} else {
			return OS_LINUX;
		}
	}

	public static void appleScriptActivateWindow() {
		if (getOSType() == Utilitaires.OS_MAC) {
			try {
				logger.info("Mise en 1er plan de l'application");
				Runtime runtime = Runtime.getRuntime();

				String[] args = { "osascript", "-e",
						"tell application \"LecteurSV\" to activate" };
				// The osascript process is started and not waited for; failures are only printed.
				runtime.exec(args);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isMacOs() {
		if (getOSType() == OS_MAC)
			return true;
		else
			return false;

	}

	/**
	 * True for every OS that getOSType classes as Linux, that is any OS other than Windows or Mac.
	 */
	public boolean isGtk() {
		if (getOSType() == OS_LINUX) {
			return true;
		} else
			return false;

	}

	public boolean lireSesamIni() {

		IniUtils ini = new IniUtils();

		try {
			ini.load(SesamVitaleMT.getSesamIniPath());

			// Table directories come from the STS, SRT and SSV sections; the ADM path comes from
			// the work directory key of the COMMUN section.
			String stspath = ini.get("STS", "RepertoireTable");
			String srtpath = ini.get("SRT", "RepertoireTable");
			String ssvpath = ini.get("SSV", "RepertoireTable");
			String admpath = ini.get("COMMUN", "RepertoireTravail");

			// Only Windows and Mac fields are updated; on Linux the values are read and then
			// dropped, yet the method still returns true.
			switch (getOSType()) {
			case OS_WINDOWS:
				WIN_API_SSV = ssvpath;
				WIN_API_SRT = srtpath;
				WIN_API_STS = stspath;
				WIN_API_ADM = admpath;
				break;
			case OS_MAC:
				MAC_API_SSV = ssvpath;
				MAC_API_SRT = srtpath;
				MAC_API_STS = stspath;
				MAC_API_ADM = admpath;
				break;
			}

			return true;
		} catch (Exception e) {
			// Any failure, including loading the ini file, leaves every path field as it was and
			// returns false.
			e.printStackTrace();
			return false;
		}
	}

	public boolean convertStrToBoolean(String valeur) {
		// "O" in either case or "1" gives true, everything else false; a null argument throws
		// NullPointerException.
		if (valeur.equalsIgnoreCase("O") || valeur.equals("1"))
			return true;
		else
			return false;
	}

	public String xmlFormat(String source) {
		if (source == null)
			return "";

		// '&' must be escaped first: done later, it would turn the '&' of entities like "&#60;"
		// into "&#38;#60;".
		String out = source.replaceAll("&", "&#38;");

		out = out.replaceAll("\"", "&#34;");
		out = out.replaceAll("<", "&#60;");
		out = out.replaceAll("@", "&#64;");

		// supp pour les caract speciaux
		out = out.replaceAll("\u20AC", "&#128;"); // €
		out = out.replaceAll("\u00E0", "&#224;"); // à
		out = out.replaceAll("\u00e2", "&#226;"); // â
		out = out.replaceAll("\u00E4", "&#228;"); // ä
		out = out.replaceAll("\u00E7", "&#231;"); // ç
		out = out.replaceAll("\u00E8", "&#232;"); // è
		out = out.replaceAll("\u00E9", "&#233;"); // é
		out = out.replaceAll("\u00ea", "&#234;"); // ê
		out = out.replaceAll("\u00EB", "&#235;"); // ë
		out = out.replaceAll("\u00EE", "&#238;"); // î
		out = out.replaceAll("\u00EF", "&#239;"); // ï
		out = out.replaceAll("\u00F4", "&#244;"); // ô
		out = out.replaceAll("\u00F6", "&#246;"); // ö
		out = out.replaceAll("\u00F9", "&#249;"); // ù
		out = out.replaceAll("\u00fb", "&#251;"); // û

		out = out.replaceAll("\u00c8", "&#200;"); // È
		out = out.replaceAll("\u00C9", "&#201;"); // É
		out = out.replaceAll("\u00cA", "&#202;"); // Ê
		out = out.replaceAll("\u00CB", "&#203;"); // Ë
		out = out.replaceAll("\u00d4", "&#212;"); // Ô
		out = out.replaceAll("\u00d9", "&#217;"); // Ù
		out = out.replaceAll("\u00db", "&#219;"); // Û

		out = out.replaceAll("\u00c0", "&#192;"); // À
		out = out.replaceAll("\u00c2", "&#194;"); // Â
		out = out.replaceAll("\u00CE", "&#206;"); // Î
		out = out.replaceAll("\u00CF", "&#207;"); // Ï

		// supp pour les carts coupes
		out = out.replaceAll("\u009C", "oe"); // oe coupe

		// Line breaks become character references, so a value such as "a\nb" comes out as
		// "a&#10;b".
		out = out.replaceAll("\n", "&#10;");
		out = out.replaceAll("\r", "&#13;");

		return out;
	}

	/**
	 * Dumps the Adressage and Requete parts of a request as indented lines; a null part is
	 * skipped, a null request gives "", and null fields print as "null".
	 */
	public String toString(InputData req) {
		StringBuffer buf = new StringBuffer(1024);
		if (req != null) {
			if (req.getAdressage() != null) {
				buf.append("Adressage : " + "\n");
				buf.append("|--CodeCsr = " + req.getAdressage().getCodeCsr()
						+ "\n");
				buf.append("|--CodeNormeService = "
						+ req.getAdressage().getCodeNormeService() + "\n");
				buf.append("|--CodeService = "
						+ req.getAdressage().getCodeService() + "\n");
				buf.append("|--CodeTypeConvention = "
						+ req.getAdressage().getCodeTypeConvention() + "\n");
				buf.append("|--DomaineConventionnel = "
						+ req.getAdressage().getDomaineConventionnel() + "\n");
				buf.append("|--NumeroAMC = " + req.getAdressage().getNumeroAmc()
						+ "\n");
				buf.append("|--VersionNormeService = "
						+ req.getAdressage().getVersionNormeService() + "\n");
				buf.append("\n");
			}

			if (req.getRequete() != null) {
				buf.append("Requete : " + "\n");
				buf.append("|--DateDemande = " + req.getRequete().getDateDemande()
						+ "\n");
				buf.append("|--Editeur = " + req.getRequete().getEditeur()
						+ "\n");
				buf.append("|--Logiciel = " + req.getRequete().getLogiciel()
						+ "\n");
				buf.append("|--Version = " + req.getRequete().getVersion() + "\n");
				buf.append("|--VersionLogiciel = "
						+ req.getRequete().getVersionLogiciel() + "\n");
			}
		}
		return buf.toString();
	}

	public static void restartDaemon() {
		logger.info("Redémarrage du démon");
		if (getOSType() == OS_WINDOWS) {
			try {
				final StringBuilder cmd = new StringBuilder();

				// Rebuilds the current launch command: the java binary of the running JVM, the
				// same JVM arguments and classpath, and DemonMain as main class.
				cmd.append("\"" + System.getProperty("java.home") + File.separator + "bin" + File.separator
						+ "java\" ");
				for (String jvmArg : ManagementFactory.getRuntimeMXBean().getInputArguments()) {
					cmd.append(jvmArg + " ");
				}
				cmd.append("-cp ").append(ManagementFactory.getRuntimeMXBean().getClassPath()).append(" ");
				cmd.append(DemonMain.class.getName()).append(" ");

				logger.info("Runtime CMD : " + cmd.toString());
				// The current process exits only after exec returns; if exec throws, the error is
				// logged and the daemon keeps running.
				Runtime.getRuntime().exec(cmd.toString());
				System.exit(0);
			} catch (Exception e) {
				logger.error("Impossible de redémarrer le démon ! ", e);
			}

		} else if (getOSType() == OS_MAC) {
			try {
				//Attention le dossier de travail est toujours celui du .app
				String[] cmd = { "./Gestion Lecteur SV.app/Contents/MacOS/JavaAppLauncher"};
				Runtime.getRuntime().exec(cmd);
				System.exit(0);
			} catch (Exception e) {
				logger.error("Impossible de redémarrer le démon !", e);
			}
		}

	}

	/**
	 * Reads the card in the given reader and builds "name first-name ", each part followed by a
	 * space, for example "DUPONT JEAN ".
	 */
	public static String getCPSName(String ressourcePS) {
		String CPSName = "";
		CPSCard cpsCardData;
		try {
			// Stale cache entries are dropped before the read, and the fresh card is then cached
			// under this reader name.
			cleanPCSCCache();
			CryptoLibWrapper.setResource(ressourcePS);
			cpsCardData = CryptoLibWrapper.readCardLite();
			if (cpsCardData != null) {
				// The practising name wins over the birth name; the first name is appended only
				// when present.
				if (cpsCardData.getInfosPS().getNomExerc() != null)
					CPSName = cpsCardData.getInfosPS().getNomExerc() + " ";
				else if (cpsCardData.getInfosPS().getNomPatronym() != null)
					CPSName = cpsCardData.getInfosPS().getNomPatronym() + " ";
				//Prenom
				if (cpsCardData.getInfosPS().getPrenomUsuel() != null)
					CPSName += cpsCardData.getInfosPS().getPrenomUsuel() + " ";

				//Mise en cache pour eviter l'acces au lecteur
				TraitementSV.cacheCartographie.put(ressourcePS, cpsCardData);
			}
		} catch (Exception e) {
		}

		// Any exception during the read is swallowed, so the caller gets "" or whatever part of
		// the name was built.
		return CPSName;

	}

	public static void cleanPCSCCache() throws Exception {
		//List des terminaux en cache
		long tempsA = System.currentTimeMillis();
		// Iterates over a copy of the keys so entries can be removed from the shared map during
		// the loop.
		List<String> lstTerminauxCache = new ArrayList<String>(TraitementSV.cacheCartographie.keySet());
		List<CardTerminal> lstTerminals = null;
		TerminalFactory factory;
		//Check PC/SC
		try {
			factory = TerminalFactory.getDefault();
			lstTerminals = factory.terminals().list();
		} catch (Exception e) {
			//silently ignore exception
			TraitementSV.cacheCartographie.clear();
			return;
		}

		Iterator<String> itTerminauxCache = lstTerminauxCache.iterator();
		while (itTerminauxCache.hasNext()) {
			boolean trouve = false;
			String terminalName = itTerminauxCache.next();
			// A cached reader survives only if a listed reader has the same name and a card
			// inserted; an empty reader counts as not found.
			for (int i = 0; i < lstTerminals.size() && !trouve; i++) {
				//Maj cache si plus de terminal ou plus de carte
				if (!lstTerminals.get(i).isCardPresent())
					continue;
				if (lstTerminals.get(i).getName().equals(terminalName)) {
					trouve = true;
				}
			}
			if (!trouve) {
				logger.info("Suppression du cache CPS pour ressource : " + terminalName);
				TraitementSV.cacheCartographie.remove(terminalName);
			}
		}

	}

	/**
	 * Returns the name of a reader whose card's national ID contains the given text, or "" when
	 * none is found or an error occurs.
	 */
	public static String getCpsReaderName(String immatriculation) {
		long tempsA = System.currentTimeMillis();
		//List des terminaux en cache
		List<String> lstTerminauxCache = new ArrayList<String>(TraitementSV.cacheCartographie.keySet());
		boolean trouve = false;
		try {
			//Check PC/SC
			TerminalFactory factory = TerminalFactory.getDefault();
			List<CardTerminal> lstTerminals = factory.terminals().list();

			// Same pruning as cleanPCSCCache, repeated here so the searches below see only readers
			// that still hold a card.
			Iterator<String> itTerminauxCache = lstTerminauxCache.iterator();
			while (itTerminauxCache.hasNext()) {
				trouve = false;
				String terminalName = itTerminauxCache.next();
				for (int i = 0; i < lstTerminals.size() && !trouve; i++) {
					//Maj cache si plus de terminal ou plus de carte
					if (!lstTerminals.get(i).isCardPresent())
						continue;
					if (lstTerminals.get(i).getName().equals(terminalName)) {
						trouve = true;
					}
				}
				if (!trouve) {
					TraitementSV.cacheCartographie.remove(terminalName);
				}
			}
			Iterator<String> itKey = TraitementSV.cacheCartographie.keySet().iterator();
			CPSCard cpsCard;
			while (itKey.hasNext()) {
				String ressource = itKey.next();
				cpsCard = TraitementSV.cacheCartographie.get(ressource);
				// A cached card matches when its national ID contains the argument; "*" matches
				// the first cached reader whatever its card.
				if (cpsCard != null && cpsCard.getInfosPS().getIdNatPS().contains(immatriculation) || immatriculation.equals("*")) {
					logger.info("Accès cache pour ressource CPS : " + (System.currentTimeMillis() - tempsA) + " ms");
					return ressource;
				}
			}

			// Second pass: only readers with a card and no cache entry are read, so each new card
			// is read once and cached even when it does not match.
			for (int i = 0; i < lstTerminals.size(); i++) {
				if (lstTerminals.get(i).isCardPresent()) {
					String ressource = lstTerminals.get(i).getName();
					cpsCard = TraitementSV.cacheCartographie.get(ressource);
					//Pas encore pris en compte dans le cache ?
					if (cpsCard == null) {
						try {
							CryptoLibWrapper.setResource(ressource);
							cpsCard = CryptoLibWrapper.readCardLite();
							//Mise en cache pour eviter l'acces au lecteur
							TraitementSV.cacheCartographie.put(ressource, cpsCard);
							if (cpsCard.getInfosPS().getIdNatPS().contains(immatriculation) || immatriculation.equals("*")) {
								logger.info("Mise à jour cache pour ressource CPS : " + (System.currentTimeMillis() - tempsA) + " ms");
								return ressource;
							}
						} catch (Exception e) {}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * Verifie si la version du logiciel chargé est dans le cache
	 * @param cachePath
	 */
	public static void cleanJCEFCache(String cachePath) {
		// The cache is kept only when version.properties exists and its version equals
		// DemonMain.CONST_DAEMON_VERSION.
		boolean deleteCache = false;
		File cacheFolder = new File(cachePath);
		String versionTrouvee;
		File ficCache = new File(cachePath + "/version.properties");
		if (ficCache == null || !ficCache.exists())
			deleteCache = true;
		else {
			try {
				//Lecture du fichier version.properties
				FileInputStream fis = new FileInputStream(ficCache);
				Properties properties = new Properties();
				properties.load( fis );
				fis.close();
				versionTrouvee = properties.getProperty("version");
				// A missing or empty version and any other version all force a reset of the cache
				// folder.
				if (versionTrouvee == null || versionTrouvee.isEmpty())
					deleteCache = true;
				else if (!versionTrouvee.equals(DemonMain.CONST_DAEMON_VERSION)) {
					deleteCache = true;
				}
			} catch (Exception e) {
			}
		}
		if (deleteCache) {
			logger.info("Vidage du cache JCEF");
			if (cacheFolder.exists())
				try {
					// Removes the whole folder with its contents; if this fails, the error is
					// logged and version.properties is still rewritten.
					FileUtils.deleteDirectory(cacheFolder);
				} catch (Exception e) {
					logger.error("Impossible de supprimer le dossier de cache : " + cacheFolder,e);
				}

			//Ecriture du fichier version.properties
			OutputStream out = null;
			try{
				//Generation du dossier cache
				cacheFolder.mkdirs();
				Properties props = new Properties();
				props.setProperty("version", DemonMain.CONST_DAEMON_VERSION);
				out = new FileOutputStream( ficCache );
				// Stores the current daemon version, so the next call with the same version keeps
				// the cache.
				props.store(out, "");
				if (out != null) {
					try {
						out.close();
						out = null;
					} catch (Exception e) {}
				}
			}catch (Exception e) {
				logger.error("Impossible de créer le fichier version.properties dans le dossier cache",e);
				// Closes the stream if writing failed after it was opened.
				if (out != null) {
					try {
						out.close();
					} catch (Exception e1) {}
				}
			}
		}
	}
}
