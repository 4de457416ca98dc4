/*
 * Parses INI-style text into Section objects holding Propriete entries, kept in one map keyed by
 * section name. set, get and addSection read or change that map, and save writes it back. set
 * stores nothing until the section exists through load or addSection.
 */
package fr.pelneno.utils.ini;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IniUtils {
	/**
	 * Being a HashMap, save writes sections in its iteration order, not in the order they were
	 * read or added.
	 */
	private Map fichierIni = new HashMap();

	public void load(InputStream ips) throws Exception
	{
		InputStreamReader ipsr = new InputStreamReader(ips);
		BufferedReader br =new BufferedReader(ipsr);
		String ligne = null;
		Section sectionNow=null;
		while ((ligne = br.readLine()) != null) {
			// Empty lines and lines starting with ';' are skipped.
			if(ligne.length()>0&&!ligne.substring(0,1).equals(";"))
			if(ligne.substring(0,1).equals("["))
			{
				// The name runs from after '[' to the first ']', so '[db] x' gives 'db'. '[]'
				// gives no parts, so no section is made and later lines stay in the previous
				// section.
				String[] tab = ligne.substring(1).split("]");
				if(tab.length>0)
				{
					Section maSection = new Section(tab[0]);
					// A repeated header replaces the earlier Section along with its properties.
					fichierIni.put(tab[0], maSection);
					sectionNow = maSection;
				}
			}
			else if(sectionNow!=null)
			{
				// Limit 2 keeps any later '=' in the value, so 'url = a=b' gives 'url' and 'a=b'.
				// Lines with an empty value, or lines before any header, are ignored.
				String[] tab = ligne.split("=", 2);
				if(tab.length>1&&tab[1].length()>0)
				{
					Propriete maPropriete = new Propriete(tab[0].trim(),tab[1].trim());
					sectionNow.addPropriete(maPropriete);
				}
			}
		}
		br.close(); 
		ipsr.close();	
	}
	public void load(String fileName) throws Exception
	{
		InputStream ips = new FileInputStream(fileName); 
		load(ips);
	}	
	
	public void save(String fileName) throws Exception
	{
		
		OutputStream ops=new FileOutputStream(fileName);
		OutputStreamWriter opsw =new OutputStreamWriter(ops);
		BufferedWriter bw =new BufferedWriter(opsw);
		Iterator itFicIni = fichierIni.values().iterator();
		while(itFicIni.hasNext())
		{
			Section maSection = (Section)itFicIni.next();
			
			// Lines end in CRLF, and a blank line separates sections but none follows the last
			// one.
			bw.write("["+maSection.getNom()+"]\r\n");
			bw.flush();
			
			Iterator itSectionProperties = maSection.getProprietes().values().iterator();
			while(itSectionProperties.hasNext())
			{
				Propriete maPropriete = (Propriete)itSectionProperties.next();
				bw.write(maPropriete.getNom()+"="+maPropriete.getValeur()+"\r\n");
				bw.flush();
			}
			if(itFicIni.hasNext())		
			{
				bw.write("\r\n");
				bw.flush();
			}
		}
		bw.close(); 
		opsw.close();
		ops.close();
		
	}
	public void addSection(String nomSection)
	{
		Section maSection = new Section(nomSection);
		fichierIni.put(nomSection, maSection);				
	}
	public void set(String nomSection,String nomPropriete,String valeurPropriete)
	{
      Section maSection = (Section)fichierIni.get(nomSection);
      if(maSection!=null)
      {
    	  Propriete maPropriete = new Propriete(nomPropriete,valeurPropriete);
    	  maSection.addPropriete(maPropriete);
      }
	}
	/**
	 * Returns null for an unknown section and for an unknown property alike.
	 */
	public String get(String nomSection,String nomPropriete)
	{
      Section maSection = (Section)fichierIni.get(nomSection);
      if(maSection!=null)
      {
    	  Propriete maPropriete = (Propriete)maSection.getProprietes().get(nomPropriete);
    	  if(maPropriete!=null)
        	  return maPropriete.getValeur();
    	  else
    		  return null;
      }
      else return null;
	}
}
