package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Beneficiary group 104: eighteen fields, each written as a length block then its bytes, all
 * defaulting to "". Unlike most groups here, every length is taken from getBytes(), so it counts
 * encoded bytes rather than chars.
 */
public class GRP_0104 extends GrpInfo{
	
	public String NonUsuelBeneficiaire = "";
	public String NomPatronymiqueBeneficiaire = "";
	public String Prenom = "";
	public String AdresseLigne1= "";
	public String AdresseLigne2= "";
	public String AdresseLigne3= "";
	public String AdresseLigne4= "";
	public String AdresseLigne5= "";
	public String NIR_Certifie= "";
	public String ClefNIR_Certifie= "";
	public String DateCertificationNIR= "";
	public String DateNaissanceBeneficiaire= "";
	public String RangNaissance= "";
	public String Qualite= "";
	public String CodeServiceAMO_Beneficiaire= "";
	public String DateDebutCodeServiceAMO_Beneficiaire= "";
	public String DateFinCodeServiceAMO_Beneficiaire= "";
	public String DonneesRUF_AMO_Beneficiaire= "";

	/**
	 * One label per field in write order; these 18 entries must stay aligned with the public
	 * fields.
	 */
	private String[] fieldsName = {	"Nom usuel   ", "Nom famille ", "Prénom      ",
			"Adresse L.1 ", "Adresse L.2 ", "Adresse L.3 ", "Adresse L.4 ", "Adresse L.5 ",
			"NIR Certifié", "Clé NIR Cert", "Dat NIR Cert", "Dat Naiss.  ", "Rg Naiss.   ",
			"Qualité     ", "C. Serv  AMO", "déb Serv AMO", "fin Serv AMO", "RUF AMO     "
			};
	
	
	public GRP_0104() {
		super();
		numGroupe = 104;
		super.setFieldName(fieldsName);
	}
	
