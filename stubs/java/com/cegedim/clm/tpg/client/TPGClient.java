// Remplace le client TPG de Cegedim (services tiers payant des AMC : IDB, CLC, abonnement PS, situation
// conventionnelle, annuaire Inter-AMC, état des AMC), qu'aucun dépôt ne sert. Les vrais services sont distants ; ce
// client ne contacte rien et fait leur travail en mémoire, à partir de la demande reçue :
// - chaque opération exige l'URL de son service (paramètre <svc>.client.prefixUrl) et l'identifiant que le service
//   exige, sinon TPGException (code PARAMETRE_ABSENT, detailCode = nom du paramètre ou de la donnée) ;
// - IDB : renvoie le bénéficiaire, le demandeur, le contexte et la prescription reçus, un contrat couvrant la période de
//   la prestation et une consigne de traitement (sans formule) pour le domaine du demandeur ;
// - CLC : de même, et pour chaque acte la part AMC = montant total - montant remboursé par l'AMO, pour chaque service
//   additionnel la part AMC = montant total ; un engagement jusqu'à la fin de la prestation, ou l'engagement à annuler ;
// - abonnement PS : acquitte la demande (type, date, numéro de facturation) et renvoie le compte CEGEPASS (identifiant
//   national, e-mail) ; retient l'état d'abonnement du PS : abonné après I (inscription) ou M (modification), non
//   abonné après A (annulation) ou R (résiliation) ;
// - situation conventionnelle : une convention (action C) pour l'AMC demandée, retenue pour le PS ;
// - annuaire : pour chaque type d'adresse demandé, l'adresse <URL du service>/<numéro AMC>/<code service>/<type> ;
// - état des AMC : l'état d'abonnement et les AMC des conventions retenus pour ce PS par ce processus.
// getLogOut() / getLogIn() des réponses tiennent la requête envoyée et la réponse reçue en XML SOAP (un élément par
// champ du bean), dans la forme des traces Apache CXF que les appelants découpent ("Payload: " ... "----------").
package com.cegedim.clm.tpg.client;

import amc.abonnementps.data.AckBlock;
import amc.abonnementps.data.Acquittement;
import amc.abonnementps.data.DemandeAbonPSRequest;
import amc.abonnementps.data.DonneesCEGEPASS;
import amc.abonnementps.data.TypeDemande;
import amc.conventionps.data.CodeAction;
import amc.conventionps.data.ConventionTPBlock;
import amc.conventionps.data.ConventionTiersPayant;
import amc.conventionps.data.DemandeSituationConventionnelleTPRequest;
import amc.conventionps.data.SituationConventionTP;
import amc.med.CodeEtParametresConsigneType;
import amc.med.DemandeClc;
import amc.med.DemandeIdb;
import amc.med.InfoActeType;
import amc.med.InfoServiceAdditionnelType;
import amc.med.ReponseClc;
import amc.med.ReponseIdb;
import amc.med.TraitementAmcType;
import amc.restitutionamc.data.AMC;
import amc.restitutionamc.data.DemandeEtatAMCRequest;
import amc.restitutionamc.data.DemandeEtatAMCResponse;
import amc.restitutionamc.data.EtatAbonnement;
import amc.restitutionamc.data.EtatPS;

import com.cegedim.clm.tpg.client.service.AnnuaireResponse;
import com.cegedim.clm.tpg.client.service.CLCResponse;
import com.cegedim.clm.tpg.client.service.IDBResponse;
import com.cegedim.clm.tpg.client.service.RestitutionAMCResponse;

