/*
 * Encodes group 153. FSE_B2_Securisee is decoded from Base64 and written first, then CRL_FSE,
 * NoIdentificationFacturationTitulaire and NoFacture as text, each piece a length block followed
 * by its data. The DebutGroupe(153) header and a length block for the whole body are prefixed.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0153 extends GrpInfo {

	// attributs
	public String FSE_B2_Securisee;
	public String CRL_FSE;
	public String NoIdentificationFacturationTitulaire;
	public String NoFacture;

	// constructeur par défaut
	public GRP_0153()
	{
		this.numGroupe = 153;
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
		byte[] entete = utilAPI.DebutGroupe(153);
		
		Base64 b64 = new Base64();
		// The decoded field leads here, unlike group 150 where the CRL text comes first, so the
		// order of the addElement calls sets the output order.
		byte[] bufb64 = b64.decode(FSE_B2_Securisee);
		
		tableauChamp.addElement(utilAPI.LG_Bloc(bufb64.length));
		tableauChamp.addElement(bufb64);
		// The three text fields have no defaults; any one left null makes length() throw
		// NullPointerException.
		tableauChamp.addElement(utilAPI.LG_Bloc(CRL_FSE.length()));
		tableauChamp.addElement(CRL_FSE.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NoIdentificationFacturationTitulaire.length()));
		tableauChamp.addElement(NoIdentificationFacturationTitulaire.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NoFacture.length()));
		tableauChamp.addElement(NoFacture.getBytes());

		// concaténation des paramètres
		for(int i=0;i<8;i++) 	// la taille de mon tableau
		{	
			out = utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));
		}
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)),out);
		return out;
	}	
}
