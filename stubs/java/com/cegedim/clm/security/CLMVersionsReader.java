/*
 * Stand-in de com.cegedim.clm.security.CLMVersionsReader : versions des bibliothèques installées,
 * lues dans les manifestes (Implementation-Title, Implementation-Version) des jars du chemin de classes.
 */
package com.cegedim.clm.security;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

public class CLMVersionsReader {

	public static Map<String, String> execute() throws IOException {
		Map<String, String> versions = new TreeMap<String, String>();
		Enumeration<URL> manifestes = CLMVersionsReader.class.getClassLoader().getResources("META-INF/MANIFEST.MF");
		while (manifestes.hasMoreElements()) {
			try (InputStream in = manifestes.nextElement().openStream()) {
				Attributes attributs = new Manifest(in).getMainAttributes();
				String nom = attributs.getValue(Attributes.Name.IMPLEMENTATION_TITLE);
				String version = attributs.getValue(Attributes.Name.IMPLEMENTATION_VERSION);
				if (nom != null && version != null) {
					versions.put(nom, version);
				}
			}
		}
		return versions;
	}
}
