/*
 * Encodes information group 1910, a count of prestations and five totals held as strings, into
 * bytes. The constructor sets numGroupe and registers six labels with GrpInfo through
 * setFieldName. genererGroupe writes each value as a length prefix and its bytes, in declaration
 * order, then concatenates the twelve entries. The DebutGroupe(1910) header and the body length go
 * before the body. No numeric parsing happens here, so each total is sent exactly as the caller's
 * string holds it, and a null value throws NullPointerException.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_1910 extends GrpInfo
{
    //Declaration des champs
    public String NombrePrestations; 
    public String TotalMontantsFactures; 
    public String TotalRemboursableAMO; 
    public String TotalParticipationAssure; 
    public String TotalTheoriquementRemboursableAMC; 
    public String TotalRemboursableAMC; 
    /**
     * Labels pair with the six fields by position. This initializer runs before the constructor
     * body, so the array is set when handed to setFieldName.
     */
    private String[] fieldsName = {"Nbre presta.", "Tot Mt fact.", "Tot remb AMO", "Tot assuré", "Tt th rb AMC", "Tot remb AMC"};
                		
    public GRP_1910()
    {
		//Intialisation du numéro de groupe
		numGroupe = 1910;
        super.setFieldName(fieldsName);
    }
	
	public byte[] genererGroupe () 
	{
		//Creation d'un vecteur pour y ranger les informations
		Vector tableauChamp=new Vector();
		int taille = 0;
		byte[] out = new byte[0];

		//Creation de l'object d'encodage
		EncodageAPI utilAPI = new EncodageAPI();

		//Debut du groupe
		byte[] entete = utilAPI.DebutGroupe(1910);

		//Encodage des differents champs
		tableauChamp.addElement(utilAPI.LG_Bloc(NombrePrestations.length()));
		tableauChamp.addElement(NombrePrestations.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(TotalMontantsFactures.length()));
		tableauChamp.addElement(TotalMontantsFactures.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(TotalRemboursableAMO.length()));
		tableauChamp.addElement(TotalRemboursableAMO.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(TotalParticipationAssure.length()));
		tableauChamp.addElement(TotalParticipationAssure.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(TotalTheoriquementRemboursableAMC.length()));
		tableauChamp.addElement(TotalTheoriquementRemboursableAMC.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(TotalRemboursableAMC.length()));
		tableauChamp.addElement(TotalRemboursableAMC.getBytes());
		
		//Concativation du tableau
		for (int i=0;i<12;i++)
		{
			// The bound 12 is two entries for each of the six fields, and it must change with the
			// number of fields.
			out = utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));
		}
		// The body length is measured after the loop, so it counts the prefixes as well as the
		// values. The header then goes in front of it.
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
		return out;
	}
	
}
