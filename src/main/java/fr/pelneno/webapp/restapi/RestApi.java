package fr.pelneno.webapp.restapi;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

/*
 * 
 * Classe pour la gestion générique de l'API Rest
 *
 */

@ApplicationPath("client")
public class RestApi extends Application {}
