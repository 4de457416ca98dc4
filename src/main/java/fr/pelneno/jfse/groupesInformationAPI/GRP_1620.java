/*
 * Serialises one indemnite forfaitaire de deplacement into group 1620. Callers set the twelve
 * public String fields before calling genererGroupe. It emits, for each field in declaration
 * order, a LG_Bloc of the field's length and then its bytes. It prefixes the joined body with the
 * DebutGroupe(1620) header and a LG_Bloc of the body length. The constructor gives the GrpInfo
 * base the group number and the labels.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/*
 * GRP_1620 : le groupe 1620 correspond a une indemnite forfaitaire de deplacement
 * 12 champs, chacun precede de sa longueur
 */

public class GRP_1620 extends GrpInfo {

    /**
     * Fields default to "", so an unset one is written as a zero-length block. Declaration order
     * here is the order written by genererGroupe and the order of the labels in fieldsName.
     */
    public String NoPrestationIFD = "";
    public String DateDeplacementIFD = "";
    public String CodeIFD = "";
    public String MontantIFD = "";
    public String QuantiteIFD = "";
    public String PrixUnitaireIFD = "";
    public String BaseRemboursementIFD = "";
    public String TauxApplicablePrestationIFD = "";
    public String MontantRemboursableAMO_IFD = "";
    public String MontantTheoriquementRemboursableAMC_IFD = "";
    public String QualificatifDepenseIFD = "";
    public String MontantMajorationTMAssure = "";
    // libelles des champs, dans l'ordre des attributs
    private String[] fieldsName = {"No presta.  ", "Date execut.", "Code presta.", "Montant IFD", "Quantité",
            "Prix unit.", "Base remb.", "Taux", "Mt remb. AMO", "Mt Theo. AMC", "Qualif. dep.", "Mt Majo. TM"};

    public GRP_1620() {
        // Must match the 1620 passed to DebutGroupe below, since the two are written
        // independently.
        super.numGroupe = 1620;
        super.setFieldName(fieldsName);
    }

    @Override
    public byte[] genererGroupe() {

        // Entry 2k is the length block of field k and entry 2k+1 is its bytes. For example,
        // CodeIFD, the third field, occupies indexes 4 and 5.
        Vector<byte[]> tableauChamp = new Vector<>();
        int taille = 0;
        byte[] out = new byte[0];

        EncodageAPI utilAPI = new EncodageAPI();

        // Debut construction du groupe 1620
        byte[] entete = utilAPI.DebutGroupe(1620);
        // With NoPrestationIFD = "3", this adds LG_Bloc(1) followed by one byte.
        tableauChamp.addElement(utilAPI.LG_Bloc(NoPrestationIFD.length()));
        tableauChamp.addElement(NoPrestationIFD.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(DateDeplacementIFD.length()));
        tableauChamp.addElement(DateDeplacementIFD.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(CodeIFD.length()));
        tableauChamp.addElement(CodeIFD.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(MontantIFD.length()));
        tableauChamp.addElement(MontantIFD.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(QuantiteIFD.length()));
        tableauChamp.addElement(QuantiteIFD.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(PrixUnitaireIFD.length()));
        tableauChamp.addElement(PrixUnitaireIFD.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(BaseRemboursementIFD.length()));
        tableauChamp.addElement(BaseRemboursementIFD.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(TauxApplicablePrestationIFD.length()));
        tableauChamp.addElement(TauxApplicablePrestationIFD.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(MontantRemboursableAMO_IFD.length()));
        tableauChamp.addElement(MontantRemboursableAMO_IFD.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(MontantTheoriquementRemboursableAMC_IFD.length()));
        tableauChamp.addElement(MontantTheoriquementRemboursableAMC_IFD.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(QualificatifDepenseIFD.length()));
        tableauChamp.addElement(QualificatifDepenseIFD.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(MontantMajorationTMAssure.length()));
        tableauChamp.addElement(MontantMajorationTMAssure.getBytes());

        // 24 is two entries for each of the twelve fields. It must change with the field list, or
        // fields are dropped or elementAt throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 24; i++) {
            out = utilAPI.ConcatByteTab(out, tableauChamp.elementAt(i));
        }
        // The header goes first and then the body length, computed from out after the loop, and
        // finally the body itself.
        out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);

        return out;
    }
}
