package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Group 107: six mutuelle fields written in declaration order, each as a length block followed by
 * its bytes. Empty defaults still yield a zero-length entry, so positions stay fixed.
 */
public class GRP_0107 extends GrpInfo{
	
	public String IdentificationMutuelle = "";
	public String GarantiesEffectives = "";
	public String IndicateurTraitementMutuelle = "";
	public String TypeServicesAssocies = "";
	public String ServicesAsociesAuContrat= "";
	public String CodeAiguillageSTS= "";

	/**
	 * Six labels, one per field, in the order genererGroupe writes them.
	 */
	private String[] fieldsName = {	"Id mutuelle ", "Gar. effect.", 
									"Ind. trait.", "T. Serv Asso", 
									"Serv contrat", "C. Aig. STS "};
	
	
	public GRP_0107() {
		super();
		numGroupe = 107;
		super.setFieldName(fieldsName);
	}
	
	public byte[] genererGroupe(){
		Vector tableauChamp = new Vector();
		// Must equal the pairs added below. The loop reads exactly 2*nbChampsGroupe entries,
		// twelve here, and throws ArrayIndexOutOfBoundsException if fewer were added.
		int nbChampsGroupe = 6;
		// ____________________________________________________________
		int taille = 0;
		byte[] out = new byte[0]; // data du groupe
		EncodageAPI utilAPI = new EncodageAPI();
		
		// G: IdentificationMutuelle
		byte[] entete = utilAPI.DebutGroupe(107); //en tête du groupe et son numero
		tableauChamp.addElement(utilAPI.LG_Bloc(IdentificationMutuelle.length())); //ajoute la longueur du champ
		tableauChamp.addElement(IdentificationMutuelle.getBytes()); //ajoute le champ
		// G: GarantiesEffectives
		tableauChamp.addElement(utilAPI.LG_Bloc(GarantiesEffectives.length())); //ajoute la longueur du champ
		tableauChamp.addElement(GarantiesEffectives.getBytes()); //ajoute le champ
		// G: IndicateurTraitementMutuelle
		tableauChamp.addElement(utilAPI.LG_Bloc(IndicateurTraitementMutuelle.length())); //ajoute la longueur du champ
		tableauChamp.addElement(IndicateurTraitementMutuelle.getBytes()); //ajoute le champ
		// G: TypeServicesAssocies
		tableauChamp.addElement(utilAPI.LG_Bloc(TypeServicesAssocies.length())); //ajoute la longueur du champ
		tableauChamp.addElement(TypeServicesAssocies.getBytes()); //ajoute le champ
		// G: ServicesAsociesAuContrat
		tableauChamp.addElement(utilAPI.LG_Bloc(ServicesAsociesAuContrat.length())); //ajoute la longueur du champ
		tableauChamp.addElement(ServicesAsociesAuContrat.getBytes()); //ajoute le champ
		// G: CodeAiguillageSTS
		tableauChamp.addElement(utilAPI.LG_Bloc(CodeAiguillageSTS.length())); //ajoute la longueur du champ
		tableauChamp.addElement(CodeAiguillageSTS.getBytes()); //ajoute le champ
	
		// ajoute tous les champs dans l'ordre
		// -------------------------------------------------------------
			for(int i=0; i < 2*nbChampsGroupe; i++){
				// Even indexes hold length blocks and odd ones hold values; the group size added
				// afterwards counts both.
				out = utilAPI.ConcatByteTab(out, (byte[])tableauChamp.elementAt(i)); //valeur de chaque champ
			}
		//------------------------------------------------------------
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)),out);
		// retourne un Groupe: en tête + taille + data
		return out;
	}	
}
