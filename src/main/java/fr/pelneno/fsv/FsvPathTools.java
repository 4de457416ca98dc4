/*
 * Computes per-OS file system locations for the FSV installation and reads the socle version used
 * to build them. getSocle is consulted first; its result feeds getFsvPath and getSesamIni, and the
 * install path in turn feeds the three library-file builders. The path methods return null when
 * the computed location does not exist, and the library builders return null on an OS other than
 * Windows, macOS or Linux.
 */
package fr.pelneno.fsv;

import com.sun.jna.Platform;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FsvPathTools {

	public static final Logger logger = LogManager.getLogger(FsvPathTools.class);
	
	
	/**
	 * Joins the install path with lib and the platform file name; a null install path yields a
	 * File under the literal text null.
	 */
	public static File getSsvFileLibrary(String fsvPathValue) {
		File lib = null;
		if (Platform.isWindows()) {
			lib = new File(fsvPathValue + (System.getProperty("file.separator")) + "lib" + (System.getProperty("file.separator")) + "ssvw64.dll");
        } else if (Platform.isMac()) {
            lib = new File(fsvPathValue + "/lib/ssvosx.framework/ssvosx");
        } else if (Platform.isLinux()) {
        	lib = new File(fsvPathValue + "/lib/libssvlux64.so");
        }
		return lib;
	}
	
	public static File getSrtFileLibrary(String fsvPathValue) {
		File lib = null;
		if (Platform.isWindows()) {
			lib = new File(fsvPathValue + (System.getProperty("file.separator")) + "lib" + (System.getProperty("file.separator")) + "srtw64.dll");
        } else if (Platform.isMac()) {
            lib = new File(fsvPathValue + "/lib/ssvosx.framework/srtosx");
        } else if (Platform.isLinux()) {
        	lib = new File(fsvPathValue + "/lib/libsrtlux64.so");
        }
		return lib;
	}
	
	public static File getStsFileLibrary(String fsvPathValue) {
		File lib = null;
		if (Platform.isWindows()) {
			lib = new File(fsvPathValue + (System.getProperty("file.separator")) + "lib" + (System.getProperty("file.separator")) + "stsw64.dll");
        } else if (Platform.isMac()) {
            lib = new File(fsvPathValue + "/lib/ssvosx.framework/stsosx");
        } else if (Platform.isLinux()) {
        	lib = new File(fsvPathValue + "/lib/libstslux64.so");
        }
		return lib;
	}
	
	
	/**
	 * Builds the sesam.ini path under the FSV configuration directory for the socle, e.g. socle
	 * 1.40.14 on Linux gives /etc/opt/santesocial/fsv/1.40.14/conf/sesam.ini.
	 */
	public static String getSesamIni(String socle) {
		String pathValue = null;
		if (Platform.isWindows()) {
        	String osVersion = System.getProperty("os.version");
        	String[] osVersionSplit = osVersion.split("\\.");
        	// Only the major number of os.version is used, e.g. 10.0 gives 10 and 5.1 gives 5.
        	int osMajorVersion = Integer.parseInt(osVersionSplit[0]);
        	
        	String ProgramData = null;
        	if (osMajorVersion >= 6) {
        		// Windows >= Vista
        		ProgramData = System.getenv("ALLUSERSPROFILE");
        		if (ProgramData == null) {
        			ProgramData = "C:\\ProgramData";
        		}
        	} else {
				// Before major version 6 the path is taken under ALLUSERSPROFILE plus Application
				// Data, with no fallback when the variable is unset.
				ProgramData = System.getenv("ALLUSERSPROFILE") + "\\Application Data";
        	}
        	
        	pathValue = ProgramData + "\\santesocial\\fsv\\" + socle + "\\conf\\sesam.ini";
          
        } else if (Platform.isMac()) {
        	pathValue = "/Library/Preferences/santesocial/fsv/" + socle + "/conf/sesam.ini";   
        	
        } else if (Platform.isLinux()) {
        	pathValue = "/etc/opt/santesocial/fsv/" + socle + "/conf/sesam.ini";
        	
        }
        
        File apiPathFile = new File(pathValue);
        
        // A path that does not exist is reported as null, so callers get null rather than a
        // missing file.
        if (!apiPathFile.exists()) {
        	pathValue = null;
        }
        
        return pathValue;
	}
	
	
	public static String getFsvPath(String socle) {
        String pathValue = null;
        
        if (Platform.isWindows()) {
        	
        	// Detect CPU architecture
        	String cpuArch = System.getProperty("os.arch");
        	// Any os.arch containing 64, such as amd64, selects ProgramFiles; otherwise
        	// ProgramFiles(x86) is preferred when set.
        	boolean is64bit = cpuArch.contains("64");
        	
        	String programFiles = System.getenv("ProgramFiles(x86)");
        	if (is64bit || (programFiles == null)) {
        		programFiles = System.getenv("ProgramFiles");
        	}
        	if (programFiles == null) {
        		programFiles = "C:\\Program Files";
        	}
        	pathValue = programFiles + "\\santesocial\\fsv\\" + socle;
        	
        } else if (Platform.isMac()) {
        	pathValue = "/Library/Application Support/santesocial/fsv/" + socle;  
        	
        } else if (Platform.isLinux()) {
       		// TODO
        	pathValue = "/opt/santesocial/fsv/" + socle;
        	
        }
         
        File apiPathFile = new File(pathValue);
        
        if (!apiPathFile.exists()) {
        	pathValue = null;
        }
        
        return pathValue;
	} // getFsvPath
	
	
	/**
	 * Reads the socle key from socle.properties in the working directory, falling back to
	 * defaultSocle when the file is absent, unreadable, lacks the key or holds fewer than three
	 * characters; on any fallback the file is deleted.
	 */
	public static String getSocle(String defaultSocle) {
		 final String propSocleFileName = "socle.properties";
		 
		 boolean soclePropError = false;
		 
		 String socleSesamVitale = "";
		 
		 Properties prop = null;
		 
		 FileInputStream fis = null;
		 
		 try {
	 
			// charger une properties file
			prop = new Properties();
			fis = new FileInputStream(new File("socle.properties"));
			prop.load(fis);
			
			if (fis != null) {
				try {
					fis.close(); 
					fis = null; 
				} catch (Exception ex) {}
			}
			
			// A missing key makes trim throw before the null check below, so that case ends in the
			// catch block with the same fallback.
			socleSesamVitale = prop.getProperty("socle").trim();

			if (socleSesamVitale == null) {
				socleSesamVitale = defaultSocle;
				soclePropError = true;
			} else if (socleSesamVitale.length() < 3) {
				socleSesamVitale = defaultSocle;
				soclePropError = true;
			}
			logger.debug("Socle API utilisé : " + socleSesamVitale);

		 } catch (Exception ex) {
			logger.error("Fichier " + propSocleFileName + " invalide - Utilisation de la configuration par défaut");
			socleSesamVitale = defaultSocle;
			soclePropError = true;
			if (fis != null) {
				try {
					fis.close(); 
					fis = null; 
				} catch (Exception ex2) {}
			}
		 }
		 
		 // After deletion the next call finds no file and goes straight to the default.
		 if (soclePropError) {
			 // il semble que le fichier socle.properties pose probleme
			 // il peut etre juste effacé la plupart du temps
			 
			 // suppression du fichier 
			 try {
				logger.warn("Suppression du fichier "+propSocleFileName);
				File fic = new File(propSocleFileName);
				if (fic.exists()) {
					fic.delete();
				}
				
			 } catch (Exception ex) {
				 logger.error("Impossible de supprimer le fichier "+propSocleFileName, ex);
				 try {
					 File fic = new File(propSocleFileName);
					 if (fic.exists()) {
						 // If deletion threw, the file is scheduled for removal when the JVM
						 // exits.
						 fic.deleteOnExit();
					 }
				 } catch (Exception exo) {}
			 }
		 }
		 
		 return socleSesamVitale;
	} // getSocle
	
} // FsvPathTools
