package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Card group 101: fourteen fields written in declaration order, each as a length block followed by
 * its bytes. Every field defaults to "", so an unset one still appears with length 0 and no data,
 * keeping later fields in place.
 */
public class GRP_0101 extends GrpInfo{
	
	public String TypeCarteVitale = "";
	public String NoSerieCarteVitale = "";
	public String DateFinValiditeCarteVitale = "";
	public String DonneesAdministrationCarteRUF1= "";
	public String DonneesAdministrationCarteRUF2= "";
	public String DonneesAdministrationCarte= "";
	public String TypeRUF_IdentificateurPorteur= "";
	public String NoNationalImmatriculationNIR= "";
	public String ClefNIR= "";
	public String CodeRegime= "";
	public String CaisseGestionnaire= "";
	public String CentreGestionnaire= "";
	public String CodeGestion= "";
	public String DonneesRUF_Famille= "";

	
	/**
	 * One label per field, in the order genererGroupe writes them; keep these 14 entries aligned
	 * with the public fields.
	 */
	private String[] fieldsName = {	"Typ C.Vitale", "No Serie    ", 
			"Fin Validité", "RUF 1       ", "RUF 2       ", 
			"RUF admin.  ", "Type ident. ", "NIR         ", "Clé NIR     ",
			"Code Régime ", "Code Caisse ", "Code Centre ", "Code Gestion", 
			"RUF famille "
			};

	public GRP_0101() {
		super();
		numGroupe = 101;
		super.setFieldName(fieldsName);
	}
	
	public byte[] genererGroupe(){
		Vector tableauChamp = new Vector();
		// Must equal the number of pairs added below. The loop reads exactly 2*nbChampsGroupe
		// entries, so a larger count throws ArrayIndexOutOfBoundsException and a smaller one
		// silently drops trailing fields.
		int nbChampsGroupe = 14;
		// ____________________________________________________________
		int taille = 0;
		byte[] out = new byte[0]; // data du groupe
		EncodageAPI utilAPI = new EncodageAPI();
		
		// G: TypeCarteVitale
		byte[] entete = utilAPI.DebutGroupe(101); //en tête du groupe et son numero
		// The header is built first but only joined to the data at the end, once the data length
		// is known.
		tableauChamp.addElement(utilAPI.LG_Bloc(TypeCarteVitale.length())); //ajoute la longueur du champ
		tableauChamp.addElement(TypeCarteVitale.getBytes()); //ajoute le champ
		// G: NoSerieCarteVitale
		tableauChamp.addElement(utilAPI.LG_Bloc(NoSerieCarteVitale.length())); //ajoute la longueur du champ
		tableauChamp.addElement(NoSerieCarteVitale.getBytes()); //ajoute le champ
		// G: DateFinValiditeCarteVitale
		tableauChamp.addElement(utilAPI.LG_Bloc(DateFinValiditeCarteVitale.length())); //ajoute la longueur du champ
		tableauChamp.addElement(DateFinValiditeCarteVitale.getBytes()); //ajoute le champ
		// G: DonneesAdministrationCarteRUF1
		tableauChamp.addElement(utilAPI.LG_Bloc(DonneesAdministrationCarteRUF1.length())); //ajoute la longueur du champ
		tableauChamp.addElement(DonneesAdministrationCarteRUF1.getBytes()); //ajoute le champ
		// G: DonneesAdministrationCarteRUF2
		tableauChamp.addElement(utilAPI.LG_Bloc(DonneesAdministrationCarteRUF2.length())); //ajoute la longueur du champ
		tableauChamp.addElement(DonneesAdministrationCarteRUF2.getBytes()); //ajoute le champ
		// G: DonneesAdministrationCarte
		tableauChamp.addElement(utilAPI.LG_Bloc(DonneesAdministrationCarte.length())); //ajoute la longueur du champ
		tableauChamp.addElement(DonneesAdministrationCarte.getBytes()); //ajoute le champ
		// G: TypeRUF_IdentificateurPorteur
		tableauChamp.addElement(utilAPI.LG_Bloc(TypeRUF_IdentificateurPorteur.length())); //ajoute la longueur du champ
		tableauChamp.addElement(TypeRUF_IdentificateurPorteur.getBytes()); //ajoute le champ
		// G: NoNationalImmatriculationNIR
		tableauChamp.addElement(utilAPI.LG_Bloc(NoNationalImmatriculationNIR.length())); //ajoute la longueur du champ
		tableauChamp.addElement(NoNationalImmatriculationNIR.getBytes()); //ajoute le champ
		// G: ClefNIR
		tableauChamp.addElement(utilAPI.LG_Bloc(ClefNIR.length())); //ajoute la longueur du champ
		tableauChamp.addElement(ClefNIR.getBytes()); //ajoute le champ
		// G: CodeRegime
		tableauChamp.addElement(utilAPI.LG_Bloc(CodeRegime.length())); //ajoute la longueur du champ
		tableauChamp.addElement(CodeRegime.getBytes()); //ajoute le champ
		// G: CaisseGestionnaire
		tableauChamp.addElement(utilAPI.LG_Bloc(CaisseGestionnaire.length())); //ajoute la longueur du champ
		tableauChamp.addElement(CaisseGestionnaire.getBytes()); //ajoute le champ
		// G: CentreGestionnaire
		tableauChamp.addElement(utilAPI.LG_Bloc(CentreGestionnaire.length())); //ajoute la longueur du champ
		tableauChamp.addElement(CentreGestionnaire.getBytes()); //ajoute le champ
		// G: CodeGestion
		tableauChamp.addElement(utilAPI.LG_Bloc(CodeGestion.length())); //ajoute la longueur du champ
		tableauChamp.addElement(CodeGestion.getBytes()); //ajoute le champ
		// G: DonneesRUF_Famille
		tableauChamp.addElement(utilAPI.LG_Bloc(DonneesRUF_Famille.length())); //ajoute la longueur du champ
		tableauChamp.addElement(DonneesRUF_Famille.getBytes()); //ajoute le champ
	
		// ajoute tous les champs dans l'ordre
		// -------------------------------------------------------------
			for(int i=0; i < 2*nbChampsGroupe; i++){
				// Zero-based index 2k holds field k's length block and 2k+1 its bytes; e.g.
				// CodeRegime, the tenth field, sits at 18 and 19. The group size added after the
				// loop counts all 28 entries.
				out = utilAPI.ConcatByteTab(out, (byte[])tableauChamp.elementAt(i)); //valeur de chaque champ
			}
		//------------------------------------------------------------
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)),out);
		// retourne un Groupe: en tête + taille + data
		return out;
	}	
}
