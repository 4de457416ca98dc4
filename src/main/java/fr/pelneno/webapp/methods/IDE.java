package fr.pelneno.webapp.methods;

public class IDE extends GenericMethod {

	/**
	 * Sets the server method name, webview key and title read by GenericMethod.
	 */
	public IDE() {
		this.mainMethodName = this.getClass().getSimpleName();
		
		/** The cls_gui */
		this.CLS_GUI_GESTION = "IDE-gui-gestion";

		/** The webview class */
		this.CLS_WEBVIEW = "IDE";

		/** The web view title. */
		this.webViewTitle = "Gestion des utilisateurs";
	}
}
