/*
 * Encodes group 160 from four fields: CRL_DRE as text, then DRE_Securisee, HMAC_DRE and Hash
 * decoded from Base64 to raw bytes. Each piece is a length block then its data, with the
 * DebutGroupe(160) header and a length block for the body prefixed.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0160 extends GrpInfo {

	// attributs
	public String CRL_DRE;
	public String DRE_Securisee;
	public String HMAC_DRE;
	public String Hash;

	// constructeur par défaut
	public GRP_0160()
	{
		this.numGroupe = 160;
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
		byte[] entete = utilAPI.DebutGroupe(160);
		
		// CRL_DRE has no default and must be set first, or length() throws NullPointerException.
		tableauChamp.addElement(utilAPI.LG_Bloc(CRL_DRE.length()));
		tableauChamp.addElement(CRL_DRE.getBytes());
		
		Base64 b64 = new Base64();
		byte[] bufb64 = b64.decode(DRE_Securisee);
		
		tableauChamp.addElement(utilAPI.LG_Bloc(bufb64.length));
		tableauChamp.addElement(bufb64);
		
		// bufb64 is reused, but each decoded array is added to the Vector before the variable is
		// reassigned, so earlier entries keep their bytes.
		bufb64 = b64.decode(HMAC_DRE);
		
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
