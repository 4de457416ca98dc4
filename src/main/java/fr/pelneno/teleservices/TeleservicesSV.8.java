package fr.pelneno.teleservices;
import com.cegedim.clm.ins.INSClient;
import com.cegedim.clm.ins.INSException;
import com.cegedim.clm.ins.model.INSLotDepotResult;
import com.cegedim.clm.ins.model.INSLotRetraitResult;
import com.cegedim.clm.ins.model.INSResult;
import com.cegedim.sante.code2d.model.INS;
import com.cegedim.sante.code2d.model.INSData;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import fr.pelneno.DaemonConfiguration;
import fr.pelneno.fse.insi.Datamatrix;
import fr.pelneno.fse.insi.ExceptionInsi;
import fr.pelneno.fse.insi.Insi;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.teleservices.obj.ResultList;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class TeleservicesSV {

    public static final Logger logger = LogManager.getLogger(TeleservicesSV.class);

    public String teleserviceINSI(String bufferXML, String ressourceCPS, String ressourceVitale) throws Exception {

        Base64 b64 = new Base64();
        SAXBuilder sbobjXML = new SAXBuilder();
        // Do not resolve external entities from the received XML
        sbobjXML.setFeature("http://xml.org/sax/features/external-general-entities", false);
        sbobjXML.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document docXml = sbobjXML.build(new StringReader(new String(b64.decode(bufferXML))));
        Element root = docXml.getRootElement();

        Map<String, String> parameters = new HashMap<String, String>();
        final String METHOD_RECHERCHER_INS_AVEC_CARTE_VITALE = "RECHERCHERINSAVECCARTEVITALE";
        final String METHOD_RECHERCHER_INS_AVEC_TRAITS_IDENTITE = "RECHERCHERINSAVECTRAITSIDENTITE";
        final String METHOD_RECHERCHER_INS_HOMOLOGATION = "RECHERCHERINSHOMOLOGATION";
        final String METHOD_VERIFIER_INS_HOMOLOGATION = "VERIFIERINSHOMOLOGATION";
        final String METHOD_RECUPERER_NOMS_FICHIERS_INS_HOMOLOGATION = "RECUPERERNOMSFICHIERSINSHOMOLOGATION";
        final String METHOD_VERIFIER_INS_AVEC_TRAITS_IDENTITE = "VERIFIERINSAVECTRAITSIDENTITE";
        final String METHOD_VERIFIER_INS_LOT_DEPOT = "VERIFIERINSLOTDEPOT";
        final String METHOD_VERIFIER_INS_LOT_RETRAIT = "VERIFIERINSLOTRETRAIT";
        final String METHOD_RECUPERER_NOMS_FICHIERS_INS_VERIF_RETRAIT_HOMOLOGATION = "RECUPERERNOMSFICHIERSINSVERIFRETRAITHOMOLOGATION";
        final String METHOD_VERIFIER_INS_LOT_RETRAIT_HOMOLOGATION = "VERIFIERINSLOTRETRAITHOMOLOGATION";
        final String METHOD_CREATE_DATAMATRIX = "CREATEDATAMATRIX";
        final String METHOD_DECODE_DATAMATRIX = "DECODEDATAMATRIX";

        if (root.getChild("HTTP_PROXY_HOST") != null)
            parameters.put("http.proxyHost", root.getChild("HTTP_PROXY_HOST").getValue());
        else if (!DaemonConfiguration.proxyHost.isEmpty())
            parameters.put("http.proxyHost", DaemonConfiguration.proxyHost);

        if (root.getChild("HTTP_PROXY_PORT") != null)
            parameters.put("http.proxyPort", root.getChild("HTTP_PROXY_PORT").getValue());
        else if (DaemonConfiguration.proxyPort != 0)
            parameters.put("http.proxyPort", Integer.toString(DaemonConfiguration.proxyPort));

        logger.info("PROXY_PORT:" + parameters.get("http.proxyPort"));
        logger.info("PROXY_HOST:" + parameters.get("http.proxyHost"));

        parameters.put("javax.net.ssl.trustStore", root.getChild("JAVAX_NET_SSL_TRUSTSTORE").getValue());
        parameters.put("javax.net.ssl.trustStorePassword", root.getChild("JAVAX_NET_SSL_TRUSTSTORE_PASSWORD").getValue());
        parameters.put("contexteLPS.lps.nom", root.getChild("CONTEXTE_LPS_NOM").getValue());
        parameters.put("contexteLPS.lps.version", root.getChild("CONTEXTE_LPS_VERSION").getValue());
        parameters.put("contexteLPS.lps.versionCommerciale", root.getChild("CONTEXTE_LPS_VERSION_COMMERCIALE").getValue());
        parameters.put("contexteLPS.lps.idam.value", root.getChild("CONTEXTE_LPS_IDAM_VALUE").getValue());
        parameters.put("contexteLPS.lps.instance", root.getChild("CONTEXTE_LPS_INSTANCE").getValue());
        parameters.put("mica.enabled", "true");
        if (root.getChild("CPS_PIN_CODE") != null) {
            String codePorteurPS = root.getChild("CPS_PIN_CODE").getValue().trim();
            if (!codePorteurPS.isEmpty() && codePorteurPS.length() == 4 && !codePorteurPS.equalsIgnoreCase("NULL"))
                parameters.put("cps.pin.code", root.getChild("CPS_PIN_CODE").getValue());
        }
        if (root.getChild("NUMERO_LECTEUR") != null)
            parameters.put("numero.lecteur", root.getChild("NUMERO_LECTEUR").getValue());

        if (root.getChild("NUMERO_CANAL") != null)
            parameters.put("numero.canal", root.getChild("NUMERO_CANAL").getValue());

        parameters.put("ins.client.prefixUrl", root.getChild("INS_SERVER_URL").getValue());
        parameters.put("cnam.crl.url", root.getChild("CRL_URL").getValue());
        parameters.put("identifiant.facturation", root.getChild("IDENTIFIANT_FACTURATION").getValue());
        parameters.put("cps.access.mode", root.getChild("CPS_ACCESS_MODE").getValue());

        if (root.getChild("PELNENO_DAEMON_ID") != null)
            parameters.put("pelneno.daemon.id", root.getChild("PELNENO_DAEMON_ID").getValue());

        parameters.put("pelneno.server.url", DaemonConfiguration.adresseServeur.getHostAddress() + ":" + DaemonConfiguration.portServeur);
        parameters.put("pelneno.config.dir", DaemonConfiguration.repertoireFichierConfigurationUtilisable);
        parameters.put("ressourceCPS", ressourceCPS);
        logger.info("Ressource CPS = " + ressourceCPS);
        parameters.put("ressourceVitale", ressourceVitale);
        logger.info("Ressource Vitale = " + ressourceVitale);
        if (root.getChild("CNAM_CLIENT_PS") != null)
            parameters.put("cnam.client.ps", root.getChild("CNAM_CLIENT_PS").getValue());
        if (root.getChild("IDENTIFIANT_STRUCTURE") != null)
            parameters.put("identifiant.structure", root.getChild("IDENTIFIANT_STRUCTURE").getValue());
        if (root.getChild("VITALE_NUM_SERIE") != null && !root.getChild("VITALE_NUM_SERIE").getValue().isEmpty())
            parameters.put("carte.identificationExterne.numSerie", root.getChild("VITALE_NUM_SERIE").getValue());
        if (root.getChild("SECTEUR_ACTIVITE") != null)
            parameters.put("secteurActivite", root.getChild("SECTEUR_ACTIVITE").getValue());
        if (root.getChild("MUTUAL_AUTH_BY_CERT_SERVER_URL") != null)
            parameters.put("mutual.auth.cert.server.url", root.getChild("MUTUAL_AUTH_BY_CERT_SERVER_URL").getValue());
        if (root.getChild("INS_AUTO_CERT_FILE_CONTENT") != null)
            parameters.put("ins.auto.cert.file.content", new String(b64.decode(root.getChild("INS_AUTO_CERT_FILE_CONTENT").getValue()), StandardCharsets.ISO_8859_1));
        if (root.getChild("INS_MANU_CERT_FILE_CONTENT") != null)
            parameters.put("ins.manu.cert.file.content", new String(b64.decode(root.getChild("INS_MANU_CERT_FILE_CONTENT").getValue()), StandardCharsets.ISO_8859_1));
        if (root.getChild("INS_AUTO_CERT_PASSWORD") != null)
            parameters.put("ins.auto.cert.password", root.getChild("INS_AUTO_CERT_PASSWORD").getValue());
        if (root.getChild("INS_MANU_CERT_PASSWORD") != null)
            parameters.put("ins.manu.cert.password", root.getChild("INS_MANU_CERT_PASSWORD").getValue());

        Insi objINSI = null;
        try {
            INSClient insClient = INSClient.Factory.getInstance();
            insClient.init(parameters);

            String methode = "";
            JsonObject jsonParam = new JsonObject();
            List<JsonObject> lstJsonParam = new ArrayList<JsonObject>();
            if (root.getChild("method") != null)
                methode = root.getChild("method").getAttribute("name").getValue();
            if (root.getChildren("list") != null) {
                List<Element> maListe = root.getChildren("list");
                for (int i = 0; i < maListe.size(); i++) {
                    List<Element> lstParams = maListe.get(i).getChildren("param");
                    lstJsonParam.add(getJsonParam(lstParams));
                }
            }
            if (root.getChildren("param") != null) {
                List<Element> lstParams = root.getChildren("param");
                jsonParam = getJsonParam(lstParams);
            }

            switch (methode.toUpperCase()) {
                case METHOD_RECHERCHER_INS_AVEC_CARTE_VITALE:
                    logger.info("Appel de la fonction INSI : rechercherInsAvecCarteVitale");
                    INSResult resultRechercherInsAvecCarteVitale = insClient.rechercherInsAvecCarteVitale(new Gson().toJson(jsonParam));
                    objINSI = new Insi();
                    if (resultRechercherInsAvecCarteVitale != null) {
                        String code = resultRechercherInsAvecCarteVitale.getErreurDetailCode();
                        String libelle = resultRechercherInsAvecCarteVitale.getErreurDetailLabel();
                        if (code == null || code.isEmpty())
                            code = resultRechercherInsAvecCarteVitale.getErreurCode();
                        if (code == null)
                            code = "";
                        if (libelle == null)
                            libelle = resultRechercherInsAvecCarteVitale.getErreurMessage();
                        if (libelle == null)
                            libelle = "";
                        if (code.isEmpty()) {
                            String jsonReturn = new Gson().toJson(resultRechercherInsAvecCarteVitale);
                            objINSI.setRetJsonValue(jsonReturn);
                        } else
                            objINSI.setException(new ExceptionInsi(code, libelle));
                    }
                    break;
                case METHOD_RECHERCHER_INS_AVEC_TRAITS_IDENTITE:
                    logger.info("Appel de la fonction INSI : rechercherInsAvecTraitsIdentite");
                    INSResult resultRechercherInsAvecTraitsIdentite = insClient.rechercherInsAvecTraitsIdentite(new Gson().toJson(jsonParam));
                    objINSI = new Insi();
                    if (resultRechercherInsAvecTraitsIdentite != null) {
                        String code = resultRechercherInsAvecTraitsIdentite.getErreurDetailCode();
                        String libelle = resultRechercherInsAvecTraitsIdentite.getErreurDetailLabel();
                        if (code == null || code.isEmpty())
                            code = resultRechercherInsAvecTraitsIdentite.getErreurCode();
                        if (code == null)
                            code = "";
                        if (libelle == null)
                            libelle = resultRechercherInsAvecTraitsIdentite.getErreurMessage();
                        if (libelle == null)
                            libelle = "";
                        if (code.isEmpty()) {
                            String jsonReturn = new Gson().toJson(resultRechercherInsAvecTraitsIdentite);
                            objINSI.setRetJsonValue(jsonReturn);
                        } else
                            objINSI.setException(new ExceptionInsi(code, libelle));
                    }
                    break;
                case METHOD_RECHERCHER_INS_HOMOLOGATION:
                    logger.info("Appel de la fonction INSI : rechercherInsHomologation");
                    String nomFichier = jsonParam.get("fichier") != null ? jsonParam.get("fichier").getAsString() : "";
                    INSResult resultRechercherInsHomologation = insClient.rechercherInsHomologation(nomFichier);
                    objINSI = new Insi();
                    if (resultRechercherInsHomologation != null) {
                        String code = resultRechercherInsHomologation.getErreurDetailCode();
                        String libelle = resultRechercherInsHomologation.getErreurDetailLabel();
                        if (code == null || code.isEmpty())
                            code = resultRechercherInsHomologation.getErreurCode();
                        if (code == null)
                            code = "";
                        if (libelle == null)
                            libelle = resultRechercherInsHomologation.getErreurMessage();
                        if (libelle == null)
                            libelle = "";
                        if (code.isEmpty()) {
                            String jsonReturn = new Gson().toJson(resultRechercherInsHomologation);
                            objINSI.setRetJsonValue(jsonReturn);
                        } else
                            objINSI.setException(new ExceptionInsi(code, libelle));
                    }
                    break;
                case METHOD_VERIFIER_INS_HOMOLOGATION:
                    logger.info("Appel de la fonction INSI : verifierInsHomologation");
                    nomFichier = jsonParam.get("fichier") != null ? jsonParam.get("fichier").getAsString() : "";
                    INSResult resultVerifierInsHomologation = insClient.verifierInsHomologation(nomFichier);
                    objINSI = new Insi();
                    if (resultVerifierInsHomologation != null) {
                        String code = resultVerifierInsHomologation.getErreurDetailCode();
                        String libelle = resultVerifierInsHomologation.getErreurDetailLabel();
                        if (code == null || code.isEmpty())
                            code = resultVerifierInsHomologation.getErreurCode();
                        if (code == null)
                            code = "";
                        if (libelle == null)
                            libelle = resultVerifierInsHomologation.getErreurMessage();
                        if (libelle == null)
                            libelle = "";
                        if (code.isEmpty()) {
                            String jsonReturn = new Gson().toJson(resultVerifierInsHomologation);
                            objINSI.setRetJsonValue(jsonReturn);
                        } else
                            objINSI.setException(new ExceptionInsi(code, libelle));
                    }
                    break;
                case METHOD_VERIFIER_INS_LOT_DEPOT:
                    logger.info("Appel de la fonction INSI : verifierInsLotDepot");
                    JsonObject lstInsADeposerObj = new JsonObject();
                    JsonArray lstJsonParamArray = new JsonArray();
                    for (int i = 0; i < lstJsonParam.size(); i++)
                        lstJsonParamArray.add(lstJsonParam.get(i));
                    lstInsADeposerObj.add("lotInsADeposer", lstJsonParamArray);
                    INSLotDepotResult resultVerifierInsLotDepot = insClient.verifierInsLotDepot(new Gson().toJson(lstInsADeposerObj));
                    objINSI = new Insi();
                    if (resultVerifierInsLotDepot != null) {
                        String code = resultVerifierInsLotDepot.getErreurDetailCode();
                        String libelle = resultVerifierInsLotDepot.getErreurDetailLabel();
                        if (code == null || code.isEmpty())
                            code = resultVerifierInsLotDepot.getErreurCode();
                        if (code == null)
                            code = "";
                        if (libelle == null)
                            libelle = resultVerifierInsLotDepot.getErreurMessage();
                        if (libelle == null)
                            libelle = "";
                        if (code.isEmpty()) {
                            String jsonReturn = new Gson().toJson(resultVerifierInsLotDepot);
                            objINSI.setRetJsonValue(jsonReturn);
                        } else
                            objINSI.setException(new ExceptionInsi(code, libelle));
                    }
                    break;
                case METHOD_VERIFIER_INS_AVEC_TRAITS_IDENTITE:
                    logger.info("Appel de la fonction INSI : verifierInsAvecTraitsIdentite");
                    INSResult resultVerifierInsAvecTraitsIdentite = insClient.verifierInsAvecTraitsIdentite(new Gson().toJson(jsonParam));
                    objINSI = new Insi();
                    if (resultVerifierInsAvecTraitsIdentite != null) {
                        String code = resultVerifierInsAvecTraitsIdentite.getErreurDetailCode();
                        String libelle = resultVerifierInsAvecTraitsIdentite.getErreurDetailLabel();
                        if (code == null || code.isEmpty())
                            code = resultVerifierInsAvecTraitsIdentite.getErreurCode();
                        if (code == null)
                            code = "";
                        if (libelle == null)
                            libelle = resultVerifierInsAvecTraitsIdentite.getErreurMessage();
                        if (libelle == null)
                            libelle = "";
                        if (code.isEmpty()) {
                            String jsonReturn = new Gson().toJson(resultVerifierInsAvecTraitsIdentite);
                            objINSI.setRetJsonValue(jsonReturn);
                        } else
                            objINSI.setException(new ExceptionInsi(code, libelle));
                    }
                    break;
                case METHOD_VERIFIER_INS_LOT_RETRAIT:
                    logger.info("Appel de la fonction INSI : verifierInsLotRetrait");
                    INSLotRetraitResult resultVerifierInsLotRetrait = insClient.verifierInsLotRetrait(new Gson().toJson(jsonParam));
                    objINSI = new Insi();
                    if (resultVerifierInsLotRetrait != null) {
                        String code = resultVerifierInsLotRetrait.getErreurDetailCode();
                        String libelle = resultVerifierInsLotRetrait.getErreurDetailLabel();
                        if (code == null || code.isEmpty())
                            code = resultVerifierInsLotRetrait.getErreurCode();
                        if (code == null)
                            code = "";
                        if (libelle == null)
                            libelle = resultVerifierInsLotRetrait.getErreurMessage();
                        if (libelle == null)
                            libelle = "";
                        if (code.isEmpty()) {
                            String jsonReturn = new Gson().toJson(resultVerifierInsLotRetrait);
                            objINSI.setRetJsonValue(jsonReturn);
                        } else
                            objINSI.setException(new ExceptionInsi(code, libelle));
                    }
                    break;
                case METHOD_RECUPERER_NOMS_FICHIERS_INS_VERIF_RETRAIT_HOMOLOGATION:
                    logger.info("Appel de la fonction INSI : recupererNomsFichiersInsVerifRetraitHomologation");
                    List<String> resultRecupererNomsFichiersInsVerifRetraitHomologation = insClient.recupererNomsFichiersInsVerifRetraitHomologation();
                    objINSI = new Insi();
                    if (resultRecupererNomsFichiersInsVerifRetraitHomologation != null) {
                        ResultList resultList = new ResultList(resultRecupererNomsFichiersInsVerifRetraitHomologation);
                        String jsonReturn = new Gson().toJson(resultList);
                        objINSI.setRetJsonValue(jsonReturn);
                    }
                    break;
                case METHOD_VERIFIER_INS_LOT_RETRAIT_HOMOLOGATION:
                    logger.info("Appel de la fonction INSI : verifierInsLotRetraitHomologation");
                    String nomFichierXml = jsonParam.get("nomFichierXml") != null ? jsonParam.get("nomFichierXml").getAsString() : "";
                    jsonParam.remove("nomFichierXml");
                    INSLotRetraitResult resultverifierInsLotRetraitHomologation = insClient.verifierInsLotRetraitHomologation(new Gson().toJson(jsonParam), nomFichierXml);
                    objINSI = new Insi();
                    if (resultverifierInsLotRetraitHomologation != null) {
                        String code = resultverifierInsLotRetraitHomologation.getErreurDetailCode();
                        String libelle = resultverifierInsLotRetraitHomologation.getErreurDetailLabel();
                        if (code == null || code.isEmpty())
                            code = resultverifierInsLotRetraitHomologation.getErreurCode();
                        if (code == null)
                            code = "";
                        if (libelle == null)
                            libelle = resultverifierInsLotRetraitHomologation.getErreurMessage();
                        if (libelle == null)
                            libelle = "";
                        if (code.isEmpty()) {
                            String jsonReturn = new Gson().toJson(resultverifierInsLotRetraitHomologation);
                            objINSI.setRetJsonValue(jsonReturn);
                        } else
                            objINSI.setException(new ExceptionInsi(code, libelle));
                    }
                    break;
                case METHOD_RECUPERER_NOMS_FICHIERS_INS_HOMOLOGATION:
                    logger.info("Appel de la fonction INSI : recupererNomsFichiersInsHomologation");
                    List<String> resultRecupererNomsFichiersInsHomologation = insClient.recupererNomsFichiersInsHomologation();
                    objINSI = new Insi();
                    if (resultRecupererNomsFichiersInsHomologation != null) {
                        ResultList resultList = new ResultList(resultRecupererNomsFichiersInsHomologation);
                        String jsonReturn = new Gson().toJson(resultList);
                        objINSI.setRetJsonValue(jsonReturn);
                    }
                    break;
                case METHOD_DECODE_DATAMATRIX:
                    logger.info("Appel de la fonction INSI : createDatamatrix");
                    String code2D = jsonParam.get("code2D") != null ? jsonParam.get("code2D").getAsString() : "";
                    INSData decodeDatamatrix = insClient.decodeDatamatrix(code2D);
                    objINSI = new Insi();
                    if (decodeDatamatrix != null) {
                        String jsonReturn = new Gson().toJson(decodeDatamatrix);
                        objINSI.setRetJsonValue(jsonReturn);
                    }
                    break;
                case METHOD_CREATE_DATAMATRIX:
                    logger.info("Appel de la fonction INSI : createDatamatrix");
                    int horizontalDPI = 300;
                    try {
                        horizontalDPI = jsonParam.get("horizontalDPI").getAsInt();
                    } catch (Exception e) {
                    }
                    int verticalDPI = 300;
                    try {
                        verticalDPI = jsonParam.get("verticalDPI").getAsInt();
                    } catch (Exception e) {
                    }

                    INSData insData = new INSData();
                    String numIdentifiant = jsonParam.get("INSNumIdentifiant") != null ? jsonParam.get("INSNumIdentifiant").getAsString().toUpperCase() : "";
                    String cle = jsonParam.get("INSCle") != null ? jsonParam.get("INSCle").getAsString() : "";
                    String oid = jsonParam.get("INSOid") != null ? jsonParam.get("INSOid").getAsString() : "";
                    String nomNaissance = jsonParam.get("nomNaissance") != null ? jsonParam.get("nomNaissance").getAsString().toUpperCase() : "";
                    String prenomsNaissance = jsonParam.get("prenomsNaissance") != null ? jsonParam.get("prenomsNaissance").getAsString().toUpperCase() : "";
                    String sexe = jsonParam.get("sexe") != null ? jsonParam.get("sexe").getAsString() : "";
                    String dateNaissance = jsonParam.get("dateNaissance") != null ? jsonParam.get("dateNaissance").getAsString() : "";
                    String lieuNaissance = jsonParam.get("lieuNaissance") != null ? jsonParam.get("lieuNaissance").getAsString().toUpperCase() : "";
                    INS ins = new INS();
                    ins.setCle(cle);
                    ins.setNumIdentifiant(numIdentifiant);
                    ins.setOid(oid);
                    insData.setIns(ins);
                    insData.setNomNaissance(nomNaissance);
                    insData.setPrenomsNaissance(prenomsNaissance);
                    insData.setSexe(sexe);
                    insData.setDateNaissance(dateNaissance);
                    insData.setLieuNaissance(lieuNaissance);
                    byte[] dataMatrix = insClient.createDatamatrix(insData, horizontalDPI, verticalDPI);
                    objINSI = new Insi();
                    if (dataMatrix != null) {
                        String jsonReturn = new Gson().toJson(new Datamatrix(new Base64().encode(dataMatrix)));
                        objINSI.setRetJsonValue(jsonReturn);
                    }
                    break;
            }
        } catch (INSException e) {
            logger.error("INSI Exception\n", e);
            logger.info("Detail code  : " + e.getDetailCode());
            logger.info("Detail label : " + e.getDetailLabel());
            logger.info("Error code   : " + e.getErrorCode());
            objINSI = new Insi();
            ExceptionInsi exceptionInsi = new ExceptionInsi(e);
            objINSI.setException(exceptionInsi);
        } catch (Exception e) {
            logger.error("Generic Exception\n", e);
            objINSI = new Insi();
            ExceptionInsi exception = new ExceptionInsi(e);
            objINSI.setException(exception);
        }

        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bOut);
        oos.writeObject(objINSI);
        return b64.encode(bOut.toByteArray());
    }
}
