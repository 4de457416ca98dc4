package fr.pelneno.webapp.security;

import java.util.Vector;

/**
 * Decoding keeps per-group state in longueur, so one instance must not be used by several threads
 * at once.
 */
public class Base64 {
	
	    public Base64() {
	        // Creation de la TABLE de correspondance
	        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz" +
	        				  "0123456789+/";
	        table =  alphabet.getBytes();
	    }
	    // Nombre d'octets produits par le dernier decodage d'un groupe de 4 caracteres
	    private int longueur = 0;
	    private byte[] table;
	    
	    /**
	     * Convertit un code ASCII de l'alphabet Base64 en la valeur
	     * de son groupe de 6 bits (64 si le caractere n'en fait pas partie)
	     */
	    private byte convertAsciiToBase64Alphabet(byte valeur)
	    {
	        // Maps 'A'-'Z' to 0-25, 'a'-'z' to 26-51 and '0'-'9' to 52-61; e.g. 'a' (97) - 71 =
	        // 26, '0' (48) + 4 = 52.
	        if(valeur < 91 && valeur > 64)
	        {
	            return (byte)(valeur-65);
	        }
	        else
	        if(valeur < 123 && valeur > 96)
	        {
	            return (byte)(valeur-71);
	        }
	        else
	        if(valeur < 58 && valeur > 47)
	        {
	            return (byte)(valeur+4);
	        }
	        else
	        if(valeur == 43)
	        {
	            return 62;
	        }
	        else
	        if(valeur == 47)
	        {
	            return 63;
	        }
	        else
	        {
	            // '=' and every other byte give 64, which decodeProcessing reads as padding.
	            return 64;
	        }
	     
	    }
	    /**
	     * Encode le groupe d'octets qui se trouve ds le buffer fourni
	     * @param buffer
	     */
	   private byte[] encodeProcessing(byte[] buffer,int len)
	   {
	       // Les octets au-dela de len ne doivent pas provenir du groupe precedent
	       if (len < 3) buffer[2] = 0;
	       if (len < 2) buffer[1] = 0;
	       byte[] outBuf = new byte[4];
	       // Splits 3 bytes into four 6-bit indexes, and the masks drop the sign bits of negative
	       // bytes; e.g. "Man" (4D 61 6E) gives 19, 22, 5, 46, i.e. "TWFu".
	       outBuf[0] = table[(buffer[0] & 0xfc) >>> 2];
	       outBuf[1] = table[ (((buffer[0] & 0x03) <<4)) | ((buffer[1] & 0xf0) >>>4) ];
	       // One input byte fills two characters plus "=="; two bytes fill three characters plus
	       // "=".
	       if (len > 1)
	        outBuf[2] = table[ ((buffer[1] & 0x0f) << 2) | ((buffer[2] & 0xc0) >>> 6) ];
	       else
	        outBuf[2] = new Byte(new String("=").getBytes()[0]).byteValue();
	       if (len > 2)
	        outBuf[3] = table[buffer[2] & 0x3f];    
	       else
	        outBuf[3] = new Byte(new String("=").getBytes()[0]).byteValue();  
	       return outBuf;
	   }
	   /**
	     * Decode le groupe d'octets qui se trouve ds le buffer fourni
	     * @param buffer
	     */
	   private byte[] decodeProcessing(byte[] buffer)
	   {
	       byte[] outBuf = new byte[3];
	       buffer[0] = convertAsciiToBase64Alphabet(buffer[0]);
	       buffer[1] = convertAsciiToBase64Alphabet(buffer[1]);
	       buffer[2] = convertAsciiToBase64Alphabet(buffer[2]);
	       buffer[3] = convertAsciiToBase64Alphabet(buffer[3]);
	       // Any non-alphabet third character, not only '=', ends the group after one byte; a
	       // non-alphabet fourth character gives two bytes.
	       if(buffer[2] == 64)
	       {
	           buffer[2] = 0;
	           buffer[3] = 0;
	           longueur = 1;
	       }
	       else
	       if(buffer[3] == 64)
	       {
	           buffer[3] = 0;
	           longueur = 2;
	       }
	       else longueur = 3;
	       outBuf[0] = (byte) ((buffer[0] & 0x3f)<<2 | ((buffer[1] & 0x30)>>>4));
	       outBuf[1]  = (byte) (((buffer[1] & 0xf) << 4) | ((buffer[2] & 0x3c)>>>2));
	       outBuf[2] = (byte) (((buffer[2] & 3) << 6) | buffer[3] & 0x3f);
	       
	     return outBuf;
	   }
	   /**
	     * Encode les valeurs en binaire passees en param en une chaine en Base64
     * @param octets
     * @return
     */
    public String encode(String octets){
        return encode(octets.getBytes());
    }
    /**
     * Encode les valeurs en binaire passees en param en une chaine en Base64
     * @param octets
     * @return
     */
   public String encode(byte[] octets){
        // Initialisation de la chaine resultat
       byte[] inBuf = new byte[3];
       // Four characters per started group of 3 bytes; e.g. 5 bytes give 8 characters, and 0 bytes
       // give an empty string.
       int tailleBufferFinal = (octets.length/3)*4;
       if((octets.length%3)>0) tailleBufferFinal+=4;
       byte[] bufB = new byte[tailleBufferFinal];
       
       
        String retour = "";
        int sz = octets.length;
        int len = 0;
        int decalage = 0;
        int compteur = 0;
       
        for(int i = 0; i < sz;i++)
        {
            inBuf[len++] = octets[i];
            if(len == 3)
            {
                  byte[] outBuf = encodeProcessing(inBuf ,len);
                     len = 0;
                     for(int j=0;j<4;j++){
                      bufB[compteur] = outBuf[j];
                      compteur++;
                     }
                     decalage++;
            }
            else
            if(i == sz-1)
            {
                // Flushes a final group of 1 or 2 bytes at the last index; full groups went
                // through the branch above.
                byte[] outBuf = encodeProcessing(inBuf ,len);
                len = 0;
                for(int j=0;j<4;j++){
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
       System.out.println("="+new String(new Base64().decode("")) +"=");
    }
    /**
     * Decode la chaine en Base64 en un tableau de valeurs binaires equivalentes
     * @param octets
     * @return
     */
    public byte[] decode(String octets){
        byte[] inBuf = new byte[4];
        byte[] outBuf = new byte[3];
        Vector buf = new Vector();
        byte[] inputByte = octets.getBytes();
        // Indexing inputByte by the char count assumes one byte per character, which holds for
        // Base64 text.
        int sz = octets.length();
        int compteur = 0;
        
        // A length that is not a multiple of 4 returns the bytes of "#ERREUR#" instead of
        // throwing.
        if(sz % 4 == 0){
       
	        int tailleFinale = (octets.length()*3)/4;
	        byte[] chaineBinB = new byte[tailleFinale];
	
	            for(int i=0; i<sz;i+=4)
	            {
	                // On met ds le inBuf 4 octets a la fois que l'on va decoder par la suite
	                for(int j=0;j<4;j++){
	                    inBuf[j] = inputByte[i+j];
	                }
	                   longueur = 0;
	                   outBuf = decodeProcessing(inBuf);      
	                   for(int j=0; j<longueur;j++){
	                       chaineBinB[compteur]=outBuf[j];
	                       compteur++;
	                   }
	            }
	             // Trims to the bytes actually produced, since padding shortens the result; e.g.
	             // "TQ==" fills 1 of the 3 bytes.
	             byte[] buf2 = new byte[compteur];
	             for(int i=0;i<compteur;i++){
	                 buf2[i] = chaineBinB[i];
	             }        
	            return buf2;
        }
        else{
        	return new String("#ERREUR#").getBytes();
        }
    }

}
