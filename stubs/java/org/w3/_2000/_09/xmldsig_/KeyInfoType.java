// Remplace la classe JAXB générée KeyInfoType du schéma W3C XML-Signature (voir SignatureType).
package org.w3._2000._09.xmldsig_;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KeyInfoType implements Serializable {

	private static final long serialVersionUID = 1L;

	protected List<Object> content;
	protected String id;

	public List<Object> getContent() {
		if (content == null) {
			content = new ArrayList<Object>();
		}
		return this.content;
	}

	public String getId() {
		return id;
	}
}
