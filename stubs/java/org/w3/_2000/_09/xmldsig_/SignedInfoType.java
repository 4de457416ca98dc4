// Remplace la classe JAXB générée SignedInfoType du schéma W3C XML-Signature (voir SignatureType).
package org.w3._2000._09.xmldsig_;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SignedInfoType implements Serializable {

	private static final long serialVersionUID = 1L;

	protected SignatureMethodType signatureMethod;
	protected List<ReferenceType> reference;
	protected String id;

	public SignatureMethodType getSignatureMethod() {
		return signatureMethod;
	}

	public List<ReferenceType> getReference() {
		if (reference == null) {
			reference = new ArrayList<ReferenceType>();
		}
		return this.reference;
	}

	public String getId() {
		return id;
	}
}
