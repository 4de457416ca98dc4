package fr.pelneno.webapp.methods;

/**
 * Fabrication de la page CNV (Convention)
 */
public class CNV extends GenericMethod {

	/** Constructeur */
	public CNV() {
		// mainMethodName comes from the class name; CLS_WEBVIEW repeats it as a literal and must
		// be kept in step.
		mainMethodName = this.getClass().getSimpleName();
		CLS_GUI_GESTION = "CNV-gui-gestion";
		CLS_WEBVIEW = "CNV";
		webViewTitle = Constante.CONST_WEBVIEW_TITLE_CNV;
	}
}
