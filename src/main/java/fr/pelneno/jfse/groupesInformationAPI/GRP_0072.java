/*
 * Encodes group 72. FSE_B2_Securisee arrives as base64 text and is decoded to raw bytes, while the
 * six other fields are written as their string bytes. Each value is preceded by a length block,
 * giving 14 pieces that are joined and framed by the DebutGroupe(72) header plus the total data
 * length. None of the fields has a default, so all must be set before genererGroupe.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0072 extends GrpInfo {

    public String FSE_B2_Securisee;                             /*  en base64        */
    public String Complement_FSE_TLA;
    public String NoFacture;
    public String NoIdentificationFacturation;
    public String CodeRegime;
    public String CaisseGestionnaire;
    public String CentreGestionnaire;

    public GRP_0072()
    {
	numGroupe=72;
    }


    public byte[] genererGroupe()
    {
	Vector<byte[]> tableauChamp=new Vector<byte[]>();
	int taille=0;
	byte out[]=new byte[0];
	EncodageAPI utilAPI=new EncodageAPI();

	//**** Debut groupe ****
	byte entete[]=utilAPI.DebutGroupe(72);
	//**********************

	/*
	 * FSE_B2_Securisee :
	 */
	Base64 b64=new Base64();
	byte bufb64[]=b64.decode(FSE_B2_Securisee);
	// The length comes from the decoded array, so it counts binary bytes rather than base64
	// characters; 8 base64 characters decode to 6 bytes, and the block records 6.
	tableauChamp.addElement(utilAPI.LG_Bloc(bufb64.length));
	tableauChamp.addElement(bufb64);

	/*
	 * Complement_FSE_TLA :
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(Complement_FSE_TLA.length()));
	tableauChamp.addElement(Complement_FSE_TLA.getBytes());

	/*
	 * NoFacture :
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(NoFacture.length()));
	tableauChamp.addElement(NoFacture.getBytes());

	/*
	 * NoIdentificationFacturation : 
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(NoIdentificationFacturation.length()));
	tableauChamp.addElement(NoIdentificationFacturation.getBytes());

	/*
	 * CodeRegime : 
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(CodeRegime.length()));
	tableauChamp.addElement(CodeRegime.getBytes());

	/*
	 * CaisseGestionnaire : 
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(CaisseGestionnaire.length()));
	tableauChamp.addElement(CaisseGestionnaire.getBytes());

	/*
	 * CentreGestionnaire : 
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(CentreGestionnaire.length()));
	// This is the last of seven fields, leaving 14 arrays in the vector, which is the bound the
	// concatenation loop uses.
	tableauChamp.addElement(CentreGestionnaire.getBytes());


	//*****  Concadene les champs dans un seul tableau
	for(int i=0 ; i<14 ; i++ )
	    out=utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));

	//*****  Concatene l'entete, la LG, et les donnees
	out=utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete,utilAPI.LG_Bloc(out.length)),out);
	return(out);
    } // fin fct

}
