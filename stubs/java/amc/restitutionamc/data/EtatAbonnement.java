// Remplace la classe JAXB générée EtatAbonnement du service AMC de restitution d'état (voir AMC).
package amc.restitutionamc.data;

public enum EtatAbonnement {

	ABONNE, NON_ABONNE
}
