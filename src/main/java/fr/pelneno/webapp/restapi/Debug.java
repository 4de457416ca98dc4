/*
 * A GET on /debug returns the same fixed JSON body each time, with no input, state or logging.
 */
package fr.pelneno.webapp.restapi;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Path("/debug")
@Produces("application/json")
public class Debug {
	
	public static final Logger logger = LogManager.getLogger(Debug.class);
	
    @GET
    public String launchDebug() {
    	
    	String outputJson = "{\"jfse-client\":\"debug-mode\"}";
    	

       return outputJson;
    }

}
