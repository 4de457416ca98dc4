/*
 * Sets the inherited fields: screen "TAB-gui-scor", webview key "SCOR" and its title.
 */
package fr.pelneno.webapp.methods;

public class SCOR extends GenericMethod {

	public SCOR(){
		mainMethodName = getClass().getSimpleName();
		
		CLS_GUI_GESTION = "TAB-gui-scor";
		CLS_WEBVIEW = "SCOR";
		webViewTitle = "Tableau de bord SCOR";
		
	}

}
