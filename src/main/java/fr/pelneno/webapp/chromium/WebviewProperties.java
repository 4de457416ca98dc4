package fr.pelneno.webapp.chromium;

import java.util.Properties;

/**
 * Propriétés de la fenêtre d'une webview : nom de la webview, titre et taille (FULLSCREEN).
 *
 */
public class WebviewProperties {

	public static final String NOM = "nom";
	public static final String TITRE = "titre";
	public static final String TAILLE = "taille";

	public Properties getProperties(String webviewName, String title, String screenSize) {
		Properties properties = new Properties();
		properties.setProperty(NOM, webviewName);
		properties.setProperty(TITRE, title);
		properties.setProperty(TAILLE, screenSize);
		return properties;
	}

}
