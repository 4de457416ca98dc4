// Remplace la classe JAXB générée TypeDemande du service AMC d'abonnement PS (voir AckBlock).
package amc.abonnementps.data;

public enum TypeDemande {

	I, A, M, R
}
