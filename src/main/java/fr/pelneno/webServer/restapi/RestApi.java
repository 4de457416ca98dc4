package fr.pelneno.webServer.restapi;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

/**
 * Classe configurant l'API REST du daemon, accessible sous le chemin <b>lecteur</b>
 */
@ApplicationPath("lecteur")
public class RestApi extends Application
{
	
	/**
	 * No classes are listed here, so the JAX-RS runtime serves the resources it discovers under
	 * this path.
	 */
	public RestApi()
	{
	}

}
