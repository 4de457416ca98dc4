/*
 * Encodes group 86 with its single field, CRL_DRE, as a length block and its bytes, inside the
 * DebutGroupe(86) header and data length.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0086 extends GrpInfo {

    /**
     * Defaults to the empty string, so if it is never set, genererGroupe writes a length of 0 and
     * no data bytes.
     */
    public String CRL_DRE="";

    public GRP_0086()
    {
	numGroupe=86;
	// fieldsName is already filled here, because instance initializers run before the constructor
	// body.
	super.setFieldName(fieldsName);
    }

    private String fieldsName[]={
	"CRL DRE     ", };


    public byte[] genererGroupe()
    {
	Vector<byte[]> tableauChamp=new Vector<byte[]>();
	int taille=0;
	byte out[]=new byte[0];
	EncodageAPI utilAPI=new EncodageAPI();

	//**** Debut groupe ****
	byte entete[]=utilAPI.DebutGroupe(86);
	//**********************

	/*
	 * CRL_DRE :
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(CRL_DRE.length()));
	tableauChamp.addElement(CRL_DRE.getBytes());


	//*****  Concadene les champs dans un seul tableau
	for(int i=0 ; i<2 ; i++ )
	    out=utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));

	//*****  Concatene l'entete, la LG, et les donnees
	out=utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete,utilAPI.LG_Bloc(out.length)),out);
	return(out);
    } // fin fct

}
