/*
 * Générateur des réponses par défaut du stand-in de l'API SESAM-Vitale (stubs/native/APILecteurSV14014-64) :
 * configuration d'un poste à deux lecteurs PC/SC simulés (pcscd + vsmartcard-vpcd), une CPS, une carte Vitale,
 * les réponses SRT et STS ; les groupes sont codés avec les GRP_xxxx et EncodageAPI du projet.
 * Lancement depuis la racine du projet, après la construction :
 *   java -cp target/classes:<classpath Maven> stubs/sesam-vitale/GenerateurReponses.java stubs/sesam-vitale/reponses
 */
import fr.pelneno.jfse.groupesInformationAPI.GRP_0001;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0002;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0060;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0064;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0067;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0101;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0104;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3000;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3112;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3117;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3600;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3780;
import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;

public class GenerateurReponses {

	private static Path dossier;

	public static void main(String[] args) throws Exception {
		dossier = Paths.get(args[0]);
		Files.createDirectories(dossier);

		//--Configuration : versions (60), composant (64), un groupe 67 par lecteur PC/SC (2 = CPS, 1 = Vitale)
		GRP_0060 versions = new GRP_0060();
		versions.NoVersionSSV = "0540";
		versions.NoVersionGALSS = "0000";
		versions.NoVersionPSS = "0000";
		GRP_0064 composant = new GRP_0064();
		composant.IdentifiantComposant = "SSV";
		composant.LibelleComposant = "Module SSV (simulation)";
		composant.VersionComposant = "0540";
		ecrire("ssvLireConfiguration", versions.genererGroupe(),
				groupe(composant.numGroupe, composant.IdentifiantComposant, composant.LibelleComposant, composant.VersionComposant),
				lecteur("Virtual PCD 00 00", "2"), lecteur("Virtual PCD 00 01", "1"));

		//--CPS : porteur (1) et situation (2, dont le premier champ est un octet binaire)
		GRP_0001 porteur = new GRP_0001();
		porteur.TypeCartePS = "0";
		porteur.TypeIdentificationNationale = "8";
		porteur.NoIdentificationNationalNIR = "10100123456";
		porteur.ClefNIR = "7";
		porteur.CodeCivilite = "22";
		porteur.NomPS = "DUPONT";
		porteur.PrenomPS = "JEAN";
		porteur.CategorieCarte = "T";
		GRP_0002 situation = new GRP_0002();
		situation.NoLogiqueSituationPS = "\u0001";
		situation.ModeExercice = "0";
		situation.StatutExercice = "1";
		situation.SecteurActivite = "31";
		situation.TypeIdentificationStructure = "4";
		situation.NoIdentificationStructure = "10100123456";
		situation.ClefIdentificationStructure = "7";
		situation.RaisonSociale = "CABINET DU DOCTEUR DUPONT";
		situation.NoIdentificationFactPS = "99100023";
		situation.ClefIdentificationPS = "4";
		situation.NoIdentificationPSRemplacant = "";
		situation.ClefIndentificationPSRemplacant = "";
		situation.CodeConvention = "1";
		situation.CodeSpecialite = "01";
		situation.CodeZoneTarifaire = "24";
		situation.CodeZoneIK = "00";
		situation.CodeAgrement1 = "0";
		situation.CodeAgrement2 = "0";
		situation.CodeAgrement3 = "0";
		situation.HabilitationSignerFacture = "1";
		situation.HabilitationSignerLot = "1";
		ecrire("ssvLireCartePS", porteur.genererGroupe(), situation.genererGroupe());

		//--Carte Vitale : carte et assuré (101), bénéficiaire (104)
		GRP_0101 carte = new GRP_0101();
		carte.TypeCarteVitale = "0";
		carte.NoSerieCarteVitale = "0123456789";
		carte.NoNationalImmatriculationNIR = "1800175123456";
		carte.ClefNIR = "60";
		carte.CodeRegime = "01";
		carte.CaisseGestionnaire = "751";
		carte.CentreGestionnaire = "0000";
		carte.CodeGestion = "10";
		GRP_0104 beneficiaire = new GRP_0104();
		beneficiaire.NomPatronymiqueBeneficiaire = "MARTIN";
		beneficiaire.Prenom = "PIERRE";
		beneficiaire.AdresseLigne1 = "12 RUE DES LILAS";
		beneficiaire.AdresseLigne2 = "75011 PARIS";
		beneficiaire.DateNaissanceBeneficiaire = "19800115";
		beneficiaire.RangNaissance = "1";
		beneficiaire.Qualite = "0";
		ecrire("ssvLireDroitsVitale", carte.genererGroupe(), beneficiaire.genererGroupe());
		ecrire("ssvLireDroitsVitaleMica", carte.genererGroupe(), beneficiaire.genererGroupe());

		//--SRT : version (3600), recherche (3000), prix (3117, CCAM-37) et libellé (3112, CCAM-7) de l'acte trouvé
		GRP_3600 referentiel = new GRP_3600();
		referentiel.VersionReferentiel = "0140";
		referentiel.VersionBaseCCAM = "07000";
		referentiel.DateModification = "20240101";
		referentiel.VarianteReferentiel = "0";
		referentiel.Commentaire = "";
		referentiel.RevisionReferentiel = "0";
		referentiel.VersionPartieLogicielle = "0140";
		ecrire("srtLireVersion", groupe(referentiel.numGroupe, referentiel.VersionReferentiel, referentiel.VersionBaseCCAM,
				referentiel.DateModification, referentiel.VarianteReferentiel, referentiel.Commentaire,
				referentiel.RevisionReferentiel, referentiel.VersionPartieLogicielle));
		GRP_3000 actes = new GRP_3000();
		actes.NombreCodesActes = "1";
		actes.CodeNiemeActeTrouve = new String[] { "HBQK002" };
		ecrire("srtRechercherParFiltre", actes.genererGroupe());
		ecrire("srtRechercherParMotCle", actes.genererGroupe());
		GRP_3117 prix = new GRP_3117();
		prix.Montant = "798";
		ecrire("srtConsulterDonnee-CCAM-37", prix.genererGroupe());
		GRP_3112 libelle = new GRP_3112();
		libelle.Texte = "RADIOGRAPHIE INTRABUCCALE RETROALVEOLAIRE D'UN SECTEUR DE 1 A 3 DENTS CONTIGUES";
		ecrire("srtConsulterDonnee-CCAM-7", groupe(libelle.numGroupe, libelle.Texte));

		//--STS : module d'interface (3780)
		GRP_3780 module = new GRP_3780();
		module.IdentificationModuleSTS = "I";
		module.VersionModule = "0140";
		module.VersionFichierTableExterne = "0100";
		module.Variante = "0";
		module.Commentaire = "";
		ecrire("stsLireVersion", module.genererGroupe());

		//--Compteur du lecteur, en clair comme le rend l'API : compteur@presence@tension
		Files.writeString(dossier.resolve("lireCompteurCarte.b64"), "0@1@1");
	}

	private static byte[] lecteur(String nom, String typeCarte) {
		GRP_0067 grp = new GRP_0067();
		grp.NomLecteurPCSC = nom;
		grp.TypeCarte = typeCarte;
		return grp.genererGroupe();
	}

	//--Groupes dont la classe n'a pas de genererGroupe : même codage, champ par champ, avec EncodageAPI
	private static byte[] groupe(int numGroupe, String... champs) {
		EncodageAPI utilAPI = new EncodageAPI();
		byte[] out = new byte[0];
		for (String champ : champs) {
			out = utilAPI.ConcatByteTab(out, utilAPI.ConcatByteTab(utilAPI.LG_Bloc(champ.length()), champ.getBytes()));
		}
		return utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(utilAPI.DebutGroupe(numGroupe), utilAPI.LG_Bloc(out.length)), out);
	}

	private static void ecrire(String fonction, byte[]... groupes) throws Exception {
		EncodageAPI utilAPI = new EncodageAPI();
		byte[] buffer = new byte[0];
		for (byte[] groupe : groupes) {
			buffer = utilAPI.ConcatByteTab(buffer, groupe);
		}
		Files.writeString(dossier.resolve(fonction + ".b64"), Base64.getEncoder().encodeToString(buffer));
	}
}
