/*
 * Encodes group 87 from NoIdentificationPS_Signataire and ClefNoIdentificationPS_Signataire, each
 * as a length block followed by its bytes, wrapped in the DebutGroupe(87) header and the total
 * data length.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0087 extends GrpInfo {

    /*
     * Informations liees au PS signataire.
     */

    public String NoIdentificationPS_Signataire="";
    /**
     * Both fields default to empty strings, so an unset field is written as a zero length with no
     * bytes instead of throwing NullPointerException.
     */
    public String ClefNoIdentificationPS_Signataire="";

    public GRP_0087()
    {
	numGroupe=87;
    }


    public byte[] genererGroupe()
    {
	Vector<byte[]> tableauChamp=new Vector<byte[]>();
	int taille=0;
	byte out[]=new byte[0];
	EncodageAPI utilAPI=new EncodageAPI();

	//**** Debut groupe ****
	byte entete[]=utilAPI.DebutGroupe(87);
	//**********************

	/*
	 * NoIdentificationPS_Signataire :
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(NoIdentificationPS_Signataire.length()));
	tableauChamp.addElement(NoIdentificationPS_Signataire.getBytes());

	/*
	 * ClefNoIdentificationPS_Signataire :
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(ClefNoIdentificationPS_Signataire.length()));
	// Four arrays now, two per field, matching the loop bound below.
	tableauChamp.addElement(ClefNoIdentificationPS_Signataire.getBytes());


	//*****  Concadene les champs dans un seul tableau
	for(int i=0 ; i<4 ; i++ )
	    out=utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));

	//*****  Concatene l'entete, la LG, et les donnees
	out=utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete,utilAPI.LG_Bloc(out.length)),out);
	return(out);
    } // fin fct

}
