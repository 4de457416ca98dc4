/*
 * Builds group 67 from NomLecteurPCSC and TypeCarte, each written as a length block then its
 * bytes, and wraps the result in the DebutGroupe(67) header and the data length. Both fields must
 * be non-null when genererGroupe runs.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0067 extends GrpInfo {

    public String NomLecteurPCSC;
    public String TypeCarte;

    public GRP_0067()
    {
	numGroupe=67;
    }


    public byte[] genererGroupe()
    {
	Vector<byte[]> tableauChamp=new Vector<byte[]>();
	int taille=0;
	byte out[]=new byte[0];
	EncodageAPI utilAPI=new EncodageAPI();

	//**** Debut groupe ****
	byte entete[]=utilAPI.DebutGroupe(67);
	//**********************

	/*
	 * NomLecteurPCSC :
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(NomLecteurPCSC.length()));
	tableauChamp.addElement(NomLecteurPCSC.getBytes());

	/*
	 * TypeCarte :
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(TypeCarte.length()));
	// Four arrays now, a length and the bytes for each field, matching the loop bound of 4.
	tableauChamp.addElement(TypeCarte.getBytes());

	//*****  Concadene les champs dans un seul tableau
	for(int i=0 ; i<4 ; i++ )
	    out=utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));

	//*****  Concatene l'entete, la LG, et les donnees
	out=utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete,utilAPI.LG_Bloc(out.length)),out);
	return(out);
    } // fin fct

}
