// Remplace le client INSi de Cegedim (téléservice de l'identifiant national de santé et datamatrix INS), qu'aucun
// dépôt ne sert. Le vrai client appelle le téléservice national INSi (ins.client.prefixUrl), hors d'atteinte ici ; ce
// remplaçant fait son travail sur place, sans réseau. Le client est unique (Factory.getInstance) et garde les lots
// déposés. Un paramètre obligatoire absent ou invalide lève INSException ; une identité non trouvée ou non vérifiée
// est rendue dans erreurCode/erreurMessage (code 02).
// - Demandes (JSON des <param> de l'appelant) : INSNumIdentifiant (matricule INS = NIR, 13 caractères), INSCle
//   (facultative), nomNaissance, prenomsNaissance, sexe (M ou F), dateNaissance (AAAA-MM-JJ ou AAAAMMJJ),
//   lieuNaissance (code INSEE, 5 caractères). L'INS rendu porte la clé calculée (97 - NIR modulo 97, 2A et 2B
//   comptés 19 et 18) et l'OID des INS de type NIR.
// - rechercherInsAvecCarteVitale : INSNumIdentifiant (lu sur la carte) obligatoire ; rend l'identité de la demande.
// - rechercherInsAvecTraitsIdentite : nom, prénoms, sexe et date de naissance obligatoires ; sans registre national,
//   l'identité n'est trouvée que si la demande porte aussi son matricule, et qu'elle est vérifiée comme ci-dessous.
// - verifierInsAvecTraitsIdentite : INSNumIdentifiant obligatoire ; vérifiée si la clé donnée est juste et si le sexe,
//   l'année et le mois de naissance et le lieu de naissance donnés sont ceux que code le NIR.
// - verifierInsLotDepot({"lotInsADeposer":[demande, ...]}) garde le lot sous un identifiant tiré au hasard ;
//   verifierInsLotRetrait({"identifiantLot":".."}) rend la vérification de chaque demande du lot.
// - Homologation : les réponses sont des fichiers JSON d'un INSResult (ou d'un INSLotRetraitResult pour le retrait),
//   mêmes noms de champs, dans <pelneno.config.dir>/homologation/insi (et .../insi-retrait), dont
//   recupererNomsFichiers* donnent la liste ; le JSON de la demande de retrait n'y sert pas.
// - Datamatrix INS, disposition propre à ce remplaçant : « IS01 » puis les champs S1 matricule, S2 clé, S3 OID,
//   S4 nom de naissance, S5 prénoms, S6 sexe, S7 date de naissance, S8 lieu de naissance, chacun suivi du
//   séparateur GS (0x1D) comme en 2D-Doc. createDatamatrix le code (zxing) en image PNG à modules de 0,5 mm à la
//   résolution demandée ; decodeDatamatrix lit ce texte tel qu'une douchette le rend, ou l'image PNG en base64.
package com.cegedim.clm.ins;

