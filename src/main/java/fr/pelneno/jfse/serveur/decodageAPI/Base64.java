/*
 * Encodes bytes to Base64 text and decodes it back, three bytes to four alphabet characters at a
 * time with '=' padding. decode hands each four-character group to decodeProcessing, which stores
 * in the longueur field how many real bytes the group holds. decode resets that field before each
 * group and copies only that many bytes, so the field is meaningful only right after each
 * decodeProcessing call.
 */
package fr.pelneno.jfse.serveur.decodageAPI;

import java.util.Vector;

public class Base64 {

    private int longueur;

    private byte[] table;

    public Base64() {
        longueur = 0;
        //instanciation de la table de conversion ASCII
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz" +
                "0123456789+/";
        table = alphabet.getBytes();
    }

	/*
     * cette fonction prend un caractère ASCII sur 8 bits et le transforme en 
	 * code base64 soit 6 bits
	 */

    private byte convertAsciiToBase64Alphabet(byte valeur) {
        //les majuscules A-Z
        if ((valeur < 91) && (valeur > 64))
            return (byte) (valeur - 65);
            //les minusucules
        else if ((valeur < 123) && (valeur > 96))
            return (byte) (valeur - 71);

            //les decimaux 0-9
        else if ((valeur < 58) && (valeur > 47))
            return (byte) (valeur + 4);

            //individuellement + et /
        else if (valeur == 43)
            return 62;
        else if (valeur == 47)

            return 63;

            // le signe '='
        else
            return 64;
    }

    /**
     * Input must have length 3, because all three slots are read even when len is smaller; encode
     * therefore passes zero-filled buffers. Example: 'M' (0x4D) with len 1 gives indices 19 and
     * 16, so the output is "TQ==".
     */
    private byte[] encodeProcessing(byte[] input, int len) {

        byte[] output = new byte[4];

        int b0 = input[0];
        int b1, b2;

        output[0] = table[(b0 & 0xFC) >>> 2];

        b0 = input[0];
        b1 = input[1];
        output[1] = table[((b0 & 0x03) << 4) | ((b1 & 0xF0) >>> 4)];

        b1 = input[1];
        b2 = input[2];
        if (len > 1) {
            output[2] = table[((b1 & 0x0F) << 2) | ((b2 & 0xC0) >>> 6)];
        } else {
            output[2] = (new Byte(new String("=").getBytes()[0]));
        }

        b2 = input[2];
        if (len > 2) {
            output[3] = table[b2 & 0x3F];
        } else {
            output[3] = (new Byte(new String("=").getBytes()[0]));
        }

        return output;
    }

    /**
     * Maps the four characters to 6-bit values in place, overwriting input. Any character outside
     * the alphabet maps to 64 and counts as padding. A padded third slot means one output byte, a
     * padded fourth slot two, otherwise three. Example: "TQ==" maps to 19, 16, 64, 64, so longueur
     * is 1 and output[0] is 19<<2 | 1 = 77, 'M'.
     */
    private byte[] decodeProcessing(byte[] input) {

        byte[] output = new byte[3];

        input[0] = (byte) convertAsciiToBase64Alphabet(input[0]);
        input[1] = (byte) convertAsciiToBase64Alphabet(input[1]);
        input[2] = (byte) convertAsciiToBase64Alphabet(input[2]);
        input[3] = (byte) convertAsciiToBase64Alphabet(input[3]);

        if (input[2] == 64) {
            input[2] = 0;
            input[3] = 0;
            longueur = 1;
        } else if (input[3] == 64) {
            input[3] = 0;
            longueur = 2;
        } else
            longueur = 3;


        output[0] = (byte) ((input[0] & 0x3F) << 2 | ((input[1] & 0x30) >>> 4));
        output[1] = (byte) ((input[1] & 0x0F) << 4 | ((input[2] & 0x3C) >>> 2));
        output[2] = (byte) ((input[2] & 0x03) << 6 | (input[3] & 0x3F));

        return output;

    }

    public String encode(String input) {
        return encode(input.getBytes());
    }

    public String encode(byte[] input) {
        byte[] inBuf = new byte[3];
        byte[] outBuf;

        // Four output characters per started group of three bytes: 5 input bytes give 4 + 4 = 8.
        int tailleBufferFinal = (input.length / 3) * 4;
        if ((input.length % 3) > 0) tailleBufferFinal += 4;

        byte[] bufB = new byte[tailleBufferFinal];


        int sz = input.length;


        String retour = "";

        int len = 0;
        int decalage = 0;
        int compteur = 0;
        for (int i = 0; i < sz; i++) {
            inBuf[len++] = input[i];
            // A block is flushed when full or at the last input byte, so a trailing one or two
            // bytes still produce a padded group.
            if (len == 3 || i == sz - 1) //dernier cas
            {
                outBuf = encodeProcessing(inBuf, len);
                len = 0;
                // un dernier bloc incomplet ne doit pas reprendre les octets du bloc précédent
                inBuf = new byte[3];

                for (int j = 0; j < 4; j++) {
                    bufB[compteur] = outBuf[j];
                    compteur++;
                }


                decalage++;
            }
        }


        retour = new String(bufB);
        return retour;
    }


    public static void main(String[] args) {

        // Decoding the empty string passes the length check with zero groups and prints "==".
        System.out.println("=" + new String(new Base64().decode("")) + "=");
    }

    public byte[] decode(String input) {
        byte[] inBuf = new byte[4];
        byte[] outBuf = new byte[3];

        Vector chaineBin = new Vector();

        byte[] inputByte = input.getBytes();

        int tailleFinale;
        int i, j, sz = input.length();
        int compteur = 0;
        // Input whose length is not a multiple of four is not decoded; instead of throwing, the
        // method returns the bytes of the marker text #ERREUR#.
        if (sz % 4 == 0) {

            tailleFinale = input.length() * 3 / 4;

            byte[] chaineBinB = new byte[tailleFinale];


            for (i = 0; i < sz; i += 4) {
                for (j = 0; j < 4; j++) {
                    inBuf[j] = inputByte[i + j];
                }

                longueur = 0;

                outBuf = decodeProcessing(inBuf);

                for (j = 0; j < longueur; j++) {
                    chaineBinB[compteur] = outBuf[j];
                    compteur++;
                }
            }
            // tailleFinale counts three bytes per group, padding included, so the result is
            // trimmed to the compteur bytes actually written.
            byte[] buf = new byte[compteur];
            for (i = 0; i < compteur; i++) {
                buf[i] = chaineBinB[i];

            }


            return buf;

        } else {
            // texte sous la forme #ERREUR#
            return new String("#ERREUR#").getBytes();
        }
    }
}
