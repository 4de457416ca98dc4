package fr.pelneno.webapp.methods;

/**
 * Macro permettant l'affichage des abonnements aux téléservices AMC_SERV_LIGNE
 * 
 */
public class AMC_SERV_LIGNE extends GenericMethod
{
	public AMC_SERV_LIGNE()
	{
		// The main method name follows the class name, so renaming the class changes it.
		mainMethodName = this.getClass().getSimpleName();
		CLS_GUI_GESTION = "IDE-gui-parametrage/abonnements";
		CLS_WEBVIEW = "AMC_SERV_LIGNE";
		webViewTitle = "Abonnements aux téléservices";
	}
}
