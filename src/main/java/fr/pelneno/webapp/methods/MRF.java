/*
 * Sets the inherited fields: screen "MRF-gui-gestion", webview key "MRF" and its title.
 */
package fr.pelneno.webapp.methods;

public class MRF extends GenericMethod {

	public MRF(){
		mainMethodName = getClass().getSimpleName();
		
		CLS_GUI_GESTION = "MRF-gui-gestion";
		CLS_WEBVIEW = "MRF";
		webViewTitle = "Gestion du référentiel CCAM";
		
	}
	

}
