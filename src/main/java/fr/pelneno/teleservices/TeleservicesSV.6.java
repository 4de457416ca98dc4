package fr.pelneno.teleservices;

import com.cegedim.clm.apcv.models.BeneficiaireSignerVitale;
import com.cegedim.clm.apcv.models.Facture;
import com.cegedim.clm.apcv.models.Nir;
import com.cegedim.clm.apcv.models.OrganismeAMO;
import com.cegedim.clm.apcv.models.Prestation;
import com.cegedim.clm.apcv.models.ProfessionnelSante;
import com.cegedim.clm.apcv.models.dto.SignerVitaleDto;
import com.cegedim.clm.tpg.client.TPGClient;
import com.cegedim.clm.tpg.client.TPGException;
import com.cegedim.clm.tpg.client.service.AnnuaireResponse;

import fr.annuaireamc.ws.Adressage;
import fr.annuaireamc.ws.ArrayOfString;
import fr.annuaireamc.ws.InputData;
import fr.annuaireamc.ws.Requete;
import fr.annuaireamc.ws.Typage;
import fr.pelneno.DaemonConfiguration;
import fr.pelneno.fse.InterAMC;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.utils.Utilitaires;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class TeleservicesSV {
    public static final Logger logger = LogManager.getLogger(TeleservicesSV.class);

    /**
     * Appel le web service InterAMC.
     * @param bufferXML Parameters of use in XML format
     * @return the structure {@link fr.pelneno.fse.InterAMC} transformed in
     * base64 String, holding either the result or the exception raised.
     * @throws Exception 
     */
    public String teleserviceInterAMC(String bufferXML,
            String ressourceCPS,
            String ressourceVitale) throws Exception {
        
        Base64 b64 = new Base64();
        SAXBuilder builder = new SAXBuilder();
        // No external entities in the incoming XML
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document docXml = builder.build(new StringReader(new String(b64.decode(bufferXML))));
        Element root = docXml.getRootElement();
        InterAMCResponse retVal = new InterAMCResponse();
        String out = "";
                
        Map<String, String> parameters = new HashMap<String, String>();
        if (root.getChild("HTTP_PROXY_HOST") != null) {
            parameters.put("http.proxyHost", root.getChild("HTTP_PROXY_HOST").getValue());
        } else if (!DaemonConfiguration.proxyHost.isEmpty()) {
            parameters.put("http.proxyHost", DaemonConfiguration.proxyHost);
        }
        if (root.getChild("HTTP_PROXY_PORT") != null) {
            parameters.put("http.proxyPort", root.getChild("HTTP_PROXY_PORT").getValue());
        } else if (DaemonConfiguration.proxyPort != 0) {
            parameters.put("http.proxyPort", Integer.toString(DaemonConfiguration.proxyPort));
        }
        logger.info("PROXY_PORT:"+parameters.get("http.proxyPort"));
        logger.info("PROXY_HOST:"+parameters.get("http.proxyHost"));

        parameters.put("javax.net.ssl.trustStore", root.getChild("JAVAX_NET_SSL_TRUSTSTORE").getValue());
        parameters.put("javax.net.ssl.trustStorePassword", root.getChild("JAVAX_NET_SSL_TRUSTSTORE_PASSWORD").getValue());
        parameters.put("tpg.client.prefixUrl", root.getChild("TPG_SERVER_URL").getValue());
        parameters.put("contexteLPS.lps.nom", root.getChild("CONTEXTE_LPS_NOM").getValue());
        parameters.put("contexteLPS.editeur.nom", root.getChild("CONTEXTE_EDITEUR_NOM").getValue());
        parameters.put("contexteLPS.lps.version", root.getChild("CONTEXTE_LPS_VERSION").getValue());
        parameters.put("contexteLPS.lps.idam.value", root.getChild("CONTEXTE_LPS_IDAM_VALUE").getValue());
        parameters.put("cnam.crl.url", root.getChild("CRL_URL").getValue());
        parameters.put("contexteLPS.lps.instance", root.getChild("CONTEXTE_LPS_INSTANCE").getValue());
        parameters.put("identifiant.facturation", root.getChild("IDENTIFIANT_FACTURATION").getValue());
        parameters.put("mica.enabled", "true");

        if (root.getChild("TPG_CONV_DOM") != null) {
            parameters.put("tpg.conv.dom", root.getChild("TPG_CONV_DOM").getValue());
        }
        if (root.getChild("TPG_CONV_TYPE") != null) {
            parameters.put("tpg.conv.type", root.getChild("TPG_CONV_TYPE").getValue());
        }
        if (root.getChild("TPG_CONV_CSR") != null) {
            parameters.put("tpg.conv.csr", root.getChild("TPG_CONV_CSR").getValue());
        }
        parameters.put("ressourceCPS" , ressourceCPS);
        parameters.put("ressourceVitale", ressourceVitale);
        logger.info("Ressource CPS    = "+ressourceCPS);
        logger.info("Ressource Vitale = "+ressourceVitale);
        
        // Valorisation des parametres d'entree
        InputData input = new InputData();
        
        // Informations techniques sur la requete
        Requete requete = new Requete();
        Element requeteElt = root.getChild("REQUETE");
        requete.setDateDemande(requeteElt.getChild("DATE_DEMANDE").getValue());
        requete.setVersion(requeteElt.getChild("VERSION").getValue());
        requete.setVersionLogiciel(root.getChild("CONTEXTE_LPS_VERSION").getValue());
        requete.setEditeur(root.getChild("CONTEXTE_EDITEUR_NOM").getValue());
        requete.setLogiciel(root.getChild("CONTEXTE_LPS_NOM").getValue());
        input.setRequete(requete);
        
        // Adressage
        Adressage adressage = new Adressage();
        Element adressageElt = root.getChild("ADRESSAGE");
        if (root.getChild("TPG_CONV_CSR") != null) {
            adressage.setCodeCsr(root.getChild("TPG_CONV_CSR").getValue());
        }
        adressage.setCodeNormeService(adressageElt.getChild("TPG_CODE_NORME_SERVICE").getValue());
        adressage.setCodeService(adressageElt.getChild("TPG_CODE_SERVICE").getValue());
        if (root.getChild("TPG_CONV_TYPE") != null) {
            adressage.setCodeTypeConvention(root.getChild("TPG_CONV_TYPE").getValue());
        }
        if (root.getChild("TPG_CONV_DOM") != null) {
            adressage.setDomaineConventionnel(root.getChild("TPG_CONV_DOM").getValue());
        }
        adressage.setNumeroAmc(adressageElt.getChild("TPG_NUM_AMC").getValue());
        adressage.setVersionNormeService(adressageElt.getChild("TPG_VERSION_SERVICE").getValue());
        input.setAdressage(adressage);
        
        // Typage
        List<Element> lstTypage = root.getChildren("TYPAGE");
        if ((lstTypage != null) && (!lstTypage.isEmpty())){
            Typage typage = new Typage();
            ArrayOfString value = new ArrayOfString();

            for (int i = 0; i < lstTypage.size(); i++) {
                value.getItem().add(lstTypage.get(i).getChild("ITEM").getValue());
            }
            typage.setTypeAdresse(value);
            input.setTypage(typage);
        }        
        
        try {            
            logger.info("Appel de la fonction CLM : operationIdb");                               
            TPGClient tpgClient = TPGClient.Factory.getInstance();
            AnnuaireResponse annuaireRep = tpgClient.annuaireAmcSearch(parameters, input);

            retVal.setLogIn(annuaireRep.getLogIn());
            retVal.setLogOut(annuaireRep.getLogOut());
            retVal.setReturnObject(annuaireRep.getData());
            retVal.setException(null);
        } catch (TPGException e) {
            logger.error("TPG Exception\n", e);

            logger.info("Detail code  : " + e.getDetailCode());
            logger.info("Detail label : " + e.getDetailLabel());
            logger.info("Error code   : " + e.getErrorCode());
                
            retVal.setReturnObject(null);
            retVal.setException(e);

            if (e.getLogIn() != null) {
                retVal.setLogIn(e.getLogIn());
            }
            if (e.getLogOut() != null) {
                retVal.setLogOut(e.getLogOut());
            } else {
                retVal.setLogOut(new Utilitaires().toString(input));
            }
        } catch (Exception e) {
            logger.error("Generic Exception\n", e);

            retVal.setReturnObject(null);
            retVal.setException(null);
            retVal.setGenericException(e);
        }
        InterAMC objTPG = new InterAMC(retVal);
        ByteArrayOutputStream bOut=new ByteArrayOutputStream();
        ObjectOutputStream oos=new ObjectOutputStream(bOut);
        oos.writeObject(objTPG);
        out = b64.encode(bOut.toByteArray());

        return out;
    }
            
    
    /**
     * Convert the XML string into an input object for the Vitale signer.
     * @param bufferXML Parameters of use in XML format
     * @return the object {@link SignerVitaleDto} filled with the parameters.
     * @throws Exception
     */
    public SignerVitaleDto getTeleserviceApCvSignerVitaleInputObj(String bufferXML) throws Exception {
        Base64 b64 = new Base64();
        SAXBuilder builder = new SAXBuilder();
        // No external entities in the incoming XML
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document docXml = builder.build(new StringReader(new String(b64.decode(bufferXML))));
        Element root = docXml.getRootElement();
        
        // creation de l'objet qui sera retourne a partir du XML
        SignerVitaleDto objOut = new SignerVitaleDto();
        objOut.setVersion("1.0");
        
        objOut.setIdentifiantContexteApCV(root.getChild("IDENTIFIANT_CONTEXTE").getValue());

        // creation de la facture
        Facture facture = new Facture();
        Element eltFacture = root.getChild("FACTURE");
        facture.setType(eltFacture.getChild("TYPE").getValue());
        facture.setDate(eltFacture.getChild("DATE").getValue());
        facture.setNumero(eltFacture.getChild("NUMERO").getValue());
        facture.setMontantTotal(eltFacture.getChild("MONTANT_TOTAL").getValue());
        facture.setMontantPaye(eltFacture.getChild("MONTANT_PAYE").getValue());
        
        List<Prestation> lstPrestations = new ArrayList<Prestation>();
        List<Element> lstEF_PRESTATIONS = eltFacture.getChildren("PRESTATIONS");
        for (int i = 0; i < lstEF_PRESTATIONS.size(); i++) {
            Element Eltprestation = lstEF_PRESTATIONS.get(i);
            Prestation prestation = new Prestation();
            prestation.setDateExecution(Eltprestation.getChild("DATE_EXECUTION").getValue());
            prestation.setCodeActe(Eltprestation.getChild("CODE_ACTE").getValue());
            prestation.setMontant(Eltprestation.getChild("MONTANT").getValue());
            lstPrestations.add(prestation);
        }        
        facture.setPrestations(lstPrestations);
        
        Element eltBenef = eltFacture.getChild("BENEFICIAIRE");
        BeneficiaireSignerVitale beneficiaire = new BeneficiaireSignerVitale();        
        if (eltBenef.getChild("NOM_FAMILLE") != null) {
            beneficiaire.setNomFamille(eltBenef.getChild("NOM_FAMILLE").getValue());
        }
        if (eltBenef.getChild("NOM_USAGE") != null) {
            beneficiaire.setNomUsage(eltBenef.getChild("NOM_USAGE").getValue());
        }
        if (eltBenef.getChild("PRENOM") != null) {
            beneficiaire.setPrenom(eltBenef.getChild("PRENOM").getValue());
        }
        if (eltBenef.getChild("NIR_CERTIFIE") != null) {
            Element eltnirCertif = eltBenef.getChild("NIR_CERTIFIE");
            Nir nirCertif = new Nir();
            nirCertif.setValeur(eltnirCertif.getChild("VALEUR").getValue());
            nirCertif.setCle(eltnirCertif.getChild("CLE").getValue());
            beneficiaire.setNirCertifie(nirCertif);
        } else {
            beneficiaire.setNirCertifie(null);
        }

        Element eltnirAssure = eltBenef.getChild("NIR_ASSURE");
        Nir nirAssure = new Nir();
        nirAssure.setValeur(eltnirAssure.getChild("VALEUR").getValue());
        nirAssure.setCle(eltnirAssure.getChild("CLE").getValue());
        beneficiaire.setNirAssure(nirAssure);

        Element elAmo = eltBenef.getChild("AMO");
        if (elAmo != null) {
            OrganismeAMO organismeAMO = new OrganismeAMO();
            organismeAMO.setRegime(elAmo.getChild("REGIME").getValue());
            organismeAMO.setCaisse(elAmo.getChild("CAISSE").getValue());
            organismeAMO.setCentre(elAmo.getChild("CENTRE").getValue());
            beneficiaire.setAmo(organismeAMO);
        }
        if (eltBenef.getChild("NUMERO_AMC") != null) {
            beneficiaire.setNumeroAMC(eltBenef.getChild("NUMERO_AMC").getValue());
        }
        
        facture.setBeneficiaire(beneficiaire);

        // Ajout des données FSE et DRE
        if (eltFacture.getChild("DONNEES_FSE") != null) {
            String hashFSEb64 = eltFacture.getChild("DONNEES_FSE").getValue();
            facture.setDonneeFSE(hashFSEb64);
        }
        if (eltFacture.getChild("DONNEES_DRE") != null) {
            String hashDREb64 = eltFacture.getChild("DONNEES_DRE").getValue();
            facture.setDonneeDRE(hashDREb64);
        }

        Element elPS = eltFacture.getChild("PROFESSIONNEL_SANTE");
        ProfessionnelSante ps = new ProfessionnelSante();
        ps.setIdentifiantFacturation(elPS.getChild("IDENTIFIANT_FACTURATION").getValue());
        if (elPS.getChild("ID_NAT_PS") != null) {
            ps.setIdNatPS(elPS.getChild("ID_NAT_PS").getValue());
        }
        ps.setNom(elPS.getChild("NOM").getValue());
        facture.setProfessionnelSante(ps);

        objOut.setFacture(facture);
        
        return objOut;
    }
    
    
    /**
     * Convert the XML string into an Map<String, String> of init parameters
     * for the ApCV services.
     * @param bufferXML Parameters of use in XML format
     * @return the object Map<String, String> filled with the parameters.
     * @throws Exception
     */
    public Map<String, String> getTeleserviceApCvInitParameters(String bufferXML,
            String ressourceCPS) throws Exception {
        
        Base64 b64 = new Base64();
        SAXBuilder builder = new SAXBuilder();
        // No external entities in the incoming XML
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document docXml = builder.build(new StringReader(new String(b64.decode(bufferXML))));
        Element root = docXml.getRootElement();

        // creation des parametres
        Map<String, String> parameters = new HashMap<String, String>();

        if (root.getChild("CPS_PIN_CODE") != null) {
            String codePorteurPS = root.getChild("CPS_PIN_CODE").getValue().trim();

            if (!codePorteurPS.isEmpty() && codePorteurPS.length() == 4 && !codePorteurPS.equalsIgnoreCase("NULL")) {
                parameters.put("cps.pin.code", root.getChild("CPS_PIN_CODE").getValue());
            }
        }
        if (root.getChild("HTTP_PROXY_HOST") != null) {
            parameters.put("http.proxyHost", root.getChild("HTTP_PROXY_HOST").getValue());
        } else if (!DaemonConfiguration.proxyHost.isEmpty()) {
            parameters.put("http.proxyHost", DaemonConfiguration.proxyHost);
        }
        if (root.getChild("HTTP_PROXY_PORT") != null) {
            parameters.put("http.proxyPort", root.getChild("HTTP_PROXY_PORT").getValue());
        } else if (DaemonConfiguration.proxyPort != 0) {
            parameters.put("http.proxyPort", Integer.toString(DaemonConfiguration.proxyPort));
        }
        logger.info("PROXY_PORT:"+parameters.get("http.proxyPort"));
        logger.info("PROXY_HOST:"+parameters.get("http.proxyHost"));

        parameters.put("javax.net.ssl.trustStore", root.getChild("JAVAX_NET_SSL_TRUSTSTORE").getValue());
        parameters.put("javax.net.ssl.trustStorePassword", root.getChild("JAVAX_NET_SSL_TRUSTSTORE_PASSWORD").getValue());
        parameters.put("contexteLPS.LPS.nom", root.getChild("CONTEXTE_LPS_NOM").getValue());
        parameters.put("contexteLPS.LPS.version", root.getChild("CONTEXTE_LPS_VERSION").getValue());
        parameters.put("contexteLPS.LPS.IDAM.value", root.getChild("CONTEXTE_LPS_IDAM_VALUE").getValue());

        if (root.getChild("CONTEXTE_LPS_ID") != null) {
            parameters.put("contexteLPS.LPS.id", root.getChild("CONTEXTE_LPS_ID").getValue());
        }
        if (root.getChild("CONTEXTE_LPS_VERSION_COMMERCIALE") != null) {
            parameters.put("contexteLPS.LPS.versionCommerciale", root.getChild("CONTEXTE_LPS_VERSION_COMMERCIALE").getValue());
        }
        if (root.getChild("APCV_SERVER_URL") != null) {
            parameters.put("apcv.client.prefixUrl", root.getChild("APCV_SERVER_URL").getValue());
        }
        if (root.getChild("APCV_SIGN_SERVER_URL") != null) {
            parameters.put("apcv.sign.prefixUrl", root.getChild("APCV_SIGN_SERVER_URL").getValue());
        }

        parameters.put("cnam.crl.url", root.getChild("CRL_URL").getValue());
        parameters.put("cps.access.mode", root.getChild("CPS_ACCESS_MODE").getValue());
       
        parameters.put("ressourceCPS" , ressourceCPS);
        logger.info("Ressource CPS    = "+ressourceCPS);

        parameters.put("identifiant.facturation", root.getChild("IDENTIFIANT_FACTURATION").getValue());
        // Si valeur nulle ou vide on ne positionne pas le parametre
        if (root.getChild("CPS_IDENTIFIANT_NATIONAL_VALUE") != null &&
            !root.getChild("CPS_IDENTIFIANT_NATIONAL_VALUE").getValue().isEmpty()){
            parameters.put("porteur.caracteristiquesNationales.identifiantNational.value", root.getChild("CPS_IDENTIFIANT_NATIONAL_VALUE").getValue());
        }
        if (root.getChild("CPS_NOM_EXERCICE") != null) {
            parameters.put("porteur.caracteristiquesNationales.nomExercice", root.getChild("CPS_NOM_EXERCICE").getValue());
        }
        if (root.getChild("CPS_NOM_PATRONYMIQUE") != null) {
            parameters.put("porteur.nomPatronymique", root.getChild("CPS_NOM_PATRONYMIQUE").getValue());
        }
        if (root.getChild("CPS_PRENOM") != null) {
            parameters.put("porteur.prenomUsuel", root.getChild("CPS_PRENOM").getValue());
        }
        if (root.getChild("CPS_CATEGORIE_CARTE") != null) {
            parameters.put("cps.categorie.carte", root.getChild("CPS_CATEGORIE_CARTE").getValue());
        }
        if (root.getChild("CNAM_CLIENT_PS") != null) {
            parameters.put("cnam.client.ps", root.getChild("CNAM_CLIENT_PS").getValue());
        }
        // Ajout du code spécialité
        if (root.getChild("CODE_SPECIALITE_AMO") != null && !root.getChild("CODE_SPECIALITE_AMO").getValue().isEmpty()) {
            parameters.put("codeSpecialiteAMO", root.getChild("CODE_SPECIALITE_AMO").getValue());
        }

        // Logger la liste des paramètres (secrets masques)
        Set <String> keySet = parameters.keySet();
        Iterator <String> itKeySet = keySet.iterator();
        while (itKeySet.hasNext()){
            String key = itKeySet.next();
            String value = parameters.get(key);
            if (key.equals("cps.pin.code") || key.equals("javax.net.ssl.trustStorePassword")) {
                value = "****";
            }
            logger.debug(key + " = " + value);
        }

        return parameters;
    }
}
