package fr.pelneno.gui;

import java.awt.Color;
import java.awt.Font;

/**
 * Configuration graphique du démon : style d'affichage des traitements, couleurs et polices des formulaires.<br>
 * Les valeurs sont fixées par le constructeur, appelé au démarrage du démon et par les formulaires.
 */
public class GuiConfiguration
{
	/**
	 * Style d'affichage des traitements : 0 = barre de progression (FRM_ProgressBar), 1 = fenêtre d'attente (FRM_BusyFrame)
	 */
	public static int CONST_STYLE = 1;

	// Couleurs de fond
	public static Color BACKCOLOR_STRONG = null;
	public static Color BACKCOLOR_LIGHT = null;
	public static Color BACKCOLOR_OVER = null;
	public static Color BACKCOLOR_CLICK = null;
	public static Color BACKCOLOR_DISABLE = null;
	public static Color BACKCOLOR_DISABLE_OVER = null;
	public static Color BACKCOLOR_DISABLE_CLICK = null;

	// Couleurs de texte
	public static Color FORECOLOR_DARK = null;
	public static Color FORECOLOR_LIGHT = null;
	public static Color FORECOLOR_STRONG = null;

	// Couleurs des surfaces
	public static Color SURFACE_LIGHT = null;
	public static Color SURFACE_MEDIUM = null;

	// Polices
	public static Font MAINFONT_13 = null;
	public static Font MAINFONT_14B = null;
	public static Font MAINFONT_18 = null;

	/**
	 * Chargement de la configuration graphique
	 */
	public GuiConfiguration()
	{
		BACKCOLOR_STRONG = new Color(0, 102, 153);
		BACKCOLOR_LIGHT = new Color(222, 235, 245);
		BACKCOLOR_OVER = new Color(30, 136, 190);
		BACKCOLOR_CLICK = new Color(0, 75, 115);
		BACKCOLOR_DISABLE = new Color(200, 200, 200);
		BACKCOLOR_DISABLE_OVER = new Color(185, 185, 185);
		BACKCOLOR_DISABLE_CLICK = new Color(168, 168, 168);

		FORECOLOR_DARK = new Color(64, 64, 64);
		FORECOLOR_LIGHT = Color.WHITE;
		FORECOLOR_STRONG = new Color(0, 102, 153);

		SURFACE_LIGHT = new Color(30, 136, 190);
		SURFACE_MEDIUM = new Color(235, 235, 235);

		MAINFONT_13 = new Font("Tahoma", Font.PLAIN, 13);
		MAINFONT_14B = new Font("Tahoma", Font.BOLD, 14);
		MAINFONT_18 = new Font("Tahoma", Font.PLAIN, 18);
	}
}
