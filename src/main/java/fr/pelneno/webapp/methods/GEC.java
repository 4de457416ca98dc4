package fr.pelneno.webapp.methods;

public class GEC extends GenericMethod {

	/**
	 * Sets the server method name, webview key and title read by GenericMethod.
	 */
	public GEC() {

		this.mainMethodName = this.getClass().getSimpleName();
		
		/** The cls_gui */
		this.CLS_GUI_GESTION = "GEC-gui-gestion";

		/** The webview class */
		this.CLS_WEBVIEW = "GEC";

		/** The web view title. */
		this.webViewTitle = "Gestion des émetteurs de confiance";

	}

}
