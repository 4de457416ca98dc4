package fr.pelneno.dataModels;

/**
 * Carte virtuelle de test (type, fichier = numéro de la carte, nom) ; triée par numéro.
 */
public class CarteVirtuelle implements Comparable<CarteVirtuelle> {

	private String type;
	private String file;
	private String name;

	public CarteVirtuelle(String type, String file, String name) {
		this.type = type;
		this.file = file;
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public String getFile() {
		return file;
	}

	public String getName() {
		return name;
	}

	@Override
	public int compareTo(CarteVirtuelle autre) {
		return file.compareTo(autre.file);
	}
}
