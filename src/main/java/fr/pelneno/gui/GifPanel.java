package fr.pelneno.gui;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Panneau affichant une image GIF (animée) des ressources <code>/img/</code>, centrée.
 */
public class GifPanel extends JPanel
{
	private static final long serialVersionUID = 1L;
	private Image image = null;

	/**
	 * @param gifName nom du fichier dans /img/ (null : pas d'image)
	 */
	public GifPanel(String gifName)
	{
		setImage(gifName);
	}

	/**
	 * Change l'image affichée
	 * @param gifName nom du fichier dans /img/ (null : pas d'image)
	 */
	public void setImage(String gifName)
	{
		image = null;
		if (gifName != null)
			image = new ImageIcon(getClass().getResource("/img/" + gifName)).getImage();
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		if (image != null)
		{
			// Le panneau est l'observateur de l'image : il est redessiné à chaque trame de l'animation
			g.drawImage(image, (getWidth() - image.getWidth(this)) / 2, (getHeight() - image.getHeight(this)) / 2, this);
		}
	}
}
