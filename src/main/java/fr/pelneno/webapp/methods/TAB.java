/*
 * Runs the dashboard function. It reads the dashboard options from the input parameters, asks the
 * server through a proxy request for a dashboard URL, and shows that URL in a full-screen webview.
 * It then asks a service method for the invoices deleted during that session and returns them.
 * launchMethod drives the order: parameters are copied into instance fields first,
 * afficherTableauDeBord builds its request from those fields, and recupererDonneesDeleteTAB stores
 * the server reply in a field that launchMethod reads afterwards. Both remote calls fetch a token
 * first and record failures as FseException entries with the cancel flag set on the shared output,
 * and each collected exception is finally shown in a dialog.
 */
package fr.pelneno.webapp.methods;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fr.pelneno.io.FseException;
import fr.pelneno.io.FseIO;
import fr.pelneno.webapp.Configuration;
import fr.pelneno.webapp.ToolBox;
import fr.pelneno.webapp.chromium.Webview;
import fr.pelneno.webapp.chromium.WebviewProperties;
import fr.pelneno.webapp.forms.ExceptionsDialog;
import fr.pelneno.webapp.methods.controllers.TABController;
import fr.pelneno.webapp.methods.interfaces.Method;
import fr.pelneno.webapp.security.RequestBuilder;
import fr.pelneno.webapp.security.RequestBuilderException;
import fr.pelneno.webapp.security.ResponseObject;
import fr.pelneno.webapp.security.Token;
import fr.pelneno.webapp.security.TokenException;
import fr.pelneno.webapp.security.TokenResponse;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Call state lives in instance fields. getParameters only overwrites a field when its key is
 * present, and reponseTableauDeBordDelete is only assigned on a successful reply, so on a reused
 * instance values from an earlier call remain.
 */
public class TAB implements Method {
    private final String mainMethodName = this.getClass().getSimpleName();
    private FseIO input = null;
    private FseIO output = null;
    /**
     * Method name of the service request sent after the webview closes to fetch the
     * deleted-invoice data.
     */
    private final String ESB_GET_DONNEES = "ESB-getDonneesESB";
    /**
     * Method name of the request whose reply carries the URL that the webview opens.
     */
    private final String TAB_GUI_GESTION = "TAB-gui-fse";
    /**
     * Passed to WebviewProperties together with the title and the screen-size value when the
     * webview frame is configured; unlike the other names it is public and static.
     */
    public static final String TAB_WEBVIEW = "TAB";
    private final String webViewTitle = "Tableau de bord";
    private final String webViewScreenSize = "FULLSCREEN";

    //Variables
    private int idJfse = 0;
    /**
     * Optional list; it is left out of the dashboard request entirely when the input has no
     * "lstNirs" key.
     */
    private JsonArray lstNirs = null;
    /**
     * Unlike lstNirs, this and beneficiaire are always added to the dashboard request, so a
     * missing key is sent as JSON null (Gson stores a null value as JsonNull).
     */
    private JsonObject periode = null;
    private JsonObject beneficiaire = null;
    /**
     * Optional like lstNirs: sent as "colonnes" only when given.
     */
    private JsonArray colonnes = null;
    /**
     * The three flags default to false and are always sent, so an absent key in the input means
     * false in the request.
     */
    private boolean recyclage = false;
    private boolean modification = false;
    private boolean hidePev = false;
    /**
     * An empty string means no invoice number; only a non-empty value is sent as "noFacture".
     */
    private String noFacture = "";
    /**
     * Always sent as "theme", as an empty string when the input has none.
     */
    private String theme = "";
    /**
     * Assigned only when the deletion request answers HTTP 200 and its body parses as FseIO;
     * launchMethod reads it only when recupererDonneesDeleteTAB returns true.
     */
    private FseIO reponseTableauDeBordDelete = null;
    
