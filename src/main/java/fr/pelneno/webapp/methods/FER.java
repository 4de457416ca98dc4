package fr.pelneno.webapp.methods;

public class FER extends GenericMethod {

	/**
	 * Sets the server method name, webview key and title used by GenericMethod.
	 */
	public FER() {
		this.mainMethodName = this.getClass().getSimpleName();
		
		/** The cls_gui */
		this.CLS_GUI_GESTION = "FER-gui-gestion";

		/** The webview class */
		this.CLS_WEBVIEW = "FER";

		/** The web view title. */
		this.webViewTitle = "Gestion des jours fériés";
	}
}
