/*
 * Encodes group 92 from DateFichier, NomFichier, NombreTotalLotsDansFichier and
 * LongueurTotaleDesLots, each as a length block and its bytes. They are joined in that order and
 * framed by the DebutGroupe(92) header and data length. All four must be set first, since none has
 * a default.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0092 extends GrpInfo {

    /*
     * Fichier des lots.
     */

    public String DateFichier;
    public String NomFichier;
    public String NombreTotalLotsDansFichier;
    /**
     * Carried as text, so the length block counts characters; a value of "1234" is written as
     * length 4 followed by four digit bytes.
     */
    public String LongueurTotaleDesLots;

    public GRP_0092()
    {
	numGroupe=92;
    }


    public byte[] genererGroupe()
    {
	Vector<byte[]> tableauChamp=new Vector<byte[]>();
	int taille=0;
	byte out[]=new byte[0];
	EncodageAPI utilAPI=new EncodageAPI();

	//**** Debut groupe ****
	byte entete[]=utilAPI.DebutGroupe(92);
	//**********************

	/*
	 * DateFichier :
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(DateFichier.length()));
	tableauChamp.addElement(DateFichier.getBytes());

	/*
	 * NomFichier :
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(NomFichier.length()));
	tableauChamp.addElement(NomFichier.getBytes());

	/*
	 * NombreTotalLotsDansFichier :
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(NombreTotalLotsDansFichier.length()));
	tableauChamp.addElement(NombreTotalLotsDansFichier.getBytes());

	/*
	 * LongueurTotaleDesLots :
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(LongueurTotaleDesLots.length()));
	// Eight arrays now, two per field, matching the loop bound of 8.
	tableauChamp.addElement(LongueurTotaleDesLots.getBytes());


	//*****  Concadene les champs dans un seul tableau
	for(int i=0 ; i<8 ; i++ )
	    out=utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));

	//*****  Concatene l'entete, la LG, et les donnees
	out=utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete,utilAPI.LG_Bloc(out.length)),out);
	return(out);
    } // fin fct

}
