package fr.pelneno.gui;

import fr.pelneno.DemonMain;
import fr.pelneno.gui.visualEditor.DemonFrame;
import fr.pelneno.gui.visualEditor.FRM_ProgressBar;
import fr.pelneno.gui.windowBuilder.FRM_BusyFrame;

/**
 * Objets graphiques du démon transmis à la connexion au serveur et au traitement des commandes.<br>
 * Les fenêtres peuvent être nulles.
 */
public class DaemonGuiTools
{
	private DemonMain myDaemon = null;
	private DemonFrame daemonFrame = null;
	private FRM_ProgressBar progressBarFrame = null;
	private FRM_BusyFrame busyFrame = null;
	private boolean showPbar = false;

	/**
	 * @param myDaemon démon
	 * @param daemonFrame fenêtre d'état du démon (icône de la barre des tâches)
	 * @param progressBarFrame barre de progression (CONST_STYLE 0)
	 * @param busyFrame fenêtre d'attente (CONST_STYLE 1)
	 * @param showPbar affichage de la progression des traitements
	 */
	public DaemonGuiTools(DemonMain myDaemon, DemonFrame daemonFrame, FRM_ProgressBar progressBarFrame, FRM_BusyFrame busyFrame, boolean showPbar)
	{
		this.myDaemon = myDaemon;
		this.daemonFrame = daemonFrame;
		this.progressBarFrame = progressBarFrame;
		this.busyFrame = busyFrame;
		this.showPbar = showPbar;
	}

	public DemonMain getMyDaemon()
	{
		return myDaemon;
	}

	public DemonFrame getDaemonFrame()
	{
		return daemonFrame;
	}

	public FRM_ProgressBar getProgressBarFrame()
	{
		return progressBarFrame;
	}

	public FRM_BusyFrame getBusyFrame()
	{
		return busyFrame;
	}

	public boolean isShowPbar()
	{
		return showPbar;
	}
}
