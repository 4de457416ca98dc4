// Remplace la liaison JAXB générée du schéma public W3C XML-Signature (xmldsig-core-schema.xsd), livrée avec les
// bibliothèques clientes AMC de Cegedim, qu'aucun dépôt ne sert. Seul fse.Signature s'en sert.
package org.w3._2000._09.xmldsig_;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SignatureType implements Serializable {

	private static final long serialVersionUID = 1L;

	protected SignedInfoType signedInfo;
	protected SignatureValueType signatureValue;
	protected KeyInfoType keyInfo;
	protected List<ObjectType> object;
	protected String id;

	public SignedInfoType getSignedInfo() {
		return signedInfo;
	}

	public SignatureValueType getSignatureValue() {
		return signatureValue;
	}

	public KeyInfoType getKeyInfo() {
		return keyInfo;
	}

	public List<ObjectType> getObject() {
		if (object == null) {
			object = new ArrayList<ObjectType>();
		}
		return this.object;
	}

	public String getId() {
		return id;
	}
}
