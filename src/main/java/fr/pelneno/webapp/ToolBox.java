package fr.pelneno.webapp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;

import fr.pelneno.io.FseException;
import fr.pelneno.io.FseIO;
import fr.pelneno.io.FseMethod;
import fr.pelneno.io.FseReturn;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Classe regroupant plusieurs fonctions utiles.
 *
 */
public class ToolBox {
    public static final Logger logger = LogManager.getLogger(ToolBox.class);


 
  /** Envoi une requête HTTP POST sans suivre les redirections
   * @param fseInput l'objet envoyé au format json
   * @param urlToPost contient l'URL de la requête
   * @return Map contenant le header http en cas de redirection (302), null sinon
   */
  public static Map<String, String> sendHttpRequestWeb (FseIO fseInput, String urlToPost) {
	  FseIO fseIoReturn = null ;
	  Map<String,String> header = new HashMap<>();
	  try {
		  	// Long fields are sent as JSON strings, not numbers.
		  	Gson gson = new GsonBuilder()
		  			 .setLongSerializationPolicy(LongSerializationPolicy.STRING)
		  			 .create();    
	      byte[] fluxPost     			= gson.toJson(fseInput).getBytes("UTF-8");
	  	  URL oURL 						= new URL(urlToPost);
          HttpURLConnection con 		= null; 
          con 							= (HttpURLConnection) oURL.openConnection();
          // Connecting fails after 10 seconds. A read timeout of 0 means the response is awaited
          // indefinitely.
          con.setConnectTimeout		 	(10 * 1000);
          con.setReadTimeout			(0);
          con.setInstanceFollowRedirects(false);
          con.setRequestMethod			("POST");
          con.setRequestProperty		("Content-type", "application/json; charset=utf-8");
    	  con.setDoOutput				(true);
    	  con.getOutputStream			().write(fluxPost);;
    	  con.getOutputStream			().flush();
    	  con.getOutputStream			().close();
    	
    	  // The first getResponseCode call sends the request and reads the status; later calls
    	  // reuse it.
    	  logger.info("Response code HTML : " + con.getResponseCode());
          if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String jsonReturn = IOUtils.toString(con.getInputStream(), StandardCharsets.UTF_8.toString());
                System.out.println (jsonReturn) ;
                return null;
          }else if(con.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
        	  logger.info("Location : " + con.getHeaderField("Location"));
        	  logger.info("Cookie reçu : " + (con.getHeaderField("Set-Cookie") != null));
        	  // A header missing from the response is stored as a null value.
        	  header.put("Location", con.getHeaderField("Location"));
        	  header.put("Set-Cookie", con.getHeaderField("Set-Cookie"));
        	  return header;
          } else {
              return null;
          }
		  
	  } catch (java.net.SocketTimeoutException e) {
		  e.printStackTrace() ;
	  } catch (Exception e) {
		  e.printStackTrace() ;
	      return null;
	  }
	  
