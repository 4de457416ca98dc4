package fr.pelneno.webapp.methods;

/**
 * Fabrication de la page CFL (Mise en lots et télétransmission)
 */
public class CFL extends GenericMethod {

	/** Constructeur */
	public CFL() {
		// mainMethodName comes from the class name; CLS_WEBVIEW repeats it as a literal and must
		// be kept in step.
		mainMethodName = this.getClass().getSimpleName();
		CLS_GUI_GESTION = "CFL-gui-gestion";
		CLS_WEBVIEW = "CFL";
		webViewTitle = Constante.CONST_WEBVIEW_TITLE_CFL;
	}
}
