/*
 * Byte helpers for building encoded blocks: joining two arrays, writing a two-byte group
 * identifier, and writing a block length in a short form or a prefixed long form.
 */
package fr.pelneno.jfse.serveur.decodageAPI;

public class EncodageAPI {
    /**
     * Returns a new array holding tabSource followed by tab; neither input is modified.
     */
    public byte[] ConcatByteTab(byte[] tabSource, byte[] tab) {
        int tailleSource = tabSource.length;

        // on crée un byte de la taille des deux tableaux réunis
        byte[] out = new byte[tabSource.length + tab.length];

        // on génère d'abord les octets du byte source
        for (int i = 0; i < tabSource.length; i++)
            out[i] = tabSource[i];

        // on génère ensuite les octets du second byte
        for (int i = 0; i < tab.length; i++)
            out[i + tabSource.length] = tab[i];

        return out;
    }

    /**
     * Splits the identifier high byte first: 300 gives 1 and 44, that is {0x01, 0x2C}.
     */
    public byte[] DebutGroupe(int Identificateur) {
        int Nb1 = Identificateur / 256;
        int Nb2 = Identificateur - (Nb1 * 256);

        byte Out[] = new byte[2];
        Out[0] = (byte) Nb1;
        Out[1] = (byte) Nb2;

        return Out;
    }

    /**
     * Lengths up to 127 take one byte. Larger ones get a prefix byte 0x81, 0x82 or 0x83 whose low
     * bits give how many big-endian length bytes follow. Example: 200 gives {0x81, 0xC8} and 300
     * gives {0x82, 0x01, 0x2C}. A value above 16777215 matches no branch and returns the initial
     * one-byte array holding 0.
     */
    public byte[] LG_Bloc(int LongueurBloc) {

        byte Out[] = new byte[1];
        if (LongueurBloc <= 127) {
            Out = new byte[1];
            Out[0] = (byte) LongueurBloc;
        } else if (LongueurBloc <= 255) {
            Out = new byte[2];
            Out[0] = (byte) 0x81;
            Out[1] = (byte) LongueurBloc;

        } else if (LongueurBloc <= 65535) {
            int Nb1 = LongueurBloc / 256;
            int Nb2 = LongueurBloc - (Nb1 * 256);

            Out = new byte[3];
            Out[0] = (byte) 0x82;
            Out[1] = (byte) Nb1;
            Out[2] = (byte) Nb2;
        } else if (LongueurBloc <= 16777215) {
            int Nb1 = LongueurBloc / (256 * 256);
            int Nb2 = (LongueurBloc - (Nb1 * 256 * 256)) / 256;
            int Nb3 = LongueurBloc - (Nb2 * 256) - (Nb1 * 256 * 256);

            Out = new byte[4];
            Out[0] = (byte) 0x83;
            Out[1] = (byte) Nb1;
            Out[2] = (byte) Nb2;
            Out[3] = (byte) Nb3;
        }
        return Out;
    }


}
