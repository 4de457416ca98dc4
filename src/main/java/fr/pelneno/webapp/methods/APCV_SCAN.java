package fr.pelneno.webapp.methods;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import fr.pelneno.io.FseException;
import fr.pelneno.io.FseIO;
import fr.pelneno.webapp.Configuration;
import fr.pelneno.webapp.ToolBox;
import fr.pelneno.webapp.chromium.Webview;
import fr.pelneno.webapp.chromium.WebviewProperties;
import fr.pelneno.webapp.forms.ExceptionsDialog;
import fr.pelneno.webapp.methods.controllers.DVFController;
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
 * Cette fonction permet de lire la carte vitale du porteur de carte grâce
 * à un lecteur de carte puis de choisir son bénéficiaire s'il en existe plusieurs
 * 
 * APCV_SCAN
 * 
 */
public class APCV_SCAN implements Method
{
	/**
	 * The simple class name is used as the function name in logs and error messages.
	 */
	private final String mainMethodName = this.getClass().getSimpleName();
	
	private FseIO input = null;
	private FseIO output = null;
	
	// Nom de la fonction sur le serveur JFSE pour récupérer le flux d'appel pour lire la CV
	private final String APCV_SCAN = "TEL-getBeneficiaireViaApCV";
	
	// Nom de la fonction sur le serveur JFSE pour récupérer le flux d'appel pour choisir le bénéficiaire
	private final String DVF_GUI_CHOIX_BENEFICIAIRE = "DVF-gui-choix/beneficiaire";
	
	// Constantes pour l'affichage de la liste des bénéficiaires
	public final static String DVF_WEBVIEW = "DVF";
	private final String webViewTitle = "Liste des bénéficaire de la carte vitale";
	private final String webViewScreenSize = "FULLSCREEN";
	
	/**
	 * Filled from the codePorteur input parameter. It stays empty when the parameter is absent.
	 */
	private String codePorteur = "";
	
	/**
	 * Set only when the reading call returns HTTP 200 with a parsable body. Otherwise it stays
	 * null, and lectureCarteVitale returns false.
	 */
	private FseIO reponseCarteVitale = null;
	
	@Override
	public FseIO launchMethod(FseIO input)
	{
		logger.info("Démarrage de la fonction : " + mainMethodName);

		// On s'assure de conserver l'intégralité des données d'entrée pour répondre au besoins
		this.input = input;
		
		// On créé la bonne structure de sortie
		output = ToolBox.makeFseOutput(input, null, new ArrayList<>());
		
		//Récupération des paramètres d'entrées
		boolean checkParam = true;
		try
		{
			checkParameters();
		}
		catch (Exception e1)
		{
			logger.fatal("Erreur de récupération des paramètres d'entrée (checkParameters)", e1);
		}
		boolean getParam = true;
		try
		{
			getParameters();
		}
		catch (Exception e)
		{
			logger.fatal("Erreur de récupération des paramètres d'entrée (getParameters)", e);
			getParam = false;
		}
		
		// Ok les paramètres sont valides
		if (checkParam && getParam)
		{
			// Lecture de la CV
			boolean retLecture = lectureCarteVitale();

			if (retLecture)
			{
				// J'ai effectivement lu des informations de la CV
				if (reponseCarteVitale.getMethod() != null 
					&& reponseCarteVitale.getMethod().getOutput() != null
					&& reponseCarteVitale.getMethod().getOutput().get("donneescv") != null)
				{
					// Choix du bénéficiaire si au moins une info a été récupérée de la CV
					afficherChoixBeneficiaire();
				}
			}

			// Recopie des données de sortie de la CV, si elles ont été lues
			if (retLecture && reponseCarteVitale.getMethod() != null)
			{
				output.getMethod().setOutput(reponseCarteVitale.getMethod().getOutput());
				// Gestion des exceptions de la carte vitale
				List<FseException> lstExceptionsCV = reponseCarteVitale.getMethod().getLstException();
				
				for (int i = 0; i < lstExceptionsCV.size(); i++)
					output.getMethod().getLstException().add(lstExceptionsCV.get(i));
			}
			
			// Exceptions fonctionnelles et techniques
			List<FseException> lstExceptions = output.getMethod().getLstException();
			// Every collected exception, whether from this client or from the card response, is
			// shown in its own dialog in list order.
			for (int i = 0; i < lstExceptions.size(); i++)
			{
				// Affichage des exceptions fonctionnelles ou techniques
				ExceptionsDialog frmExcp = new ExceptionsDialog(lstExceptions.get(i));
				frmExcp.setLocationRelativeTo(null);
				frmExcp.refreshExceptionData();
				frmExcp.setVisible(true);
			}
		}
		
		return output;
	}
	
