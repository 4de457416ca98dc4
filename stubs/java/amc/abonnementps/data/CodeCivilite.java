// Remplace la classe JAXB générée CodeCivilite du service AMC d'abonnement PS (voir AckBlock).
package amc.abonnementps.data;

public enum CodeCivilite {

	M, MME
}
