package fr.pelneno.dataModels;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Panneau peint d'une image de fond (ressource /img/<nom>), étirée à sa taille.
 */
public class JPanelPro extends JPanel {

	private Image image;

	public JPanelPro(String nomImage) {
		image = new ImageIcon(getClass().getResource("/img/" + nomImage)).getImage();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
	}
}
