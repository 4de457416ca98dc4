/*
 * Exposes a JAX-RS resource under /method that answers in JSON. The GET handler echoes the last
 * path segment back as a one-field object. The POST handler passes the raw request body to
 * Start.launchPostMode and returns its string unchanged. When DaemonConfiguration.arch equals
 * "32", it returns a fixed error object instead.
 */
package fr.pelneno.webapp.restapi;

import fr.pelneno.DaemonConfiguration;
import fr.pelneno.webapp.Start;

import com.google.gson.JsonObject;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/*
 * 
 * Classe pour la gestion de l'API d'appel des methodes JFSE
 *
 */

@Path("/method")
@Produces("application/json;charset=utf-8")
public class ClientMethods {
	
	public static final Logger logger = LogManager.getLogger(ClientMethods.class);
	
    @GET
    @Path("{METHOD_NAME}")
    public String getFct(@PathParam("METHOD_NAME") String methodName) {
    	
    	// Gson escapes the path value as a JSON string, so GET /method/foo returns
    	// {"method":"foo"}.
    	JsonObject json = new JsonObject();
    	json.addProperty("method", methodName);
    	String outputJson = json.toString();
    	

       return outputJson;
    }

    @POST
    public String executeMethod(String jsonInput) {

    	String outputJson = "";
    	
    	// arch is compared as a string, so only the exact value "32" blocks the call.
    	if(!DaemonConfiguration.arch.equals("32")){
    		
    		logger.info("JSON input file : " + jsonInput);

    		// Appel de la methode POST de la classe Start pour l'appel des methodes JFSE
    		Start webapp = new Start();
    		// A new Start is built for each request.
    		outputJson = webapp.launchPostMode(jsonInput);
    	}
    	else{
    		outputJson = "{\"error\":\"Cette méthode n'est pas disponible dans un environnement 32 bits\"}";
    	}
    	
       return outputJson;
    }
}