	/**
	 * Calls the JFSE card-reading service. Returns true once a body has been parsed, even if that
	 * response holds no method or output, which is why launchMethod checks getMethod(). Failures
	 * go into output with cancel set. Only parsing, token and request errors are caught here, so
	 * any other runtime error reaches the caller.
	 */
	private boolean lectureCarteVitale()
	{
		logger.info("Lecture de la carte vitale :" + APCV_SCAN);
		
		String methodName = APCV_SCAN;

		// Formatage de la macro-commande à envoyer
		FseIO request = null;
		request = ToolBox.makeFseOutput(input, null, new ArrayList<>());
		request.setIdJfse(input.getIdJfse());
		request.setIntegrator(Configuration.getInstance().getFseIntegrator(input.getIntegrator()));
		request.getMethod().setName(methodName);
		request.getMethod().setService(true);
		request.getMethod().setParameters(input.getMethod().getParameters());

		try
		{
			ResponseObject ro = null;
			TokenResponse token = null;
			
			// A new token is requested for each server call from the JFSE id and the configured
			// integrator's key and name.
			token = Token.getToken(Configuration.getInstance().getUrlToken(),
								   input.getIdJfse(),
								   request.getIntegrator().getKey(),
								   request.getIntegrator().getName()); // Récuperation d'un TOKEN
			if (!token.isError())
			{
				ro = RequestBuilder.sendProxyRequest(Configuration.getInstance().getUrlServer(),
													 token.getToken(),
													 request);
				if (ro.getHttpCode() == 200) // OK
				{
					try
					{
						logger.debug("Response :" + ro.getJsonContent());
						reponseCarteVitale = new Gson().fromJson(ro.getJsonContent(), FseIO.class);
					}
					catch (Exception e)
					{
						logger.error ("Impossible de récupérer le contenu de la carte vitale", e);
						FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
								"Erreur générale lors de l'exécution de la fonction " + mainMethodName,
								"Impossible de récupérer le contenu de la carte vitale : "+ ro.getHttpCode() + " : " + ro.getErrorLabel());
						output.getMethod().setCancel(true);
						output.getMethod().getLstException().add(fseExceptionGLOBALE);
					}
				}
				else	// J'ai une erreur
				{
					logger.error ("Impossible de contacter le serveur JFSE : "+ ro.getHttpCode() + " : " + ro.getErrorLabel());
					FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
														"Erreur générale lors de l'exécution de la fonction " + mainMethodName,
														"Impossible de contacter le serveur JFSE : "+ ro.getHttpCode() + " : " + ro.getErrorLabel());
					output.getMethod().setCancel(true);
					output.getMethod().getLstException().add(fseExceptionGLOBALE);
				}
			}
			else
			{
				logger.error ("Impossible de générer un TOKEN : " + token.getErrorMessage());
				FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
						"Erreur générale lors de l'exécution de la fonction " + mainMethodName,
						"Impossible de générer un TOKEN : " + token.getErrorMessage());
				output.getMethod().setCancel(true);
				output.getMethod().getLstException().add(fseExceptionGLOBALE);
			}
		} 
		catch (TokenException e)
		{
			logger.error ("Impossible d'éxécuter la fonction " + mainMethodName, e);
			FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
												"Erreur générale lors de l'exécution de la fonction " + mainMethodName,
												"Impossible de générer un TOKEN : " + e.getMessage());
			output.getMethod().setCancel(true);
			output.getMethod().getLstException().add(fseExceptionGLOBALE);
		} 
		catch (RequestBuilderException e)
		{
			logger.error ("Impossible d'éxécuter la fonction " + mainMethodName, e);
			// Code 11 marks a failed request to the server. Code 10 marks a token, HTTP or parsing
			// failure.
			FseException fseExceptionGLOBALE = new FseException(11, "FSE-SERVER",
												"Erreur générale lors de l'exécution de la fonction " + mainMethodName,
												"Impossible de contacter le serveur JFSE : " + e.getMessage());
			output.getMethod().setCancel(true);
			output.getMethod().getLstException().add(fseExceptionGLOBALE);
		}		
		
		if (reponseCarteVitale != null)
			return true;
		else
			return false;
	}
	
	/**
	 * Affiche la liste des bénéficiaires présent sur la carte vitale
	 * et place le numéro du bénéficiaire sélectionné dans la sortie
	 * 
	 * Les différents affichage se font grâce aux macros d'affichage du web service.
	 * On doit êttre en mesure d'afficher le liste des beneficiaire de façon à récupérer
	 * le numéro du bénéficiaire que l'on souhaite
	 */
	private void afficherChoixBeneficiaire()
	{
		logger.info("Affichage de la liste des bénéficiaires via la webview");
		
		String methodName =  DVF_GUI_CHOIX_BENEFICIAIRE;

		// Formatage de la macro-commande à envoyer
		FseIO request = null;
		request = ToolBox.makeFseOutput(input, null, new ArrayList<>());
		request.setIdJfse(input.getIdJfse());
		request.setIntegrator(Configuration.getInstance().getFseIntegrator(input.getIntegrator()));
		request.getMethod().setName(methodName);
		// This is a non-service call. The response is read for a URL to display, not for data.
		request.getMethod().setService(false);
		// The card output read earlier is passed under the key cv.
		request.getMethod().getParameters().add("cv", reponseCarteVitale.getMethod().getOutput());
		
		try
		{
			TokenResponse token = null;
			ResponseObject ro = null;
			
			token = Token.getToken(Configuration.getInstance().getUrlToken(),
								   input.getIdJfse(),
								   request.getIntegrator().getKey(),
								   request.getIntegrator().getName()); // Récuperation d'un TOKEN
			if (!token.isError())
			{
				// Envoi de la requête d'affichage de la liste des bénéficiaires
				ro = RequestBuilder.sendProxyRequest(Configuration.getInstance().getUrlServer(),
													 token.getToken(),
													 request);
				// An empty URL counts as a failure even with HTTP 200, because the webview would
				// have nothing to open.
				if (!ro.getUrl().isEmpty() && ro.getHttpCode() == 200) // OK
				{
					// Ouverture de la webview sur cette url
					DVFController controller = new DVFController(); 
					Webview webview = new Webview(controller);
					webview.setFrameProperties(new WebviewProperties().getProperties(DVF_WEBVIEW, webViewTitle, webViewScreenSize));
					
					// Activation de la webview en memorisant l'url pour la suite
					controller.launch(webview, ro.getUrl());

					// Fermeture de la fenetre web par un utilisateur
					if (!controller.isCancel())
					{
						// Cancel is cleared only when the controller reports no cancellation.
						// Otherwise it is set.
						output.getMethod().setCancel(false);
						int noBeneficiaireSelectionne = 0;
						try
						{
							// je l'intègre au flux de sortie
							noBeneficiaireSelectionne = Integer.parseInt(controller.getReponseValue()) + 1;
							// Il doit correspondre au numéro du bénéficaire de la carte vitale
							reponseCarteVitale.getMethod().getOutput().getAsJsonObject("donneescv").addProperty("noBeneficiaireSelectionne", noBeneficiaireSelectionne);
						}
						catch (Exception e)
						{
							logger.error ("Impossible de récupérer le numéro du bénéficiaire sélectionné", e);
						}
					}
					else
						output.getMethod().setCancel(true);
					
					// The webview is hidden and released on both the chosen and the cancelled
					// path.
					webview.setVisible(false);
					webview.disposeWebview();
				} 
				else	// J'ai une erreur
				{
					logger.error ("Impossible de générer l'url d'appel : "+ ro.getHttpCode() + " : " + ro.getErrorLabel());
					FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
														"Erreur générale lors de l'exécution de la fonction " + DVF_WEBVIEW,
														"Impossible de générer l'url d'appel : "+ ro.getHttpCode() + " : " + ro.getErrorLabel());
					output.getMethod().setCancel(true);
					output.getMethod().getLstException().add(fseExceptionGLOBALE);
				}
			}
			else
			{
				logger.error ("Impossible de générer un TOKEN : " + token.getErrorMessage());
				FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
						"Erreur générale lors de l'exécution de la fonction " + DVF_WEBVIEW,
						"Impossible de générer un TOKEN : " + token.getErrorMessage());
				output.getMethod().setCancel(true);
				output.getMethod().getLstException().add(fseExceptionGLOBALE);
			}
		} 
		catch (TokenException e)
		{
			logger.error ("Impossible d'éxécuter la fonction " + DVF_WEBVIEW, e);
			FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
												"Erreur générale lors de l'exécution de la fonction " + DVF_WEBVIEW,
												"Impossible de générer un TOKEN : " + e.getMessage());
			output.getMethod().setCancel(true);
			output.getMethod().getLstException().add(fseExceptionGLOBALE);
		} 
		catch (RequestBuilderException e)
		{
			logger.error ("Impossible d'éxécuter la fonction " + DVF_WEBVIEW, e);
			FseException fseExceptionGLOBALE = new FseException(11, "FSE-SERVER",
												"Erreur générale lors de l'exécution de la fonction " + DVF_WEBVIEW,
												"Impossible de générer l'url d'appel : " + e.getMessage());
			output.getMethod().setCancel(true);
			output.getMethod().getLstException().add(fseExceptionGLOBALE);
		}
		catch (Exception e)
		{
			logger.error ("Impossible d'éxécuter la fonction " + DVF_WEBVIEW, e);
			
			FseException fseExceptionGLOBALE = new FseException(12, "FSE-SERVER",
												"Erreur générale lors de l'exécution de la fonction " + DVF_WEBVIEW,
												e.getMessage());
			output.getMethod().setCancel(true);
			output.getMethod().getLstException().add(fseExceptionGLOBALE);
		}
	}
	
	/**
	 * Vérification des paramètres d'entrée
	 * @return Si un des paramètres d'entrée n'est pas valide, alors je ne lance pas la fonction
	 * @throws Exception 
	 */
	private boolean checkParameters() throws Exception
	{
		logger.info("Vérification des paramètres d'entrée de la fonction");
		
		return true;
		
	}
	
	/**
	 * Récupération des données d'entrée 
	 * @return Ai-je tous les paramètres d'entrée sous les bonnes conditions d'exécution
	 * @throws Exception 
	 */
	private boolean getParameters() throws Exception
	{
		logger.info("Récupération des paramètres d'entrée de la fonction");
		
		try
		{
			// Any failure here is logged and turned into a false return instead of an exception.
			JsonObject parameters = input.getMethod().getParameters();
			if (parameters.get("codePorteur") != null)
				codePorteur = parameters.get("codePorteur").getAsString();
			
			return true;
		}
		catch (Exception e)
		{
			logger.error("Problème de récupération des données d'entrée de la fonctionn", e);
			return false;
		}
	}
}
