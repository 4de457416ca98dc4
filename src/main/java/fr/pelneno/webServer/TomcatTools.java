package fr.pelneno.webServer;

import fr.pelneno.webServer.restapi.LecteurMethods;
import fr.pelneno.webapp.restapi.ClientMethods;
import fr.pelneno.webapp.restapi.Debug;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.servlet.ServletContainer;

/**
 * Serveur Tomcat embarqué : API REST du lecteur (<b>/lecteur</b>), API des méthodes JFSE (<b>/client</b>)
 * et page de paramétrage (<b>/</b>)
 */
public class TomcatTools {

	public Tomcat tomcat;

	public TomcatTools(int port) {
		tomcat = new Tomcat();
		tomcat.setBaseDir(System.getProperty("user.dir") + File.separator + "tomcat." + port);
		tomcat.setPort(port);
		tomcat.getConnector();

		Context context = tomcat.addContext("", null);
		deployer(context, fr.pelneno.webServer.restapi.RestApi.class, LecteurMethods.class);
		deployer(context, fr.pelneno.webapp.restapi.RestApi.class, ClientMethods.class, Debug.class);

		Tomcat.addServlet(context, "parametrage", new HttpServlet() {
			private static final long serialVersionUID = 1L;

			@Override
			protected void doGet(HttpServletRequest requete, HttpServletResponse reponse) throws IOException {
				reponse.setContentType("text/html;charset=UTF-8");
				try (InputStream in = TomcatTools.class.getResourceAsStream("/web/parametrage.html")) {
					in.transferTo(reponse.getOutputStream());
				}
			}
		});
		context.addServletMappingDecoded("", "parametrage");
	}

	/**
	 * Déploie une application JAX-RS sous son chemin (@ApplicationPath) avec les ressources nommées
	 */
	private void deployer(Context context, Class<? extends Application> application, Class<?>... ressources) {
		String chemin = application.getAnnotation(ApplicationPath.class).value();
		ResourceConfig config = ResourceConfig.forApplicationClass(application).registerClasses(ressources);
		Tomcat.addServlet(context, chemin, new ServletContainer(config));
		context.addServletMappingDecoded("/" + chemin + "/*", chemin);
	}
}
