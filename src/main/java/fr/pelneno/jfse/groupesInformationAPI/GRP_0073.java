/*
 * Encodes group 73. ComplementFSE_TLA and OrganismeComplementaire are written as a length plus
 * their bytes. FSE_B2_Securisee is base64-decoded first and written as a length plus the decoded
 * bytes. The six pieces are framed by the DebutGroupe(73) header and the data length.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0073 extends GrpInfo {

    public String ComplementFSE_TLA;
    public String OrganismeComplementaire;
    public String FSE_B2_Securisee;      /*  en base64        */

    public GRP_0073()
    {
	numGroupe=73;
    }


    public byte[] genererGroupe()
    {
	Vector<byte[]> tableauChamp=new Vector<byte[]>();
	Base64 b64=new Base64();
	int taille=0;
	byte out[]=new byte[0];
	EncodageAPI utilAPI=new EncodageAPI();

	//**** Debut groupe ****
	byte entete[]=utilAPI.DebutGroupe(73);
	//**********************

	/*
	 * ComplementFSE_TLA :
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(ComplementFSE_TLA.length()));
	tableauChamp.addElement(ComplementFSE_TLA.getBytes());

	/*
	 * OrganismeComplementaire :
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(OrganismeComplementaire.length()));
	tableauChamp.addElement(OrganismeComplementaire.getBytes());

	/*
	 * FSE_B2_Securisee :
	 */
	byte bufb64[]=b64.decode(FSE_B2_Securisee);
	// Here the decoded value comes last, whereas group 72 puts it first, so byte order follows
	// field position within each method.
	tableauChamp.addElement(utilAPI.LG_Bloc(bufb64.length));
	tableauChamp.addElement(bufb64);


	//*****  Concadene les champs dans un seul tableau
	for(int i=0 ; i<6 ; i++ )
	    out=utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));

	//*****  Concatene l'entete, la LG, et les donnees
	out=utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete,utilAPI.LG_Bloc(out.length)),out);
	return(out);
    } // fin fct

}
