/*
 * Encodes group 111, which holds a single string field. The output is the DebutGroupe(111) header,
 * then a length block for the body, then the body itself: the field's LG_Bloc character count
 * followed by its bytes.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0111 extends GrpInfo {

	// attributs
	public String DonneesRUF_BeneficiaireComplementaire = "";

	// constructeur par défaut
	public GRP_0111()
	{
		this.numGroupe = 111;
	}
	
	// méthodes
	/* (non-Javadoc)
	 * @see fr.pelneno.jfse.groupesInformationAPI.GrpInfo#genererGroupe()
	 */
	public byte[] genererGroupe() {

		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[0];
		EncodageAPI utilAPI = new EncodageAPI();
		byte[] entete = utilAPI.DebutGroupe(111);

		tableauChamp.addElement(utilAPI.LG_Bloc(DonneesRUF_BeneficiaireComplementaire.length()));
		tableauChamp.addElement(DonneesRUF_BeneficiaireComplementaire.getBytes());

		// concaténation des paramètres
		for(int i=0;i<2;i++) 	// la taille de mon tableau
		{	
			out = utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));
		}
		// With the field set to "ABCDE", the body is LG_Bloc(5) followed by 5 bytes, and the outer
		// length is that block's size plus 5.
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)),out);
		return out;
	}	
}
