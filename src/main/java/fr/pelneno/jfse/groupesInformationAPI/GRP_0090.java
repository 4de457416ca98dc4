/*
 * Encodes group 90 with the single field CRF_DRE as a length block and its bytes, framed by the
 * DebutGroupe(90) header and data length.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0090 extends GrpInfo {

    /**
     * Has no default value, so it must be assigned before genererGroupe, or its length() call
     * throws NullPointerException.
     */
    public String CRF_DRE;

    public GRP_0090()
    {
	numGroupe=90;
	super.setFieldName(fieldsName);
    }

    private String fieldsName[]={
	"CRF DRE", };


    public byte[] genererGroupe()
    {
	Vector<byte[]> tableauChamp=new Vector<byte[]>();
	int taille=0;
	byte out[]=new byte[0];
	EncodageAPI utilAPI=new EncodageAPI();

	//**** Debut groupe ****
	byte entete[]=utilAPI.DebutGroupe(90);
	//**********************

	/*
	 * CRF_DRE :
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(CRF_DRE.length()));
	tableauChamp.addElement(CRF_DRE.getBytes());


	//*****  Concadene les champs dans un seul tableau
	for(int i=0 ; i<2 ; i++ )
	    out=utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));

	//*****  Concatene l'entete, la LG, et les donnees
	out=utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete,utilAPI.LG_Bloc(out.length)),out);
	return(out);
    } // fin fct

}