import com.cegedim.clm.ins.model.INS;
import com.cegedim.clm.ins.model.INSLotDepotResult;
import com.cegedim.clm.ins.model.INSLotRetraitResult;
import com.cegedim.clm.ins.model.INSResult;
import com.cegedim.sante.code2d.model.INSData;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.datamatrix.DataMatrixReader;
import com.google.zxing.datamatrix.DataMatrixWriter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class INSClient {

	private static final INSClient INSTANCE = new INSClient();
	/** OID de l'autorité d'affectation des INS de type NIR. */
	private static final String OID_NIR = "1.2.250.1.213.1.4.8";
	private static final String ENTETE_DATAMATRIX = "IS01";
	private static final char GS = 0x1D;

	private Map<String, String> parametres = new HashMap<String, String>();
	private final Map<String, JsonArray> lots = new HashMap<String, JsonArray>();

	public static class Factory {

		public static INSClient getInstance() {
			return INSTANCE;
		}
	}

	public void init(Map<String, String> parameters) throws INSException {
		this.parametres = parameters;
	}

	public INSResult rechercherInsAvecCarteVitale(String json) throws INSException {
		parametre("ins.client.prefixUrl");
		JsonObject demande = JsonParser.parseString(json).getAsJsonObject();
		obligatoires(demande, "INSNumIdentifiant");
		return identite(demande);
	}

	public INSResult rechercherInsAvecTraitsIdentite(String json) throws INSException {
		parametre("ins.client.prefixUrl");
		JsonObject demande = JsonParser.parseString(json).getAsJsonObject();
		obligatoires(demande, "nomNaissance", "prenomsNaissance", "sexe", "dateNaissance");
		return verification(demande);
	}

	public INSResult verifierInsAvecTraitsIdentite(String json) throws INSException {
		parametre("ins.client.prefixUrl");
		JsonObject demande = JsonParser.parseString(json).getAsJsonObject();
		obligatoires(demande, "INSNumIdentifiant");
		return verification(demande);
	}

	public INSLotDepotResult verifierInsLotDepot(String json) throws INSException {
		parametre("ins.client.prefixUrl");
		JsonElement lot = JsonParser.parseString(json).getAsJsonObject().get("lotInsADeposer");
		if (lot == null || lot.getAsJsonArray().size() == 0) {
			throw new INSException("PARAMETRE_ABSENT", "Lot d'INS à déposer vide");
		}
		String identifiant = UUID.randomUUID().toString();
		lots.put(identifiant, lot.getAsJsonArray());
		INSLotDepotResult resultat = new INSLotDepotResult();
		resultat.setIdentifiantLot(identifiant);
		return resultat;
	}

	public INSLotRetraitResult verifierInsLotRetrait(String json) throws INSException {
		parametre("ins.client.prefixUrl");
		JsonObject demande = JsonParser.parseString(json).getAsJsonObject();
		obligatoires(demande, "identifiantLot");
		INSLotRetraitResult resultat = new INSLotRetraitResult();
		resultat.setIdentifiantLot(texte(demande, "identifiantLot"));
		JsonArray lot = lots.remove(resultat.getIdentifiantLot());
		if (lot == null) {
			resultat.setErreurCode("LOT_INCONNU");
			resultat.setErreurMessage("Lot d'INS inconnu : " + resultat.getIdentifiantLot());
			return resultat;
		}
		List<INSResult> verifications = new ArrayList<INSResult>();
		for (JsonElement element : lot) {
			verifications.add(verification(element.getAsJsonObject()));
		}
		resultat.setResultats(verifications);
		return resultat;
	}

	public INSResult rechercherInsHomologation(String fichier) throws INSException {
		return lire(dossier("insi").resolve(fichier), INSResult.class);
	}

	public INSResult verifierInsHomologation(String fichier) throws INSException {
		return lire(dossier("insi").resolve(fichier), INSResult.class);
	}

	public INSLotRetraitResult verifierInsLotRetraitHomologation(String json, String nomFichierXml) throws INSException {
		return lire(dossier("insi-retrait").resolve(nomFichierXml), INSLotRetraitResult.class);
	}

	public List<String> recupererNomsFichiersInsHomologation() throws INSException {
		return noms(dossier("insi"));
	}

	public List<String> recupererNomsFichiersInsVerifRetraitHomologation() throws INSException {
		return noms(dossier("insi-retrait"));
	}

	public byte[] createDatamatrix(INSData donnees, int horizontalDPI, int verticalDPI) throws INSException {
		if (donnees.getIns() == null || donnees.getIns().getNumIdentifiant() == null || donnees.getIns().getNumIdentifiant().isEmpty()) {
			throw new INSException("PARAMETRE_ABSENT", "Matricule INS absent");
		}
		String[] valeurs = { donnees.getIns().getNumIdentifiant(), donnees.getIns().getCle(), donnees.getIns().getOid(),
				donnees.getNomNaissance(), donnees.getPrenomsNaissance(), donnees.getSexe(), donnees.getDateNaissance(),
				donnees.getLieuNaissance() };
		StringBuilder contenu = new StringBuilder(ENTETE_DATAMATRIX);
		for (int i = 0; i < valeurs.length; i++) {
			contenu.append('S').append(i + 1).append(valeurs[i] == null ? "" : valeurs[i]).append(GS);
		}
		try {
			BitMatrix matrice = new DataMatrixWriter().encode(contenu.toString(), BarcodeFormat.DATA_MATRIX, 0, 0);
			// modules de 0,5 mm, marge blanche d'un module
			int largeur = Math.max(1, (int) Math.round(horizontalDPI * 0.5 / 25.4));
			int hauteur = Math.max(1, (int) Math.round(verticalDPI * 0.5 / 25.4));
			BufferedImage image = new BufferedImage((matrice.getWidth() + 2) * largeur, (matrice.getHeight() + 2) * hauteur, BufferedImage.TYPE_BYTE_BINARY);
			Graphics2D dessin = image.createGraphics();
			dessin.setColor(Color.WHITE);
			dessin.fillRect(0, 0, image.getWidth(), image.getHeight());
			dessin.setColor(Color.BLACK);
			for (int y = 0; y < matrice.getHeight(); y++) {
				for (int x = 0; x < matrice.getWidth(); x++) {
					if (matrice.get(x, y)) {
						dessin.fillRect((x + 1) * largeur, (y + 1) * hauteur, largeur, hauteur);
					}
				}
			}
			dessin.dispose();
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			return png.toByteArray();
		} catch (IllegalArgumentException | IOException e) {
			throw new INSException("DATAMATRIX_IMPOSSIBLE", "Datamatrix INS impossible à produire : " + e.getMessage());
		}
	}

	public INSData decodeDatamatrix(String code2D) throws INSException {
		if (code2D == null || code2D.isEmpty()) {
			throw new INSException("PARAMETRE_ABSENT", "Contenu du datamatrix absent");
		}
		String texte = code2D.startsWith(ENTETE_DATAMATRIX) ? code2D : lireImage(code2D);
		if (!texte.startsWith(ENTETE_DATAMATRIX)) {
			throw new INSException("DATAMATRIX_INVALIDE", "Ce datamatrix n'est pas un datamatrix INS");
		}
		Map<String, String> champs = new HashMap<String, String>();
		for (String champ : texte.substring(ENTETE_DATAMATRIX.length()).split(String.valueOf(GS))) {
			if (champ.length() >= 2) {
				champs.put(champ.substring(0, 2), champ.substring(2));
			}
		}
		INSData donnees = new INSData();
		com.cegedim.sante.code2d.model.INS ins = new com.cegedim.sante.code2d.model.INS();
		ins.setNumIdentifiant(champs.get("S1"));
		ins.setCle(champs.get("S2"));
		ins.setOid(champs.get("S3"));
		donnees.setIns(ins);
		donnees.setNomNaissance(champs.get("S4"));
		donnees.setPrenomsNaissance(champs.get("S5"));
		donnees.setSexe(champs.get("S6"));
		donnees.setDateNaissance(champs.get("S7"));
		donnees.setLieuNaissance(champs.get("S8"));
		return donnees;
	}

	/** Texte du datamatrix que porte une image (PNG, JPEG...) donnée en base64. */
	private static String lireImage(String base64) throws INSException {
		try {
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
			if (image != null) {
				return new DataMatrixReader().decode(new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(image)))).getText();
			}
		} catch (IllegalArgumentException | IOException | ReaderException e) {
			throw new INSException("DATAMATRIX_ILLISIBLE", "Datamatrix illisible : " + e);
		}
		throw new INSException("DATAMATRIX_ILLISIBLE", "Ni texte de datamatrix INS ni image lisible");
	}

	/** L'identité de la demande, avec son INS. */
	private static INSResult identite(JsonObject demande) throws INSException {
		String nir = texte(demande, "INSNumIdentifiant").toUpperCase();
		if (!nir.matches("[0-9]{5}(2A|2B|[0-9]{2})[0-9]{6}")) {
			throw new INSException("PARAMETRE_INVALIDE", "Matricule INS invalide : " + nir);
		}
		INS ins = new INS();
		ins.setNumIdentifiant(nir);
		ins.setCle(String.format("%02d", 97 - Long.parseLong(nir.replace("2A", "19").replace("2B", "18")) % 97));
		ins.setOid(OID_NIR);
		INSResult resultat = new INSResult();
		resultat.setNomNaissance(texte(demande, "nomNaissance"));
		resultat.setPrenomsNaissance(texte(demande, "prenomsNaissance"));
		resultat.setSexe(texte(demande, "sexe"));
		resultat.setDateNaissance(texte(demande, "dateNaissance"));
		resultat.setLieuNaissance(texte(demande, "lieuNaissance"));
		resultat.setInsActif(ins);
		return resultat;
	}

	/** L'identité de la demande si son matricule, sa clé et ses traits s'accordent ; sinon le code 02. */
	private static INSResult verification(JsonObject demande) throws INSException {
		if (texte(demande, "INSNumIdentifiant") != null) {
			INSResult identite = identite(demande);
			String nir = identite.getInsActif().getNumIdentifiant();
			String cle = texte(demande, "INSCle");
			String sexe = identite.getSexe();
			String date = identite.getDateNaissance() == null ? null : identite.getDateNaissance().replaceAll("[^0-9]", "");
			String lieu = identite.getLieuNaissance();
			if ((cle == null || cle.equals(identite.getInsActif().getCle()))
					&& (sexe == null || sexe.equalsIgnoreCase(nir.charAt(0) == '1' ? "M" : "F"))
					&& (date == null || date.length() == 8 && date.substring(2, 6).equals(nir.substring(1, 5)))
					&& (lieu == null || lieu.equalsIgnoreCase(nir.substring(5, 10)))) {
				return identite;
			}
		}
		INSResult resultat = new INSResult();
		resultat.setErreurCode("02");
		resultat.setErreurMessage("Aucune identité trouvée");
		return resultat;
	}

	private String parametre(String cle) throws INSException {
		String valeur = parametres.get(cle);
		if (valeur == null || valeur.isEmpty()) {
			throw new INSException("PARAMETRE_ABSENT", "Paramètre obligatoire absent : " + cle);
		}
		return valeur;
	}

	private Path dossier(String nom) throws INSException {
		return Paths.get(parametre("pelneno.config.dir"), "homologation", nom);
	}

	private static void obligatoires(JsonObject demande, String... noms) throws INSException {
		for (String nom : noms) {
			if (texte(demande, nom) == null) {
				throw new INSException("PARAMETRE_ABSENT", "Paramètre obligatoire absent : " + nom);
			}
		}
	}

	/** Valeur non vide d'un paramètre de la demande, ou null. */
	private static String texte(JsonObject demande, String nom) {
		JsonElement valeur = demande.get(nom);
		return valeur == null || valeur.getAsString().isEmpty() ? null : valeur.getAsString();
	}

	private static <T> T lire(Path fichier, Class<T> type) throws INSException {
		try {
			return new Gson().fromJson(Files.readString(fichier), type);
		} catch (IOException | JsonParseException e) {
			throw new INSException("FICHIER_INVALIDE", "Fichier d'homologation INSi illisible : " + fichier + " (" + e.getMessage() + ")");
		}
	}

	private static List<String> noms(Path dossier) {
		String[] noms = dossier.toFile().list();
		List<String> liste = noms == null ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(noms));
		Collections.sort(liste);
		return liste;
	}
}