import fr.annuaireamc.ws.Adressage;
import fr.annuaireamc.ws.ArrayOfResultat;
import fr.annuaireamc.ws.EtatDemande;
import fr.annuaireamc.ws.InputData;
import fr.annuaireamc.ws.OutputData;
import fr.annuaireamc.ws.Reponse;
import fr.annuaireamc.ws.Resultat;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class TPGClient {

	private static final String PARAMETRE_ABSENT = "PARAMETRE_ABSENT";

	/** Dernier type de demande d'abonnement de chaque PS (numéro de facturation). */
	private final Map<String, TypeDemande> abonnements = new ConcurrentHashMap<String, TypeDemande>();

	/** Situations conventionnelles demandées par chaque PS, par numéro d'AMC. */
	private final Map<String, Map<String, SituationConventionTP>> conventions = new ConcurrentHashMap<String, Map<String, SituationConventionTP>>();

	private final AtomicInteger numeroMessage = new AtomicInteger();

	public static class Factory {

		private static final TPGClient instance = new TPGClient();

		public static TPGClient getInstance() {
			return instance;
		}
	}

	public IDBResponse operationIdb(Map<String, String> parametres, DemandeIdb demande) throws TPGException {
		String url = url(parametres, "idb.client.prefixUrl");
		String logOut = trace("Outbound", url, xml(demande));
		DemandeIdb.BeneficiaireDeSoins demandeBs = demande.getBeneficiaireDeSoins();
		exiger(demandeBs.getNumAmc(), "numAmc", url, logOut);
		exiger(demandeBs.getInfoOdr().getNir().getNum(), "nir", url, logOut);

		ReponseIdb reponse = new ReponseIdb();
		reponse.setId(UUID.randomUUID().toString());
		reponse.setIdDemande(demande.getId());
		reponse.setVersion(demande.getVersion());
		reponse.setVersionTable(demande.getVersionTable());
		ReponseIdb.BeneficiaireDeSoins bs = new ReponseIdb.BeneficiaireDeSoins();
		bs.setNumAmc(demandeBs.getNumAmc());
		bs.setNumAdh(demandeBs.getNumAdh());
		bs.setNumDossier(demandeBs.getNumDossier());
		bs.setNumPatient(demandeBs.getNumPatient());
		bs.setInfoOdr(demandeBs.getInfoOdr());
		bs.setInfoBs(demandeBs.getInfoBs());
		bs.setContact(demandeBs.getContact());
		ReponseIdb.BeneficiaireDeSoins.InfoContrat contrat = new ReponseIdb.BeneficiaireDeSoins.InfoContrat();
		contrat.setDateDebutCouverture(demande.getPrestation().getDateDebut());
		contrat.setDateFinCouverture(demande.getPrestation().getDateFin());
		bs.setInfoContrat(contrat);
		reponse.setBeneficiaireDeSoins(bs);
		reponse.setDemandeur(demande.getDemandeur());
		reponse.setContexteDemande(demande.getContexteDemande());

		ReponseIdb.Prestation.Consignes.Domaine domaine = new ReponseIdb.Prestation.Consignes.Domaine();
		domaine.setCode(demande.getDemandeur().getDomaine());
		domaine.setConsigneSd(new CodeEtParametresConsigneType());
		domaine.setConsigneAd(new CodeEtParametresConsigneType());
		domaine.setConsigneHc(new CodeEtParametresConsigneType());
		ReponseIdb.Prestation.Consignes consignes = new ReponseIdb.Prestation.Consignes();
		consignes.setDomaine(domaine);
		ReponseIdb.Prestation prestation = new ReponseIdb.Prestation();
		prestation.setDateDebut(demande.getPrestation().getDateDebut());
		prestation.setDateFin(demande.getPrestation().getDateFin());
		prestation.setConsignes(consignes);
		reponse.setPrestation(prestation);
		if (demande.getPrescription() != null) {
			ReponseIdb.Prescription prescription = new ReponseIdb.Prescription();
			prescription.setDate(demande.getPrescription().getDate());
			reponse.setPrescription(prescription);
		}
		return new IDBResponse(reponse, trace("Inbound", url, xml(reponse)), logOut);
	}

	public CLCResponse operationClc(Map<String, String> parametres, DemandeClc demande) throws TPGException {
		String url = url(parametres, "clc.client.prefixUrl");
		String logOut = trace("Outbound", url, xml(demande));
		DemandeClc.BeneficiaireDeSoins demandeBs = demande.getBeneficiaireDeSoins();
		exiger(demandeBs.getNumAmc(), "numAmc", url, logOut);
		exiger(demandeBs.getInfoOdr().getNir().getNum(), "nir", url, logOut);

		ReponseClc reponse = new ReponseClc();
		reponse.setId(UUID.randomUUID().toString());
		reponse.setIdDemandeClc(demande.getId());
		ReponseClc.BeneficiaireDeSoins bs = new ReponseClc.BeneficiaireDeSoins();
		bs.setNumAmc(demandeBs.getNumAmc());
		bs.setNumAdh(demandeBs.getNumAdh());
		bs.setNumDossier(demandeBs.getNumDossier());
		bs.setNumPatient(demandeBs.getNumPatient());
		bs.setInfoOdr(demandeBs.getInfoOdr());
		bs.setInfoBs(demandeBs.getInfoBs());
		bs.setContact(demandeBs.getContact());
		ReponseClc.BeneficiaireDeSoins.InfoContrat contrat = new ReponseClc.BeneficiaireDeSoins.InfoContrat();
		contrat.setIndicateurContratACS(demandeBs.getIndicateurContratAcs());
		contrat.setDateDebutCouverture(demande.getPrestation().getDateDebut());
		contrat.setDateFinCouverture(demande.getPrestation().getDateFin());
		bs.setInfoContrat(contrat);
		reponse.setBeneficiaireDeSoins(bs);
		reponse.setDemandeur(demande.getDemandeur());
		reponse.setContexteDemande(demande.getContexteDemande());

		DemandeClc.Prestation demandePrestation = demande.getPrestation();
		ReponseClc.Prestation prestation = new ReponseClc.Prestation();
		prestation.setDateDebut(demandePrestation.getDateDebut());
		prestation.setDateFin(demandePrestation.getDateFin());
		if (demandePrestation.getListeActesFactures() != null) {
			ReponseClc.Prestation.ListeActesFactures actes = new ReponseClc.Prestation.ListeActesFactures();
			for (InfoActeType infoActe : demandePrestation.getListeActesFactures().getActeFacture()) {
				ReponseClc.Prestation.ListeActesFactures.ActeFacture acte = new ReponseClc.Prestation.ListeActesFactures.ActeFacture();
				acte.setInfoActe(infoActe);
				acte.setTraitementAmc(traitementAmc(infoActe.getMontantTotal().subtract(infoActe.getMrRo())));
				actes.getActeFacture().add(acte);
			}
			prestation.setListeActesFactures(actes);
		}
		if (demandePrestation.getListeServicesAdditionnels() != null) {
			ReponseClc.Prestation.ListeServicesAdditionnels services = new ReponseClc.Prestation.ListeServicesAdditionnels();
			for (InfoServiceAdditionnelType info : demandePrestation.getListeServicesAdditionnels().getServiceAdditionnel()) {
				ReponseClc.Prestation.ListeServicesAdditionnels.ServiceAdditionnel service = new ReponseClc.Prestation.ListeServicesAdditionnels.ServiceAdditionnel();
				service.setInfoServiceAdditionnel(info);
				service.getTraitementAmc().add(traitementAmc(info.getMontantTotal()));
				services.getServiceAdditionnel().add(service);
			}
			prestation.setListeServicesAdditionnels(services);
		}
		reponse.setPrestation(prestation);
		if (demande.getPrescription() != null) {
			ReponseClc.Prescription prescription = new ReponseClc.Prescription();
			prescription.setDate(demande.getPrescription().getDate());
			reponse.setPrescription(prescription);
		}
		if (demande.getEngagementAAnnuler() != null) {
			reponse.setEngagementAAnnuler(demande.getEngagementAAnnuler());
		} else {
			ReponseClc.Engagement engagement = new ReponseClc.Engagement();
			engagement.setNumEngagement(reponse.getId());
			engagement.setDateFinEngagement(demandePrestation.getDateFin());
			reponse.setEngagement(engagement);
		}
		return new CLCResponse(reponse, trace("Inbound", url, xml(reponse)), logOut);
	}

	public AckBlock abonnementPSServiceOperation(Map<String, String> parametres, DemandeAbonPSRequest demande) throws TPGException {
		String url = url(parametres, "abo.client.prefixUrl");
		String logOut = trace("Outbound", url, xml(demande));
		String ps = demande.getIdentificationPS().getNumeroIdentificationFacturationPS();
		exiger(ps, "numeroIdentificationFacturationPS", url, logOut);
		TypeDemande type = demande.getModeAppel().getTypeDemande();
		exiger(type == null ? null : type.name(), "typeDemande", url, logOut);

		Acquittement acquittement = new Acquittement();
		acquittement.setTypeDemande(type);
		acquittement.setDateEvenement(demande.getModeAppel().getDateEvenement());
		acquittement.setNumeroIdentificationFacturationPS(ps);
		DonneesCEGEPASS cegepass = new DonneesCEGEPASS();
		cegepass.setIdentifiant(demande.getIdentificationPS().getNumeroIdentificationNationale());
		cegepass.setEmail(demande.getCoordonneesPS().getEmail());
		AckBlock ack = new AckBlock();
		ack.setAcquittement(acquittement);
		ack.setCEGEPASS(cegepass);
		abonnements.put(ps, type);
		return ack;
	}

	public ConventionTPBlock demandeSituationConventionnelle(Map<String, String> parametres, DemandeSituationConventionnelleTPRequest demande) throws TPGException {
		String url = url(parametres, "cnv.client.prefixUrl");
		String logOut = trace("Outbound", url, xml(demande));
		String ps = demande.getIdentificationPS().getNumeroIdentificationFacturationPS();
		exiger(ps, "numeroIdentificationFacturationPS", url, logOut);
		SituationConventionTP situation = demande.getSituationConventionTP();
		exiger(situation.getNumeroAMC(), "numeroAMC", url, logOut);

		ConventionTiersPayant convention = new ConventionTiersPayant();
		convention.setCodeAction(CodeAction.C);
		convention.setNomDomaine(demande.getIdentificationPS().getDomaine());
		convention.setActivitePS(demande.getActivitePS());
		convention.setSituationConventionTP(situation);
		ConventionTPBlock bloc = new ConventionTPBlock();
		bloc.getConventionTiersPayant().add(convention);
		conventions.computeIfAbsent(ps, k -> new ConcurrentHashMap<String, SituationConventionTP>()).put(situation.getNumeroAMC(), situation);
		return bloc;
	}

	public AnnuaireResponse annuaireAmcSearch(Map<String, String> parametres, InputData demande) throws TPGException {
		String url = url(parametres, "tpg.client.prefixUrl");
		String logOut = trace("Outbound", url, xml(demande));
		Adressage adressage = demande.getAdressage();
		exiger(adressage.getNumeroAmc(), "numeroAmc", url, logOut);

		OutputData sortie = new OutputData();
		EtatDemande etat = new EtatDemande();
		etat.setCodeRetour("OK");
		etat.setUrlAnnuaire(url);
		sortie.setEtatDemande(etat);
		Reponse reponse = new Reponse();
		reponse.setDateReponse(LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
		sortie.setReponse(reponse);
		ArrayOfResultat resultats = new ArrayOfResultat();
		if (demande.getTypage() != null) {
			for (String type : demande.getTypage().getTypeAdresse().getItem()) {
				Resultat resultat = new Resultat();
				resultat.setCodeCsr(adressage.getCodeCsr());
				resultat.setCodeTypeConvention(adressage.getCodeTypeConvention());
				resultat.setTypeAdresse(type);
				resultat.setResultat(url + "/" + adressage.getNumeroAmc() + "/" + adressage.getCodeService() + "/" + type);
				resultats.getItem().add(resultat);
			}
		}
		sortie.setResultats(resultats);
		return new AnnuaireResponse(sortie, trace("Inbound", url, xml(sortie)), logOut);
	}

	public RestitutionAMCResponse operationRestitutionAmc(Map<String, String> parametres, DemandeEtatAMCRequest demande) throws TPGException {
		String url = url(parametres, "amc.client.prefixUrl");
		String logOut = trace("Outbound", url, xml(demande));
		String ps = demande.getIdentificationPS() == null ? null : demande.getIdentificationPS().getNumeroIdentificationFacturationPS();
		exiger(ps, "numeroIdentificationFacturationPS", url, logOut);

		TypeDemande type = abonnements.get(ps);
		EtatPS etat = new EtatPS();
		etat.setEtatAbonnement(type == TypeDemande.I || type == TypeDemande.M ? EtatAbonnement.ABONNE : EtatAbonnement.NON_ABONNE);
		DemandeEtatAMCResponse reponse = new DemandeEtatAMCResponse();
		reponse.setEtatPS(etat);
		for (SituationConventionTP situation : conventions.getOrDefault(ps, Collections.emptyMap()).values()) {
			AMC amc = new AMC();
			amc.setNumAmc(situation.getNumeroAMC());
			amc.setTypeConv(situation.getCodeTypeConv());
			amc.setCritereSec(situation.getCritereSecondaire());
			reponse.getAMC().add(amc);
		}
		return new RestitutionAMCResponse(reponse, trace("Inbound", url, xml(reponse)), logOut);
	}

	private static TraitementAmcType traitementAmc(BigDecimal montantAmc) {
		TraitementAmcType traitement = new TraitementAmcType();
		traitement.setMontantAmc(montantAmc);
		return traitement;
	}

	private static String url(Map<String, String> parametres, String cle) throws TPGException {
		String url = parametres.get(cle);
		if (url == null || url.isEmpty()) {
			throw new TPGException(PARAMETRE_ABSENT, cle, "Paramètre obligatoire absent : " + cle, null, null);
		}
		return url;
	}

	/** Refus du service (faute SOAP) quand une donnée obligatoire de la demande manque. */
	private void exiger(String valeur, String nom, String url, String logOut) throws TPGException {
		if (valeur == null || valeur.isEmpty()) {
			String libelle = "Donnée obligatoire absente : " + nom;
			String faute = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + libelle + "</faultstring></soap:Fault>";
			throw new TPGException(PARAMETRE_ABSENT, nom, libelle, trace("Inbound", url, faute), logOut);
		}
	}

	/** Trace d'un message dans la forme de la journalisation Apache CXF. */
	private String trace(String sens, String url, String corps) {
		return sens + " Message\n----------------------------\nID: " + numeroMessage.incrementAndGet() + "\nAddress: " + url
				+ "\nEncoding: UTF-8\nContent-Type: text/xml\nHeaders: {Accept=[*/*], SOAPAction=[\"\"]}\nPayload: "
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + corps
				+ "</soap:Body></soap:Envelope>\n--------------------------------------";
	}

	/** XML d'un bean des services : un élément par champ renseigné, une répétition par élément de liste. */
	private static String xml(Object bean) {
		String nom = bean.getClass().getSimpleName();
		StringBuilder sb = new StringBuilder();
		ecrire(sb, Character.toLowerCase(nom.charAt(0)) + nom.substring(1), bean);
		return sb.toString();
	}

	private static void ecrire(StringBuilder sb, String nom, Object valeur) {
		if (valeur == null) {
			return;
		}
		if (valeur instanceof List) {
			for (Object element : (List<?>) valeur) {
				ecrire(sb, nom, element);
			}
			return;
		}
		sb.append('<').append(nom).append('>');
		String classe = valeur.getClass().getName();
		if (!(valeur instanceof Enum) && (classe.startsWith("amc.") || classe.startsWith("fr.annuaireamc."))) {
			for (Field champ : valeur.getClass().getDeclaredFields()) {
				if (!Modifier.isStatic(champ.getModifiers())) {
					champ.setAccessible(true);
					try {
						ecrire(sb, champ.getName(), champ.get(valeur));
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		} else {
			sb.append(valeur.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
		}
		sb.append("</").append(nom).append('>');
	}
}
