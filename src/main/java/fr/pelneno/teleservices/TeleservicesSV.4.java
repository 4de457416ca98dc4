package fr.pelneno.teleservices;
import com.cegedim.clm.tpg.client.service.IDBResponse;
import fr.pelneno.DaemonConfiguration;
import fr.pelneno.fse.TPGIDB;
import fr.pelneno.gui.visualEditor.FRM_AFFICHAGE;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;

import java.io.StringReader;
import java.util.Map;

import javax.xml.datatype.DatatypeFactory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class TeleservicesSV {

	public static final Logger logger = LogManager.getLogger(TeleservicesSV.class);

	/**
	 * Builds an IDB request from the base64 XML buffer, calls the TPG client
	 * and returns the serialized TPGIDB result, base64 encoded.
	 */
	@SuppressWarnings("nls")
    public String teleserviceTPGIDB(final String bufferXML,final String ressourceCPS,final String ressourceVitale) throws Exception{
		final Base64 b64 = new Base64();
		final SAXBuilder builder = new SAXBuilder();
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		final Document docXml = builder.build(new StringReader( new String(b64.decode(bufferXML))));
		final Element root = docXml.getRootElement();
		final TPGIDBResponse retVal = new TPGIDBResponse();

		final Map<String, String> parameters = new java.util.HashMap<String, String>();
		if (root.getChild("HTTP_PROXY_HOST") != null) {
			parameters.put("http.proxyHost", root.getChild("HTTP_PROXY_HOST").getValue()); 
		}else if(!DaemonConfiguration.proxyHost.isEmpty()){
			parameters.put("http.proxyHost", DaemonConfiguration.proxyHost);
		} 
        
		if (root.getChild("HTTP_PROXY_PORT") != null) {
			parameters.put("http.proxyPort", root.getChild("HTTP_PROXY_PORT").getValue()); 
		}else if(DaemonConfiguration.proxyPort!=0){
			parameters.put("http.proxyPort", Integer.toString(DaemonConfiguration.proxyPort)); 
		}
        
		
		logger.info("PROXY_PORT:"+parameters.get("http.proxyPort"));
		logger.info("PROXY_HOST:"+parameters.get("http.proxyHost"));
		
		parameters.put("javax.net.ssl.trustStore", root.getChild("JAVAX_NET_SSL_TRUSTSTORE").getValue()); 
		parameters.put("javax.net.ssl.trustStorePassword", root.getChild("JAVAX_NET_SSL_TRUSTSTORE_PASSWORD").getValue());
		
		parameters.put("idb.client.prefixUrl", root.getChild("IDB_SERVER_URL").getValue());
		parameters.put("contexteLPS.lps.nom", root.getChild("CONTEXTE_LPS_NOM").getValue());
		parameters.put("contexteLPS.editeur.nom", root.getChild("CONTEXTE_EDITEUR_NOM").getValue());
		parameters.put("contexteLPS.lps.version", root.getChild("CONTEXTE_LPS_VERSION").getValue());
		parameters.put("contexteLPS.lps.idam.value", root.getChild("CONTEXTE_LPS_IDAM_VALUE").getValue());

		parameters.put("cnam.crl.url", root.getChild("CRL_URL").getValue());
		parameters.put("contexteLPS.lps.instance", root.getChild("CONTEXTE_LPS_INSTANCE").getValue());

		parameters.put("identifiant.facturation", root.getChild("IDENTIFIANT_FACTURATION").getValue());
		if (root.getChild("TPI") != null && root.getChild("TPI").getValue().equals("1")) parameters.put("amc.padding.mode","ON");

		parameters.put("mica.enabled", "true");

		if (root.getChild("EF_SEL001").getChild("NUMAMC") != null){
			parameters.put("tpg.amc.num", root.getChild("EF_SEL001").getChild("NUMAMC").getValue());
		}
		if (root.getChild("TPG_CONV_DOM") != null){
			parameters.put("tpg.conv.dom", root.getChild("TPG_CONV_DOM").getValue());
		}
		if (root.getChild("TPG_CONV_TYPE") != null){
			parameters.put("tpg.conv.type", root.getChild("TPG_CONV_TYPE").getValue());
		}else{
			parameters.put("tpg.conv.type","");
		}
		if (root.getChild("TPG_CONV_CSR") != null){
			parameters.put("tpg.conv.csr", root.getChild("TPG_CONV_CSR").getValue());
		}else{
			parameters.put("tpg.conv.csr","");
		}

		parameters.put("ressourceCPS", ressourceCPS);
		parameters.put("ressourceVitale",  ressourceVitale );
		logger.info("Ressource CPS    = " + ressourceCPS);
		logger.info("Ressource Vitale = " + ressourceVitale);

		final amc.med.DemandeIdb demandeIdb = new amc.med.DemandeIdb();

		if (root.getChild("VERSION") != null){demandeIdb.setVersion(root.getChild("VERSION").getValue());}
		if (root.getChild("VERSIONTABLE") != null){demandeIdb.setVersionTable(root.getChild("VERSIONTABLE").getValue());}
		if (root.getChild("HORODATAGE") != null){demandeIdb.setHorodatage(DatatypeFactory.newInstance().newXMLGregorianCalendar(root.getChild("HORODATAGE").getValue()));}
		if (root.getChild("IDDEMANDEIDB") != null){demandeIdb.setId(root.getChild("IDDEMANDEIDB").getValue());}

		final amc.med.DemandeIdb.BeneficiaireDeSoins requestBeneficiaireDeSoins = new  amc.med.DemandeIdb.BeneficiaireDeSoins();

		final Element efSel001Elt = root.getChild("EF_SEL001");
		if (efSel001Elt.getChild("NUMADHERENT") != null) {requestBeneficiaireDeSoins.setNumAdh(efSel001Elt.getChild("NUMADHERENT").getValue());}
		requestBeneficiaireDeSoins.setNumAmc(efSel001Elt.getChild("NUMAMC").getValue());
		if (efSel001Elt.getChild("NUMDOSSIER") != null) {requestBeneficiaireDeSoins.setNumDossier(efSel001Elt.getChild("NUMDOSSIER").getValue());}
		if (efSel001Elt.getChild("NUMPATIENT") != null) {requestBeneficiaireDeSoins.setNumPatient(efSel001Elt.getChild("NUMPATIENT").getValue());}

		final amc.med.IdentifiantOuvrantDroitType requestIdentifiantOuvrantDroitType = new amc.med.IdentifiantOuvrantDroitType();
		final Element efSel002Elt = root.getChild("EF_SEL002");
		if (efSel002Elt.getChild("CODECAISSE") != null) {requestIdentifiantOuvrantDroitType.setCodeCaisseAmo(efSel002Elt.getChild("CODECAISSE").getValue());}
		if (efSel002Elt.getChild("CODECENTRE") != null) {requestIdentifiantOuvrantDroitType.setCodeCentreAmo(efSel002Elt.getChild("CODECENTRE").getValue());}
		if (efSel002Elt.getChild("CODEREGIME") != null) {requestIdentifiantOuvrantDroitType.setCodeRegimeAmo(efSel002Elt.getChild("CODEREGIME").getValue());}
		if (efSel002Elt.getChild("NOM") != null) {requestIdentifiantOuvrantDroitType.setNom(efSel002Elt.getChild("NOM").getValue());}
		if (efSel002Elt.getChild("PRENOM") != null) {requestIdentifiantOuvrantDroitType.setPrenom(efSel002Elt.getChild("PRENOM").getValue());}

		final amc.med.IdentifiantNirType identNir = new amc.med.IdentifiantNirType();
		identNir.setNum(efSel002Elt.getChild("NIR").getValue());
		identNir.setCle(efSel002Elt.getChild("CLENIR").getValue());
		requestIdentifiantOuvrantDroitType.setNir(identNir);

		requestBeneficiaireDeSoins.setInfoOdr( requestIdentifiantOuvrantDroitType );

		final amc.med.IdentifiantBeneficiaireSoinsType requestIdentifiantBeneficiaireSoinsType = new amc.med.IdentifiantBeneficiaireSoinsType();
		final Element efSel003Elt = root.getChild("EF_SEL003");

		String dateNaiss = efSel003Elt.getChild("DATENAISSANCEBS").getValue();
		if(dateNaiss.length() == 8){
			dateNaiss = efSel003Elt.getChild("DATENAISSANCEBS").getValue().substring(0, 4) + "-" + efSel003Elt.getChild("DATENAISSANCEBS").getValue().substring(4, 6) + "-" + efSel003Elt.getChild("DATENAISSANCEBS").getValue().substring(6, 8);
		}else{
			dateNaiss = "";
		}
		requestIdentifiantBeneficiaireSoinsType.setDateNaiss(dateNaiss);
		requestIdentifiantBeneficiaireSoinsType.setNom(efSel003Elt.getChild("NOMBS").getValue());
		requestIdentifiantBeneficiaireSoinsType.setPrenom(efSel003Elt.getChild("PRENOMBS").getValue());
		requestIdentifiantBeneficiaireSoinsType.setRang(efSel003Elt.getChild("RANGBS").getValue());

		if ((efSel003Elt.getChild("NIRBS") != null) && (efSel003Elt.getChild("NIRBS").getValue().length() > 0)){
			final amc.med.IdentifiantNirType qualqqch = new amc.med.IdentifiantNirType();
			qualqqch.setNum(efSel003Elt.getChild("NIRBS").getValue());
			qualqqch.setCle(efSel003Elt.getChild("CLENIRBS").getValue());
			requestIdentifiantBeneficiaireSoinsType.setNir(qualqqch);
		}
		requestBeneficiaireDeSoins.setInfoBs(requestIdentifiantBeneficiaireSoinsType);

		final amc.med.ContactType requestContactType = new amc.med.ContactType();
		final Element efSel004Elt = root.getChild("EF_SEL004");
		if(efSel004Elt != null ){
			if (efSel004Elt.getChild("EMAIL") != null) {requestContactType.setEmail(efSel004Elt.getChild("EMAIL").getValue());}
			if (efSel004Elt.getChild("TELEPHONE") != null) {requestContactType.setTelephone(efSel004Elt.getChild("TELEPHONE").getValue());}
			requestBeneficiaireDeSoins.setContact(requestContactType);
		}
		demandeIdb.setBeneficiaireDeSoins(requestBeneficiaireDeSoins);

		final amc.med.DemandeurType requestDemandeurType = new amc.med.DemandeurType();
		final Element efSel005Elt = root.getChild("EF_SEL005");
		requestDemandeurType.setCodeConv(efSel005Elt.getChild("CODECONV").getValue());
		requestDemandeurType.setCodeSpe(efSel005Elt.getChild("CODESPE").getValue());
		if (efSel005Elt.getChild("DOMAINE") != null) {requestDemandeurType.setDomaine(efSel005Elt.getChild("DOMAINE").getValue());}
		if (efSel005Elt.getChild("INDICATEURCAS") != null) {requestDemandeurType.setIndicateurCas(efSel005Elt.getChild("INDICATEURCAS").getValue());}
		requestDemandeurType.setNom(efSel005Elt.getChild("NOMDEMANDEUR").getValue());
		requestDemandeurType.setNumFact(efSel005Elt.getChild("NUMFACT").getValue());

		final Element efSel006Elt = root.getChild("EF_SEL006");
		if (efSel006Elt != null){
			final amc.med.DemandeurType.ComplementPs requestComplementPs = new  amc.med.DemandeurType.ComplementPs();
			if (efSel006Elt.getChild("NOADELI") != null) {requestComplementPs.setAdeli(efSel006Elt.getChild("NOADELI").getValue());}
			if (efSel006Elt.getChild("NORPPS") != null) {requestComplementPs.setRpps(efSel006Elt.getChild("NORPPS").getValue());}
			requestDemandeurType.setComplementPs(requestComplementPs);
		}

		final Element efSel007Elt = root.getChild("EF_SEL007");
		if (efSel007Elt != null){
			final amc.med.DemandeurType.ComplementEs requestComplementEs = new  amc.med.DemandeurType.ComplementEs();
			if (efSel007Elt.getChild("CATEGORIE") != null){requestComplementEs.setCategorie(efSel007Elt.getChild("CATEGORIE").getValue());}
			if (efSel007Elt.getChild("FINESSGEO") != null){requestComplementEs.setFinessGeo(efSel007Elt.getChild("FINESSGEO").getValue());}
			if (efSel007Elt.getChild("FINESSJUR") != null){requestComplementEs.setFinessJur(efSel007Elt.getChild("FINESSJUR").getValue());}
			if (efSel007Elt.getChild("SIRET") != null){requestComplementEs.setSiret(efSel007Elt.getChild("SIRET").getValue());; }
			if (efSel007Elt.getChild("STATUTJUR") != null){requestComplementEs.setStatutJur(efSel007Elt.getChild("STATUTJUR").getValue());; }
			requestDemandeurType.setComplementEs(requestComplementEs);
		}

		final Element efSel008Elt = root.getChild("EF_SEL008");
		if (efSel008Elt != null){
			final amc.med.DemandeurType.Contact requestContact = new  amc.med.DemandeurType.Contact();
			if (efSel008Elt.getChild("EMAIL") != null){requestContact.setEmail(efSel008Elt.getChild("EMAIL").getValue());}
			if (efSel008Elt.getChild("FAX") != null){requestContact.setFax(efSel008Elt.getChild("FAX").getValue());}
			if (efSel008Elt.getChild("NOM") != null){requestContact.setNom(efSel008Elt.getChild("NOM").getValue());}
			if (efSel008Elt.getChild("TELEPHONE") != null){requestContact.setTelephone(efSel008Elt.getChild("TELEPHONE").getValue());}

			final amc.med.AdresseType requestAdresseType = new amc.med.AdresseType();
			if (efSel008Elt.getChild("ADRESSE") != null){requestAdresseType.setAdresse(efSel008Elt.getChild("ADRESSE").getValue());}
			if (efSel008Elt.getChild("CP") != null){requestAdresseType.setCodePostal(efSel008Elt.getChild("CP").getValue());}
			if (efSel008Elt.getChild("COMPLEMENTADR") != null){requestAdresseType.setComplementAdresse(efSel008Elt.getChild("COMPLEMENTADR").getValue());}
			if (efSel008Elt.getChild("COMPLEMENTDEST") != null){requestAdresseType.setComplementDestinataire(efSel008Elt.getChild("COMPLEMENTDEST").getValue());; }
			if (efSel008Elt.getChild("COMPLEMENTPOINTGEO") != null){requestAdresseType.setComplementPointGeographique(efSel008Elt.getChild("COMPLEMENTPOINTGEO").getValue());}
			if (efSel008Elt.getChild("DESTINATAIRE") != null){requestAdresseType.setDestinataire(efSel008Elt.getChild("DESTINATAIRE").getValue());; }
			if (efSel008Elt.getChild("PAYS") != null){requestAdresseType.setPays(efSel008Elt.getChild("PAYS").getValue());}
			if (efSel008Elt.getChild("VILLE") != null){requestAdresseType.setVille(efSel008Elt.getChild("VILLE").getValue());}

			requestContact.setAdresse(requestAdresseType);
			requestDemandeurType.setContact(requestContact);
		}

		demandeIdb.setDemandeur(requestDemandeurType);

		final amc.med.ContexteDemandeTypeIdb requestContexteDemandeTypeIdb = new amc.med.ContexteDemandeTypeIdb();
		final Element efSel009Elt = root.getChild("EF_SEL009");	
		if (efSel009Elt.getChild("INDICATEURMT") != null){requestContexteDemandeTypeIdb.setIndicateurMt(efSel009Elt.getChild("INDICATEURMT").getValue());}
		if (efSel009Elt.getChild("INDICATEURPDS") != null){requestContexteDemandeTypeIdb.setIndicateurParcoursSoins(efSel009Elt.getChild("INDICATEURPDS").getValue());}
		if (efSel009Elt.getChild("INDICATEURTPRO") != null){requestContexteDemandeTypeIdb.setIndicateurTpRo(efSel009Elt.getChild("INDICATEURTPRO").getValue());}
		if (efSel009Elt.getChild("NATURASSURANCE") != null){requestContexteDemandeTypeIdb.setNatureAssurance(efSel009Elt.getChild("NATURASSURANCE").getValue());}
		requestContexteDemandeTypeIdb.setPresenceCv(efSel009Elt.getChild("PRESENCECV").getValue());
		if (efSel009Elt.getChild("DATEAT") != null){requestContexteDemandeTypeIdb.setDateAt( DatatypeFactory.newInstance().newXMLGregorianCalendar(efSel009Elt.getChild("DATEAT").getValue()));}

		demandeIdb.setContexteDemande(requestContexteDemandeTypeIdb);

		final amc.med.DemandeIdb.Prestation requestPrestation = new  amc.med.DemandeIdb.Prestation();
		final Element efSel010Elt = root.getChild("EF_SEL010");	
		requestPrestation.setDateDebut(DatatypeFactory.newInstance().newXMLGregorianCalendar(efSel010Elt.getChild("DATEDEBUT").getValue()));
		if (efSel010Elt.getChild("DATEFIN") != null){requestPrestation.setDateFin(DatatypeFactory.newInstance().newXMLGregorianCalendar(efSel010Elt.getChild("DATEFIN").getValue()));}

		demandeIdb.setPrestation(requestPrestation);

		final Element efSel011Elt = root.getChild("EF_SEL011");
		if (efSel011Elt != null){
			final amc.med.DemandeIdb.Prescription requestPrescription = new  amc.med.DemandeIdb.Prescription();
			requestPrescription.setDate(DatatypeFactory.newInstance().newXMLGregorianCalendar(efSel011Elt.getChild("DATEPRESCRIPTION").getValue()));
			demandeIdb.setPrescription(requestPrescription);
		}

		try{
			logger.info("Appel de la fonction CLM : operationIdb");
			final com.cegedim.clm.tpg.client.TPGClient tpgClient = com.cegedim.clm.tpg.client.TPGClient.Factory.getInstance();
			final IDBResponse repTPG = tpgClient.operationIdb(parameters, demandeIdb);
			retVal.setReturnObject(repTPG);
			retVal.setException(null);
		}
		catch ( final com.cegedim.clm.tpg.client.TPGException e )
		{
			logger.error( "TPG Exception\n", e) ;
			logger.info("Detail code  : " + e.getDetailCode());
			logger.info("Detail label : " + e.getDetailLabel());
			logger.info("Error code   : " + e.getErrorCode());
			retVal.setReturnObject(null);
			retVal.setException(e);
		}
		catch ( final Exception e )
		{
			logger.error("Generic Exception\n", e);		
			retVal.setReturnObject(null);
			retVal.setException(null);
			retVal.setGenericException(e);
		}
		final TPGIDB objTPG = new TPGIDB(retVal);
		if(DaemonConfiguration.afficherTracesTeleservices){	
			String payloadEnvoye="", payloadRecu="";
			if (objTPG != null) {
				if(objTPG.getLogIn() != null && !objTPG.getLogIn().isEmpty()){
					payloadRecu=objTPG.getLogIn().substring(objTPG.getLogIn().indexOf("Payload: ")+9, objTPG.getLogIn().indexOf("----------",240));
				}
				if(objTPG.getLogOut() != null && !objTPG.getLogOut().isEmpty()){
					payloadEnvoye=objTPG.getLogOut().substring(objTPG.getLogOut().indexOf("Payload: ")+9, objTPG.getLogOut().indexOf("----------",240));
				}

				final Format f=Format.getPrettyFormat();
				f.setIndent("   ");
				XMLOutputter xmlOutputter;
				if(!payloadEnvoye.isEmpty()){
					xmlOutputter = new XMLOutputter(f);
					payloadEnvoye=xmlOutputter.outputString(builder.build(new StringReader(payloadEnvoye)));
					@SuppressWarnings("unused")
					final FRM_AFFICHAGE frmaffichage = new FRM_AFFICHAGE(payloadEnvoye, "IDB requete envoyée");
				}
				if(!payloadRecu.isEmpty()){
					xmlOutputter = new XMLOutputter(f);
					payloadRecu=xmlOutputter.outputString(builder.build(new StringReader(payloadRecu)));
					@SuppressWarnings("unused")
					final FRM_AFFICHAGE frmaffichage = new FRM_AFFICHAGE(payloadRecu, "IDB reponse reçue");
				}
			}
		}

		final java.io.ByteArrayOutputStream bOut = new java.io.ByteArrayOutputStream();
		final java.io.ObjectOutputStream  oos = new java.io.ObjectOutputStream( bOut );
		oos.writeObject(objTPG);
		return b64.encode(bOut.toByteArray());
	}

}
