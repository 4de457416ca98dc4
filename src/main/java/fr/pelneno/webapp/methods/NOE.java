/*
 * Sets the inherited fields: screen "NOE-gui-gestion", webview key "NOE" and its title.
 */
package fr.pelneno.webapp.methods;

public class NOE extends GenericMethod {

	public NOE(){
		mainMethodName = getClass().getSimpleName();
		
		CLS_GUI_GESTION = "NOE-gui-gestion";
		CLS_WEBVIEW = "NOE";
		webViewTitle = "Gestion des retours NOEMIE";
		
	}
	

}
