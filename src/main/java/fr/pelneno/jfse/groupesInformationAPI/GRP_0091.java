package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Group 91: two base64 fields, both sent decoded, each with its own length prefix. Neither has a
 * default.
 */
public class GRP_0091 extends GrpInfo {

    /*
     * Lot de DRE, et HMAC du lot de DRE (tous deux en base64).
     */

    public String LotDRE;
    public String HMAC_DRE;

    public GRP_0091()
    {
	numGroupe=91;
	super.setFieldName(fieldsName);
    }

    private String fieldsName[]={
	"Lot DRE",
	"HMAC lot DRE", };


    public byte[] genererGroupe()
    {
	Vector<byte[]> tableauChamp=new Vector<byte[]>();
	int taille=0;
	byte out[]=new byte[0];
	EncodageAPI utilAPI=new EncodageAPI();

	//**** Debut groupe ****
	byte entete[]=utilAPI.DebutGroupe(91);
	//**********************

	/*
	 * LotDRE :
	 */
	Base64 b64=new Base64();
	byte bufb64[]=b64.decode(LotDRE);
	tableauChamp.addElement(utilAPI.LG_Bloc(bufb64.length));
	tableauChamp.addElement(bufb64);

	/*
	 * HMAC_DRE :
	 */
	bufb64=b64.decode(HMAC_DRE);
	// Reassigning bufb64 does not alter the lot's bytes already stored in the vector. The loop
	// bound of 4 covers both fields.
	tableauChamp.addElement(utilAPI.LG_Bloc(bufb64.length));
	tableauChamp.addElement(bufb64);


	//*****  Concadene les champs dans un seul tableau
	for(int i=0 ; i<4 ; i++ )
	    out=utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));

	//*****  Concatene l'entete, la LG, et les donnees
	out=utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete,utilAPI.LG_Bloc(out.length)),out);
	return(out);
    } // fin fct

}
