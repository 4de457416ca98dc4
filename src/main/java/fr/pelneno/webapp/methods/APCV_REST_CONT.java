/*
 * Asks the JFSE server to return the Carte Vitale (ApCV) context and passes the server's answer
 * back as this macro's output. launchMethod stores the input and builds an empty output, both in
 * fields. It then calls delete(), which builds a service request from the input's parameters, gets
 * a token, sends the request through the proxy and parses a 200 reply into reponseServeur. Every
 * failure in delete() sets cancel on the shared output and adds an FseException instead of
 * throwing. launchMethod then copies the server output and its exceptions into output and shows
 * each collected exception in a dialog before returning.
 */
package fr.pelneno.webapp.methods;

import com.google.gson.Gson;

import fr.pelneno.io.FseException;
import fr.pelneno.io.FseIO;
import fr.pelneno.webapp.Configuration;
import fr.pelneno.webapp.ToolBox;
import fr.pelneno.webapp.forms.ExceptionsDialog;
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
 * Restitution du contexte de la carte vitale
 * 
 */
public class APCV_REST_CONT implements Method
{
	/**
	 * Both are set at the start of launchMethod before delete() runs, because delete() reads input
	 * and writes errors into output.
	 */
	private FseIO input = null;
	private FseIO output = null;
	
	public final static String CLASS_METHOD_NAME = "APCV_REST_CONT";
	// Nom de la fonction sur le serveur JFSE
	public final static String APCV_REST_CONT = "TEL-restitutionContexteApCV";
	
	/**
	 * Stays null unless the server answers 200 with JSON that Gson can parse. It is never reset,
	 * so an instance that is called again keeps the earlier reply.
	 */
	FseIO reponseServeur = null;

	private int idJfse = 0;
	
	@Override
	public FseIO launchMethod(FseIO input)
	{
		logger.info("Démarrage de la fonction : " + CLASS_METHOD_NAME);

		// On s'assure de conserver l'intégralité des données d'entrée pour répondre au besoins
		this.input = input;
		
		// On créé la bonne structure de sortie
		output = ToolBox.makeFseOutput(input, null, new ArrayList<>());
		
		//Récupération des paramètres d'entrées
		boolean checkParam = true;
		boolean getParam = true;
		if (checkParam && getParam)
		{
			// The boolean result is ignored here, and the null check on reponseServeur below makes
			// the same test.
			delete ();
			
			// Recopie des données de sortie du serveur, s'il a répondu
			if (reponseServeur != null)
			{
				// Replaces the empty output built earlier with the server's output object.
				output.getMethod().setOutput(reponseServeur.getMethod().getOutput());
				// Gestion des exceptions de la carte vitale
				List<FseException> lstExceptionsCV = reponseServeur.getMethod().getLstException();
				
				// Server exceptions are added after any local ones that delete() has already
				// added, so local errors are shown first.
				for (int i = 0; i < lstExceptionsCV.size(); i++)
					output.getMethod().getLstException().add(lstExceptionsCV.get(i));
			}
			
			// Exceptions fonctionnelles et techniques
			List<FseException> lstExceptions = output.getMethod().getLstException();
			// Loops over every collected exception, so a token, HTTP or transport error gets its
			// own dialog just as a server-side exception does.
			for (int i = 0; i < lstExceptions.size(); i++)
			{
				// Affichage des exceptions fonctionnelles ou techniques
				ExceptionsDialog frmExcp = new ExceptionsDialog(lstExceptions.get(i));
				frmExcp.refreshExceptionData();
				frmExcp.setVisible(true);
			}
		}
		
		return output;
	}
	
