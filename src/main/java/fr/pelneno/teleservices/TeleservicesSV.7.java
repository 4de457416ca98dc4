package fr.pelneno.teleservices;
import amc.restitutionamc.data.DemandeEtatAMCRequest;
import com.cegedim.clm.apcv.APCVClient;
import com.cegedim.clm.apcv.APCVException;
import com.cegedim.clm.apcv.models.dto.APCVResult;
import com.cegedim.clm.apcv.models.dto.APCVSignerVitaleResult;
import com.cegedim.clm.apcv.models.dto.SignerVitaleDto;
import com.cegedim.clm.tpg.client.TPGClient;
import com.cegedim.clm.tpg.client.TPGException;
import com.cegedim.clm.tpg.client.service.RestitutionAMCResponse;
import com.fasterxml.jackson.databind.ObjectMapper;
import fr.pelneno.DaemonConfiguration;
import fr.pelneno.fse.apCv.ApCV;
import fr.pelneno.fse.apCv.SignerVitale;
import fr.pelneno.fse.tpi.etatAmc.EtatAMC;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class TeleservicesSV {

    public static final Logger logger = LogManager.getLogger(TeleservicesSV.class);

    /**
     * Télé-service ApCV : authentifierUtilisateurProximite
     *
     * @param bufferXML
     * @param ressourceCPS
     * @return Un ensemble de donnees encodees Base64 contenant les resultats de
     * l'appel au télé-service
     * @throws Exception l'exception
     */
    public String teleserviceApCVAuthentifierUtilisateurProximite(String bufferXML, String ressourceCPS) throws Exception {

        Base64 b64 = new Base64();
        byte[] decodeDocumentB64 = b64.decode(bufferXML);

        // Document JDOM
        SAXBuilder builder = new SAXBuilder();
        builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document docXml = builder.build(new StringReader(new String(decodeDocumentB64)));

        Element root = docXml.getRootElement();

        ApCVResponse retVal = new ApCVResponse();

        boolean init = true;

        Map<String, String> parameters = new HashMap<>();

        // Récupère une instance du client
        APCVClient apClient = APCVClient.Factory.getInstance();

        // Initialise le client avec les paramètres nécessaires
        try {
            parameters = getTeleserviceApCvInitParameters(bufferXML, ressourceCPS);
            apClient.init(parameters);

        } catch(Exception e) {
            logger.error("Erreur lors de l'initialisation du téléservice ApCV\n", e);
            init = false;
            retVal.setGenericException(e);
        }

        // Appel du télé-service
        if (init) {
            String ressourceVitale = root.getChild("DONNEEVITALE").getValue();
            logger.info("Ressource Vitale via NFC/QRCode= " + ressourceVitale);

            logger.info("Appel de la fonction AppCV : authentifierUtilisateurProximite");
        
        try {
            // Appel au télé-service
            APCVResult result = apClient.authentifierUtilisateurProximite(parameters, ressourceVitale);

            // gestion de code erreur
            if( result != null && result.getErreurCode() != null && result.getErreurCode().length() > 0 ) {
                logger.info("Detail code  : " + result.getErreurDetailCode());
                logger.info("Detail label : " + result.getErreurDetailLabel());
                logger.info("Error code   : " + result.getErreurCode());

                retVal.setReturnObject(null);
                retVal.setException(result);

            }
            

            // Contruction du bean de résultat
            retVal.setReturnObject(result);

            // Set l'exception à null
            retVal.setGenericException(null);

            // Set le log d'entrée si il est présent
            if (result.getLogIn() != null) {
                retVal.setLogIn(result.getLogIn());
            }

            // Set le log de sortie si il est présent
            if (result.getLogOut() != null) {
                retVal.setLogOut(result.getLogOut());
            }

        } catch (APCVException e) {
            logger.error("APCV Exception\n", e);
            logger.info("Detail code  : " + e.getDetailCode());
            logger.info("Detail label : " + e.getDetailLabel());
            logger.info("Error code   : " + e.getErrorCode());

            // Set le log d'entrée si il est présent
            if (e.getLogIn() != null) {
                retVal.setLogIn(e.getLogIn());
            }

            // Set le log de sortie si il est présent
            if (e.getLogOut() != null) {
                retVal.setLogOut(e.getLogOut());
            }

            // Contruction du bean de résultat
            retVal.setReturnObject(null);

            // Ajout de l'exception APCV
            retVal.setGenericException(e);
        }
       }

        // Serialisation du bean de retour et encodage en base 64 de cet objet
        ApCV objTPG = new ApCV(retVal);
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bOut);
        oos.writeObject(objTPG);

        String objetB64 = b64.encode(bOut.toByteArray());

        return objetB64;
    }
 
    /**
     * Télé-service ApCV : restituerContexteApCV
     *
     * @param bufferXML
     * @param ressourceCPS
     * @return Un ensemble de donnees encodees Base64 contenant les resultats de
     * l'appel au télé-service
     * @throws Exception l'exception
     */
    public String teleserviceApCVRestituerContexteApCV(String bufferXML, String ressourceCPS) throws Exception {


        Base64 b64 = new Base64();
        byte[] decodeDocumentB64 = b64.decode(bufferXML);

        // Document JDOM
        SAXBuilder builder = new SAXBuilder();
        builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document docXml = builder.build(new StringReader(new String(decodeDocumentB64)));

        docXml.getRootElement();

        ApCVResponse retVal = new ApCVResponse();

        boolean init = true;

        // Appel du télé-service
        if (init) {
            logger.info("Appel de la fonction AppCV : restituerContexteApCV");
            
            APCVClient appClient = APCVClient.Factory.getInstance();

            try {
                // Appel au télé-service
                APCVResult result = appClient.restituerContexteApCV();
             
            // gestion de code erreur
            if( result != null && result.getErreurCode() != null && result.getErreurCode().length() > 0 ) {
                logger.info("Detail code  : " + result.getErreurDetailCode());
                logger.info("Detail label : " + result.getErreurDetailLabel());
                logger.info("Error code   : " + result.getErreurCode());

                retVal.setReturnObject(null);
                retVal.setException(result);

            }
                // Contruction du bean de résultat
                retVal.setReturnObject(result);

                // Set l'exception à null
                retVal.setGenericException(null);

                // Set le log d'entrée si il est présent
                if (result.getLogIn() != null) {
                    retVal.setLogIn(result.getLogIn());
                }

                // Set le log de sortie si il est présent
                if (result.getLogOut() != null) {
                    retVal.setLogOut(result.getLogOut());
                }

            } catch (APCVException e) {
                logger.error("APCV Exception\n", e);
                logger.info("Detail code  : " + e.getDetailCode());
                logger.info("Detail label : " + e.getDetailLabel());
                logger.info("Error code   : " + e.getErrorCode());

                // Set le log d'entrée si il est présent
                if (e.getLogIn() != null) {
                    retVal.setLogIn(e.getLogIn());
                }

                // Set le log de sortie si il est présent
                if (e.getLogOut() != null) {
                    retVal.setLogOut(e.getLogOut());
                }

                // Contruction du bean de résultat
                retVal.setReturnObject(null);

                // Ajout de l'exception APCV
                retVal.setGenericException(e);
            }
        }

        // Serialisation du bean de retour et encodage en base 64 de cet objet
        ApCV objTPG = new ApCV(retVal);
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bOut);
        oos.writeObject(objTPG);

        String objetB64 = b64.encode(bOut.toByteArray());

        return objetB64;
    }

    /**
     * Télé-service ApCV : detruireContexteApCV
     *
     * @param bufferXML
     * @param ressourceCPS
     * @return Un ensemble de donnees encodees Base64 contenant les resultats de
     * l'appel au télé-service
     * @throws Exception l'exception
     */
    public String teleserviceApCVDetruireContexte(String bufferXML, String ressourceCPS) throws Exception {

        Base64 b64 = new Base64();
        byte[] decodeDocumentB64 = b64.decode(bufferXML);

        // Document JDOM
        SAXBuilder builder = new SAXBuilder();
        builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document docXml = builder.build(new StringReader(new String(decodeDocumentB64)));

        Element root = docXml.getRootElement();

        ApCVResponse retVal = new ApCVResponse();

        boolean init = true;

        // Appel du télé-service
        if (init) {
            String ressourceVitale = root.getChild("IDENTIFIANT_CONTEXTE").getValue();

            logger.info("Appel de la fonction AppCV : detruireContexteApCV");

            APCVClient appClient = APCVClient.Factory.getInstance();

            try {
                // Appel au télé-service
                APCVResult result = appClient.detruireContexteApCV(ressourceVitale);

                // gestion de code erreur
                if( result != null && result.getErreurCode() != null && result.getErreurCode().length() > 0 ) {
                    logger.info("Detail code  : " + result.getErreurDetailCode());
                    logger.info("Detail label : " + result.getErreurDetailLabel());
                    logger.info("Error code   : " + result.getErreurCode());

                    retVal.setReturnObject(null);
                    retVal.setException(result);

                }
            
                // Contruction du bean de résultat
                retVal.setReturnObject(result);

                // Set l'exception à null
                retVal.setGenericException(null);

                // Set le log d'entrée si il est présent
                if (result.getLogIn() != null) {
                    retVal.setLogIn(result.getLogIn());
                }

                // Set le log de sortie si il est présent
                if (result.getLogOut() != null) {
                    retVal.setLogOut(result.getLogOut());
                }
            } catch (APCVException e) {
                logger.error("APCV Exception\n", e);
                logger.info("Detail code  : " + e.getDetailCode());
                logger.info("Detail label : " + e.getDetailLabel());
                logger.info("Error code   : " + e.getErrorCode());

                // Set le log d'entrée si il est présent
                if (e.getLogIn() != null) {
                    retVal.setLogIn(e.getLogIn());
                }

                // Set le log de sortie si il est présent
                if (e.getLogOut() != null) {
                    retVal.setLogOut(e.getLogOut());
                }

                // Contruction du bean de résultat
                retVal.setReturnObject(null);

                // Ajout de l'exception APCV
                retVal.setGenericException(e);
            }
        }

        // Serialisation du bean de retour et encodage en base 64 de cet objet
        ApCV objTPG = new ApCV(retVal);
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bOut);
        oos.writeObject(objTPG);

        return b64.encode(bOut.toByteArray());
    }

    /**
     * Télé-service ApCV : signerVitale
     *
     * @param bufferXML
     * @param ressourceCPS
     * @return Un ensemble de donnees encodees Base64 contenant les resultats de
     * l'appel au télé-service
     * @throws Exception l'exception
     */
    public String teleserviceApCVSignerVitale(String bufferXML, String ressourceCPS) throws Exception {

        logger.info("Appel de la fonction AppCV : SignerVitale");
        
        Base64 b64 = new Base64();

        ApCVSignerVitaleResponse retVal = new ApCVSignerVitaleResponse();

        boolean init = true;

        Map<String, String> parameters = new HashMap<>();
        
        // Récupère une instance du client
        APCVClient apClient = APCVClient.Factory.getInstance();
             

        // Initialise le client avec les paramètres nécessaires
        try {
            parameters = getTeleserviceApCvInitParameters(bufferXML, ressourceCPS);            
            apClient.init(parameters);

        } catch(Exception e) {
            logger.error("Erreur lors de l'initialisation du téléservice ApCV\n", e);
                   
            init = false;
            retVal.setGenericException(e);
        }

        // Appel du télé-service
        if (init) {
            try {
                SignerVitaleDto inputObj = getTeleserviceApCvSignerVitaleInputObj(bufferXML);

                // Sérialise l'objet d'entrée en JSON
                String serialObj = new ObjectMapper().writeValueAsString(inputObj);
                
                // Appel au télé-service
                APCVSignerVitaleResult result = apClient.signerVitale(serialObj);

                // Contruction du bean de résultat
                retVal.setReturnObject(result);

                // Set le log d'entrée si il est présent
                if (result.getLogIn() != null) {
                    retVal.setLogIn(result.getLogIn());
                }

                // Set le log de sortie si il est présent
                if (result.getLogOut() != null) {
                    retVal.setLogOut(result.getLogOut());
                }

            } catch (APCVException e) {
                logger.error("APCV Exception\n", e);
                logger.info("Detail code  : " + e.getDetailCode());
                logger.info("Detail label : " + e.getDetailLabel());
                logger.info("Error code   : " + e.getErrorCode());

                // Set le log d'entrée si il est présent
                if (e.getLogIn() != null) {
                    retVal.setLogIn(e.getLogIn());
                }

                // Set le log de sortie si il est présent
                if (e.getLogOut() != null) {
                    retVal.setLogOut(e.getLogOut());
                }

                // Contruction du bean de résultat
                retVal.setReturnObject(null);

                // Ajout de l'exception APCV
                retVal.setGenericException(e);
            }
        }

        // Serialisation du bean de retour et encodage en base 64 de cet objet
        SignerVitale objSignerVitale = new SignerVitale(retVal);
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bOut);
        oos.writeObject(objSignerVitale);

        return b64.encode(bOut.toByteArray());
    }

    /**
     * Télé-service tpi : operationRestitutionAMC
     *
     * @param bufferXML
     * @return Un ensemble de donnees encodees Base64 contenant les resultats de
     * l'appel au télé-service
     * @throws Exception l'exception
     */
    public String teleserviceRestitutionAMC(String bufferXML) throws Exception  {

        Base64 b64 = new Base64();
        byte[] decodeDocumentB64 = b64.decode(bufferXML);

        // Document JDOM
        SAXBuilder builder = new SAXBuilder();
        builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document docXml = builder.build(new StringReader(new String(decodeDocumentB64)));

        Element root = docXml.getRootElement();

        EtatAMCResponse retVal = new EtatAMCResponse();

        Map<String, String> parameters = new HashMap<>();

        if(root.getChild("HTTP_PROXY_HOST") != null){
        	parameters.put("http.proxyHost", root.getChild("HTTP_PROXY_HOST").getValue());
        } else if (!DaemonConfiguration.proxyHost.isEmpty()) {
            parameters.put("http.proxyHost", DaemonConfiguration.proxyHost);
        }
        
        if(root.getChild("HTTP_PROXY_PORT") != null){
        	parameters.put("http.proxyPort", root.getChild("HTTP_PROXY_PORT").getValue());
        } else if (DaemonConfiguration.proxyPort != 0) {
            parameters.put("http.proxyPort", Integer.toString(DaemonConfiguration.proxyPort));
        }

        logger.info("PROXY_PORT:" + parameters.get("http.proxyPort"));   
        logger.info("PROXY_HOST:" + parameters.get("http.proxyHost"));   



        parameters.put("javax.net.ssl.trustStore", root.getChild("JAVAX_NET_SSL_TRUSTSTORE").getValue());
        parameters.put("javax.net.ssl.trustStorePassword", root.getChild("JAVAX_NET_SSL_TRUSTSTORE_PASSWORD").getValue());
    	parameters.put("amc.client.prefixUrl", root.getChild("AMC_SERVER_URL").getValue());
        parameters.put("contexteLPS.lps.nom", root.getChild("CONTEXTE_LPS_NOM").getValue());
        parameters.put("contexteLPS.editeur.nom", root.getChild("CONTEXTE_EDITEUR_NOM").getValue());
        parameters.put("contexteLPS.lps.version", root.getChild("CONTEXTE_LPS_VERSION").getValue());
        parameters.put("contexteLPS.lps.idam.value", root.getChild("CONTEXTE_LPS_IDAM_VALUE").getValue());
        parameters.put("cnam.crl.url", root.getChild("CRL_URL").getValue());
        parameters.put("contexteLPS.lps.instance", root.getChild("CONTEXTE_LPS_INSTANCE").getValue());
        parameters.put("identifiant.facturation", root.getChild("IDENTIFIANT_FACTURATION").getValue());
        parameters.put("mica.enabled", "true");


        // Remplissage de la structure DemandeEtatAMC
        DemandeEtatAMCRequest demandeEtat = new DemandeEtatAMCRequest();
        Element requeteElt = root.getChild("REQUETE");

        if(requeteElt != null){
            // On remplit la requete
            Element modeAppelElt = requeteElt.getChild("MODE_APPEL");

            if(modeAppelElt != null){
                amc.restitutionamc.data.ModeAppel modeAppel = new amc.restitutionamc.data.ModeAppel();
                if(modeAppelElt.getChild("TYPE_DEMANDE") != null){
                    modeAppel.setTypeDemande(modeAppelElt.getChild("TYPE_DEMANDE").getValue());
                }
                if(modeAppelElt.getChild("DATE_EVENEMENT") != null){
                    DatatypeFactory datatypeFactory = DatatypeFactory.newInstance();
                    XMLGregorianCalendar result = datatypeFactory.newXMLGregorianCalendar(modeAppelElt.getChild("DATE_EVENEMENT").getValue());
                    modeAppel.setDateEvenement(result);
                }
                demandeEtat.setModeAppel(modeAppel);
            }
            Element identificationPSElt = requeteElt.getChild("IDENTIFICATION_PS");
            if(identificationPSElt != null){
                amc.restitutionamc.data.IdentificationPS identificationPS = new amc.restitutionamc.data.IdentificationPS();
                if(identificationPSElt.getChild("DOMAINE") != null){
                    identificationPS.setDomaineTP(identificationPSElt.getChild("DOMAINE").getValue());
                }
                if(identificationPSElt.getChild("NUM_NATIONAL") != null){
                    identificationPS.setNumeroIdentificationNationale(identificationPSElt.getChild("NUM_NATIONAL").getValue());
                }
                if(identificationPSElt.getChild("NUM_STRUCTURE") != null){
                    identificationPS.setNumeroIdentificationStructure(identificationPSElt.getChild("NUM_STRUCTURE").getValue());
                }
                if(identificationPSElt.getChild("NUM_FACTURATION") != null){
                    identificationPS.setNumeroIdentificationFacturationPS(identificationPSElt.getChild("NUM_FACTURATION").getValue());
                }
                demandeEtat.setIdentificationPS(identificationPS);
            }
            Element activitePSElt = requeteElt.getChild("ACTIVITE_PS");
            if(activitePSElt != null){
                amc.restitutionamc.data.ActivitePS activite = new amc.restitutionamc.data.ActivitePS();
                if(activitePSElt.getChild("SPECIALITE") != null) {
                    activite.setSpecialite(activitePSElt.getChild("SPECIALITE").getValue());
                }
                if(activitePSElt.getChild("CATEGORIE") != null) {
                    activite.setCategorie(activitePSElt.getChild("CATEGORIE").getValue());
                }
                demandeEtat.setActivitePS(activite);
            }
        }

        // Appel du télé-service
        try {
            logger.info("Appel de la fonction TPI : operationRestitutionAmc");
            TPGClient tpgClient = TPGClient.Factory.getInstance();

            RestitutionAMCResponse etatAmcResponse = tpgClient.operationRestitutionAmc(parameters , demandeEtat);

            // Contruction du bean de résultat
            retVal.setLogIn(etatAmcResponse.getLogIn());
            retVal.setLogOut(etatAmcResponse.getLogOut());
            retVal.setReturnObject(etatAmcResponse.getData());
            retVal.setException(null);

        } catch (TPGException e) {
            logger.error("TPI Exception\n", e);
            logger.info("Detail code  : " + e.getDetailCode());
            logger.info("Detail label : " + e.getDetailLabel());
            logger.info("Error code   : " + e.getErrorCode());

            // Contruction du bean de résultat
            retVal.setReturnObject(null);

            // Ajout de l'exception TPI
            retVal.setException(e);

            // Set le log d'entrée si il est présent
            if (e.getLogIn() != null) {
                retVal.setLogIn(e.getLogIn());
            }

            // Set le log de sortie si il est présent
            if (e.getLogOut() != null) {
                retVal.setLogOut(e.getLogOut());
            }

        } catch (Exception e) {
            logger.error("Generic Exception\n", e);

            // Contruction du bean de résultat
            retVal.setReturnObject(null);

            // Pas d'exception TPI
            retVal.setException(null);

            // Ajout de l'exception générique
            retVal.setGenericException(e);
        }

        // Sérialisation du bean de retour et encodage en base 64 de cet objet
        EtatAMC objTPG = new EtatAMC(retVal);
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bOut);
        oos.writeObject(objTPG);

        return b64.encode(bOut.toByteArray());
    }
}
