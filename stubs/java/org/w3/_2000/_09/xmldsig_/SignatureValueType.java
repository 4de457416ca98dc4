// Remplace la classe JAXB générée SignatureValueType du schéma W3C XML-Signature (voir SignatureType).
package org.w3._2000._09.xmldsig_;

import java.io.Serializable;

public class SignatureValueType implements Serializable {

	private static final long serialVersionUID = 1L;

	protected byte[] value;
	protected String id;

	public byte[] getValue() {
		return value;
	}

	public String getId() {
		return id;
	}
}