	/**
	 * Appelle la fonction de restitution du contexte ApCV sur le serveur JFSE
	 * @return true si le serveur a renvoyé une réponse exploitable
	 */
	private boolean delete ()
	{
		logger.info("Récupération de la version : " + APCV_REST_CONT);
		
		String serverMethodName = APCV_REST_CONT;

		// Formatage de la macro-commande à envoyer
		FseIO request = null;
		// A separate object is built from the same input, so setting the name and service flag
		// does not change output.
		request = ToolBox.makeFseOutput(input, null, new ArrayList<>());
		request.setIdJfse(input.getIdJfse());
		request.setIntegrator(Configuration.getInstance().getFseIntegrator(input.getIntegrator()));
		request.getMethod().setName(serverMethodName);
		request.getMethod().setService(true);
		// The caller's parameters are sent to the server without being checked or changed.
		request.getMethod().setParameters(input.getMethod().getParameters());

		try
		{
			ResponseObject ro = null;
			TokenResponse token = null;
			
			// A new token is requested on each call, using the integrator key and name that
			// Configuration resolves from the input.
			token = Token.getToken(Configuration.getInstance().getUrlToken(),
								   input.getIdJfse(),
								   request.getIntegrator().getKey(),
								   request.getIntegrator().getName()); // Récuperation d'un TOKEN
			if (!token.isError())
			{
				ro = RequestBuilder.sendProxyRequest(Configuration.getInstance().getUrlServer(),
													 token.getToken(),
													 request);
				// Only HTTP 200 is parsed. For example, a 500 reply leaves reponseServeur null and
				// adds a code 10 exception that carries the code and the error label.
				if (ro.getHttpCode() == 200) // OK
				{
					try
					{
						logger.debug("Response :" + ro.getJsonContent());
						// Any parse failure is caught below. Malformed JSON leaves reponseServeur
						// null, sets cancel and adds a code 10 exception.
						reponseServeur = new Gson().fromJson(ro.getJsonContent(), FseIO.class);
					}
					catch (Exception e)
					{
						logger.error ("Impossible de supprimer l'utilisateur", e);
						FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
								"Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME,
								"Impossible de supprimer l'utilisateur : "+ ro.getHttpCode() + " : " + ro.getErrorLabel());
						output.getMethod().setCancel(true);
						output.getMethod().getLstException().add(fseExceptionGLOBALE);
					}
				}
				else	// J'ai une erreur
				{
					logger.error ("Impossible de contacter le serveur JFSE : "+ ro.getHttpCode() + " : " + ro.getErrorLabel());
					FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
														"Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME,
														"Impossible de contacter le serveur JFSE : "+ ro.getHttpCode() + " : " + ro.getErrorLabel());
					output.getMethod().setCancel(true);
					output.getMethod().getLstException().add(fseExceptionGLOBALE);
				}
			}
			else
			{
				logger.error ("Impossible de générer un TOKEN : " + token.getErrorMessage());
				FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
						"Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME,
						"Impossible de générer un TOKEN : " + token.getErrorMessage());
				output.getMethod().setCancel(true);
				output.getMethod().getLstException().add(fseExceptionGLOBALE);
			}
		} 
		catch (TokenException e)
		{
			logger.error ("Impossible d'éxécuter la fonction " + CLASS_METHOD_NAME, e);
			FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
												"Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME,
												"Impossible de générer un TOKEN : " + e.getMessage());
			output.getMethod().setCancel(true);
			output.getMethod().getLstException().add(fseExceptionGLOBALE);
		} 
		catch (RequestBuilderException e)
		{
			logger.error ("Impossible d'éxécuter la fonction " + CLASS_METHOD_NAME, e);
			// Code 11 marks a failure to reach the server, while token and HTTP failures use code
			// 10.
			FseException fseExceptionGLOBALE = new FseException(11, "FSE-SERVER",
												"Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME,
												"Impossible de contacter le serveur JFSE : " + e.getMessage());
			output.getMethod().setCancel(true);
			output.getMethod().getLstException().add(fseExceptionGLOBALE);
		}		
		
		// Returns true only when a reply was parsed, whatever exceptions that reply contains.
		if (reponseServeur != null)
			return true;
		else
			return false;
	}	
}
