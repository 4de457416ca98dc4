package fr.pelneno.dataModels;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Modèle de table sur un vecteur de données à plat : les colonnes de chaque ligne se suivent.
 */
public class DatasTableModel extends AbstractTableModel {

	private Vector datas;
	private Vector<String> colonnes;

	public DatasTableModel(Vector datas, Vector<String> colonnes) {
		this.datas = datas;
		this.colonnes = colonnes;
	}

	@Override
	public int getRowCount() {
		return datas.size() / colonnes.size();
	}

	@Override
	public int getColumnCount() {
		return colonnes.size();
	}

	@Override
	public String getColumnName(int colonne) {
		return colonnes.get(colonne);
	}

	@Override
	public Object getValueAt(int ligne, int colonne) {
		return datas.get(ligne * colonnes.size() + colonne);
	}

	@Override
	public void setValueAt(Object valeur, int ligne, int colonne) {
		datas.set(ligne * colonnes.size() + colonne, valeur);
		fireTableCellUpdated(ligne, colonne);
	}

	/**
	 * Ajoute les lignes d'un vecteur à plat (une ou plusieurs lignes).
	 */
	public void addRow(Vector lignes) {
		datas.addAll(lignes);
		fireTableDataChanged();
	}

	public void removeAllRow() {
		datas.clear();
		fireTableDataChanged();
	}
}
