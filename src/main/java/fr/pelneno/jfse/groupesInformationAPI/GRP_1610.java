/*
 * Serialises one prestation into the byte layout of group 1610. Callers fill the sixteen public
 * String fields and then call genererGroupe. It writes each field as a LG_Bloc of its length
 * followed by its bytes, in declaration order, and joins those pieces. It then puts the
 * DebutGroupe(1610) header and a LG_Bloc of the body length in front. The constructor hands the
 * group number and the label table to the GrpInfo base.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/*
* GRP_1610 : le groupe 1610 correspond a une prestation
* 16 champs, chacun precede de sa longueur
*/

public class GRP_1610 extends GrpInfo {

    /**
     * Every field starts as the empty string, so a field left unset is still written as LG_Bloc(0)
     * with no bytes after it and keeps its slot. The order of these declarations is the wire order
     * used in genererGroupe.
     */
    public String NoPrestation = "";
    public String DateExecution = "";
    public String LieuExecution = "";
    public String CodePrestation = "";
    public String CodeComplementPrestation = "";
    public String MontantHonoraires = "";
    public String QualificatifDepense = "";
    public String Coefficient = "";
    public String Quantite = "";
    public String Denombrement = "";
    public String PrixUnitaire = "";
    public String BaseRemboursement = "";
    public String TauxApplicablePrestation = "";
    public String MontantRemboursableAMO = "";
    public String MontantTheoriquementRemboursableAMC = "";
    public String MontantMajorationTMAssure = "";
    // libelles des champs, dans l'ordre des attributs
    private String[] fieldsName = {"No presta.  ", "Date execut.", "Lieu execut.", "Code presta.",
            "Code comple.", "Mt honoraire", "Qualif. dep.", "Coefficient", "Quantité", "Dénombr.", "Prix unit.",
            "Base remb.", "Taux", "Mt remb. AMO", "Mt Theo. AMC", "Mt Majo. TM"};

    public GRP_1610() {
        // This number and the literal given to DebutGroupe in genererGroupe are separate values
        // and must be kept equal.
        super.numGroupe = 1610;
        // The label table is matched to the attributes by position, so reordering fields means
        // reordering fieldsName too.
        super.setFieldName(fieldsName);
    }

    @Override
    public byte[] genererGroupe() {

        // The vector holds two entries per field: index 2k is the length block of field k and 2k+1
        // is its bytes. NoPrestation therefore sits at 0 and 1, and MontantMajorationTMAssure at
        // 30 and 31.
        Vector<byte[]> tableauChamp = new Vector<>();
        int taille = 0;
        byte[] out = new byte[0];

        EncodageAPI utilAPI = new EncodageAPI();

        // Debut construction du groupe 1610
        byte[] entete = utilAPI.DebutGroupe(1610);
        // The length is String.length(), the character count. For NoPrestation = "12", this adds
        // LG_Bloc(2) and then the two bytes of "12".
        tableauChamp.addElement(utilAPI.LG_Bloc(NoPrestation.length()));
        tableauChamp.addElement(NoPrestation.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(DateExecution.length()));
        tableauChamp.addElement(DateExecution.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(LieuExecution.length()));
        tableauChamp.addElement(LieuExecution.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(CodePrestation.length()));
        tableauChamp.addElement(CodePrestation.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(CodeComplementPrestation.length()));
        tableauChamp.addElement(CodeComplementPrestation.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(MontantHonoraires.length()));
        tableauChamp.addElement(MontantHonoraires.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(QualificatifDepense.length()));
        tableauChamp.addElement(QualificatifDepense.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(Coefficient.length()));
        tableauChamp.addElement(Coefficient.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(Quantite.length()));
        tableauChamp.addElement(Quantite.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(Denombrement.length()));
        tableauChamp.addElement(Denombrement.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(PrixUnitaire.length()));
        tableauChamp.addElement(PrixUnitaire.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(BaseRemboursement.length()));
        tableauChamp.addElement(BaseRemboursement.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(TauxApplicablePrestation.length()));
        tableauChamp.addElement(TauxApplicablePrestation.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(MontantRemboursableAMO.length()));
        tableauChamp.addElement(MontantRemboursableAMO.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(MontantTheoriquementRemboursableAMC.length()));
        tableauChamp.addElement(MontantTheoriquementRemboursableAMC.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(MontantMajorationTMAssure.length()));
        tableauChamp.addElement(MontantMajorationTMAssure.getBytes());

        // The bound 32 is twice the sixteen fields. If a field is added without raising it, the
        // last pairs are silently dropped. A bound above the vector size makes elementAt throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 32; i++) {
            out = utilAPI.ConcatByteTab(out, tableauChamp.elementAt(i));
        }
        // The body length is only known once the loop has finished, so the header and
        // LG_Bloc(out.length) are built last and placed before the body.
        out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);

        return out;
    }
}
