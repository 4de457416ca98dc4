/*
 * Encodes group 150 from four string fields. CRL_FSE is written as text, while FSE_B2_Securisee,
 * HMAC_FSE and Hash are Base64 text decoded to raw bytes before writing. Each piece is a length
 * block followed by data, and the header from DebutGroupe(150) and a length block for the whole
 * body go in front.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0150 extends GrpInfo {

	// attributs
	public String CRL_FSE;
	public String FSE_B2_Securisee;
	public String HMAC_FSE;
	public String Hash;

	// constructeur par défaut
	public GRP_0150()
	{
		this.numGroupe = 150;
	}
	
	// méthodes
	/* (non-Javadoc)
	 * @see fr.pelneno.jfse.groupesInformationAPI.GrpInfo#genererGroupe()
	 */
	public byte[] genererGroupe() {

		Base64 b64 = new Base64();
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[0];
		EncodageAPI utilAPI = new EncodageAPI();
		byte[] entete = utilAPI.DebutGroupe(150);
		
		// CRL_FSE has no default, so it must be set before genererGroupe, or length() throws
		// NullPointerException.
		tableauChamp.addElement(utilAPI.LG_Bloc(CRL_FSE.length()));
		tableauChamp.addElement(CRL_FSE.getBytes());
		
		byte[] bufb64 = b64.decode(FSE_B2_Securisee);
		
		// For decoded fields, the length block holds the decoded byte count, not the length of the
		// Base64 text.
		tableauChamp.addElement(utilAPI.LG_Bloc(bufb64.length));
		tableauChamp.addElement(bufb64);
		
		bufb64 = b64.decode(HMAC_FSE);
		
		tableauChamp.addElement(utilAPI.LG_Bloc(bufb64.length));
		tableauChamp.addElement(bufb64);
		
		bufb64 = b64.decode(Hash);
		
		tableauChamp.addElement(utilAPI.LG_Bloc(bufb64.length));
		tableauChamp.addElement(bufb64);
	  
		// concaténation des paramètres
		for(int i=0;i<8;i++) 	// la taille de mon tableau
		{	
			out = utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));
		}
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)),out);
		return out;
	}	
}
