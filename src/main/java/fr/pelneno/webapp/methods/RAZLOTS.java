/*
 * Sets the inherited fields: screen "TAB-gui-deformatage", webview key "RAZLOTS" and its title.
 */
package fr.pelneno.webapp.methods;

public class RAZLOTS extends GenericMethod {

	public RAZLOTS(){
		mainMethodName = getClass().getSimpleName();
		
		CLS_GUI_GESTION = "TAB-gui-deformatage";
		CLS_WEBVIEW = "RAZLOTS";
		webViewTitle = "Déformatage des lots";
		
	}

}
