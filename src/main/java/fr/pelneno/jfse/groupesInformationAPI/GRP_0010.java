package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Group 10 serializer holding CRF_FSE. It has no default, so genererGroupe throws
 * NullPointerException if it was never set.
 */
public class GRP_0010 extends GrpInfo {

	public GRP_0010() {
		numGroupe = 10;
		super.setFieldName(fieldsName);
	}

	public String CRF_FSE;
	private String[] fieldsName = { 
			"CRF FSE     " };

	/**
	 * Genere la chaine correspondant au contenu du bloc (champ)
	 * 
	 * @return le tableau contenant le futur contenu du bloc
	 */
	@Override
	public byte[] genererGroupe() {
		int nbChamp = 1; // nombre de champ à sérialiser

		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[0];
		EncodageAPI utilAPI = new EncodageAPI();
		byte[] entete = utilAPI.DebutGroupe(10);

		tableauChamp.addElement(utilAPI.LG_Bloc(CRF_FSE.length()));
		tableauChamp.addElement(CRF_FSE.getBytes());

		// One field gives two elements: its length block, then its bytes, both wrapped by the
		// group length below.
		for (int i = 0; i < nbChamp * 2; i++) {
			out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));
		}
		// Ajout des oct et oct2 et calcul de la taille
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI
				.LG_Bloc(out.length)), out);

		return out;
	}

}
