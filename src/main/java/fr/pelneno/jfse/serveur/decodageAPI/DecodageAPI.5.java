package fr.pelneno.jfse.serveur.decodageAPI;

public class DecodageAPI {

  // Replaces non-printable bytes by '#' and wraps the text every 128 characters
  private String MiseEnFormeB2 (byte []chaine){

    StringBuffer output = new StringBuffer(512000);

    byte tab[] = new byte[1];

    for (int i=0; i<chaine.length; i++){

      if(chaine[i] <= 31 || chaine[i] > 122)
        chaine[i] = 0x23;
      tab[0] = chaine[i];
      if (i%128 == 0 && i != 0)
        output.append("\n");
      output.append(new String (tab));
    }

  return (output.toString ());
  }

  private String xmlFormat (String source)
	{
		if (source == null) return "";
		String out = source.replaceAll ("&", "&#38;");
		out = out.replaceAll ("\"", "&#34;");
		out = out.replaceAll ("<", "&#60;");
		out = out.replaceAll ("@", "&#64;");

		out = out.replaceAll ("\u20AC", "&#128;");

		out = out.replaceAll ("\u00E0", "&#224;");
		out = out.replaceAll ("\u00E2", "&#226;");
		out = out.replaceAll ("\u00E7", "&#231;");
		out = out.replaceAll ("\u00E8", "&#232;");
		out = out.replaceAll ("\u00E9", "&#233;");
		out = out.replaceAll ("\u00EA", "&#234;");
		out = out.replaceAll ("\u00EB", "&#235;");
		out = out.replaceAll ("\u00EE", "&#238;");
		out = out.replaceAll ("\u00EF", "&#239;");
		out = out.replaceAll ("\u00F4", "&#244;");
		out = out.replaceAll ("\u00FB", "&#251;");

		out = out.replaceAll ("\u00C8", "&#200;");
		out = out.replaceAll ("\u00C9", "&#201;");
		out = out.replaceAll ("\u00CA", "&#202;");
		out = out.replaceAll ("\u00CB", "&#203;");

		out = out.replaceAll ("\u00D4", "&#212;");
		out = out.replaceAll ("\u00D9", "&#217;");
		out = out.replaceAll ("\u00DB", "&#219;");

		out = out.replaceAll ("\u00C0", "&#192;");
		out = out.replaceAll ("\u00C2", "&#194;");

		out = out.replaceAll ("\u00CE", "&#206;");
		out = out.replaceAll ("\u00CF", "&#207;");

		out = out.replaceAll ("\u009C", "oe");

		out = out.replaceAll ("\n", "&#10;");
		out = out.replaceAll ("\r", "&#13;");
		out = out.replaceAll ("\0", "0");
		out = out.replaceAll ("\1", "1");
		out = out.replaceAll ("\2", "2");
		out = out.replaceAll ("\3", "3");
		out = out.replaceAll ("\4", "4");
		out = out.replaceAll ("\5", "5");
		out = out.replaceAll ("\6", "6");
		out = out.replaceAll ("\7", "7");
		out = out.replaceAll ("\10", "8");
		out = out.replaceAll ("\11", "9");

		return out;
	}

  public int Byte_Val (byte Octet)
  {
    int Calcul = 0;
    Calcul = (new Byte(Octet)).intValue();
    if(Calcul < 0){
      Calcul += 256;
    }

    return Calcul;
  }

}
