/*
 * Reads a health professional's card through a server call and, when asked, lets the user pick one
 * of the card's situations in a webview. launchMethod builds an empty output from the input and
 * copies the optional parameters into fields. lectureCartePS then stores the parsed server reply
 * in reponseCPS, and afficherChoixSituation may add noSituationSelectionnee to that reply's
 * output. launchMethod ends by copying the reply's output and exceptions into its own output.
 * Failures are not thrown: they mark the output as cancelled and append an FseException. Each
 * server call fetches a fresh token first.
 */
package fr.pelneno.webapp.methods;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import fr.pelneno.io.FseException;
import fr.pelneno.io.FseIO;
import fr.pelneno.webapp.Configuration;
import fr.pelneno.webapp.ToolBox;
import fr.pelneno.webapp.chromium.Webview;
import fr.pelneno.webapp.chromium.WebviewProperties;
import fr.pelneno.webapp.methods.controllers.LPSController;
import fr.pelneno.webapp.methods.interfaces.Method;
import fr.pelneno.webapp.security.RequestBuilder;
import fr.pelneno.webapp.security.RequestBuilderException;
import fr.pelneno.webapp.security.ResponseObject;
import fr.pelneno.webapp.security.Token;
import fr.pelneno.webapp.security.TokenException;
import fr.pelneno.webapp.security.TokenResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Ouvre le lecteur de carte CPS et récupère les données
 *
 *
 * Entrées : 
 * 	- codePorteur (facultatif)	: transmis au serveur s'il est renseigné
 * 	- choixSituation (0|1|2 : facultatif)	: 0=> aucune fenêtre de sélection de la situation ; 1=>la fenêtre est affichée dans tous les cas ; 2=>la fenêtre est affichée si plus d'une situation trouvée
 * 	- verificationSpecialite (0|1 : facultatif)
 * 	- forceCodeEcran (0|1 : facultatif)	: 1=>forceCodeEcran est transmis au serveur
 * 
 * En sortie :
 * 	- noSituationSelectionnee		: numéro de situation sélectionnée (= position de la situation dans le tableau + 1)
 * 	+ les données de la carte renvoyées par le serveur
 * 
 */
public class LPS implements Method {
	
	private final String mainMethodName = getClass().getSimpleName();
	
	/**
	 * Set per call by launchMethod. Both helpers read input and append their errors to output, so
	 * they must run after launchMethod has assigned these.
	 */
	private FseIO input = null;
	private FseIO output = null;
	
	/**
	 * Server method name for the card read, sent on a request flagged as a service call.
	 */
	private final String LPS_LIRE_CARTE = "LPS-lire";
	/**
	 * Server method name for the selection screen. For this one the server answers with a URL to
	 * open in the webview, not with card data.
	 */
	private final String LPS_GUI_CHOIX_SITUATION = "LPS-gui-choix/situation";
	/**
	 * Key passed to WebviewProperties together with the title and the FULLSCREEN size to build the
	 * frame settings.
	 */
	public final static String LPS_WEBVIEW = "LPS";
	private final String webViewTitle = "Choix de la situation du Professionnel de Santé";
	private final String webViewScreenSize = "FULLSCREEN";
	
	/**
	 * Defaults used when a parameter is absent: an empty codePorteur is not sent, and
	 * choixSituation 0 never opens the selection step.
	 */
	private String codePorteur = "";
	private int choixSituation = 0;
	private int verificationSpecialite = 0;
	private int forceCodeEcran = 0;
	
	/**
	 * Stays null until a 200 reply parses. It is the object whose output and exceptions are
	 * returned, and the selection step writes into it.
	 */
	private FseIO reponseCPS = null;