	  return null ;
  }
  
  
  /** Envoi une requête HTTP POST
   * @param fseInput l'objet envoyé au format json
   * @param urlToPost contient l'URL de la requête
   * @return FseIO le fseIo contenant la réponse au format json
   */
  public static FseIO sendHttpRequest (FseIO fseInput, String urlToPost) {
	  FseIO fseIoReturn = null ;
	  try {
		  	Gson gson = new GsonBuilder()
		  			 .setLongSerializationPolicy(LongSerializationPolicy.STRING)
		  			 .create();    
	      byte[] fluxPost     			= gson.toJson(fseInput).getBytes("UTF-8");
	  	  URL oURL 						= new URL(urlToPost);
          HttpURLConnection con 		= null; 
          con 							= (HttpURLConnection) oURL.openConnection();
          con.setConnectTimeout		 	(10 * 1000);
          con.setReadTimeout			(0);
          con.setRequestMethod			("POST");
          con.setRequestProperty		("Content-type", "application/json; charset=utf-8");
    	  con.setDoOutput				(true);
    	  con.getOutputStream			().write(fluxPost);;
    	  con.getOutputStream			().flush();
    	  con.getOutputStream			().close();
    	
    	  logger.debug("Response code HTML : " + con.getResponseCode());
          if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String jsonReturn = IOUtils.toString(con.getInputStream(), StandardCharsets.UTF_8.toString());
                fseIoReturn = (new Gson()).fromJson(jsonReturn, FseIO.class) ;			    
		  } else {
			  // Erreur HTTP
	    	  logger.fatal("ERREUR HTTP : " + con.getResponseCode());	    	  
		  }
		  
	  } catch (java.net.SocketTimeoutException e) {
		  e.printStackTrace() ;
	  } catch (Exception e) {
		  e.printStackTrace() ;
	  }
	  return (fseIoReturn) ;
  }
  
  
  /**
   * Permet d'ajouter un bloc de sortie JSON au fseOutput
   * A partir de ce bloc json, une classe existe pour chaque méthode, classe qui contient les données qui devront être retournées au service appelant.
   * @param fseOutput l'objet de sortie
   * @param outputObj l'objet de sortie à transformer en json et qui sera stocké dans le champ output du json de sortie 
   * @throws Exception 
   */
  public static void addFseBufferOutput (FseIO fseOutput, Object outputObj) throws Exception {
	    if (outputObj != null && fseOutput != null) {
	        Gson gson = new GsonBuilder()
	        .setLongSerializationPolicy(LongSerializationPolicy.STRING)
	        .create();
	        fseOutput.getMethod().setOutput(gson.toJsonTree(outputObj).getAsJsonObject());
	     } else {
		      logger.error("Fonction : " + "addFseOutput"+ " - paramètres d'entrée null") ;
	     }	    
  } // addFseOutput()
  

  /**
   * Remplit les informations du lecteur en entrée du fichier FseIO en sortie
   * @param fseInput l'objet d'entrée
   * @param outputObj l'objet à placer dans le champ output
   * @param lstExceptions la liste des exceptions à retourner
   */
  public static FseIO makeFseOutput (FseIO fseInput, Object outputObj, List<FseException> lstExceptions) {
	  FseIO	fseOutput = new FseIO() ;
	  if (fseInput != null) {
		  // Copie des informations entêtes
		  fseOutput.setIntegrator (fseInput.getIntegrator()) ;
		  fseOutput.setIdJfse(fseInput.getIdJfse()) ;
		  // Copie des informations de la carte
		  fseOutput.setCardReader(fseInput.getCardReader());
	  }
	  // Préparation du bloc return mode par défaut, dans le cas ou le process error gère la remontée d'erreur
	  fseOutput.setReturnMode (new FseReturn()) ;
	  // Préparation du bloc method
	  FseMethod method = new FseMethod();
	  String theme = "" ;
	    // theme must be a JSON element readable as a string.
	    if ( (fseInput != null) && (fseInput.getMethod() != null) && (fseInput.getMethod().getParameters() != null) && (fseInput.getMethod().getParameters().get("theme") != null) ) {
	    	  theme =  fseInput.getMethod().getParameters().get("theme").getAsString() ;
	    	  method  = new FseMethod (fseInput.getMethod().getName(), true, theme) ;
	        } else if (fseInput != null && fseInput.getMethod() != null){
	        	method  = new FseMethod (fseInput.getMethod().getName(), true) ;
	        }
	  method.setLstException(lstExceptions) ;	    
	  // Cleared first, so a null outputObj, or a serialization failure below, leaves the output
	  // null.
	  method.setOutput(null) ;
	  fseOutput.setMethod(method);
	  // Préparation du bloc buffer
      try {
          addFseBufferOutput(fseOutput, outputObj) ;
      } catch (Exception e) {          
          logger.error("Erreur générale dans la fonction - génération du json de sortie", e);
      }
	  
	  return(fseOutput) ;
	  
  } //makeFseOutput ()
  

  /**
   * Fonction de transformation du champ input en format date
   */
   public static String convertDatetoString(String maDate){
      String buffer="";
      if (maDate.length() == 8 ) {
         buffer = maDate.substring(6, 8) + "/" + maDate.substring(4, 6) + "/" + maDate.substring(0, 4) ;
      }
      if (maDate.length() == 12) {
    	  buffer = maDate.substring(6, 8) + "/" + maDate.substring(4, 6) + "/" + maDate.substring(0, 4) ;
      }
      if (maDate.length() == 10) {
    	  // Exemple '2019-07-02'
    	  buffer = maDate.substring(8, 10) + "/" + maDate.substring(5, 7) + "/" + maDate.substring(0, 4) ;
      }
       return(buffer) ;
   }// convert date to string

  
   /**
    * Redéfinition de la variable d'environnement java.library.path au runtime
    * @param path
    * @throws Exception
    */
   public static void setLibraryPath(String path) throws Exception
   {
       System.setProperty("java.library.path", path);

       //set sys_paths to null
       final Field sysPathsField = ClassLoader.class.getDeclaredField("sys_paths");
       sysPathsField.setAccessible(true);
       sysPathsField.set(null, null);
   }


 
}
