// Remplace la classe JAXB générée ObjectType du schéma W3C XML-Signature (voir SignatureType) ; le projet ne
// s'en sert que comme type d'élément de liste.
package org.w3._2000._09.xmldsig_;

import java.io.Serializable;

public class ObjectType implements Serializable {

	private static final long serialVersionUID = 1L;
}
