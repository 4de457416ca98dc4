/*
 * Keeps one shared configuration that works out the server URLs for the web client and the
 * integrator identity sent with requests. readConfiguration must run first. It sets the static OS
 * label from the detected OS type and rebuilds the base, init and token URLs from the daemon's
 * server address and port. An optional local properties file can then override the base URL and
 * the two page suffixes. Until readConfiguration runs, the getters return the fixed loopback
 * defaults.
 */
package fr.pelneno.webapp;

import fr.pelneno.DaemonConfiguration;
import fr.pelneno.io.FseIntegrator;
import fr.pelneno.utils.Utilitaires;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Classe gérant la configuration du lanceur WebappClient en fonction du fichier de configuration
 *
 */
public class Configuration {
	public static final Logger logger = LogManager.getLogger(Configuration.class);
	public static final String SOFTWARE_NAME = "WEBAPP-CLIENT";
	public static final String SOFTWARE_EDITOR_NAME = "PELNENO";
	public static final String CONFIGURATION_PROPERTIES_FILE = "webapp.properties";
	public static final String CONFIGURATION_FORM_FILE = "forms.properties";
	/**
	 * Static and mutable: readConfiguration overwrites it and getFseIntegrator reads it, so it
	 * stays WINDOWS if readConfiguration is never called.
	 */
	public static String OPERATING_SYSTEM = "WINDOWS";

	private String serveurMainUrl= "http://127.0.0.1:8082/application/jfse-web" ;
	private String urlServer = "http://127.0.0.1:8082/application/jfse-web/init" ;
	private String urlToken = "http://127.0.0.1:8082/application/jfse-web/get-token" ;
	private static String CONST_DEFAULT_INIT_PAGE = "/init" ;
	private static String CONST_DEFAULT_TOKEN_PAGE = "/get-token" ;
	private static Configuration instance = new Configuration();

	public static Configuration getInstance() {
		return instance;
	}


	  public void readConfiguration() {
		  logger.info("Lecture de la configuration pour la webapp") ;
		  try {
			  // Lecture de la configuration PELNENO
			// Détection du système opérationnel
			  switch (Utilitaires.getOSType() ){
			    case 1:
			        OPERATING_SYSTEM = "WINDOWS";
			        break;
			    case 2:
			        OPERATING_SYSTEM = "MAC";
			        break;
			    case 3:
			        OPERATING_SYSTEM = "LINUX";
			        break;
			    default:
			        OPERATING_SYSTEM = "WINDOWS";
			        break;
			  } //switch (OS)
			  

			  
			  // Called before adresseServeur is read on the next line, which builds the base URL
			  // from it.
			  DaemonConfiguration.setAdresseIP();
			  serveurMainUrl = "http://" + DaemonConfiguration.adresseServeur.getHostAddress() + ":" + DaemonConfiguration.portServeurService + "/application/jfse-web";
			  urlServer = serveurMainUrl + CONST_DEFAULT_INIT_PAGE ;
			  urlToken = serveurMainUrl + CONST_DEFAULT_TOKEN_PAGE ;
			  
			  
				// Lecture de la configuration locale à la webapp si elle existe
				File propFile = new File(CONFIGURATION_PROPERTIES_FILE);
			    if (propFile.exists()) {
					Properties prop = new Properties();
		    		FileInputStream fis = new FileInputStream(new File(CONFIGURATION_PROPERTIES_FILE));
		    		prop.load(fis);
					fis.close();
					if(prop.getProperty("serverURL")!= null) {
						serveurMainUrl = prop.getProperty("serverURL");
					}
					if(prop.getProperty("initPage")!= null) {
						urlServer = serveurMainUrl + prop.getProperty("initPage");
					} else {
						urlServer = serveurMainUrl + CONST_DEFAULT_INIT_PAGE ;
					}
						
					if(prop.getProperty("tokenPage")!= null) {
						urlToken = serveurMainUrl + prop.getProperty("tokenPage");
					} else {
						urlToken = serveurMainUrl + CONST_DEFAULT_TOKEN_PAGE ;
					}
			    }
			    logger.info("Application server : " + urlServer);
			    logger.info("Token server       : " + urlToken);
				
		  } catch (Exception e) {
			  // Any exception lands here, including one from the daemon address lookup, and the
			  // URL fields keep whatever values were set before the failure.
			  logger.fatal("Impossible de lire le fichier de configuration : " + CONFIGURATION_PROPERTIES_FILE);
		  } 
	  } //readConfiguration()
	  

	  public String getUrlToken () {
		return (urlToken) ;
	  }
	  
	  public String getUrlServer () {
		return (urlServer) ;
	  }
	  
	  /**
	   * Permet de generer l'objet FseIntegrator de reference 
	   */
	  public FseIntegrator getFseIntegrator (FseIntegrator input) {
			// valeur par défaut
			String editorKey = SOFTWARE_NAME;
			String editorName = SOFTWARE_EDITOR_NAME;

			if (input != null) {
				  // Each getter that throws falls back on its own to the default constant.
				  try { editorKey = input.getKey(); } catch (Exception e) { }
				  try { editorName = input.getName(); } catch (Exception e) { }
			}
		  
		  // Argument order is name, key, then OS label.
		  return new FseIntegrator(editorName, editorKey, OPERATING_SYSTEM) ;
	  } //getFseIntegrator ()
	  
	  /**
	   * Retourne la version par défaut en absence du fseIntegrator en entrée de la fonction
	   */
	  public FseIntegrator getFseIntegrator () {
		  // Null input yields the defaults WEBAPP-CLIENT and PELNENO.
		  return (getFseIntegrator (null)) ;
	  }


	public String getServeurMainUrl() {
		return serveurMainUrl;
	}

}
