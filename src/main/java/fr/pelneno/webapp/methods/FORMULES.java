package fr.pelneno.webapp.methods;

/**
 * Class permettant l'affichage de l'écran d'affichage des formules
 */
public class FORMULES extends GenericMethod {

	/**
	 * The server method uses the FORM prefix, while the webview key is FORMULES.
	 */
	public FORMULES() {
		this.mainMethodName = this.getClass().getSimpleName();
		
		/** The cls_gui */
		this.CLS_GUI_GESTION = "FORM-gui-gestion";

		/** The webview class */
		this.CLS_WEBVIEW = "FORMULES";

		/** The web view title. */
		this.webViewTitle = "Gestion des formules manuelles (hors STS)";

	}
}
