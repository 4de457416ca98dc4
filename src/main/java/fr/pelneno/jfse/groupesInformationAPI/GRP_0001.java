/*
 * Serializes a card holder's identity into one byte block for group 1: the card type, the national
 * ID and its key, the civility code, the names and the card category. Each public field is written
 * as an LG_Bloc length prefix followed by its bytes, in a fixed order. The body then gets the
 * DebutGroupe(1) header and a prefix for its own length in front. The fields start as null, so
 * every one must be set before genererGroupe is called, or it throws a NullPointerException.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0001 extends GrpInfo {

	public GRP_0001() {
		numGroupe = 1;
		// fieldsName already holds its labels at this point, because field initializers run before
		// the rest of the constructor body. Its eight labels follow the order in which
		// genererGroupe writes the fields.
		super.setFieldName(fieldsName);
	}

	public String TypeCartePS;
	public String TypeIdentificationNationale;
	public String NoIdentificationNationalNIR;
	public String ClefNIR;
	public String CodeCivilite;
	public String NomPS;
	public String PrenomPS;
	public String CategorieCarte;

	private String[] fieldsName = { "Type CPS    ", "Type ID nat.",
			"Num ID nat. ", "Cl\u00e9 ID nat. ", "C. civilit\u00e9 ",
			"Nom PS", "Pr\u00e9nom PS", "Cat\u00e9gorie   " };
	/**
	 * Genere la chaine correspondant au contenu du bloc (champ)
	 * 
	 * @return le tableau contenant le futur contenu du bloc
	 */
	@Override
	public byte[] genererGroupe() {
		// This count must be exactly half the number of elements added below. The loop reads
		// nbChamp * 2 entries, so a smaller value silently drops the trailing fields and a larger
		// one makes elementAt throw an ArrayIndexOutOfBoundsException.
		int nbChamp = 8; // nombre de champ à sérialiser

		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[0];
		EncodageAPI utilAPI = new EncodageAPI();
		byte[] entete = utilAPI.DebutGroupe(1);

		tableauChamp.addElement(utilAPI.LG_Bloc(TypeCartePS.length()));
		tableauChamp.addElement(TypeCartePS.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(TypeIdentificationNationale
				.length()));
		tableauChamp.addElement(TypeIdentificationNationale.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NoIdentificationNationalNIR
				.length()));
		tableauChamp.addElement(NoIdentificationNationalNIR.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(ClefNIR.length()));
		tableauChamp.addElement(ClefNIR.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(CodeCivilite.length()));
		tableauChamp.addElement(CodeCivilite.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NomPS.getBytes().length));
		tableauChamp.addElement(NomPS.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(PrenomPS.getBytes().length));
		tableauChamp.addElement(PrenomPS.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(CategorieCarte.length()));
		tableauChamp.addElement(CategorieCarte.getBytes());

		for (int i = 0; i < nbChamp * 2; i++) {
			out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));
		}
		// Ajout des oct et oct2 et calcul de la taille
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI
				.LG_Bloc(out.length)), out);

		return out;
	}

}
