/*
 * Serialises a medicament line into group 1720. The caller sets six public String fields, then
 * genererGroupe writes each as a LG_Bloc of its length plus its bytes, in declaration order. It
 * then prefixes the DebutGroupe(1720) header and the body length.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_1720 extends GrpInfo {
    /**
     * Every field here starts null, so all six must be set before genererGroupe. A null one makes
     * .length() throw NullPointerException.
     */
    public String NoPrestationRattachement;
    public String CodeCIP;
    public String PrixUnitaireMedicament;
    public String QuantiteMedicament;
    public String CodeTauxLabo;
    public String IndicationSubstitution;

    public GRP_1720() {
        // No label table is registered with setFieldName here.
        super.numGroupe = 1720;
    }

    @Override
    public byte[] genererGroupe() {

        Vector<byte[]> tableauChamp = new Vector<>();
        int taille = 0;
        byte[] out = new byte[0];

        EncodageAPI utilAPI = new EncodageAPI();

        // Debut construction du groupe 1720
        byte[] entete = utilAPI.DebutGroupe(1720);
        // For CodeCIP = "1234567", the pair added is LG_Bloc(7) followed by the seven bytes.
        tableauChamp.addElement(utilAPI.LG_Bloc(NoPrestationRattachement.length()));
        tableauChamp.addElement(NoPrestationRattachement.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(CodeCIP.length()));
        tableauChamp.addElement(CodeCIP.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(PrixUnitaireMedicament.length()));
        tableauChamp.addElement(PrixUnitaireMedicament.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(QuantiteMedicament.length()));
        tableauChamp.addElement(QuantiteMedicament.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(CodeTauxLabo.length()));
        tableauChamp.addElement(CodeTauxLabo.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(IndicationSubstitution.length()));
        tableauChamp.addElement(IndicationSubstitution.getBytes());

        // 12 is twice the six fields, and it must follow any change to the field list.
        for (int i = 0; i < 12; i++) {
            out = utilAPI.ConcatByteTab(out, tableauChamp.elementAt(i));
        }
        // The body length is known only after the loop, so header and length are joined last and
        // placed in front.
        out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);

        return out;
    }
}
