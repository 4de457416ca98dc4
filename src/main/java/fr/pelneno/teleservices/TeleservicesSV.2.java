package fr.pelneno.teleservices;
import com.cegedim.clm.cnam.core.CNAMCoreException;
import com.cegedim.clm.dmt.DMTClient;
import com.cegedim.clm.dmt.DMTException;
import fr.pelneno.DaemonConfiguration;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import ir.si_infomt.SIINFOMTSIINFOMT;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class TeleservicesSV {

    public final static Logger logger = LogManager.getLogger(TeleservicesSV.class);

    public String teleserviceImti(String bufferXML, String ressourceCPS, String ressourceVitale) throws Exception{

        //Objet pour le decodage base64 du bufferXML;
        Base64 b64 = new Base64();

        //Creation d'un document XML et lecture du flux issu de bufferXML, sans resolution d'entites externes
        SAXBuilder saxBuilder = new SAXBuilder();
        saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document docXml = saxBuilder.build(new StringReader(new String(b64.decode( bufferXML ))));
        Element root = docXml.getRootElement();

        //Creation de la reponse IMTIResponse et des tables de parametres
        IMTIResponse retVal = new IMTIResponse();
        Map<String, String> parameters = new HashMap<String, String>();
        Map<String, String> sessionParameters = new HashMap<String, String>();

        // Initialisation proxy
        if (root.getChild("HTTP_PROXY_HOST") != null)
            parameters.put("http.proxyHost",root.getChild("HTTP_PROXY_HOST").getValue());
        else{
            if(!DaemonConfiguration.proxyHost.isEmpty())
                parameters.put("http.proxyHost",DaemonConfiguration.proxyHost);
        }

        if (root.getChild("HTTP_PROXY_PORT") != null)
            parameters.put("http.proxyPort",root.getChild("HTTP_PROXY_PORT").getValue());
        else{
            if(DaemonConfiguration.proxyPort!=0)
                parameters.put("http.proxyPort",Integer.toString(DaemonConfiguration.proxyPort));
        }

        logger.info("PROXY_PORT:"+parameters.get("http.proxyPort"));
        logger.info("PROXY_HOST:"+parameters.get("http.proxyHost"));

        // Initialisation des proprietes "techniques"
        parameters.put("cps.access.mode", "STANDARD");

        parameters.put("javax.net.ssl.trustStore", root.getChild("JAVAX_NET_SSL_TRUSTSTORE").getValue());
        parameters.put("javax.net.ssl.trustStorePassword", root.getChild("JAVAX_NET_SSL_TRUSTSTORE_PASSWORD").getValue());
        parameters.put("dmt.client.prefixUrl", root.getChild("DMT_SERVER_URL").getValue());

        parameters.put("contexteLPS.lps.nom", root.getChild("CONTEXTE_LPS_NOM").getValue());
        parameters.put("contexteLPS.lps.version", root.getChild("CONTEXTE_LPS_VERSION").getValue());
        parameters.put("contexteLPS.lps.idam.value", root.getChild("CONTEXTE_LPS_IDAM_VALUE").getValue());

        parameters.put("cnam.crl.url", root.getChild("CRL_URL").getValue());
        parameters.put("contexteLPS.lps.instance", root.getChild("CONTEXTE_LPS_INSTANCE").getValue());

        if (root.getChild("CONTEXTE_LPS_VERSION_COMMERCIALE") != null)
            parameters.put("contexteLPS.LPS.versionCommerciale", root.getChild("CONTEXTE_LPS_VERSION_COMMERCIALE").getValue());

        // Renseignement Code Porteur facultatif pour CPS
        if (root.getChild("CPS_PIN_CODE") != null)
        {
            String codePorteurPS = root.getChild("CPS_PIN_CODE").getValue().trim();
            if(!codePorteurPS.isEmpty()&&codePorteurPS.length()==4&&!codePorteurPS.equalsIgnoreCase("NULL"))
            parameters.put("cps.pin.code", root.getChild("CPS_PIN_CODE").getValue());
        }

        parameters.put("mica.enabled", root.getChild("MICA_ENABLED").getValue());

        if (root.getChild("CNAM_CLIENT_PS") != null)
            sessionParameters.put("cnam.client.ps", root.getChild("CNAM_CLIENT_PS").getValue());

        sessionParameters.put("identifiant.structure", root.getChild("IDENTIFIANT_STRUCTURE").getValue());

        // on ne renseigne le numSerie de la carte Vitale que si la valeur n'est pas vide
        if (root.getChild("VITALE_NUM_SERIE") != null && !root.getChild("VITALE_NUM_SERIE").getValue().isEmpty())
        {
            sessionParameters.put("carte.identificationExterne.numSerie", root.getChild("VITALE_NUM_SERIE").getValue());
        }

        // on ne renseigne la nature de la carte Vitale que si la valeur n'est pas vide
        if (root.getChild("VITALE_CARTE_NATURE") != null && !root.getChild("VITALE_CARTE_NATURE").getValue().isEmpty())
        {
            parameters.put("carte.nature", root.getChild("VITALE_CARTE_NATURE").getValue());
        }

        // on ne renseigne le code caisse de la carte Vitale que si la valeur n'est pas vide
        if (root.getChild("VITALE_AMO_CAISSE") != null && !root.getChild("VITALE_AMO_CAISSE").getValue().isEmpty())
        {
            sessionParameters.put("contratAMO.organismeAMO.codeCaisse", root.getChild("VITALE_AMO_CAISSE").getValue());
        }

        // on ne renseigne le code centre de la carte Vitale que si la valeur n'est pas vide
        if (root.getChild("VITALE_AMO_CENTRE") != null && !root.getChild("VITALE_AMO_CENTRE").getValue().isEmpty())
        {
            sessionParameters.put("contratAMO.organismeAMO.codeCentre", root.getChild("VITALE_AMO_CENTRE").getValue());
        }

        // on ne renseigne le code régime de la carte Vitale que si la valeur n'est pas vide
        if (root.getChild("VITALE_AMO_REGIME") != null && !root.getChild("VITALE_AMO_REGIME").getValue().isEmpty())
        {
            sessionParameters.put("contratAMO.organismeAMO.codeRegime", root.getChild("VITALE_AMO_REGIME").getValue());
        }

        // on ne renseigne la clé de matricule de la carte Vitale que si la valeur n'est pas vide
        if (root.getChild("VITALE_AMO_MATRICULE_CLE") != null && !root.getChild("VITALE_AMO_MATRICULE_CLE").getValue().isEmpty())
        {
            sessionParameters.put("contratAMO.matriculeAssure.cle", root.getChild("VITALE_AMO_MATRICULE_CLE").getValue());
        }

        // on ne renseigne la valeur du matricule de la carte Vitale que si la valeur n'est pas vide
        if (root.getChild("VITALE_AMO_MATRICULE_VALUE") != null && !root.getChild("VITALE_AMO_MATRICULE_VALUE").getValue().isEmpty())
        {
            sessionParameters.put("contratAMO.matriculeAssure.value", root.getChild("VITALE_AMO_MATRICULE_VALUE").getValue());
        }

        // on ne renseigne le rang de Naissance de la carte Vitale que si la valeur n'est pas vide
        if (root.getChild("VITALE_DATE_NAISSANCE_RANG") != null && !root.getChild("VITALE_DATE_NAISSANCE_RANG").getValue().isEmpty())
        {
            sessionParameters.put("beneficiaire.identite.dateNaissance.rang", root.getChild("VITALE_DATE_NAISSANCE_RANG").getValue());
        }

        // on ne renseigne la Date de Naissance de la carte Vitale que si la valeur n'est pas vide
        if (root.getChild("VITALE_DATE_NAISSANCE_VALUE") != null && !root.getChild("VITALE_DATE_NAISSANCE_VALUE").getValue().isEmpty())
        {
            sessionParameters.put("beneficiaire.identite.dateNaissance.value", root.getChild("VITALE_DATE_NAISSANCE_VALUE").getValue());
        }

        // on ne renseigne le Nom Usuel de la carte Vitale que si la valeur n'est pas vide
        if (root.getChild("VITALE_NOM_USUEL") != null && !root.getChild("VITALE_NOM_USUEL").getValue().isEmpty())
        {
            sessionParameters.put("beneficiaire.identite.nomDetaille.nomUsuel", root.getChild("VITALE_NOM_USUEL").getValue());
        }

        // on ne renseigne le Prénom de la carte Vitale que si la valeur n'est pas vide
        if (root.getChild("VITALE_PRENOM") != null && !root.getChild("VITALE_PRENOM").getValue().isEmpty())
        {
            sessionParameters.put("beneficiaire.identite.nomDetaille.prenom", root.getChild("VITALE_PRENOM").getValue());
        }

        // on ne renseigne la valeur du n° NIR certifié de la carte Vitale que si la valeur n'est pas vide
        if (root.getChild("VITALE_NIR_CERTIFIE_VALEUR") != null && !root.getChild("VITALE_NIR_CERTIFIE_VALEUR").getValue().isEmpty())
        {
            sessionParameters.put("beneficiaire.identite.NIRcertifie.value", root.getChild("VITALE_NIR_CERTIFIE_VALEUR").getValue());
        }

        // on ne renseigne la Clé du n° NIR certifié de la carte Vitale que si la valeur n'est pas vide
        if (root.getChild("VITALE_NIR_CERTIFIE_CLE") != null && !root.getChild("VITALE_NIR_CERTIFIE_CLE").getValue().isEmpty())
        {
            sessionParameters.put("beneficiaire.identite.NIRcertifie.cle", root.getChild("VITALE_NIR_CERTIFIE_CLE").getValue());
        }

        // on ne renseigne la date de Certification du n° NIR de la carte Vitale que si la valeur n'est pas vide
        if (root.getChild("VITALE_NIR_CERTIFIE_DATE") != null && !root.getChild("VITALE_NIR_CERTIFIE_DATE").getValue().isEmpty())
        {
            sessionParameters.put("beneficiaire.identite.NIRcertifie.dateCertification", root.getChild("VITALE_NIR_CERTIFIE_DATE").getValue());
        }

        // on ne renseigne le code Spécialité du PS que si la valeur n'est pas vide
        if (root.getChild("CODE_SPECIALITE_AMO") != null && !root.getChild("CODE_SPECIALITE_AMO").getValue().isEmpty())
        {
            sessionParameters.put("codeSpecialiteAMO", root.getChild("CODE_SPECIALITE_AMO").getValue());
        }

        parameters.put("ressourceCPS", ressourceCPS);
        parameters.put("ressourceVitale", ressourceVitale);

        logger.info("Ressource CPS    = "+ressourceCPS);
        logger.info("Ressource Vitale = "+ressourceVitale);

        logger.info("Appel de la fonction CLM : acquerirLesDroits");

        //Appel du DMTClient pour le service infosMT (IMTI)
        try
        {
            DMTClient client = DMTClient.Factory.getInstance();

            client.init(parameters);
            client.initSession(sessionParameters);

            SIINFOMTSIINFOMT response = client.infosMTStructuredResponse(sessionParameters);

            retVal.setReturnObject(response);
            retVal.setException(null);
            retVal.setGenericException(null);
            retVal.setChecked(true);

            if (response.getBENEFICIAIRE().getIMT() != null) {
                try {
                    logger.info("Service IMTI :" + response.getBENEFICIAIRE().getIMT().getNomUsage() + " " + response.getBENEFICIAIRE().getIMT().getPrenom());
                } catch (Exception e) {
                }
            }

        }
        catch (DMTException e){
            logger.error("DMT Exception\n", e);
            logger.info("Detail code  : "+e.getDetailCode());
            logger.info("Detail label : "+e.getDetailLabel());
            logger.info("Error code   : "+ e.getErrorCode());

            retVal.setReturnObject(null);
            retVal.setException(e);
            retVal.setGenericException(null);
            retVal.setCnamException(null);
            retVal.setChecked(false);
        }
        catch (CNAMCoreException e) {
            retVal.setReturnObject(null);
            retVal.setCnamException(e);
            retVal.setException(null);
            retVal.setGenericException(null);
            retVal.setChecked(false);
        }
        catch (Exception e) {
            e.printStackTrace();
            retVal.setReturnObject(null);
            retVal.setGenericException(e);
            retVal.setCnamException(null);
            retVal.setChecked(false);
        }

        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bOut);
        oos.writeObject(retVal);
        return b64.encode(bOut.toByteArray());
    }

}
