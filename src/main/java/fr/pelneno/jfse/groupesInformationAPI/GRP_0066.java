/*
 * Serializes eleven string fields into group 66: genererGroupe appends, for each field in
 * declaration order, a length block from EncodageAPI.LG_Bloc followed by the field's
 * default-charset bytes. It then joins these pieces and prefixes them with the DebutGroupe(66)
 * header and a length block for the whole data part. Every field must be assigned first, since an
 * unset field is null and its length() call throws NullPointerException.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0066 extends GrpInfo {

    public String NoIdentificationFacturationPS;
    public String ClefNoIdentificationFacturationPS;
    public String NombreDonneesBeneficiaires;
    public String NombreFSE_TLA;
    public String NombreFSE_PdT;
    public String NombreFSE_PdT_Securisees;
    public String NombreFSE_PdT_SecuriseesPartiellement;
    public String NombreDRE_TLA;
    public String NombreDRE_PdT;
    public String NombreDRE_PdT_Securisees;
    public String NombreDRE_PdT_SecuriseesPartiellement;

    public GRP_0066()
    {
	// The header uses the literal passed to DebutGroupe in genererGroupe, not this value, so
	// changing the group number means changing both.
	numGroupe=66;
    }


    public byte[] genererGroupe()
    {
	Vector<byte[]> tableauChamp=new Vector<byte[]>();
	int taille=0;
	byte out[]=new byte[0];
	EncodageAPI utilAPI=new EncodageAPI();

	//**** Debut groupe ****
	byte entete[]=utilAPI.DebutGroupe(66);
	//**********************

	/*
	 * NoIdentificationFacturationPS :
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(NoIdentificationFacturationPS.length()));
	// The length block counts characters, so it equals the byte count written here only when each
	// character encodes to a single byte.
	tableauChamp.addElement(NoIdentificationFacturationPS.getBytes());

	/*
	 * ClefNoIdentificationFacturationPS :
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(ClefNoIdentificationFacturationPS.length()));
	tableauChamp.addElement(ClefNoIdentificationFacturationPS.getBytes());

	/*
	 * NombreDonneesBeneficiaires :
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(NombreDonneesBeneficiaires.length()));
	tableauChamp.addElement(NombreDonneesBeneficiaires.getBytes());

	/*
	 * NombreFSE_TLA : 
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(NombreFSE_TLA.length()));
	tableauChamp.addElement(NombreFSE_TLA.getBytes());

	/*
	 * NombreFSE_PdT : 
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(NombreFSE_PdT.length()));
	tableauChamp.addElement(NombreFSE_PdT.getBytes());

	/*
	 * NombreFSE_PdT_Securisees : 
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(NombreFSE_PdT_Securisees.length()));
	tableauChamp.addElement(NombreFSE_PdT_Securisees.getBytes());

	/*
	 * NombreFSE_PdT_SecuriseesPartiellement : 
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(NombreFSE_PdT_SecuriseesPartiellement.length()));
	tableauChamp.addElement(NombreFSE_PdT_SecuriseesPartiellement.getBytes());

	/*
	 * NombreDRE_TLA : 
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(NombreDRE_TLA.length()));
	tableauChamp.addElement(NombreDRE_TLA.getBytes());

	/*
	 * NombreDRE_PdT : 
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(NombreDRE_PdT.length()));
	tableauChamp.addElement(NombreDRE_PdT.getBytes());

	/*
	 * NombreDRE_PdT_Securisees : 
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(NombreDRE_PdT_Securisees.length()));
	tableauChamp.addElement(NombreDRE_PdT_Securisees.getBytes());

	/*
	 * NombreDRE_PdT_SecuriseesPartiellement : 
	 */
	tableauChamp.addElement(utilAPI.LG_Bloc(NombreDRE_PdT_SecuriseesPartiellement.length()));
	// The vector now holds 22 arrays, two per field. The loop below reads exactly 22, so adding or
	// removing a field means updating that bound.
	tableauChamp.addElement(NombreDRE_PdT_SecuriseesPartiellement.getBytes());


	//*****  Concadene les champs dans un seul tableau
	for(int i=0 ; i<22 ; i++ )
	    out=utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));

	//*****  Concatene l'entete, la LG, et les donnees
	out=utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete,utilAPI.LG_Bloc(out.length)),out);
	// The layout is header, data length, then data; if the pieces sum to 40 bytes, LG_Bloc(40)
	// sits between header and data.
	return(out);
    } // fin fct

}