    // lancement et valeurs de retour des fonctions
    @Override
    public FseIO launchMethod(FseIO input) {
        logger.info("Démarrage de la fonction : TAB");
        this.input = input;
        // The output is built before anything else so that every later step can append exceptions
        // to it and set its cancel flag.
        output = ToolBox.makeFseOutput(input, null, new ArrayList<>());

        // checkParam stays true whichever way checkParameters ends; only an exception thrown out
        // of getParameters sets getParam to false.
        boolean checkParam = true;
        boolean getParam = true;

        try {
            checkParameters();
        } catch (Exception e) {
            logger.fatal("Erreur de récupération des paramètres d'entrée (checkParameters)", e);
        }

        try {
            getParameters();
        } catch (Exception e) {
            logger.fatal("Erreur de récupération des paramètres d'entrée (getParameters)", e);
            getParam = false;
        }

        // The early return hands back the output without opening the webview, calling the server
        // or showing any dialog.
        if (!checkParam || !getParam) {
            logger.info( new Gson().toJson(output));
			return output;
        }

        //Appel du tableau de bord depuis la webview
        afficherTableauDeBord();
		
		//Récupération des données supprimées suite à l'appel du tableau de bord 
		if (recupererDonneesDeleteTAB()) {
		
			//Recuperation et affichage des factures supprimees lors de l'appel du tableau de bord
			 if (this.reponseTableauDeBordDelete.getMethod().getOutput() != null) {
	            // Builds {"lstDonneesSupprimees": [...]} from the reply; it runs whether the
	            // webview ended in cancel or not.
	            JsonObject sortie = this.reponseTableauDeBordDelete.getMethod().getOutput();
	            JsonArray jsonSortieArray = new JsonArray();
				JsonObject jsonObectSortie = null;
	            // When the reply has no "lstDonnees" key, jsonObectSortie stays null and the
	            // output of the method is set to null.
	            if (sortie.get("lstDonnees") != null) {
	                JsonArray jsonLstDonnees = sortie.get("lstDonnees").getAsJsonArray();
	                jsonObectSortie = new JsonObject();
	                // Only the "contenuJson" value of each element is kept, for example
	                // [{"contenuJson":A},{"autre":1},{"contenuJson":B}] gives lstDonneesSupprimees
	                // [A, B]; elements without that key are skipped.
	                for (JsonElement jsonElement : jsonLstDonnees) {
	                    if (jsonElement.getAsJsonObject().get("contenuJson") != null)
	                        jsonSortieArray.add(jsonElement.getAsJsonObject().get("contenuJson"));
	                }
	                jsonObectSortie.add("lstDonneesSupprimees", jsonSortieArray);
	            }
	            // This replaces whatever output was set before.
	            this.output.getMethod().setOutput(jsonObectSortie);
	        }
			// Récupération des erreurs 
			List<FseException> lstExceptionsCV = this.reponseTableauDeBordDelete.getMethod().getLstException();
			// Exceptions reported by the server are appended after the local ones, so their
			// dialogs come later.
			for (int i = 0; i < lstExceptionsCV.size(); i++) {
				this.output.getMethod().getLstException().add(lstExceptionsCV.get(i));
			}
		}
		
		//Récupération des exceptions
        List<FseException> lstExceptions = this.output.getMethod().getLstException();            
        // The list now holds local failures from both calls plus those copied from the server
        // reply; each gets its own dialog, in list order.
        for (int i = 0; i < lstExceptions.size(); i++) {
            ExceptionsDialog frmExcp = new ExceptionsDialog(lstExceptions.get(i));
            frmExcp.setLocationRelativeTo(null);
            frmExcp.refreshExceptionData();
            frmExcp.setVisible(true);
        }

        // The returned output is logged as JSON on both return paths.
        logger.info( new Gson().toJson(output));
        return output;
    }
    //Methode permettant de recuperer les donnees de suppression de facture
    private boolean recupererDonneesDeleteTAB() {

    	logger.info("Récupération des données de suppression de facture via la fonction : " + ESB_GET_DONNEES);

    	String methodName = ESB_GET_DONNEES;
    	// The request copies the input through ToolBox, then takes its idJfse from the input and
    	// its integrator from the configuration lookup on the input integrator.
    	FseIO requestTAB = ToolBox.makeFseOutput(this.input, null, new ArrayList<>());
        requestTAB.setIdJfse(this.input.getIdJfse());
        requestTAB.setIntegrator(Configuration.getInstance().getFseIntegrator(this.input.getIntegrator()));
        requestTAB.getMethod().setName(methodName);
        // Marked as a service call, unlike the dashboard request, with parameters
        // {"getDonneesESB":{"nomAction":"TAB-deleteFactures"}}.
        requestTAB.getMethod().setService(true);
        JsonObject jsonInput = new JsonObject();
        JsonObject jsonNomAction = new JsonObject();
        jsonNomAction.addProperty("nomAction", "TAB-deleteFactures");
        jsonInput.add("getDonneesESB", jsonNomAction);
        requestTAB.getMethod().setParameters(jsonInput);

        try {
            ResponseObject ro = null;
            TokenResponse token = null;

            // The token is requested with the idJfse of the input and the key and name of the
            // resolved integrator; a token error takes the else branch below rather than throwing.
            token = Token.getToken(Configuration.getInstance().getUrlToken(), this.input.getIdJfse(), requestTAB.getIntegrator().getKey(), requestTAB.getIntegrator().getName());
            if (!token.isError()) {
                ro = RequestBuilder.sendProxyRequest(Configuration.getInstance().getUrlServer(), token.getToken(), requestTAB);
                // Only an HTTP 200 body is parsed; any other status adds a code 10 exception and
                // leaves reponseTableauDeBordDelete unset.
                if (ro.getHttpCode() == HttpURLConnection.HTTP_OK) {
                    try {
                    	logger.debug("Response :" + ro.getJsonContent());
						// The whole body is parsed into an FseIO, whose method output and
						// exception list launchMethod reads.
						this.reponseTableauDeBordDelete = new Gson().fromJson(ro.getJsonContent(),FseIO.class);
                    } catch (Exception e) {
                        logger.error("Impossible de récupérer le contenu de la suppression de facture", e);
                        // Parse, HTTP and token failures here all use code 10; only
                        // RequestBuilderException uses 11.
                        FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
                                "Erreur générale lors de l'exécution de la fonction TLA", "Impossible de récupérer le contenu du déchargement TLA : " + ro.getHttpCode() + " : " + ro.getErrorLabel());
                        // Because this call runs after the webview has closed, a failure here sets
                        // cancel to true even when the controller ended without cancel.
                        this.output.getMethod().setCancel(true);
                        this.output.getMethod().getLstException().add(fseExceptionGLOBALE);
                    }
                } else {
                    logger.error("Impossible de contacter le serveur JFSE : " + ro.getHttpCode() + " : " + ro.getErrorLabel());
                    FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
                            "Erreur générale lors de l'exécution de la fonction TLA", "Impossible de contacter le serveur JFSE : " + ro.getHttpCode() + " : " + ro.getErrorLabel());
                    this.output.getMethod().setCancel(true);
                    this.output.getMethod().getLstException().add(fseExceptionGLOBALE);
                }
            } else {
                logger.error("Impossible de générer un TOKEN : " + token.getErrorMessage());
                FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
                        "Erreur générale lors de l'exécution de la fonction TLA", "Impossible de générer un TOKEN : " + token.getErrorMessage());
                this.output.getMethod().setCancel(true);
                this.output.getMethod().getLstException().add(fseExceptionGLOBALE);
            }
        } catch (TokenException e) {
            logger.error("Impossible d'éxécuter la fonction TAB", e);
            FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
                    "Erreur générale lors de l'exécution de la fonction TAB", "Impossible de générer un TOKEN : " + e.getMessage());
            this.output.getMethod().setCancel(true);
            this.output.getMethod().getLstException().add(fseExceptionGLOBALE);
        } catch (RequestBuilderException e) {
            logger.error("Impossible d'éxécuter la fonction TAB", e);
            FseException fseExceptionGLOBALE = new FseException(11, "FSE-SERVER",
                    "Erreur générale lors de l'exécution de la fonction TAB", "Impossible de contacter le serveur JFSE : " + e.getMessage());
            this.output.getMethod().setCancel(true);
            this.output.getMethod().getLstException().add(fseExceptionGLOBALE);
        }

		// The result only tells whether a reply was stored; exceptions added above are still shown
		// by launchMethod either way.
		if (this.reponseTableauDeBordDelete != null) 
			return true;
		else   
			return false;
	}
    
    
    //Methode permettant de lancer l'appel du tableau de bord depuis la webview
    private void afficherTableauDeBord() {
    	logger.info("Affichage du tableau de bord via la webview");
        // Envoi de la demande d'url pour le dechargement tableau de bord
        String methodName = TAB_GUI_GESTION;
        FseIO requestTAB = ToolBox.makeFseOutput(this.input, null, new ArrayList<>());
        requestTAB.setIdJfse(this.input.getIdJfse());
        requestTAB.setIntegrator(Configuration.getInstance().getFseIntegrator(this.input.getIntegrator()));
        requestTAB.getMethod().setName(methodName);
        // Not marked as a service call; the reply is expected to carry a URL for the webview.
        requestTAB.getMethod().setService(false);
        JsonObject jsonInput = new JsonObject();

        //Ajout dans le Json de toutes les donnees
        if (this.lstNirs != null)
            jsonInput.add("lstNirs", this.lstNirs);
        jsonInput.add("periode", this.periode);
        jsonInput.add("beneficiaire", this.beneficiaire);
        if (this.colonnes != null)
        	jsonInput.add("colonnes", this.colonnes);
        jsonInput.addProperty("recyclage", this.recyclage);
        jsonInput.addProperty("modification", this.modification);
        jsonInput.addProperty("hidePev", this.hidePev);

        // noFacture starts as an empty string, so length() can be called even when the input had
        // no invoice number.
        if (this.noFacture.length() > 0)
            jsonInput.addProperty("noFacture", this.noFacture);
        //false est envoye systematiquement
        jsonInput.addProperty("redirect", false);
        jsonInput.addProperty("theme", theme);

        requestTAB.getMethod().setParameters(jsonInput);

        //Appel du tableau de bord
        try {
            TokenResponse token = null;
            ResponseObject ro = null;
            token = Token.getToken(Configuration.getInstance().getUrlToken(), this.input.getIdJfse(), requestTAB.getIntegrator().getKey(), requestTAB.getIntegrator().getName());

            if (!token.isError()) {
                ro = RequestBuilder.sendProxyRequest(Configuration.getInstance().getUrlServer(), token.getToken(), requestTAB);

                // The webview opens only when the reply has a non-empty URL and HTTP 200;
                // otherwise a code 10 exception is recorded and the cancel flag is set to true.
                if (!ro.getUrl().isEmpty() && ro.getHttpCode() == HttpURLConnection.HTTP_OK) {
                    // Affichage du formulaire webview pour l'appel du tableau de bord
                	TABController controller = new TABController();
                    Webview webview = new Webview(controller);
                    webview.setFrameProperties(new WebviewProperties().getProperties(TAB_WEBVIEW, webViewTitle, webViewScreenSize));
                    // The cancel flag is read from the controller once launch returns, then the
                    // webview is hidden and disposed.
                    controller.launch(webview, ro.getUrl());
                    // The output cancel flag mirrors the controller: false when the user did not
                    // cancel, true when they did.
                    if (!controller.isCancel())
                        this.output.getMethod().setCancel(false);
                    else
                        this.output.getMethod().setCancel(true);
                    webview.setVisible(false);
                    webview.disposeWebview();
                } else {
                    logger.error("Impossible de générer l'url d'appel : " + ro.getHttpCode() + " : " + ro.getErrorLabel());
                    FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
                            "Erreur générale lors de l'exécution de la fonction TAB", "Impossible de générer l'url d'appel : " + ro.getHttpCode() + " : " + ro.getErrorLabel());
                    this.output.getMethod().setCancel(true);
                    this.output.getMethod().getLstException().add(fseExceptionGLOBALE);
                }
            } else {
            	logger.error("Impossible de générer un TOKEN : " + token.getErrorMessage());
                FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
                        "Erreur générale lors de l'exécution de la fonction TAB", "Impossible de générer un TOKEN : " + token.getErrorMessage());
                this.output.getMethod().setCancel(true);
                this.output.getMethod().getLstException().add(fseExceptionGLOBALE);
            }
        } catch (TokenException e) {
        	logger.error("Impossible d'éxécuter la fonction TAB", e);
            FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
                    "Erreur générale lors de l'exécution de la fonction TAB", "Impossible de générer un TOKEN : " + e.getMessage());
            this.output.getMethod().setCancel(true);
            this.output.getMethod().getLstException().add(fseExceptionGLOBALE);
        } catch (RequestBuilderException e) {
        	logger.error("Impossible d'éxécuter la fonction TAB", e);
            // Code 11 marks a RequestBuilderException, 10 a token problem, and 12 any other
            // exception, including failures while the webview is shown.
            FseException fseExceptionGLOBALE = new FseException(11, "FSE-SERVER",
                    "Erreur générale lors de l'exécution de la fonction TAB", "Impossible de générer l'url d'appel : " + e.getMessage());
            this.output.getMethod().setCancel(true);
            this.output.getMethod().getLstException().add(fseExceptionGLOBALE);
        }catch (Exception e) {
        	logger.error("Impossible d'éxécuter la fonction TAB", e);
            FseException fseExceptionGLOBALE = new FseException(12, "FSE-SERVER",
                    "Erreur générale lors de l'exécution de la fonction TAB", e.getMessage());
            this.output.getMethod().setCancel(true);
            this.output.getMethod().getLstException().add(fseExceptionGLOBALE);
		}
            
    }
    
    // récupération des données de la requête et paramètres initiaux
    private boolean checkParameters() throws Exception {
    	// Only logs and returns true; it raises no exception and checks none of the parameters.
    	logger.info("Vérification des paramètres d'entrée de la fonction");
        return true;
    }

    private boolean getParameters() throws Exception {
    	logger.info("Récupération des paramètres d'entrée de la fonction");
        try {
            // A missing parameters object throws here and is caught below, giving false.
            JsonObject parameters = input.getMethod().getParameters();
            // Each key is read only when present; a key holding JSON null is present, so the getAs
            // call on it throws and is caught below.
            if (parameters.get("lstNirs") != null)
                lstNirs = parameters.get("lstNirs").getAsJsonArray();
            if (parameters.get("periode") != null)
                periode = parameters.get("periode").getAsJsonObject();
            if (parameters.get("beneficiaire") != null)
                beneficiaire = parameters.get("beneficiaire").getAsJsonObject();
            if (parameters.get("colonnes") != null)
            	this.colonnes = parameters.get("colonnes").getAsJsonArray();
            if (parameters.get("recyclage") != null)
                recyclage = parameters.get("recyclage").getAsBoolean();
            if (parameters.get("modification") != null)
                modification = parameters.get("modification").getAsBoolean();
            if (parameters.get("hidePev") != null)
                hidePev = parameters.get("hidePev").getAsBoolean();
            if (parameters.get("noFacture") != null)
                noFacture = parameters.get("noFacture").getAsString();
            if (parameters.get("theme") != null)
                theme = parameters.get("theme").getAsString();
            // Stored in the field, while both requests take their idJfse from input.getIdJfse().
            if (parameters.get("idJfse") != null)
                idJfse = parameters.get("idJfse").getAsInt();
            return true;
        }catch (Exception e) {
        	logger.error("Problème de récupération des données d'entrée de la fonctionn", e);
            return false;
        }
		
    }
}
