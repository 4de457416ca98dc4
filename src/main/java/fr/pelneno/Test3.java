/*
 * Fills an INSResult with naissance names and an active INS holding an identifier and start date,
 * prints OK, then prints the result serialised to JSON by Gson.
 */
package fr.pelneno;

import com.cegedim.clm.ins.model.INS;
import com.cegedim.clm.ins.model.INSResult;
import com.google.gson.Gson;

public class Test3
{
    public static void main(String[] args) 
    {
        INSResult r = new INSResult();
    	r.setNomNaissance("MARTIN");
    	r.setPrenomsNaissance("PAUL");
    	
    	INS ins = new INS();
    	ins.setNumIdentifiant("12345678");
    	ins.setDateDebut("20210101");
    	
    	r.setInsActif(ins);
    	
    	System.out.println("OK");
    	
        String jsonOutput = new Gson().toJson(r);
        System.out.println(jsonOutput);
    }
}
