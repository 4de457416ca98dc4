package fr.pelneno.webapp.methods;

public class IDE_ETABLISSEMENTS extends GenericMethod {

	/**
	 * Shares the IDE prefix on the server but has its own webview key and title.
	 */
	public IDE_ETABLISSEMENTS() {
		this.mainMethodName = this.getClass().getSimpleName();
		
		/** The cls_gui */
		this.CLS_GUI_GESTION = "IDE-gui-etablissements";

		/** The webview class */
		this.CLS_WEBVIEW = "IDE_ETABLISSEMENTS";

		/** The web view title. */
		this.webViewTitle = "Gestion des établissements";

	}
}
