package fr.pelneno.webapp.methods;

/**
 * Macro permettant la gestion des actes : ACT
 * 
 */
public class ACT extends GenericMethod
{
	/**
	 * The function name is the simple class name, here ACT.
	 */
	public ACT()
	{
		mainMethodName = this.getClass().getSimpleName();
		CLS_GUI_GESTION = "ACT-gui-gestion";
		CLS_WEBVIEW = "ACT";
		webViewTitle = "Gestion des actes";
	}
}
