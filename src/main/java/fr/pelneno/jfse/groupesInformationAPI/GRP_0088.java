/*
 * Encodes group 88 from ten string fields in declaration order, each as a length block followed by
 * its bytes, framed by the DebutGroupe(88) header and the data part's length. Every field starts
 * as an empty string, so unset fields are written with length zero rather than failing. The
 * constructor also hands fieldsName, one label per field in the same order, to the parent through
 * setFieldName.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0088 extends GrpInfo {

    public String NoAgrementLogiciel="";
    public String NoIdentificationPS_Facturation="";
    public String ClefNoIdentificationPS_Facturation="";
    public String NomOuRaisonSocialeStructure="";
    public String NoLogiqueSituationExercice="";
    public String TypeEmetteurFichier="";
    public String NoEmetteurFichier="";
    public String DateLot="";
    public String NoLot="";
    public String NombreDRE="";

    public GRP_0088()
    {
	numGroupe=88;
	// fieldsName is set before this line even though it is declared after the constructor, because
	// field initializers run before the constructor body.
	super.setFieldName(fieldsName);
    }

    /**
     * Ten labels in the order the fields are encoded; keep both lists aligned when adding or
     * moving a field.
     */
    private String fieldsName[]={
	"No agrement ",
	"No fact. PS ",
	"Cle fact. PS",
	"Nom       ",
	"No situation",
	"Type Emett. ",
	"No emetteur",
	"Date lot",
	"Ref lot DRE",
	"Nbre DRE", };


    public byte[] genererGroupe()
    {
	Vector<byte[]> tableauChamp=new Vector<byte[]>();
	int taille=0;
	byte out[]=new byte[0];
	EncodageAPI utilAPI=new EncodageAPI();

	//**** Debut groupe ****
	byte entete[]=utilAPI.DebutGroupe(88);
	//**********************

	/*
	 * NoAgrementLogiciel :
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(NoAgrementLogiciel.length()));
	tableauChamp.addElement(NoAgrementLogiciel.getBytes());

	/*
	 * NoIdentificationPS_Facturation :
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(NoIdentificationPS_Facturation.length()));
	tableauChamp.addElement(NoIdentificationPS_Facturation.getBytes());

	/*
	 * ClefNoIdentificationPS_Facturation :
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(ClefNoIdentificationPS_Facturation.length()));
	tableauChamp.addElement(ClefNoIdentificationPS_Facturation.getBytes());

	/*
	 * NomOuRaisonSocialeStructure :
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(NomOuRaisonSocialeStructure.getBytes().length));
	tableauChamp.addElement(NomOuRaisonSocialeStructure.getBytes());

	/*
	 * NoLogiqueSituationExercice : 
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(NoLogiqueSituationExercice.length()));
	tableauChamp.addElement(NoLogiqueSituationExercice.getBytes());

	/*
	 * TypeEmetteurFichier : 
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(TypeEmetteurFichier.length()));
	tableauChamp.addElement(TypeEmetteurFichier.getBytes());

	/*
	 * NoEmetteurFichier : 
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(NoEmetteurFichier.length()));
	tableauChamp.addElement(NoEmetteurFichier.getBytes());

	/*
	 * DateLot : 
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(DateLot.length()));
	tableauChamp.addElement(DateLot.getBytes());

	/*
	 * NoLot : 
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(NoLot.length()));
	tableauChamp.addElement(NoLot.getBytes());

	/*
	 * NombreDRE : 
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(NombreDRE.length()));
	// Twenty arrays now, two per field, matching the loop bound of 20.
	tableauChamp.addElement(NombreDRE.getBytes());

	//*****  Concadene les champs dans un seul tableau
	for(int i=0 ; i<20 ; i++ )
	    out=utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));

	//*****  Concatene l'entete, la LG, et les donnees
	out=utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete,utilAPI.LG_Bloc(out.length)),out);
	return(out);
    } // fin fct

}
