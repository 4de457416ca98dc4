package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Group 89: a single field, decoded from base64 and sent as bytes. Its default is "".
 */
public class GRP_0089 extends GrpInfo {

    /*
     * Lot de DRE formatees, fourni en base64.
     */

    public String DRE_Formatees="";

    public GRP_0089()
    {
	numGroupe=89;
    }


    public byte[] genererGroupe()
    {
	Vector<byte[]> tableauChamp=new Vector<byte[]>();
	int taille=0;
	byte out[]=new byte[0];
	EncodageAPI utilAPI=new EncodageAPI();

	//**** Debut groupe ****
	byte entete[]=utilAPI.DebutGroupe(89);
	//**********************

	/*
	 * DRE_Formatees :
	 */
	Base64 b64=new Base64();
	byte bufb64[]=b64.decode(DRE_Formatees);
	// The prefix is the decoded byte count. For example, 8 base64 characters give 6 bytes.
	tableauChamp.addElement(utilAPI.LG_Bloc(bufb64.length));
	tableauChamp.addElement(bufb64);

	//*****  Concadene les champs dans un seul tableau
	for(int i=0 ; i<2 ; i++ )
	    out=utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));

	//*****  Concatene l'entete, la LG, et les donnees
	out=utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete,utilAPI.LG_Bloc(out.length)),out);
	return(out);
    } // fin fct

}
