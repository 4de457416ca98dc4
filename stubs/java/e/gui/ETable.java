/*
 * Stand-in de e.gui.ETable (tableau Swing d'une boîte à outils tierce) : un JTable ordinaire.
 */
package e.gui;

import javax.swing.JTable;

public class ETable extends JTable {
}
