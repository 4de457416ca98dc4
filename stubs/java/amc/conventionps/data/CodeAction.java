// Remplace la classe JAXB générée CodeAction du service AMC de situation conventionnelle (voir ActivitePS).
package amc.conventionps.data;

public enum CodeAction {

	C, S;

	public String value() {
		return name();
	}
}
