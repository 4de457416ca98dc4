/*
 * Encodes group 154. FSE_Partiellement_Securisee is decoded from Base64, then
 * Complement_FSE_Desynchro, NoIdentificationPS_Titulaire and NoFacture follow as text, each as a
 * length block plus data. All of it sits behind the DebutGroupe(154) header and a length block for
 * the body.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0154 extends GrpInfo {

	// attributs
	public String FSE_Partiellement_Securisee;
	public String Complement_FSE_Desynchro;
	public String NoIdentificationPS_Titulaire;
	public String NoFacture;

	// constructeur par défaut
	public GRP_0154()
	{
		this.numGroupe = 154;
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
		byte[] entete = utilAPI.DebutGroupe(154);
		
		Base64 b64 = new Base64();
		byte[] bufb64 = b64.decode(FSE_Partiellement_Securisee);
		
		// This length block counts decoded bytes, while those of the text fields below count
		// characters.
		tableauChamp.addElement(utilAPI.LG_Bloc(bufb64.length));
		tableauChamp.addElement(bufb64);
		// These three fields have no defaults and must all be set before the call, or length()
		// throws NullPointerException.
		tableauChamp.addElement(utilAPI.LG_Bloc(Complement_FSE_Desynchro.length()));
		tableauChamp.addElement(Complement_FSE_Desynchro.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NoIdentificationPS_Titulaire.length()));
		tableauChamp.addElement(NoIdentificationPS_Titulaire.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NoFacture.length()));
		tableauChamp.addElement(NoFacture.getBytes());

		// concaténation des paramètres
		for(int i=0;i<8;i++) 	// la taille de mon tableau
		{	
			// The bound 8 matches four fields times two pieces.
			out = utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));
		}
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)),out);
		return out;
	}	
}
