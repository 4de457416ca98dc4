package fr.pelneno.teleservices;
import amc.med.AdresseType;
import amc.med.ContactType;
import amc.med.ContexteDemandeTypeClc;
import amc.med.DemandeClc;
import amc.med.DemandeurType;
import amc.med.EngagementAAnnulerType;
import amc.med.IdentifiantBeneficiaireSoinsType;
import amc.med.IdentifiantNirType;
import amc.med.IdentifiantOuvrantDroitType;
import amc.med.InfoActeType;
import amc.med.InfoServiceAdditionnelType;
import com.cegedim.clm.tpg.client.TPGClient;
import com.cegedim.clm.tpg.client.TPGException;
import com.cegedim.clm.tpg.client.service.CLCResponse;
import fr.pelneno.DaemonConfiguration;
import fr.pelneno.fse.TPGCLC;
import fr.pelneno.gui.visualEditor.FRM_AFFICHAGE;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class TeleservicesSV {
  
  public static final Logger logger = LogManager.getLogger(TeleservicesSV.class);

  // Construit une demande CLC depuis le buffer XML encodé en Base64, l'envoie via le client TPG
  // et renvoie le résultat sérialisé, encodé en Base64.
  public String teleserviceTPGCLC(String bufferXML, String ressourceCPS, String ressourceVitale) throws Exception {

    Base64 b64 = new Base64();
    SAXBuilder saxBuilder = new SAXBuilder();
    saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
    saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    Document docXml = saxBuilder.build(new StringReader(new String(b64.decode(bufferXML))));
    Element root = docXml.getRootElement();
    
    TPGCLCResponse retVal = new TPGCLCResponse();
    
    Map<String, String> parameters = new HashMap<String, String>();

    if(root.getChild("HTTP_PROXY_HOST") != null) {
      parameters.put("http.proxyHost", root.getChild("HTTP_PROXY_HOST").getValue());
    } else if (!DaemonConfiguration.proxyHost.isEmpty()) {
      parameters.put("http.proxyHost", DaemonConfiguration.proxyHost);
    }
        
    if(root.getChild("HTTP_PROXY_PORT") != null) {
      parameters.put("http.proxyPort", root.getChild("HTTP_PROXY_PORT").getValue());
    } else if (DaemonConfiguration.proxyPort != 0) {
      parameters.put("http.proxyPort", Integer.toString(DaemonConfiguration.proxyPort));
    }
    
    logger.info("PROXY_PORT:"+parameters.get("http.proxyPort"));
    logger.info("PROXY_HOST:"+parameters.get("http.proxyHost"));

    parameters.put("javax.net.ssl.trustStore", root.getChild("JAVAX_NET_SSL_TRUSTSTORE").getValue());
    parameters.put("javax.net.ssl.trustStorePassword", root.getChild("JAVAX_NET_SSL_TRUSTSTORE_PASSWORD").getValue());
    parameters.put("clc.client.prefixUrl", root.getChild("CLC_SERVER_URL").getValue());
    parameters.put("contexteLPS.lps.nom", root.getChild("CONTEXTE_LPS_NOM").getValue());
    parameters.put("contexteLPS.editeur.nom", root.getChild("CONTEXTE_EDITEUR_NOM").getValue());
    parameters.put("contexteLPS.lps.version", root.getChild("CONTEXTE_LPS_VERSION").getValue());
    parameters.put("contexteLPS.lps.idam.value", root.getChild("CONTEXTE_LPS_IDAM_VALUE").getValue());
    parameters.put("cnam.crl.url", root.getChild("CRL_URL").getValue());
    parameters.put("contexteLPS.lps.instance", root.getChild("CONTEXTE_LPS_INSTANCE").getValue());
    parameters.put("identifiant.facturation", root.getChild("IDENTIFIANT_FACTURATION").getValue());

    parameters.put("mica.enabled", "true");

    if (root.getChild("TPI") != null && root.getChild("TPI").getValue().equals("1")) {
      parameters.put("amc.padding.mode", "ON");
    }
    
    if(root.getChild("EF_SEL001").getChild("NUMAMC") != null) {
      parameters.put("tpg.amc.num", root.getChild("EF_SEL001").getChild("NUMAMC").getValue());
    }

    if(root.getChild("TPG_CONV_DOM") != null) {
      parameters.put("tpg.conv.dom", root.getChild("TPG_CONV_DOM").getValue());
    }

    if(root.getChild("TPG_CONV_TYPE") != null) {
      parameters.put("tpg.conv.type", root.getChild("TPG_CONV_TYPE").getValue());
    } else {
      parameters.put("tpg.conv.type", "");
    }

    if(root.getChild("TPG_CONV_CSR") != null) {
      parameters.put("tpg.conv.csr", root.getChild("TPG_CONV_CSR").getValue());
    } else {
      parameters.put("tpg.conv.csr", "");
    }
    
    parameters.put("ressourceCPS", ressourceCPS);
    parameters.put("ressourceVitale", ressourceVitale);
        
    logger.info("Ressource CPS    = " + ressourceCPS);
    logger.info("Ressource Vitale = " + ressourceVitale);

    ///// Creation des objets JAXB /////
    DemandeClc demandeClc = new DemandeClc();

    if(root.getChild("VERSION") != null) {
      demandeClc.setVersion(root.getChild("VERSION").getValue());
    }

    if(root.getChild("VERSIONTABLE") != null) {
      demandeClc.setVersionTable(root.getChild("VERSIONTABLE").getValue());
    }

    if(root.getChild("HORODATAGE") != null) {
      demandeClc.setHorodatage(DatatypeFactory.newInstance().newXMLGregorianCalendar(root.getChild("HORODATAGE").getValue()));
    }
    
    if(root.getChild("IDREPONSEIDB") != null) {
      demandeClc.setIdReponseIbd(root.getChild("IDREPONSEIDB").getValue());
    }

    if(root.getChild("IDDEMANDECLC") != null) {
      demandeClc.setId(root.getChild("IDDEMANDECLC").getValue());
    }

    DemandeClc.BeneficiaireDeSoins requestBeneficiaireDeSoins = new DemandeClc.BeneficiaireDeSoins();

    Element efSel001Elt = root.getChild("EF_SEL001");
    if(efSel001Elt.getChild("NUMADHERENT") != null) {
      requestBeneficiaireDeSoins.setNumAdh(efSel001Elt.getChild("NUMADHERENT").getValue());
    }
    requestBeneficiaireDeSoins.setNumAmc(efSel001Elt.getChild("NUMAMC").getValue());
    if(efSel001Elt.getChild("NUMDOSSIER") != null) {
      requestBeneficiaireDeSoins.setNumDossier(efSel001Elt.getChild("NUMDOSSIER").getValue());
    }
    if(efSel001Elt.getChild("NUMPATIENT") != null) {
      requestBeneficiaireDeSoins.setNumPatient(efSel001Elt.getChild("NUMPATIENT").getValue());
    }

    IdentifiantOuvrantDroitType requestIdentifiantOuvrantDroitType = new IdentifiantOuvrantDroitType();

    Element efSel002Elt = root.getChild("EF_SEL002");
    if(efSel002Elt.getChild("CODECAISSE") != null) {
      requestIdentifiantOuvrantDroitType.setCodeCaisseAmo(efSel002Elt.getChild("CODECAISSE").getValue());
    }
    if(efSel002Elt.getChild("CODECENTRE") != null) {
      requestIdentifiantOuvrantDroitType.setCodeCentreAmo(efSel002Elt.getChild("CODECENTRE").getValue());
    }
    if(efSel002Elt.getChild("CODEREGIME") != null) {
      requestIdentifiantOuvrantDroitType.setCodeRegimeAmo(efSel002Elt.getChild("CODEREGIME").getValue());
    }
    if(efSel002Elt.getChild("NOM") != null) {
      requestIdentifiantOuvrantDroitType.setNom(efSel002Elt.getChild("NOM").getValue());
    }
    if(efSel002Elt.getChild("PRENOM") != null) {
      requestIdentifiantOuvrantDroitType.setPrenom(efSel002Elt.getChild("PRENOM").getValue());
    }

    IdentifiantNirType identNir = new IdentifiantNirType();
    identNir.setNum(efSel002Elt.getChild("NIR").getValue());
    identNir.setCle(efSel002Elt.getChild("CLENIR").getValue());
    requestIdentifiantOuvrantDroitType.setNir(identNir);

    requestBeneficiaireDeSoins.setInfoOdr(requestIdentifiantOuvrantDroitType);

    IdentifiantBeneficiaireSoinsType requestIdentifiantBeneficiaireSoinsType = new IdentifiantBeneficiaireSoinsType();

    Element efSel003Elt = root.getChild("EF_SEL003");
    String dateNaiss = efSel003Elt.getChild("DATENAISSANCEBS").getValue();
    if (dateNaiss.length()==8 ) {
      dateNaiss = efSel003Elt.getChild("DATENAISSANCEBS").getValue().substring(0, 4)+"-"+efSel003Elt.getChild("DATENAISSANCEBS").getValue().substring(4, 6)+"-"+efSel003Elt.getChild("DATENAISSANCEBS").getValue().substring(6, 8);
    }else {
      dateNaiss = "";
    }
    requestIdentifiantBeneficiaireSoinsType.setDateNaiss(dateNaiss);
    requestIdentifiantBeneficiaireSoinsType.setNom(efSel003Elt.getChild("NOMBS").getValue());
    requestIdentifiantBeneficiaireSoinsType.setPrenom(efSel003Elt.getChild("PRENOMBS").getValue());
    requestIdentifiantBeneficiaireSoinsType.setRang(efSel003Elt.getChild("RANGBS").getValue());
    if (efSel003Elt.getChild("NIRBS") != null && (efSel003Elt.getChild("CLENIRBS") != null)) {
      identNir = new IdentifiantNirType();
      if(efSel003Elt.getChild("NIRBS") != null) {
        identNir.setNum(efSel003Elt.getChild("NIRBS").getValue());
      }
      if(efSel003Elt.getChild("CLENIRBS") != null) {
        identNir.setCle(efSel003Elt.getChild("CLENIRBS").getValue());
      }
      requestIdentifiantBeneficiaireSoinsType.setNir(identNir);
    }

    requestBeneficiaireDeSoins.setInfoBs(requestIdentifiantBeneficiaireSoinsType);

    ContactType requestContactType = new ContactType();

    Element efSel004Elt = root.getChild("EF_SEL004");
    if (efSel004Elt != null) {
      if(efSel004Elt.getChild("EMAIL") != null) {
        requestContactType.setEmail(efSel004Elt.getChild("EMAIL").getValue());
      }
      if(efSel004Elt.getChild("TELEPHONE") != null) {
        requestContactType.setTelephone(efSel004Elt.getChild("TELEPHONE").getValue());
      }

      requestBeneficiaireDeSoins.setContact(requestContactType);
    }

    Element efSel012Elt = root.getChild("EF_SEL012");
    if (efSel012Elt != null) {
      if(efSel012Elt.getChild("CONTRATACS") != null) {
        requestBeneficiaireDeSoins.setIndicateurContratAcs(efSel012Elt.getChild("CONTRATACS").getValue());
      }
    }

    demandeClc.setBeneficiaireDeSoins(requestBeneficiaireDeSoins);

    DemandeurType requestDemandeurType = new DemandeurType();

    Element efSel005Elt = root.getChild("EF_SEL005");
    requestDemandeurType.setCodeConv(efSel005Elt.getChild("CODECONV").getValue());
    requestDemandeurType.setCodeSpe(efSel005Elt.getChild("CODESPE").getValue());
    if(efSel005Elt.getChild("DOMAINE") != null) {
      requestDemandeurType.setDomaine(efSel005Elt.getChild("DOMAINE").getValue());
    }
    if(efSel005Elt.getChild("INDICATEURCAS") != null) {
      requestDemandeurType.setIndicateurCas(efSel005Elt.getChild("INDICATEURCAS").getValue());
    }
    requestDemandeurType.setNom(efSel005Elt.getChild("NOMDEMANDEUR").getValue());
    requestDemandeurType.setNumFact(efSel005Elt.getChild("NUMFACT").getValue());

    Element efSel006Elt = root.getChild("EF_SEL006");
    if (efSel006Elt != null) {
      DemandeurType.ComplementPs requestComplementPs = new DemandeurType.ComplementPs();

      if(efSel006Elt.getChild("NOADELI") != null) {
        requestComplementPs.setAdeli(efSel006Elt.getChild("NOADELI").getValue());
      }
      if(efSel006Elt.getChild("NORPPS") != null) {
        requestComplementPs.setRpps(efSel006Elt.getChild("NORPPS").getValue());
      }

      requestDemandeurType.setComplementPs(requestComplementPs);
    }

    Element efSel007Elt = root.getChild("EF_SEL007");
    if (efSel007Elt != null) {
      DemandeurType.ComplementEs  requestComplementEs = new DemandeurType.ComplementEs();
      if(efSel007Elt.getChild("CATEGORIE") != null) {
        requestComplementEs.setCategorie(efSel007Elt.getChild("CATEGORIE").getValue());
      }
      if(efSel007Elt.getChild("FINESSGEO") != null) {
        requestComplementEs.setFinessGeo(efSel007Elt.getChild("FINESSGEO").getValue());
      }
      if(efSel007Elt.getChild("FINESSJUR") != null) {
        requestComplementEs.setFinessJur(efSel007Elt.getChild("FINESSJUR").getValue());
      }
      if(efSel007Elt.getChild("SIRET") != null) {
        requestComplementEs.setSiret(efSel007Elt.getChild("SIRET").getValue());
      }
      if(efSel007Elt.getChild("STATUTJUR") != null) {
        requestComplementEs.setStatutJur(efSel007Elt.getChild("STATUTJUR").getValue());
      }

      requestDemandeurType.setComplementEs(requestComplementEs);
    }

    Element efSel008Elt = root.getChild("EF_SEL008");
    if (efSel008Elt != null) {

      DemandeurType.Contact  requestContact = new DemandeurType.Contact();

      if(efSel008Elt.getChild("EMAIL") != null) {
        requestContact.setEmail(efSel008Elt.getChild("EMAIL").getValue());
      }

      if(efSel008Elt.getChild("FAX") != null) {
        requestContact.setFax(efSel008Elt.getChild("FAX").getValue());
      }

      if(efSel008Elt.getChild("NOM") != null) {
        requestContact.setNom(efSel008Elt.getChild("NOM").getValue());
      }
      if(efSel008Elt.getChild("TELEPHONE") != null) {
        requestContact.setTelephone(efSel008Elt.getChild("TELEPHONE").getValue());
      }

      AdresseType requestAdresseType = new AdresseType();

      if(efSel008Elt.getChild("ADRESSE") != null) {
        requestAdresseType.setAdresse(efSel008Elt.getChild("ADRESSE").getValue());
      }
      if(efSel008Elt.getChild("CP") != null) {
        requestAdresseType.setCodePostal(efSel008Elt.getChild("CP").getValue());
      }
      if(efSel008Elt.getChild("COMPLEMENTADR") != null) {
        requestAdresseType.setComplementAdresse(efSel008Elt.getChild("COMPLEMENTADR").getValue());
      }
      if(efSel008Elt.getChild("COMPLEMENTDEST") != null) {
        requestAdresseType.setComplementDestinataire(efSel008Elt.getChild("COMPLEMENTDEST").getValue());
      }
      if(efSel008Elt.getChild("COMPLEMENTPOINTGEO") != null) {
        requestAdresseType.setComplementPointGeographique(efSel008Elt.getChild("COMPLEMENTPOINTGEO").getValue());
      }
      if(efSel008Elt.getChild("DESTINATAIRE") != null) {
        requestAdresseType.setDestinataire(efSel008Elt.getChild("DESTINATAIRE").getValue());
      }
      if(efSel008Elt.getChild("PAYS") != null) {
        requestAdresseType.setPays(efSel008Elt.getChild("PAYS").getValue());
      }
      if(efSel008Elt.getChild("VILLE") != null) {
        requestAdresseType.setVille(efSel008Elt.getChild("VILLE").getValue());
      }

      requestContact.setAdresse(requestAdresseType);
      requestDemandeurType.setContact(requestContact);
    }

    demandeClc.setDemandeur(requestDemandeurType);

    ContexteDemandeTypeClc requestContexteDemandeTypeClc = new ContexteDemandeTypeClc();

    Element efSel009Elt = root.getChild("EF_SEL009");
    if(efSel009Elt.getChild("INDICATEURMT") != null) {
      requestContexteDemandeTypeClc.setIndicateurMt(efSel009Elt.getChild("INDICATEURMT").getValue());
    }
    if(efSel009Elt.getChild("INDICATEURPDS") != null) {
      requestContexteDemandeTypeClc.setIndicateurParcoursSoins(efSel009Elt.getChild("INDICATEURPDS").getValue());
    }
    if(efSel009Elt.getChild("INDICATEURTPRO") != null) {
      requestContexteDemandeTypeClc.setIndicateurTpRo(efSel009Elt.getChild("INDICATEURTPRO").getValue());
    }
    if(efSel009Elt.getChild("NATURASSURANCE") != null) {
      requestContexteDemandeTypeClc.setNatureAssurance(efSel009Elt.getChild("NATURASSURANCE").getValue());
    }
    requestContexteDemandeTypeClc.setPresenceCv(efSel009Elt.getChild("PRESENCECV").getValue());

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    if(efSel009Elt.getChild("DATEAT") != null) {
      GregorianCalendar gregorianCalendar = (GregorianCalendar) GregorianCalendar.getInstance();
      Date date = simpleDateFormat.parse(efSel009Elt.getChild("DATEAT").getValue());
      gregorianCalendar.setTime(date);
      XMLGregorianCalendar result = DatatypeFactory.newInstance().newXMLGregorianCalendar(gregorianCalendar);

      requestContexteDemandeTypeClc.setDateAt(result);
    }

    demandeClc.setContexteDemande(requestContexteDemandeTypeClc);

    DemandeClc.Prestation requestPrestation = new DemandeClc.Prestation();

    Element efSel010Elt = root.getChild("EF_SEL010");
    XMLGregorianCalendar result = DatatypeFactory.newInstance().newXMLGregorianCalendar(efSel010Elt.getChild("DATEDEBUT").getValue());
    requestPrestation.setDateDebut(result);
    if(efSel010Elt.getChild("DATEFIN") != null) {
      result = DatatypeFactory.newInstance().newXMLGregorianCalendar(efSel010Elt.getChild("DATEFIN").getValue());
      requestPrestation.setDateFin(result);
    }

    if(root.getChildren("EF_SEL033") != null) {
      DemandeClc.Prestation.ListeActesFactures lstActesFacture = new DemandeClc.Prestation.ListeActesFactures();
      List<Element> lstEF_SEL033 = root.getChildren("EF_SEL033");
      for (int j = 0 ; j < lstEF_SEL033.size(); j++) {
        InfoActeType acte = new InfoActeType();
        Element elt = lstEF_SEL033.get(j);
        acte.setLigne(new BigInteger(elt.getChild("NUMLIGNE").getValue()));
        acte.setCodeActe(elt.getChild("CODEACTE").getValue());
        if(elt.getChild("ACTESUPPORT") != null) {
          acte.setActeSupport(new BigInteger(elt.getChild("ACTESUPPORT").getValue()));
        }
        result = DatatypeFactory.newInstance().newXMLGregorianCalendar(elt.getChild("DATEACTE").getValue());
        acte.setDateActe(result);
        acte.setNbActes(new BigDecimal(elt.getChild("NBPRESTATIONS").getValue()));
        acte.setCoeffActe(new BigDecimal(elt.getChild("COEFFICIENT").getValue()));
        acte.setNbUnites(new BigDecimal(elt.getChild("QUANTITE").getValue()));
        acte.setPrixUnitActe(new BigDecimal(elt.getChild("PRIXUNITAIRE").getValue()));
        acte.setBrRo(new BigDecimal(elt.getChild("BASEREMB").getValue()));
        acte.setTauxRo(new BigDecimal(elt.getChild("TAUX").getValue()));
        acte.setMrRo(new BigDecimal(elt.getChild("MONTANTAMO").getValue()));
        acte.setMontantTotal(new BigDecimal(elt.getChild("MONTANTTOTAL").getValue()));
        if(elt.getChild("TOPEXONERATION") != null) {
          acte.setTopExo(elt.getChild("TOPEXONERATION").getValue());
        }
        acte.setIdentExe(elt.getChild("IDENTIFIANTPS").getValue());

        if(elt.getChild("ZONETARIF") != null) {
          acte.setZoneExe(elt.getChild("ZONETARIF").getValue());
        }
        if(elt.getChild("CODESPECIALITE") != null) {
          acte.setCodeSpe(elt.getChild("CODESPECIALITE").getValue());
        }
        if(elt.getChild("LIEUEXECUTION") != null) {
          acte.setLieuExe(elt.getChild("LIEUEXECUTION").getValue());
        }
        if(elt.getChild("NATUREDEPASSEMENT") != null) {
          acte.setNatureDep(elt.getChild("NATUREDEPASSEMENT").getValue());
        }

        lstActesFacture.getActeFacture().add(acte);
      }
      requestPrestation.setListeActesFactures(lstActesFacture);
    }
    List<Element> lstEF_SEL036 = root.getChildren("EF_SEL036");
    if(lstEF_SEL036 != null && !lstEF_SEL036.isEmpty()) {
      DemandeClc.Prestation.ListeServicesAdditionnels lstServ = new DemandeClc.Prestation.ListeServicesAdditionnels();
      for (int j = 0; j < lstEF_SEL036.size(); j++) {
        Element elt = lstEF_SEL036.get(j);

        InfoServiceAdditionnelType info = new InfoServiceAdditionnelType();
        info.setLigne(new BigInteger(elt.getChild("NUMLIGNE").getValue()));
        info.setCode(elt.getChild("CODE").getValue());
        info.setLibelle(elt.getChild("LIBELLE").getValue());
        result = DatatypeFactory.newInstance().newXMLGregorianCalendar(elt.getChild("DATEDEBUT").getValue());
        info.setDateDebut(result);

        if(elt.getChild("DATEFIN") != null) {
          result = DatatypeFactory.newInstance().newXMLGregorianCalendar(elt.getChild("DATEFIN").getValue());
          info.setDateFin(result);
        }

        info.setQuantite(new BigDecimal(elt.getChild("QUANTITE").getValue()));
        info.setPrixUnit(new BigDecimal(elt.getChild("PRIXUNITAIRE").getValue()));
        info.setMontantTotal(new BigDecimal(elt.getChild("MONTANTTOTAL").getValue()));

        lstServ.getServiceAdditionnel().add(info);
      }
      requestPrestation.setListeServicesAdditionnels(lstServ);
    }
    demandeClc.setPrestation(requestPrestation);

    Element efSel011Elt = root.getChild("EF_SEL011");
    if (efSel011Elt != null) {
      DemandeClc.Prescription requestPrescription = new DemandeClc.Prescription();
      result = DatatypeFactory.newInstance().newXMLGregorianCalendar(efSel011Elt.getChild("DATEPRESCRIPTION").getValue());
      requestPrescription.setDate(result);
      demandeClc.setPrescription(requestPrescription);
    }
    Element efSel032Elt = root.getChild("EF_SEL032");
    if (efSel032Elt != null) {
      EngagementAAnnulerType eng = new EngagementAAnnulerType();
      eng.setNumEngagementAAnnuler(efSel032Elt.getChild("NUMENGAGEMENT").getValue());
      if(efSel032Elt.getChild("CODEMOTIF") != null) {
        eng.setCodeMotif(efSel032Elt.getChild("CODEMOTIF").getValue());
      }
      if(efSel032Elt.getChild("IDENTIFIANTREPONSECLC") != null) {
        eng.setIdReponseClc(efSel032Elt.getChild("IDENTIFIANTREPONSECLC").getValue());
      }
      demandeClc.setEngagementAAnnuler(eng);
    }

    ///// Execution de la demande //////
    try {
      logger.info("Appel de la fonction CLM : operationClc");
      TPGClient tpgClient = TPGClient.Factory.getInstance();
      CLCResponse repTPG = tpgClient.operationClc(parameters, demandeClc);

      retVal.setReturnObject(repTPG);
      retVal.setException(null);
    } 
    catch (TPGException e) {
      logger.error("TPG Exception\n", e);

      logger.info("Detail code  : " + e.getDetailCode());
      logger.info("Detail label : " + e.getDetailLabel());
      logger.info("Error code   : " + e.getErrorCode());

      retVal.setReturnObject(null);
      retVal.setException(e);
    }
    catch (Exception e) {
      logger.error("Generic Exception\n", e);
      retVal.setReturnObject(null);
      retVal.setException(null);
      retVal.setGenericException(e);
    }

    TPGCLC objTPG = new TPGCLC(retVal);

    // Affichage des traces du logger (logIn contient la réponse reçue, logOut la requête envoyée) :
    if (DaemonConfiguration.afficherTracesTeleservices) {
      String payloadEnvoye = "";
      StringBuffer payloadRecu = new StringBuffer();
      if(objTPG != null) {
        if(objTPG.getLogIn() != null && !objTPG.getLogIn().isEmpty()) {
          payloadRecu.append(objTPG.getLogIn().substring(objTPG.getLogIn().indexOf("Payload: ")+9, objTPG.getLogIn().indexOf("----------", 240)));
        }
        if(objTPG.getLogOut() != null && !objTPG.getLogOut().toString().isEmpty()) {
          payloadEnvoye = objTPG.getLogOut().substring(objTPG.getLogOut().indexOf("Payload: ")+9, objTPG.getLogOut().indexOf("----------", 240));
        }
        Format format = Format.getPrettyFormat();
        format.setIndent("   ");
        if(!payloadEnvoye.isEmpty()) {
          String payloadEnvoyeFormatted = new XMLOutputter(format).outputString(saxBuilder.build(new StringReader(payloadEnvoye)));
          new FRM_AFFICHAGE(payloadEnvoyeFormatted, "CLC requete envoy\u00e9e");
        }
        if(!payloadRecu.toString().isEmpty()) {
          String payloadRecuFormatted = "";
          try {
            payloadRecuFormatted = new XMLOutputter(format).outputString(saxBuilder.build(new StringReader(payloadRecu.toString())));
          } catch (Exception e) {
            payloadRecuFormatted = "Trace trop volumineuse pour \u00eatre afficher.";
          }
          new FRM_AFFICHAGE(payloadRecuFormatted, "CLC reponse re\u00e7ue");
        } 
      }
    }

    ByteArrayOutputStream bOut  = new ByteArrayOutputStream();
    ObjectOutputStream oos   = new ObjectOutputStream(bOut);
    oos.writeObject(objTPG);
    return b64.encode(bOut.toByteArray());
  }
}