	@Override
	public FseIO launchMethod(FseIO input) {
		
		logger.info("Démarrage de la fonction : LPS");
		
		this.input = input;
		// Starts with an empty exception list, so the only errors it holds are the ones the
		// helpers or the server add.
		output=ToolBox.makeFseOutput(input, null, new ArrayList<FseException>());

		boolean checkParam = true;
		boolean getParam = true;
		
		// A failure here is only logged and does not affect the read.
		try{checkParameters();}
		catch(Exception e){logger.fatal("Erreur de récupération des paramètres d'entrée (checkParameters)",e);}
		
		// getParameters catches its own errors and returns false. getParam is cleared only if an
		// exception escapes it, and that skips the whole read.
		try{getParameters();}
		catch(Exception e){logger.fatal("Erreur de récupération des paramètres d'entrée (getParameters)",e); getParam = false;}
		
		if(checkParam && getParam){
			boolean retLecture = lectureCartePS();
			// The selection step needs a read with no server exceptions and any positive
			// choixSituation. For example, choixSituation 2 on a card with one situation sets
			// number 1 without showing a window.
			if(retLecture && choixSituation > 0){
				afficherChoixSituation();
			}
			// Can be non-null even when the read returned false because the server reported
			// exceptions. In that case the card data and those exceptions are still forwarded.
			if(reponseCPS != null){
				// Construit l'objet de sortie
				output.getMethod().setOutput(reponseCPS.getMethod().getOutput());

				// Récupère les erreurs éventuelles
				List<FseException> lstExceptionsCV = reponseCPS.getMethod().getLstException();
				// Server exceptions are appended after any errors recorded locally.
				for(int i=0; i<lstExceptionsCV.size(); i++){
					output.getMethod().getLstException().add(lstExceptionsCV.get(i));
				}
			}
		}

		return output;
	}
	
	
	/**
	 * Fait la lecture de la carte PS sur le serveur
	 * 
	 * @return true si la carte a été lue sans erreur
	 */
	private boolean lectureCartePS(){
		
		logger.info("Lecture de la carte PS : "+LPS_LIRE_CARTE);
		
		String methodName = LPS_LIRE_CARTE;
		
		// The request starts as a copy of the input's shape, and its method name is then replaced.
		// It is flagged as a service call, unlike the screen request below.
		FseIO requestLPS = ToolBox.makeFseOutput(input, null, new ArrayList<FseException>());
		// copie les donnees d'entree
		requestLPS.setIdJfse(input.getIdJfse());
		// The integrator is resolved from the input through Configuration. Its key and name are
		// then used to request the token.
		requestLPS.setIntegrator(Configuration.getInstance().getFseIntegrator(input.getIntegrator()));
		requestLPS.getMethod().setName(methodName);
		requestLPS.getMethod().setService(true);
		
		// codePorteur is added only when non-empty. forceCodeEcran is sent only for the value 1,
		// so 0 or 2 leave it out.
		if(codePorteur.length() > 0){
			requestLPS.getMethod().getParameters().addProperty("codePorteur",codePorteur);
		}
		if(forceCodeEcran == 1){
			requestLPS.getMethod().getParameters().addProperty("forceCodeEcran","1");
		}
		
		
		try {
			ResponseObject ro = null;
			TokenResponse token = null;
			
			// Récupération d'un nouveau token à chaque appel à une méthode
			token = Token.getToken(Configuration.getInstance().getUrlToken(), 
					input.getIdJfse(), requestLPS.getIntegrator().getKey(), requestLPS.getIntegrator().getName());

			// When the token has an error, no request is sent and only an error with code 10 is
			// recorded.
			if(!token.isError()){

				ro = RequestBuilder.sendProxyRequest(Configuration.getInstance().getUrlServer(),token.getToken(), requestLPS);
				
				// Only HTTP 200 is parsed. Any other code records error 10 carrying the status and
				// the label.
				if(ro.getHttpCode()==200){
					try{
						logger.debug("Response :"+ro.getJsonContent());
						// Gson maps the JSON onto FseIO. A parse failure is caught below and
						// leaves reponseCPS null.
						reponseCPS = new Gson().fromJson(ro.getJsonContent(), FseIO.class);
					}
					catch(Exception e){
						logger.error("Impossible de récupérer le contenu de la carte vitale",e);
						FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction FDS", "Impossible de récupérer l'id de la facture : "+ro.getHttpCode()+" : "+ro.getErrorLabel());
						output.getMethod().setCancel(true);
						output.getMethod().getLstException().add(fseExceptionGLOBALE);
					}
				}
				else{
					logger.error("Impossible de contacter le serveur JFSE : "+ro.getHttpCode()+" : "+ro.getErrorLabel());
					FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction LPS", "Impossible de contacter le serveur JFSE : "+ro.getHttpCode()+" : "+ro.getErrorLabel());
					output.getMethod().setCancel(true);
					output.getMethod().getLstException().add(fseExceptionGLOBALE);
				}
			}
			else{
				logger.error("Impossible de générer un TOKEN : "+token.getErrorMessage());
				FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction LPS", "Impossible de générer un TOKEN : "+token.getErrorMessage());
				output.getMethod().setCancel(true);
				output.getMethod().getLstException().add(fseExceptionGLOBALE);
			}
			
		} catch (TokenException e) {
			logger.error("Impossible d'éxécuter la fonction LPS",e);
			FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction LPS", "Impossible de générer un TOKEN : "+e.getMessage());
			output.getMethod().setCancel(true);
			output.getMethod().getLstException().add(fseExceptionGLOBALE);
		} catch (RequestBuilderException e) {
			logger.error("Impossible d'éxécuter la fonction LPS",e);
			FseException fseExceptionGLOBALE = new FseException(11, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction LPS", "Impossible de contacter le serveur JFSE : "+e.getMessage());
			output.getMethod().setCancel(true);
			output.getMethod().getLstException().add(fseExceptionGLOBALE);
		}

		
		// True only when a reply was parsed and the server listed no exceptions. A 200 reply
		// carrying one exception gives false.
		if((reponseCPS != null) && (reponseCPS.getMethod().getLstException().size() == 0))
			return true;
		else
			return false;
		
	}
		
	/**
	 * Affiche la liste des situations du PS et attend la sélection
	 */
	private void afficherChoixSituation(){
		logger.info("Affichage de la liste des situations via la webview");
		
		String methodName = LPS_GUI_CHOIX_SITUATION;
		// A second request, flagged as not a service call. It carries the card data so the server
		// can build the selection screen.
		FseIO requestMethod = ToolBox.makeFseOutput(input, null, new ArrayList<FseException>());
		// copie les donnees d'entree
		requestMethod.setIdJfse(input.getIdJfse());
		requestMethod.setIntegrator(Configuration.getInstance().getFseIntegrator(input.getIntegrator()));
		requestMethod.getMethod().setName(methodName);
		requestMethod.getMethod().setService(false);
		
		// Null when the output has no lstCpsSituation member.
		JsonArray arraySit = reponseCPS.getMethod().getOutput().getAsJsonArray("lstCpsSituation");
		/*
		 * Une seule situation avec choixSituation == 2 : elle est sélectionnée sans afficher la fenêtre
		 * Sinon, la fenêtre de sélection de la situation est affichée
		 */
		if((arraySit != null) && ((arraySit.size() == 1)) && (choixSituation == 2)){
			// Position 1 is the only entry. The number is position + 1, the same rule used for the
			// webview's index.
			reponseCPS.getMethod().getOutput().addProperty("noSituationSelectionnee",1);
		}
		else{				
			// Reached when the array is missing, when it has any size other than one, or when
			// choixSituation is 1 even with a single situation. The whole card output is sent
			// under "cps".
			requestMethod.getMethod().getParameters().add("cps", reponseCPS.getMethod().getOutput());

			TokenResponse token = null;
			ResponseObject ro = null;

			try {
				// Récupération d'un nouveau token à chaque appel à une méthode
				token = Token.getToken(Configuration.getInstance().getUrlToken(), 
					input.getIdJfse(), requestMethod.getIntegrator().getKey(), requestMethod.getIntegrator().getName());

				if(!token.isError()){

					ro = RequestBuilder.sendProxyRequest(Configuration.getInstance().getUrlServer(),token.getToken(), requestMethod);

					// Both a non-empty URL and HTTP 200 are needed before a webview is opened.
					if(!ro.getUrl().isEmpty() && (ro.getHttpCode()==200)){
						
						LPSController controller = new LPSController();
						Webview webview = new Webview(controller);					
						webview.setFrameProperties(new WebviewProperties().getProperties(LPS_WEBVIEW, webViewTitle, webViewScreenSize));
						
						// The controller's cancel flag and reply value are read as soon as launch
						// returns.
						controller.launch(webview, ro.getUrl());

						// Gestion de l'annulation
						if(!controller.isCancel()){
							// On a cancel, the output is marked cancelled with no exception and no
							// number, as the else branch shows.
							output.getMethod().setCancel(false);
							int noSituationSelectionnee = 0;	
							
							// Récupère le numéro de la situation sélectionnée
							try{
								// Dans le contrôleur, le numéro de la situation sélectionnée est l'index dans le tableau
								//		Il faut ajouter +1 pour avoir la vraie valeur du noSituationSelectionnee
								noSituationSelectionnee = Integer.parseInt(controller.getReponseValue()) + 1;
								// The controller returns a zero-based index, so "0" becomes 1 and
								// "2" becomes 3. If the value does not parse, the failure is only
								// logged and no number is added.
								reponseCPS.getMethod().getOutput().addProperty("noSituationSelectionnee",noSituationSelectionnee);
							}
							catch (Exception e){
								logger.error("Impossible de récupérer le numéro de la situation sélectionnée",e);
							}
						}
						else{
							output.getMethod().setCancel(true);
						}
						
						// The webview is hidden and then disposed whether or not the user
						// cancelled.
						webview.setVisible(false);
						webview.disposeWebview();
					}
					else{
						logger.error("Impossible de générer l'url d'appel : "+ro.getHttpCode()+" : "+ro.getErrorLabel());
						// A URL or status failure records error 10, and the webview is never
						// built.
						FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction LPS", "Impossible de générer l'url d'appel : "+ro.getHttpCode()+" : "+ro.getErrorLabel());
						output.getMethod().setCancel(true);
						output.getMethod().getLstException().add(fseExceptionGLOBALE);
					}
				}
				else{
					logger.error("Impossible de générer un TOKEN : "+token.getErrorMessage());
					FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction LPS", "Impossible de générer un TOKEN : "+token.getErrorMessage());
					output.getMethod().setCancel(true);
					output.getMethod().getLstException().add(fseExceptionGLOBALE);
				}

			} catch (TokenException e) {
				logger.error("Impossible d'éxécuter la fonction LPS",e);
				FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction LPS", "Impossible de générer un TOKEN : "+e.getMessage());
				output.getMethod().setCancel(true);
				output.getMethod().getLstException().add(fseExceptionGLOBALE);
			} catch (RequestBuilderException e) {
				logger.error("Impossible d'éxécuter la fonction LPS",e);
				FseException fseExceptionGLOBALE = new FseException(11, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction LPS", "Impossible de générer l'url d'appel : "+e.getMessage());
				output.getMethod().setCancel(true);
				output.getMethod().getLstException().add(fseExceptionGLOBALE);
			}
			catch (Exception e) {
				logger.error("Impossible d'éxécuter la fonction LPS",e);
				FseException fseExceptionGLOBALE = new FseException(12, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction LPS", e.getMessage());
				output.getMethod().setCancel(true);
				output.getMethod().getLstException().add(fseExceptionGLOBALE);
			}
		}		
	}


	/**
	 * Performs no check and returns true.
	 */
	private boolean checkParameters() throws Exception {
		logger.info("Vérification des paramètres d'entrée de la fonction");
		return true;
	}

	/**
	 * Each key is optional, and an absent key keeps the field's default. A null parameter object,
	 * or a value that is not a number, throws inside the try and returns false. Fields read before
	 * the failing key keep their new values.
	 */
	private boolean getParameters()throws Exception {
		logger.info("Récupération des paramètres d'entrée de la fonction");
		
		try{
			JsonObject parameters = input.getMethod().getParameters();
	
			if(parameters.get("codePorteur") != null)
				codePorteur = parameters.get("codePorteur").getAsString();
			
			// Passage optionnels
			if(parameters.get("choixSituation") != null)
				choixSituation = parameters.get("choixSituation").getAsInt();
			
			// Stored, but no method shown here uses it.
			if(parameters.get("verificationSpecialite") != null)
				verificationSpecialite = parameters.get("verificationSpecialite").getAsInt();
			
			if(parameters.get("forceCodeEcran") != null)
				forceCodeEcran = parameters.get("forceCodeEcran").getAsInt();
		}
		catch(Exception e){
			logger.error("Problème de récupération des données d'entrée de la fonctionn",e);
			return false;
		}

		return true;
	}
}
