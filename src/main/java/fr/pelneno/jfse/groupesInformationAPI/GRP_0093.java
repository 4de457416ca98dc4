/*
 * Encodes group 93 from seven routing strings in declaration order, each as a length block plus
 * its bytes, framed by the DebutGroupe(93) header and the total data length. The constructor also
 * passes fieldsName, seven labels in matching order, to the parent. None of the fields has a
 * default, so each must be assigned before genererGroupe, or its length() call throws
 * NullPointerException.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0093 extends GrpInfo {

    /*
     * Informations pour le routage du lot de DRE
     */

    public String NoEmetteurLot;
    public String NoOrganismeComplementaire;
    public String ReferenceLot;
    public String PremierePartieAdresse;
    public String NomDomaineAMC;
    public String TypeFlux;
    public String EnteteSujetMessageDRE;

    public GRP_0093()
    {
	numGroupe=93;
	super.setFieldName(fieldsName);
    }

    /**
     * One label per field, in the same order as the encoding below; each label is twelve
     * characters long, some padded with trailing spaces.
     */
    private String fieldsName[]={
	"Emetteur lot",
	"No org. comp",
	"Ref. lot DRE",
	"Adr routage ",
	"domaine AMC ",
	"Type flux   ",
	"Header msg  ", };


    public byte[] genererGroupe()
    {
	Vector<byte[]> tableauChamp=new Vector<byte[]>();
	int taille=0;
	byte out[]=new byte[0];
	EncodageAPI utilAPI=new EncodageAPI();

	//**** Debut groupe ****
	byte entete[]=utilAPI.DebutGroupe(93);
	//**********************

	/*
	 * NoEmetteurLot :
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(NoEmetteurLot.length()));
	tableauChamp.addElement(NoEmetteurLot.getBytes());

	/*
	 * NoOrganismeComplementaire :
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(NoOrganismeComplementaire.length()));
	tableauChamp.addElement(NoOrganismeComplementaire.getBytes());

	/*
	 * ReferenceLot :
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(ReferenceLot.length()));
	tableauChamp.addElement(ReferenceLot.getBytes());

	/*
	 * PremierePartieAdresse :
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(PremierePartieAdresse.length()));
	tableauChamp.addElement(PremierePartieAdresse.getBytes());

	/*
	 * NomDomaineAMC : 
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(NomDomaineAMC.length()));
	tableauChamp.addElement(NomDomaineAMC.getBytes());

	/*
	 * TypeFlux : 
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(TypeFlux.length()));
	tableauChamp.addElement(TypeFlux.getBytes());

	/*
	 * EnteteSujetMessageDRE : 
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(EnteteSujetMessageDRE.length()));
	// Fourteen arrays now, two per field, matching the loop bound of 14.
	tableauChamp.addElement(EnteteSujetMessageDRE.getBytes());

	//*****  Concadene les champs dans un seul tableau
	for(int i=0 ; i<14 ; i++ )
	    out=utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));

	//*****  Concatene l'entete, la LG, et les donnees
	out=utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete,utilAPI.LG_Bloc(out.length)),out);
	return(out);
    } // fin fct

}
