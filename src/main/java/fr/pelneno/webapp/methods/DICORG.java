package fr.pelneno.webapp.methods;

/**
 * Fabrication de la page DICORG (gestion des organismes destinataires)
 */
public class DICORG extends GenericMethod {

	/** Constructeur */
	public DICORG() {
		// mainMethodName comes from the class name; CLS_WEBVIEW repeats it as a literal.
		mainMethodName = this.getClass().getSimpleName();
		CLS_GUI_GESTION = "DIC-gui-organismes";
		CLS_WEBVIEW = "DICORG";
		webViewTitle = Constante.CONST_WEBVIEW_TITLE_DICORG;
	}
}