	public byte[] genererGroupe(){
		Vector tableauChamp = new Vector();
		// Eighteen pairs give 36 entries. The loop reads exactly that many, so adding a field
		// means updating this count too.
		int nbChampsGroupe = 18;
		// ____________________________________________________________
		int taille = 0;
		byte[] out = new byte[0]; // data du groupe
		EncodageAPI utilAPI = new EncodageAPI();
		
		// G: NonUsuelBeneficiaire
		byte[] entete = utilAPI.DebutGroupe(104); //en tête du groupe et son numero
		// getBytes() runs twice per field with the same default charset, so the length and the
		// value agree. For example, "Prénom" is 6 chars but 7 bytes under UTF-8, and the block
		// carries 7.
		tableauChamp.addElement(utilAPI.LG_Bloc(NonUsuelBeneficiaire.getBytes().length)); //ajoute la longueur du champ
		tableauChamp.addElement(NonUsuelBeneficiaire.getBytes()); //ajoute le champ
		// G: NomPatronymiqueBeneficiaire
		tableauChamp.addElement(utilAPI.LG_Bloc(NomPatronymiqueBeneficiaire.getBytes().length)); //ajoute la longueur du champ
		tableauChamp.addElement(NomPatronymiqueBeneficiaire.getBytes()); //ajoute le champ
		// G: Prenom
		tableauChamp.addElement(utilAPI.LG_Bloc(Prenom.getBytes().length)); //ajoute la longueur du champ
		tableauChamp.addElement(Prenom.getBytes()); //ajoute le champ
		// G: AdresseLigne1
		tableauChamp.addElement(utilAPI.LG_Bloc(AdresseLigne1.getBytes().length)); //ajoute la longueur du champ
		tableauChamp.addElement(AdresseLigne1.getBytes()); //ajoute le champ
		// G: AdresseLigne2
		tableauChamp.addElement(utilAPI.LG_Bloc(AdresseLigne2.getBytes().length)); //ajoute la longueur du champ
		tableauChamp.addElement(AdresseLigne2.getBytes()); //ajoute le champ
		// G: AdresseLigne3
		tableauChamp.addElement(utilAPI.LG_Bloc(AdresseLigne3.getBytes().length)); //ajoute la longueur du champ
		tableauChamp.addElement(AdresseLigne3.getBytes()); //ajoute le champ
		// G: AdresseLigne4
		tableauChamp.addElement(utilAPI.LG_Bloc(AdresseLigne4.getBytes().length)); //ajoute la longueur du champ
		tableauChamp.addElement(AdresseLigne4.getBytes()); //ajoute le champ
		// G: AdresseLigne5
		tableauChamp.addElement(utilAPI.LG_Bloc(AdresseLigne5.getBytes().length)); //ajoute la longueur du champ
		tableauChamp.addElement(AdresseLigne5.getBytes()); //ajoute le champ
		// G: NIR_Certifie
		tableauChamp.addElement(utilAPI.LG_Bloc(NIR_Certifie.getBytes().length)); //ajoute la longueur du champ
		tableauChamp.addElement(NIR_Certifie.getBytes()); //ajoute le champ
		// G: ClefNIR_Certifie
		tableauChamp.addElement(utilAPI.LG_Bloc(ClefNIR_Certifie.getBytes().length)); //ajoute la longueur du champ
		tableauChamp.addElement(ClefNIR_Certifie.getBytes()); //ajoute le champ
		// G: DateCertificationNIR
		tableauChamp.addElement(utilAPI.LG_Bloc(DateCertificationNIR.getBytes().length)); //ajoute la longueur du champ
		tableauChamp.addElement(DateCertificationNIR.getBytes()); //ajoute le champ
		// G: DateNaissanceBeneficiaire
		tableauChamp.addElement(utilAPI.LG_Bloc(DateNaissanceBeneficiaire.getBytes().length)); //ajoute la longueur du champ
		tableauChamp.addElement(DateNaissanceBeneficiaire.getBytes()); //ajoute le champ
		// G: RangNaissance
		tableauChamp.addElement(utilAPI.LG_Bloc(RangNaissance.getBytes().length)); //ajoute la longueur du champ
		tableauChamp.addElement(RangNaissance.getBytes()); //ajoute le champ
		// G: Qualite
		tableauChamp.addElement(utilAPI.LG_Bloc(Qualite.getBytes().length)); //ajoute la longueur du champ
		tableauChamp.addElement(Qualite.getBytes()); //ajoute le champ
		// G: CodeServiceAMO_Beneficiaire
		tableauChamp.addElement(utilAPI.LG_Bloc(CodeServiceAMO_Beneficiaire.getBytes().length)); //ajoute la longueur du champ
		tableauChamp.addElement(CodeServiceAMO_Beneficiaire.getBytes()); //ajoute le champ
		// G: DateDebutCodeServiceAMO_Beneficiaire
		tableauChamp.addElement(utilAPI.LG_Bloc(DateDebutCodeServiceAMO_Beneficiaire.getBytes().length)); //ajoute la longueur du champ
		tableauChamp.addElement(DateDebutCodeServiceAMO_Beneficiaire.getBytes()); //ajoute le champ
		// G: DateFinCodeServiceAMO_Beneficiaire
		tableauChamp.addElement(utilAPI.LG_Bloc(DateFinCodeServiceAMO_Beneficiaire.getBytes().length)); //ajoute la longueur du champ
		tableauChamp.addElement(DateFinCodeServiceAMO_Beneficiaire.getBytes()); //ajoute le champ
		// G: DonneesRUF_AMO_Beneficiaire
		tableauChamp.addElement(utilAPI.LG_Bloc(DonneesRUF_AMO_Beneficiaire.getBytes().length)); //ajoute la longueur du champ
		tableauChamp.addElement(DonneesRUF_AMO_Beneficiaire.getBytes()); //ajoute le champ
	
		// ajoute tous les champs dans l'ordre
		// -------------------------------------------------------------
			for(int i=0; i < 2*nbChampsGroupe; i++){
				// Field pairs are joined in order. The group's size block is added afterwards, so
				// it covers every length block plus the bytes, 0-length fields included.
				out = utilAPI.ConcatByteTab(out, (byte[])tableauChamp.elementAt(i)); //valeur de chaque champ
			}
		//------------------------------------------------------------
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)),out);
		// retourne un Groupe: en tête + taille + data
		return out;
	}	
}
