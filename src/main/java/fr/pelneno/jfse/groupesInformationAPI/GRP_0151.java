/*
 * Encodes group 151 from two fields: Complement_FSE_Desynchro as text and
 * FSE_Partiellement_Securisee decoded from Base64. Each is preceded by a length block, and both
 * sit behind the DebutGroupe(151) header and a length block for the body.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0151 extends GrpInfo {

	// attributs
	public String Complement_FSE_Desynchro;
	public String FSE_Partiellement_Securisee;

	// constructeur par défaut
	public GRP_0151()
	{
		this.numGroupe = 151;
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
		byte[] entete = utilAPI.DebutGroupe(151);
		
		// Complement_FSE_Desynchro has no default and must be set first, or length() throws
		// NullPointerException.
		tableauChamp.addElement(utilAPI.LG_Bloc(Complement_FSE_Desynchro.length()));
		tableauChamp.addElement(Complement_FSE_Desynchro.getBytes());
		
		Base64 b64 = new Base64();
		byte[] bufb64 = b64.decode(FSE_Partiellement_Securisee);
		
		// The length written is that of the decoded bytes, not of the Base64 string.
		tableauChamp.addElement(utilAPI.LG_Bloc(bufb64.length));
		tableauChamp.addElement(bufb64);

		// concaténation des paramètres
		for(int i=0;i<4;i++) 	// la taille de mon tableau
		{	
			out = utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));
		}
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)),out);
		return out;
	}	
}
