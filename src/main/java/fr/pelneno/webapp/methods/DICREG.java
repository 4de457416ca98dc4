package fr.pelneno.webapp.methods;

/**
 * Fabrication de la page DICREG (Gestion des régimes)
 */
public class DICREG extends GenericMethod {

	/** Constructeur */
	public DICREG() {
		// mainMethodName comes from the class name; CLS_WEBVIEW repeats it as a literal.
		mainMethodName = this.getClass().getSimpleName();
		CLS_GUI_GESTION = "DIC-gui-regimes";
		CLS_WEBVIEW = "DICREG";
		webViewTitle = Constante.CONST_WEBVIEW_TITLE_DICREG;
	}
}
