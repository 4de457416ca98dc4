/*
 * Sets the inherited fields: screen "MED-gui-gestion", webview key "MED" and its title.
 */
package fr.pelneno.webapp.methods;

public class MED extends GenericMethod {

	public MED(){
		mainMethodName = getClass().getSimpleName();
		
		CLS_GUI_GESTION = "MED-gui-gestion";
		CLS_WEBVIEW = "MED";
		webViewTitle = "Gestion des médecins";
		
	}

}
