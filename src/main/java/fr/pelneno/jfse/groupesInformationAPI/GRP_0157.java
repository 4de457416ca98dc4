/*
 * Encodes group 157 from one field, OccurrenceFacture. The output is the header from
 * DebutGroupe(157), a length block for the body, then the field's LG_Bloc character count and
 * bytes.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0157 extends GrpInfo {

	// attributs
	public String OccurrenceFacture;

	// constructeur par défaut
	public GRP_0157()
	{
		this.numGroupe = 157;
	}
	
	private String[] fieldsName = {"Occurrence f"}; 
	
	// méthodes
	/* (non-Javadoc)
	 * @see fr.pelneno.jfse.groupesInformationAPI.GrpInfo#genererGroupe()
	 */
	public byte[] genererGroupe() {

		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[0];
		EncodageAPI utilAPI = new EncodageAPI();
		byte[] entete = utilAPI.DebutGroupe(157);

		// OccurrenceFacture has no default, so it must be set before the call, or length() throws
		// NullPointerException.
		tableauChamp.addElement(utilAPI.LG_Bloc(OccurrenceFacture.length()));
		tableauChamp.addElement(OccurrenceFacture.getBytes());

		// concaténation des paramètres
		for(int i=0;i<2;i++) 	// la taille de mon tableau
		{	
			out = utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));
		}
		// For "12", the body is LG_Bloc(2) followed by 2 bytes.
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)),out);
		return out;
	}	
}
