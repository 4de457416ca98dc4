/*
 * Declares a controller contract in which launch takes a Webview and a class name string,
 * closeView takes nothing, and all implementations share one Log4j logger constant.
 */
package fr.pelneno.webapp.methods.interfaces;

import fr.pelneno.webapp.chromium.Webview;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public interface Controller {
	
	public static final Logger logger = LogManager.getLogger(Controller.class);
	
	public void launch(Webview webview, String className);
	
	public void closeView();
	
}
