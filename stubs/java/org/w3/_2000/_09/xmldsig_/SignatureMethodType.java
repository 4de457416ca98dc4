// Remplace la classe JAXB générée SignatureMethodType du schéma W3C XML-Signature (voir SignatureType).
package org.w3._2000._09.xmldsig_;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SignatureMethodType implements Serializable {

	private static final long serialVersionUID = 1L;

	protected List<Object> content;
	protected String algorithm;

	public List<Object> getContent() {
		if (content == null) {
			content = new ArrayList<Object>();
		}
		return this.content;
	}

	public String getAlgorithm() {
		return algorithm;
	}
}
