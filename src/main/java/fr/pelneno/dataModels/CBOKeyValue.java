package fr.pelneno.dataModels;

/**
 * Élément de liste déroulante : une clé et le libellé affiché.
 */
public class CBOKeyValue {

	private String key;
	private String label;

	public CBOKeyValue(String key, String label) {
		this.key = key;
		this.label = label;
	}

	public String getKey() {
		return key;
	}

	@Override
	public String toString() {
		return label;
	}
}
