/*
 * Runs the TLA function as two server round trips that share the output object built at entry. The
 * input parameters are first read into fields. A GUI request then returns a URL, which opens in an
 * embedded webview whose controller sets the cancel flag. A second request, in service mode, asks
 * the ESB data action for the unloaded TLA; its items are unwrapped into the output and its
 * exceptions are merged in. Each token, HTTP or parsing failure in either request adds an
 * FseException and sets cancel, and each collected exception is then shown in its own dialog
 * before the output is logged and returned.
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
import fr.pelneno.webapp.methods.controllers.TLAController;
import fr.pelneno.webapp.methods.interfaces.Method;
import fr.pelneno.webapp.security.RequestBuilder;
import fr.pelneno.webapp.security.RequestBuilderException;
import fr.pelneno.webapp.security.ResponseObject;
import fr.pelneno.webapp.security.Token;
import fr.pelneno.webapp.security.TokenException;
import fr.pelneno.webapp.security.TokenResponse;

import java.util.ArrayList;
import java.util.List;

public class TLA implements Method {

    private final String mainMethodName = this.getClass().getSimpleName();
    private FseIO input = null;
    private FseIO output = null;
    private final String ESB_GET_DONNEES = "ESB-getDonneesESB";
    private final String TLA_GUI_GESTION = "TLA-gui-gestion";
    /**
     * Webview key passed to WebviewProperties together with the title and the FULLSCREEN size
     * below.
     */
    public static final String TLA_WEBVIEW = "TLA";
    private final String webViewTitle = "Gestion du TLA";
    private final String webViewScreenSize = "FULLSCREEN";

    /**
     * An empty string here and 0 in idJfse both mean "not provided": afficherTlaDecharger leaves
     * such values out of its request body.
     */
    private String codePorteur = "";
    private int idJfse = 0;
	/**
	 * Raw integer form of the TLAPartage input. Any nonzero value, such as 1 or 2, makes
	 * TLAPartage true, and 0 makes it false.
	 */
	private int TLAPartageInt = 0;
    private boolean TLAPartage = false;
    private String noFacturation = "";
    
    /**
     * Parsed ESB reply. It stays null when the token, the HTTP call or the JSON parse fails, and
     * launchMethod then skips the merge step.
     */
    private FseIO reponseTLADecharger = null;

    @Override
    public FseIO launchMethod(FseIO input) {
        logger.info("Démarrage de la fonction : TLA");
        this.input = input;
        // Built before either helper runs, because both helpers append exceptions to this object
        // and set its cancel flag.
        output = ToolBox.makeFseOutput(input, null, new ArrayList<>());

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
        
        // Si pas de problème, on continue
        if (checkParam && getParam) {
            // The webview step runs first and writes its cancel decision to output. The ESB call
            // below runs whatever that decision was, and any failure there sets cancel to true.
            afficherTlaDecharger();
            
            // Appel au service ESB de déchargement TLA
            recupererDonneesDechargementTLA();
            
            // Pas de réponse du serveur : les erreurs sont déjà dans l'output global
            if (reponseTLADecharger != null) {
                // Vérification de l'output TLA avant ajout à l'output global
                if(reponseTLADecharger.getMethod().getOutput() != null){
				    // Keeps only the contenuJson of each item. For example, lstDonnees
				    // [{"contenuJson":{"a":1}},{"x":2}] becomes {"lstDonnees":[{"a":1}]}, and an
				    // item without contenuJson is dropped.
				    JsonObject sortie = reponseTLADecharger.getMethod().getOutput();
				    JsonArray jsonSortieArray = new JsonArray();
				    JsonObject jsonObectSortie = null;
				    if(sortie.get("lstDonnees") != null) {
					    JsonArray jsonLstDonnees = sortie.get("lstDonnees").getAsJsonArray();
					    jsonObectSortie = new JsonObject();
					    for (JsonElement jsonElement : jsonLstDonnees) {
						    if (jsonElement.getAsJsonObject().get("contenuJson") != null) {
							    jsonSortieArray.add(jsonElement.getAsJsonObject().get("contenuJson"));
						    }
					    }
					    jsonObectSortie.add("lstDonnees", jsonSortieArray); 
				    }
				    // When the reply has no lstDonnees, jsonObectSortie is still null at this
				    // point, so the output is set to null.
				    this.output.getMethod().setOutput(jsonObectSortie);
                }
                
                // ajout des exceptions du déchargement TLA à l'output global
                List<FseException> lstExceptionsCV = reponseTLADecharger.getMethod().getLstException();
                // Server-side exceptions go after any exceptions added locally, so the dialogs
                // below show the local ones first.
                for (int i = 0; i < lstExceptionsCV.size(); i++) {
                    output.getMethod().getLstException().add(lstExceptionsCV.get(i));
                } 
            }

            // Si il y a des exceptions, on les affiche
            List<FseException> lstExceptions = output.getMethod().getLstException();
            // Opens one dialog per exception, in list order. An empty list shows nothing.
            for (int i = 0; i < lstExceptions.size(); i++) {
                ExceptionsDialog frmExcp = new ExceptionsDialog(lstExceptions.get(i));
                frmExcp.setLocationRelativeTo(null);
                frmExcp.refreshExceptionData();
                frmExcp.setVisible(true);
            }
        }

        // The output is logged as JSON on every path, including when the main block was skipped.
        logger.info(new Gson().toJson(output));
        
        return output;
    }
    
    
    /**
     * Sends the ESB data action in service mode and stores the parsed reply in
     * reponseTLADecharger. It returns true exactly when that field is non-null after the call,
     * which happens only on a 200 reply with a body that parses.
     */
    private boolean recupererDonneesDechargementTLA() {
        logger.info("Récupération des données du déchragement TLA via la fonction : " + ESB_GET_DONNEES);

        String methodName = ESB_GET_DONNEES;

        FseIO requestTLA = ToolBox.makeFseOutput(this.input, null, new ArrayList<>());
        // The token and the request use the idJfse from the input envelope, not the idJfse
        // parameter read by getParameters.
        requestTLA.setIdJfse(this.input.getIdJfse());
        requestTLA.setIntegrator(Configuration.getInstance().getFseIntegrator(this.input.getIntegrator()));
        requestTLA.getMethod().setName(methodName);
        // Service mode is set to true here, whereas the GUI request in afficherTlaDecharger sets
        // it to false.
        requestTLA.getMethod().setService(true);
        
        JsonObject jsonInput = new JsonObject();
        JsonObject jsonNomAction = new JsonObject();
        jsonNomAction.addProperty("nomAction","TLA-dechargerTLA");
        // The resulting body is {"getDonneesESB":{"nomAction":"TLA-dechargerTLA"}}.
        jsonInput.add("getDonneesESB",jsonNomAction);
        requestTLA.getMethod().setParameters(jsonInput);
        
        try {
            ResponseObject ro = null;
            TokenResponse token = null;
            // The token is requested with the configured token URL, the caller's idJfse, and the
            // integrator key and name resolved from configuration. A token error comes back as a
            // flag handled in the else branch, not as an exception.
            token = Token.getToken(Configuration.getInstance().getUrlToken(), this.input.getIdJfse(),
                    requestTLA.getIntegrator().getKey(), requestTLA.getIntegrator().getName());
            if (!token.isError()) {
                ro = RequestBuilder.sendProxyRequest(Configuration.getInstance().getUrlServer(), token.getToken(), requestTLA);
                // réponse 200
                if (ro.getHttpCode() == 200) {
                    try {
                        logger.debug(new StringBuilder("Response :").append(ro.getJsonContent()).toString());
                        // A body that Gson cannot map to FseIO goes to the catch below, and
                        // reponseTLADecharger stays null.
                        reponseTLADecharger = new Gson().fromJson(ro.getJsonContent(), FseIO.class);
                    } catch (Exception e) {
                        logger.error("Impossible de récupérer le contenu du déchargement TLA", e);
                        FseException fseExceptionGLOBALE = null;
                        // In this method, code 10 covers token, non-200 and parse failures, and
                        // code 11 is used only for RequestBuilderException.
                        fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
                                "Erreur générale lors de l'exécution de la fonction TLA",
                                "Impossible de récupérer le contenu du déchargement TLA : " + ro.getHttpCode() + " : " + ro.getErrorLabel());
                        output.getMethod().setCancel(true);
                        output.getMethod().getLstException().add(fseExceptionGLOBALE);
                    }
                } else {
                    // A reply that arrives with any status other than 200 is treated as the server
                    // being unreachable.
                    logger.error("Impossible de contacter le serveur JFSE : " + ro.getHttpCode() + " : " + ro.getErrorLabel());
                    FseException fseExceptionGLOBALE = null;
                    fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
                            "Erreur générale lors de l'exécution de la fonction TLA",
                            "Impossible de contacter le serveur JFSE : " + ro.getHttpCode() + " : " + ro.getErrorLabel());
                    output.getMethod().setCancel(true);
                    output.getMethod().getLstException().add(fseExceptionGLOBALE);
                }
            } else {
                logger.error("Impossible de générer un TOKEN : " + token.getErrorMessage());
                FseException fseExceptionGLOBALE = null;
                fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
                        "Erreur générale lors de l'exécution de la fonction TLA",
                        "Impossible de générer un TOKEN : " + token.getErrorMessage());
                output.getMethod().setCancel(true);
                output.getMethod().getLstException().add(fseExceptionGLOBALE);
            }
        } catch (TokenException e) {
            logger.error("Impossible d'éxécuter la fonction TLA", e);
            FseException fseExceptionGLOBALE = null;
            fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
                    "Erreur générale lors de l'exécution de la fonction TLA",
                    "Impossible de générer un TOKEN : " + e.getMessage());
            output.getMethod().setCancel(true);
            output.getMethod().getLstException().add(fseExceptionGLOBALE);
        } catch (RequestBuilderException e) {
            logger.error("Impossible d'éxécuter la fonction TLA", e);
            FseException fseExceptionGLOBALE = null;
            fseExceptionGLOBALE = new FseException(11, "FSE-SERVER",
                    "Erreur générale lors de l'exécution de la fonction TLA",
                    "Impossible de contacter le serveur JFSE : " + e.getMessage());
            output.getMethod().setCancel(true);
            output.getMethod().getLstException().add(fseExceptionGLOBALE);
        }
        
        if(reponseTLADecharger != null)
            return true;
        else
            return false;
    }
    
    
    /**
     * Builds the dechargerTLA GUI request, gets a page URL from the server and runs that URL in a
     * webview. The controller's cancel state becomes the output's cancel flag, and any failure
     * adds an exception and sets cancel.
     */
    private void afficherTlaDecharger() {
        logger.info("Affichage du menu TLA via la webview");
        
        String methodName = TLA_GUI_GESTION;

        FseIO requestTLA = ToolBox.makeFseOutput(this.input, null, new ArrayList<>());
        requestTLA.setIdJfse(this.input.getIdJfse());
        requestTLA.setIntegrator(Configuration.getInstance().getFseIntegrator(this.input.getIntegrator()));
        requestTLA.getMethod().setName(methodName);
        requestTLA.getMethod().setService(false);
        
        // ajout des paramètres
        JsonObject jsonInput = new JsonObject();
        JsonObject jsonContenu = new JsonObject();
        
        // Only non-empty or non-zero values are sent. For example, codePorteur "" and idJfse 0 are
        // left out, while TLAPartage is always sent as a boolean.
        if (codePorteur.length() > 0) {
            jsonContenu.addProperty("codePorteur", codePorteur);
        }
        if (idJfse != 0) {
            jsonContenu.addProperty("idJfse", idJfse);
        }
        if (noFacturation.length() > 0) {
            jsonContenu.addProperty("noFacturation", noFacturation);
        }
        jsonContenu.addProperty("TLAPartage", TLAPartage);
        // The resulting body has the form
        // {"dechargerTLA":{"codePorteur":...,"idJfse":...,"noFacturation":...,"TLAPartage":true}}.
        jsonInput.add("dechargerTLA",jsonContenu);
        requestTLA.getMethod().setParameters(jsonInput);
        
        try {        
            TokenResponse token = null;
            ResponseObject ro = null;
        
            token = Token.getToken(Configuration.getInstance().getUrlToken(),this.input.getIdJfse(),
                    requestTLA.getIntegrator().getKey(),requestTLA.getIntegrator().getName());
            if (!token.isError()) {
                ro = RequestBuilder.sendProxyRequest(Configuration.getInstance().getUrlServer(), token.getToken(), requestTLA);
                // An empty URL and a non-200 status both go to the error branch, because in either
                // case there is no page to load into the webview.
                if (!ro.getUrl().isEmpty() && ro.getHttpCode() == 200) {

                    TLAController controller = new TLAController();
                    Webview webview = new Webview(controller);
                    webview.setFrameProperties(new WebviewProperties().getProperties(TLA_WEBVIEW,webViewTitle,webViewScreenSize));
                    controller.launch(webview,ro.getUrl());
                    // After launch returns, the controller's cancel state is copied into output,
                    // so a previous cancel value never survives this step.
                    if (!controller.isCancel()) {
                        output.getMethod().setCancel(false);
                    } else {
                        output.getMethod().setCancel(true);
                    }
                    // The webview is hidden and disposed on the success path only; the error
                    // branches never create one.
                    webview.setVisible(false);
                    webview.disposeWebview();

                } 
                else {
                    logger.error("Impossible de générer l'url d'appel : " + ro.getHttpCode() + " : " + ro.getErrorLabel());
                    FseException fseExceptionGLOBALE = null;
                    fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
                        "Erreur générale lors de l'exécution de la fonction TLA",
                        "Impossible de générer l'url d'appel : " + ro.getHttpCode() + " : " + ro.getErrorLabel());
                    output.getMethod().setCancel(true);
                    output.getMethod().getLstException().add(fseExceptionGLOBALE);
                }
            } else {
                // Erreur de génération du token
               logger.error("Impossible de générer un TOKEN : " + token.getErrorMessage());
               FseException fseExceptionGLOBALE = null;
               fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
                            "Erreur générale lors de l'exécution de la fonction TLA","Impossible de générer un TOKEN : " + token.getErrorMessage());
               output.getMethod().setCancel(true);
               output.getMethod().getLstException().add(fseExceptionGLOBALE);
            }
        } 
        catch (TokenException e) {
            logger.error("Impossible d'éxécuter la fonction TLA", e);
            FseException fseExceptionGLOBALE = null;
            fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
                                    "Erreur générale lors de l'exécution de la fonction TLA",
                                    "Impossible de générer un TOKEN : " + e.getMessage());
            output.getMethod().setCancel(true);
            output.getMethod().getLstException().add(fseExceptionGLOBALE);
        }
        catch (RequestBuilderException e1){
            logger.error("Impossible d'éxécuter la fonction TLA", e1);
            FseException fseExceptionGLOBALE = null;
            fseExceptionGLOBALE = new FseException(11, "FSE-SERVER",
                    "Erreur générale lors de l'exécution de la fonction TLA",
                    "Impossible de générer l'url d'appel : " + e1.getMessage());
            output.getMethod().setCancel(true);
            output.getMethod().getLstException().add(fseExceptionGLOBALE);
        }
        catch (Exception e) {
            logger.error("Impossible d'éxécuter la fonction TLA", e);
            FseException fseExceptionGLOBALE = null;
            fseExceptionGLOBALE = new FseException(12, "FSE-SERVER",
                "Erreur générale lors de l'exécution de la fonction TLA",
                e.getMessage());
            output.getMethod().setCancel(true);
            output.getMethod().getLstException().add(fseExceptionGLOBALE);
        }
    }

    /**
     * @throws java.lang.Exception
     */
    private boolean checkParameters() throws Exception {
        // No rule is enforced here; the method returns true on every call.
        boolean boolCheckParameters = false;
        logger.info("Vérification des paramètres d'entrée de la fonction");
        boolCheckParameters = true;
        return boolCheckParameters;
    }

    /**
     * Copies each key that is present in the input parameters into its field and keeps the
     * defaults for absent keys. A conversion error, such as a non-numeric idJfse, is caught here
     * and gives false, while the fields read before it keep their new values.
     */
    private boolean getParameters() throws Exception {
        logger.info("Récupération des paramètres d'entrée de la fonction");
        try {
            JsonObject parameters = input.getMethod().getParameters();
			if(parameters.get("codePorteur") != null) {
				codePorteur = parameters.get("codePorteur").getAsString();
			}
			if(parameters.get("idJfse") != null) {
				idJfse = parameters.get("idJfse").getAsInt();
			}

			if(parameters.get("TLAPartage") != null) {
				// The getAsInt call means a value such as "abc" fails here and is handled by the
				// catch below.
				TLAPartageInt = parameters.get("TLAPartage").getAsInt();
				if(TLAPartageInt==0)
					TLAPartage = false;
				else
					TLAPartage = true;
			}
			if(parameters.get("noFacturation") != null) {
				noFacturation = parameters.get("noFacturation").getAsString();
			}
            return true;
        } catch (Exception e) {
            logger.error("Problème de récupération des données d'entrée de la fonctionn", e);
            return false;
        }
    }
}
