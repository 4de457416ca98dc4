package fr.pelneno.teleservices;

import amc.abonnementps.data.AckBlock;
import amc.abonnementps.data.ActivitePS;
import amc.abonnementps.data.AdressePS;
import amc.abonnementps.data.CodeCivilite;
import amc.abonnementps.data.CoordonneesPS;
import amc.abonnementps.data.DemandeAbonPSRequest;
import amc.abonnementps.data.DonneesAdminPS;
import amc.abonnementps.data.DonneesBancairesPS;
import amc.abonnementps.data.IdentificationPS;
import amc.abonnementps.data.ModeAppel;
import amc.abonnementps.data.TypeDemande;
import amc.conventionps.data.ConventionTPBlock;
import amc.conventionps.data.DemandeSituationConventionnelleTPRequest;
import amc.conventionps.data.SituationConventionTP;
import com.cegedim.clm.tpg.client.TPGClient;
import com.cegedim.clm.tpg.client.TPGException;
import fr.pelneno.DaemonConfiguration;
import fr.pelneno.fse.TPGAbonnement;
import fr.pelneno.fse.TPGConvention;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.datatype.DatatypeFactory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class TeleservicesSV {
	public static final Logger logger = LogManager.getLogger( TeleservicesSV.class);

	/**
	 * Teleservice d'abonnement PS : lit la demande XML encodee en Base64, appelle le client TPG
	 * et renvoie le resultat serialise puis encode en Base64.
	 */
	public String teleserviceTPGAbonnement(String bufferXML, String ressourceCPS, String ressourceVitale) throws Exception{

		// On decode le texte pour le lire
		Base64 b64 = new Base64();
		SAXBuilder builder = new SAXBuilder();
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document docXml = builder.build( new StringReader(new String(b64.decode(bufferXML))));
		Element root = docXml.getRootElement();

		//on prepare la reponse
		TPGABOResponse retVal = null;

		//on initialise la map des parametres du client
		Map<String, String> parameters = new HashMap<String, String>();

		//on initialise le Proxy
		retVal = new TPGABOResponse();

		if (root.getChild("HTTP_PROXY_HOST")!=null)
			parameters.put("http.proxyHost",root.getChild("HTTP_PROXY_HOST").getValue());
		else if (!DaemonConfiguration.proxyHost.isEmpty())
			parameters.put("http.proxyHost",DaemonConfiguration.proxyHost);

		if (root.getChild("HTTP_PROXY_PORT")!=null)
			parameters.put("http.proxyPort",root.getChild("HTTP_PROXY_PORT").getValue());
		else if (DaemonConfiguration.proxyPort!=0)
			parameters.put("http.proxyPort",Integer.toString(DaemonConfiguration.proxyPort));
		logger.info("PROXY_PORT:"+parameters.get("http.proxyPort"));
		logger.info("PROXY_HOST:"+parameters.get("http.proxyHost"));

		parameters.put("javax.net.ssl.trustStore",root.getChild("JAVAX_NET_SSL_TRUSTSTORE").getValue());
		parameters.put("javax.net.ssl.trustStorePassword",root.getChild("JAVAX_NET_SSL_TRUSTSTORE_PASSWORD").getValue());

		parameters.put("abo.client.prefixUrl",			root.getChild("ABO_SERVER_URL").getValue());
		parameters.put("contexteLPS.lps.nom",				root.getChild("CONTEXTE_LPS_NOM").getValue());
		parameters.put("contexteLPS.editeur.nom",		root.getChild("CONTEXTE_EDITEUR_NOM").getValue());
		parameters.put("contexteLPS.lps.version",		root.getChild("CONTEXTE_LPS_VERSION").getValue());
		parameters.put("contexteLPS.lps.idam.value",	root.getChild("CONTEXTE_LPS_IDAM_VALUE").getValue());
		parameters.put("cnam.crl.url",					root.getChild("CRL_URL").getValue());
		parameters.put("contexteLPS.lps.instance",		root.getChild("CONTEXTE_LPS_INSTANCE").getValue());
		parameters.put("identifiant.facturation",		root.getChild("IDENTIFIANT_FACTURATION").getValue());
		parameters.put("mica.enabled","true");

//		Dire ce que l'on a
		parameters.put("ressourceCPS",ressourceCPS);
		parameters.put("ressourceVitale",ressourceVitale);
		logger.info("Ressource CPS    = "+ressourceCPS);
		logger.info("Ressource Vitale = "+ressourceVitale);

		//==================================================================
		//on recupere les donnees EF_SEL

		// Creation de l'objet requete qui contient les EF
		DemandeAbonPSRequest requestAbonnement = new DemandeAbonPSRequest();

		// EF_SEL504 --> ModeAppel
		ModeAppel requestModeAppel = new ModeAppel();
		Element efSel504Elt = root.getChild("EF_SEL504");
		String typeDemande = efSel504Elt.getChild("TYPE").getValue();
		if ( typeDemande.equals("I")) {
			requestModeAppel.setTypeDemande(TypeDemande.I);
		} else if( typeDemande.equals("A") ) {
			requestModeAppel.setTypeDemande(TypeDemande.A);
		} else if( typeDemande.equals("M") ) {
			requestModeAppel.setTypeDemande(TypeDemande.M);
		} else if( typeDemande.equals("R") ) {
			requestModeAppel.setTypeDemande(TypeDemande.R);
		}
		requestModeAppel.setDateEvenement(DatatypeFactory.newInstance().newXMLGregorianCalendar(efSel504Elt.getChild("DATE").getValue()));
		requestAbonnement.setModeAppel(requestModeAppel);

		// EF_SEL501 --> IdentificationPS
		IdentificationPS requestIdentificationPS = new IdentificationPS();
		Element efSel501Elt = root.getChild("EF_SEL501");
		requestIdentificationPS.setDomaine(					efSel501Elt.getChild("DOMAINETP").getValue());
		requestIdentificationPS.setNumeroIdentificationNationale(	efSel501Elt.getChild("IDNATIONAL").getValue());
		requestIdentificationPS.setNumeroIdentificationStructure(	efSel501Elt.getChild("IDSTRUCTURE").getValue());
		requestIdentificationPS.setNumeroIdentificationFacturationPS(efSel501Elt.getChild("IDFACTURATION").getValue());
		requestAbonnement.setIdentificationPS(requestIdentificationPS);

		// EF_SEL500 --> ActivitePS
		ActivitePS requestActivitePS = new ActivitePS();
		Element efSel500Elt = root.getChild("EF_SEL500");
		requestActivitePS.setCategorie(efSel500Elt.getChild("CATEGORIE").getValue());
		requestActivitePS.setSpecialite(efSel500Elt.getChild("SPECIALITE").getValue());
		requestAbonnement.setActivitePS(requestActivitePS);

		// EF_SEL505 --> DonneesAdminPS
		Element efSel505Elt = root.getChild("EF_SEL505");
		DonneesAdminPS requestDonneesAdminPS = new DonneesAdminPS();
		CodeCivilite civilite = CodeCivilite.M;
		if ( efSel505Elt.getChild("CIVILITE").getValue().equalsIgnoreCase("Mme") ) civilite = CodeCivilite.MME;
		requestDonneesAdminPS.setRaisonSociale(	 	efSel505Elt.getChild("RAISONSOCIALE").getValue());
		if( efSel505Elt.getChild("FONCTION") != null ) {
			requestDonneesAdminPS.setFonctionSignataire(efSel505Elt.getChild("FONCTION").getValue() );
		}
		requestDonneesAdminPS.setCivilite( civilite ) ;
		requestDonneesAdminPS.setNom(				efSel505Elt.getChild("NOM").getValue());
		requestDonneesAdminPS.setPrenom(			efSel505Elt.getChild("PRENOM").getValue());
		requestAbonnement.setDonneesAdminPS(requestDonneesAdminPS);

		// EF_SEL506 --> AdressePS
		Element efSel506Elt = root.getChild("EF_SEL506");
		AdressePS requestAdressePS = new AdressePS();
		requestAdressePS.setCP(		efSel506Elt.getChild("CODEPOSTAL").getValue());
		requestAdressePS.setVille(	efSel506Elt.getChild("VILLE").getValue());
		if( efSel506Elt.getChild("COMPLEMENT") != null )
			requestAdressePS.setL2Cplt(efSel506Elt.getChild("COMPLEMENT").getValue());
		if( efSel506Elt.getChild("NOVOIE") != null )
			requestAdressePS.setL3NumVoie(efSel506Elt.getChild("NOVOIE").getValue());
		if( efSel506Elt.getChild("COMPLEMENTNOVOIE") != null )
			requestAdressePS.setL3NumVoieCplt(efSel506Elt.getChild("COMPLEMENTNOVOIE").getValue());
		if( efSel506Elt.getChild("TYPEVOIE") != null )
			requestAdressePS.setL3TypeVoie(efSel506Elt.getChild("TYPEVOIE").getValue());
		if( efSel506Elt.getChild("LIBELLEVOIE") != null )
			requestAdressePS.setL3LibelleVoie(efSel506Elt.getChild("LIBELLEVOIE").getValue());
		if( efSel506Elt.getChild("LIEUDITBP") != null )
		requestAdressePS.setL4LieuDitBp(efSel506Elt.getChild("LIEUDITBP").getValue());
		requestAbonnement.setAdressePS(requestAdressePS);

		// EF_SEL507 --> Coordonnees
		Element efSel507Elt = root.getChild("EF_SEL507");
		CoordonneesPS requestCoordonneesPS = new CoordonneesPS();
		requestCoordonneesPS.setEmail(efSel507Elt.getChild("EMAIL").getValue());
		requestCoordonneesPS.setTelFixe(efSel507Elt.getChild("TEL1").getValue());
		if( efSel507Elt.getChild("TEL2") != null )
			requestCoordonneesPS.setTelPortable(efSel507Elt.getChild("TEL2").getValue());
		if( efSel507Elt.getChild("FAX") != null )
			requestCoordonneesPS.setFax(efSel507Elt.getChild("FAX").getValue());
		if( efSel507Elt.getChild("SERVICE") != null )
			requestCoordonneesPS.setEmail(efSel507Elt.getChild("SERVICE").getValue());
		requestAbonnement.setCoordonneesPS(requestCoordonneesPS);

		// EF_SEL508 --> DonneesBancairesPS
		Element efSel508Elt = root.getChild("EF_SEL508");
		DonneesBancairesPS requestDonneesBancaires = new DonneesBancairesPS();
		requestDonneesBancaires.setIban(			efSel508Elt.getChild("IBAN").getValue());
		requestDonneesBancaires.setBic(				efSel508Elt.getChild("BIC").getValue());
		requestDonneesBancaires.setTitulaireCompte(	efSel508Elt.getChild("TITULAIRE").getValue());
		requestDonneesBancaires.setNomBanque(		efSel508Elt.getChild("BANQUE").getValue());
		requestAbonnement.setDonneesBancairesPS(requestDonneesBancaires);

		try {
			logger.info("Appel de la fonction CLM : abonnementPSServiceOperation");
			// Recuperation de l'instance de TPGClient.
			TPGClient tpgClient = TPGClient.Factory.getInstance();

			// Envoi de la requete d'abonnement PS a la CLM.
			AckBlock repTPG = tpgClient.abonnementPSServiceOperation(parameters, requestAbonnement);
			retVal.setReturnObject(repTPG);
			retVal.setException(null);
		} catch (TPGException e) {
			logger.error("TPG Exception\n", e);

			logger.info("Detail code  : " + e.getDetailCode());
			logger.info("Detail label : " + e.getDetailLabel());
			logger.info("Error code   : " + e.getErrorCode());
			retVal.setReturnObject(null);
			retVal.setException(e);
		} catch (Exception e) {
			logger.error("Generic Exception\n", e);
			retVal.setReturnObject(null);
			retVal.setException(null);
			retVal.setGenericException(e);
		}

		// On prepare le retour
		TPGAbonnement objTPG = new TPGAbonnement(retVal);
		ByteArrayOutputStream bOut = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bOut);
		oos.writeObject(objTPG);
		return b64.encode(bOut.toByteArray());
	}

	/**
	 * Teleservice de situation conventionnelle PS : lit la demande XML encodee en Base64, appelle
	 * le client TPG et renvoie le resultat serialise puis encode en Base64.
	 */
	public String teleserviceTPGConvention(String bufferXML, String ressourceCPS, String ressourceVitale) throws Exception{
		// On decode le texte pour le lire
		Base64 b64 = new Base64();
		SAXBuilder builder = new SAXBuilder();
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document docXml = builder.build( new StringReader(new String(b64.decode(bufferXML))));
		Element root = docXml.getRootElement();

		//on prepare la reponse
		TPGCNVResponse retVal = null;

		//on initialise la map des parametres du client
		Map<String, String> parameters = new HashMap<String, String>();
		//on initialise le Proxy
		retVal = new TPGCNVResponse();
		if (root.getChild("HTTP_PROXY_HOST")!=null)
			parameters.put("http.proxyHost",root.getChild("HTTP_PROXY_HOST").getValue());
		else if (!DaemonConfiguration.proxyHost.isEmpty())
			parameters.put("http.proxyHost",DaemonConfiguration.proxyHost);

		if (root.getChild("HTTP_PROXY_PORT")!=null)
			parameters.put("http.proxyPort",root.getChild("HTTP_PROXY_PORT").getValue());
		else if (DaemonConfiguration.proxyPort!=0)
			parameters.put("http.proxyPort",Integer.toString(DaemonConfiguration.proxyPort));
		logger.info("PROXY_PORT:"+parameters.get("http.proxyPort"));
		logger.info("PROXY_HOST:"+parameters.get("http.proxyHost"));
		parameters.put("javax.net.ssl.trustStore",root.getChild("JAVAX_NET_SSL_TRUSTSTORE").getValue());
		parameters.put("javax.net.ssl.trustStorePassword",root.getChild("JAVAX_NET_SSL_TRUSTSTORE_PASSWORD").getValue());
		parameters.put("cnv.client.prefixUrl",			root.getChild("CNV_SERVER_URL").getValue());
		parameters.put("contexteLPS.lps.nom",				root.getChild("CONTEXTE_LPS_NOM").getValue());
		parameters.put("contexteLPS.editeur.nom",		root.getChild("CONTEXTE_EDITEUR_NOM").getValue());
		parameters.put("contexteLPS.lps.version",		root.getChild("CONTEXTE_LPS_VERSION").getValue());
		parameters.put("contexteLPS.lps.idam.value",	root.getChild("CONTEXTE_LPS_IDAM_VALUE").getValue());
		parameters.put("cnam.crl.url",					root.getChild("CRL_URL").getValue());
		parameters.put("contexteLPS.lps.instance",		root.getChild("CONTEXTE_LPS_INSTANCE").getValue());
		parameters.put("identifiant.facturation",		root.getChild("IDENTIFIANT_FACTURATION").getValue());
		parameters.put("mica.enabled","true");

		if (root.getChild("EF_SEL502").getChild("NUMAMC")!=null)
		parameters.put("tpg.amc.num",root.getChild("EF_SEL502").getChild("NUMAMC").getValue());

		//Dire ce que l'on a
		parameters.put("ressourceCPS",ressourceCPS);
		parameters.put("ressourceVitale",ressourceVitale);
		logger.info("Ressource CPS    = "+ressourceCPS);
		logger.info("Ressource Vitale = "+ressourceVitale);

		//==================================================================
		//on recupere les donnees EF_SEL

		// Creation de l'objet requete qui contient les EF
		DemandeSituationConventionnelleTPRequest requestConvention = new DemandeSituationConventionnelleTPRequest();

		// EF_SEL501 --> IdentificationPS
		amc.conventionps.data.IdentificationPS requestIdentificationPS = new amc.conventionps.data.IdentificationPS();
		Element efSel501Elt = root.getChild("EF_SEL501");
		requestIdentificationPS.setDomaine(					efSel501Elt.getChild("DOMAINETP").getValue());
		requestIdentificationPS.setNumeroIdentificationNationale(	efSel501Elt.getChild("IDNATIONAL").getValue());
		requestIdentificationPS.setNumeroIdentificationStructure(	efSel501Elt.getChild("IDSTRUCTURE").getValue());
		requestIdentificationPS.setNumeroIdentificationFacturationPS(efSel501Elt.getChild("IDFACTURATION").getValue());
		requestConvention.setIdentificationPS(requestIdentificationPS);

		// EF_SEL500 --> ActivitePS
		amc.conventionps.data.ActivitePS requestActivitePS = new amc.conventionps.data.ActivitePS();
		Element efSel500Elt = root.getChild("EF_SEL500");
		requestActivitePS.setCategorie(efSel500Elt.getChild("CATEGORIE").getValue());
		requestActivitePS.setSpecialite(efSel500Elt.getChild("SPECIALITE").getValue());
		requestConvention.setActivitePS(requestActivitePS);

		// EF_SEL502 --> SituationConventionTP
		SituationConventionTP requestSituationConventionTP = new SituationConventionTP();
		Element efSel502Elt = root.getChild("EF_SEL502");
		requestSituationConventionTP.setNumeroAMC(efSel502Elt.getChild("NUMAMC").getValue());
		if( efSel502Elt.getChild("CODETYPECONV") != null && !efSel502Elt.getChild("CODETYPECONV").getValue().isEmpty() )
			requestSituationConventionTP.setCodeTypeConv(efSel502Elt.getChild("CODETYPECONV").getValue());
		if( efSel502Elt.getChild("CRITERESECONDAIRE") != null && !efSel502Elt.getChild("CRITERESECONDAIRE").getValue().isEmpty() )
			requestSituationConventionTP.setCritereSecondaire(efSel502Elt.getChild("CRITERESECONDAIRE").getValue());
		requestConvention.setSituationConventionTP(requestSituationConventionTP);

		try {
			logger.info("Appel de la fonction CLM : demandeSituationConventionnelle");
			TPGClient tpgClient = TPGClient.Factory.getInstance();

			// Envoi de la demande de situation conventionnelle a la CLM.
			ConventionTPBlock repTPG = tpgClient.demandeSituationConventionnelle(parameters, requestConvention);
			retVal.setReturnObject(repTPG);
			retVal.setException(null);
		} catch (TPGException e) {
			logger.error("TPG Exception\n", e);
			logger.info("Detail code  : " + e.getDetailCode());
			logger.info("Detail label : " + e.getDetailLabel());
			logger.info("Error code   : " + e.getErrorCode());
			retVal.setReturnObject(null);
			retVal.setException(e);
		} catch (Exception e) {
			logger.error("Generic Exception\n", e);
			retVal.setReturnObject(null);
			retVal.setException(null);
			retVal.setGenericException(e);
		}

		// On prepare le retour
		TPGConvention objTPG = new TPGConvention(retVal);
		ByteArrayOutputStream bOut = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bOut);
		oos.writeObject(objTPG);
		return b64.encode(bOut.toByteArray());
	}
}
