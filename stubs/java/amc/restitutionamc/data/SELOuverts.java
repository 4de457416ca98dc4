// Remplace la classe JAXB générée SELOuverts du service AMC de restitution d'état (voir AMC).
package amc.restitutionamc.data;

import java.io.Serializable;

public class SELOuverts implements Serializable {

	private static final long serialVersionUID = 1L;
}
