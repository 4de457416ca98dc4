package fr.pelneno.webapp.methods;

/**
 * Fabrication de la page CFG (A propos de JFSE)
 */
public class CFG extends GenericMethod {

	/** Constructeur */
	public CFG() {
		// mainMethodName follows the class name, so renaming the class changes it while
		// CLS_WEBVIEW keeps its literal.
		mainMethodName = this.getClass().getSimpleName();
		CLS_GUI_GESTION = "CFG-gui-version/api";
		CLS_WEBVIEW = "CFG";
		webViewTitle = Constante.CONST_WEBVIEW_TITLE_VER;
	}
}
