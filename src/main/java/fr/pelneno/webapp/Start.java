package fr.pelneno.webapp;

import com.google.gson.Gson;

import fr.pelneno.DaemonConfiguration;
import fr.pelneno.DemonMain;
import fr.pelneno.io.FseException;
import fr.pelneno.io.FseIO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Classe principale du module.
 *
 */
public class Start {

    public static final Logger logger = LogManager.getLogger(Start.class);

    
    /**
     * The library path must be reset before any native library is loaded. A failure here is only
     * printed, and startup continues.
     */
    public static void main(String[] args) {
        logger.info("Démarrage du module WebAppChromium CmdLine");
        try {
            ToolBox.setLibraryPath("./jcef.amd64");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Lecture de la configuration du démon (lecteurSV.xml du dossier de travail), comme au démarrage du démon
        new DaemonConfiguration(null);
        // On démarre le module avec les paramètres d'entrée
        new Start(args);
        
    }

    public Start() {
        Configuration configuration = Configuration.getInstance();
        configuration.readConfiguration();
    }

  /**
   * Runs the whole command line and then always ends the JVM with status 0, whatever mode ran and
   * whether it failed.
   */
  public Start(String[] args) {
	// Lecture de la configuration
	 Configuration configuration = Configuration.getInstance();
     configuration.readConfiguration();
    String inputFileName = "" ;
    boolean modeDebug = false ;
    // With no arguments, or only unrecognised ones, the help branch is taken.
    boolean showInformations = true ;  // true afin d'obtenir le help par défaut
    
    if (args.length > 0 ) {
	    // Des paramètres d'entrée ont été réceptionnés. On va les analyser
    	for(int i=0;i<args.length;i++) {
    		// Lecture de tous les paramètres d'entrée
    		String arg = args[i].toUpperCase() ;
    		// Matching uses the upper-cased copy and only checks the prefix, so "debug2" also
    		// enables debug. Arguments are read left to right and the last match wins: a later
    		// -FILE= clears debug mode.
    		if (arg.startsWith("DEBUG")) {
    		   showInformations = false ;
    		   modeDebug = true ;
    		} else if (arg.startsWith("-FILE=")) {
    		   // The name is cut from the original argument, so its case is kept: "-file=In.json"
    		   // gives "In.json".
    		   inputFileName = args[i].substring("-FILE=".length()) ;
      	       showInformations = false ;
      	       modeDebug = false ;
    		}
    	} // boucle de traitement des paramètres d'entrée
    } // paramètres d'entrée
    
    
    if (showInformations)  {
    	showInformations() ;
    } else if (modeDebug) {
    	launchDebugMode();
    } else if (inputFileName.length() > 0) {
        launchFileMode(inputFileName);    	
    }
    
    logger.info("EXIT");
    System.exit(0);
  } // Start(args)
  
  public void showInformations() {
	  logger.info("Visualisation des informations du module");
	  
  }
  
  public void launchDebugMode() {
	  logger.info("Démarrage du mode DEBUG");
  }
  
  /**
   * Debut de l'analyse d'un fichier d'entree au format json
   * @param jsonInputString le flux d'entrée au format json
   * @return le flux de sortie au format json
   */
  public String launchPostMode (String jsonInputString) {
      // Gson parses an empty body to null without throwing. Neither branch below then runs, and
      // the JSON of a null output is returned. The method returns null only if serialization
      // itself fails.
      logger.info("Récupération d'un fichier d'entrée via HTTP \n"+ jsonInputString);
	  FseIO fseInput  = null ;
	  FseIO fseOutput = null ;
	  String jsonOutputString = null ;
	  List<FseException> lstExceptions = new ArrayList<>() ;

	  try {
		  fseInput = (new Gson()).fromJson(jsonInputString, FseIO.class) ;
	  } catch (Exception e) {
		  logger.fatal("Impossible de lire le fichier d'entrée envoyé !", e);
	      FseException exception = new FseException (3, "FSE-CLIENT", "Impossible de lire le fichier envoyé !", "causes possibles :\n- Format incorrect") ;
	      lstExceptions.add(exception) ;
	      // fseInput is still null here, so the error output carries no integrator, id or card
	      // reader block.
	      fseOutput = ToolBox.makeFseOutput(fseInput, null, lstExceptions) ;
	  }
	  
	  // Runs only when parsing succeeded; a parse error has already produced fseOutput.
	  if (fseInput != null && fseOutput == null) {
		  // Exécution de la fonction demandée au travers du champ method
		  fseInput.getCardReader().setId(new DemonMain().getSerialNumber());
		  // The reader id is always overwritten with the local serial number. Empty channel and
		  // reader values default to "1".
		  if(fseInput.getCardReader().getChannel().isEmpty()) {
			  fseInput.getCardReader().setChannel("1");
		  }
		  if(fseInput.getCardReader().getReader().isEmpty()) {
			  fseInput.getCardReader().setReader("1");
		  }
		  
		  fseOutput = wrapperMethod (fseInput) ;
	  }


	  try {
		  logger.info("Préparation du flux de sortie");
		  jsonOutputString = (new Gson()).toJson(fseOutput);
	  } catch (Exception e1) {
		  logger.fatal("Impossible de générer le flux de sortie !", e1);
	  }

	  return(jsonOutputString) ;
  } //launchPostMode ()

  
  /**
   * Debut de l'analyse d'un fichier d'entree au format json
   * @param inputFileName nom du fichier d'entree
   */
  public void launchFileMode (String inputFileName) {
      logger.info("Lecture fichier d'entrée : "+ inputFileName);
	  FseIO fseInput  = null ;
	  FseIO fseOutput = null ;
	  List<FseException> lstExceptions = new ArrayList<>() ;

	  // Only names ending in ".json" are read, and the match is case-sensitive. For any other name
	  // both objects stay null, so nothing is executed and no file is written.
	  if (inputFileName.endsWith(".json")) {
		  // Récupération des paramètres via un fichier .json
		  try {
			  fseInput = (new Gson()).fromJson(new FileReader(new File(inputFileName)), FseIO.class) ;
		  } catch (Exception e) {
			  logger.fatal("Impossible de lire le fichier d'entrée : " + inputFileName, e);
		      FseException exception = new FseException (3, "FSE-CLIENT", "Impossible de lire le fichier " + inputFileName, "causes possibles :\n- Format incorrect\n- Accès impossible\n- Fichier inexistant") ;
		      lstExceptions.add(exception) ;
		      fseOutput = ToolBox.makeFseOutput(fseInput, null, lstExceptions) ;
		  }
	  }

	  if (fseInput != null && fseOutput == null) {
		  // Exécution de la fonction demandée au travers du champ method
		  fseOutput = wrapperMethod (fseInput) ;
	  }
	  
	  try {
		  logger.info("Préparation du fichier de sortie");
		  // Writes in two cases only: the input failed to parse, so an error output exists, or the
		  // return mode is 4. In every other case the result is discarded.
		  if ((fseInput == null && fseOutput != null) || (fseInput != null && fseInput.getReturnMode() != null && fseInput.getReturnMode().getMode()== 4)) {
  				// Retour des variables de sortie via un fichier .json ecrit sur disque
					String fileName = fseInput != null ? fseInput.getReturnMode().getFileName() : null ;
					if (fileName == null || fileName.isEmpty()) {
						fileName = "output.json" ;
					}
		  			logger.info("Ecriture du fichier de sortie sur disque : "+ fileName);
				    String jsonOutputString = (new Gson()).toJson(fseOutput);
					OutputStreamWriter writer;
					// The writer uses the platform default charset, not a fixed encoding.
					writer = new OutputStreamWriter( new FileOutputStream(new File(fileName)));
					writer.write(jsonOutputString);
					writer.close();	 			      	
		  }
	  } catch (Exception e) {
		  logger.fatal("Impossible d'écrire le fichier sur le disque", e);
	  }
  }
  
  /**
   * The method name is upper-cased to form the class name: "readCard" gives
   * fr.pelneno.webapp.methods.READCARD. That class needs a public no-argument constructor and a
   * public launchMethod(FseIO). Every failure is mapped to code 2004.
   */
  private FseIO wrapperMethod(FseIO fseInput) {
	    String packageName="fr.pelneno.webapp.methods" ;
	    String className="" ;
	    String functionName="" ;
	    FseIO fseOutput=null ;
	    
	    try {
	    		className = fseInput.getMethod().getName() ;
	    	    functionName = "launchMethod" ;
		        // Construction de la classe correspondante à la méthode
		  		Class maClasse = Class.forName(packageName + "."+className.toUpperCase()) ;
		        // Instanciation de la classe
		  		Constructor constr = maClasse.getConstructor() ;
		  		Object o = constr.newInstance() ;
		        // Recherche de la fonction function rencontrée dans la classe
		  		Method method = maClasse.getMethod(functionName , FseIO.class) ;
		  		// Exécution de la fonction demandée
		  		fseOutput = (FseIO) method.invoke(o, fseInput);
	    	} catch (ClassNotFoundException e) {
	             // Classe introuvable
	            logger.error(fseInput.getLogHeader() + "Fonction demandée non disponible. Classe " + className + " non trouvée" + "\n", e) ;
	            // Remplissage du bloc des exceptions
	         	FseException fseExceptionGLOBALE = new FseException() ;
	         	fseExceptionGLOBALE.setCode(2004) ;
	         	fseExceptionGLOBALE.setSource("FSE-SERVER") ;
	         	fseExceptionGLOBALE.setDescription("La fonction demandée n'est pas disponible.") ;
	         	fseExceptionGLOBALE.setDetails("Classe ["+className+"] non trouvée") ;
	 		  	List<FseException> lstExceptions = new ArrayList<>() ;
	 		  	lstExceptions.add(fseExceptionGLOBALE) ;
	 	        // Préparation de la valeur de retour
	 	        fseOutput = ToolBox.makeFseOutput(fseInput, null, lstExceptions) ;
	    	} catch (NoSuchMethodException e) {
	             // Fonction introuvable
	            logger.error(fseInput.getLogHeader() + "Fonction demandée non disponible. Fonction ["+functionName+"] non trouvée dans la classe ["+className+"]" + "\n", e) ;
	            // Remplissage du bloc des exceptions
	         	FseException fseExceptionGLOBALE = new FseException() ;
	         	fseExceptionGLOBALE.setCode(2004) ;
	         	fseExceptionGLOBALE.setSource("FSE-SERVER") ;
	         	fseExceptionGLOBALE.setDescription("La fonction demandée n'est pas disponible.") ;
	         	fseExceptionGLOBALE.setDetails("Fonction ["+functionName+"] non trouvée dans la classe ["+className+"]") ;
	 		  	List<FseException> lstExceptions = new ArrayList<>() ;
	 		  	lstExceptions.add(fseExceptionGLOBALE) ;
	 	        // Préparation de la valeur de retour
	 	        fseOutput = ToolBox.makeFseOutput(fseInput, null, lstExceptions) ;
	    	} catch (Exception e) {
	             // Erreur générale
	            logger.error(fseInput.getLogHeader() + "Fonction demandée non disponible. Erreur générale d'execution de la Fonction [" + className + "-" + functionName + "]" + "\n", e) ;
	            // Remplissage du bloc des exceptions
	         	FseException fseExceptionGLOBALE = new FseException() ;
	         	fseExceptionGLOBALE.setCode(2004) ;
	         	fseExceptionGLOBALE.setSource("FSE-SERVER") ;
	         	fseExceptionGLOBALE.setDescription("La fonction demandée n'est pas disponible.") ;
	         	fseExceptionGLOBALE.setDetails("Erreur générale d'execution de la Fonction [" + className + "-" + functionName + "]") ;
	 		  	List<FseException> lstExceptions = new ArrayList<>() ;
	 		  	lstExceptions.add(fseExceptionGLOBALE) ;
	 	        // Préparation de la valeur de retour
	 	        fseOutput = ToolBox.makeFseOutput(fseInput, null, lstExceptions) ;
	    	}  	    
	    	return (fseOutput) ;
	  } // Wrapper Method    


	
} // class Start
