package fr.pelneno.io;

/**
 * The frame options
 *
 */
public class FrameOptions {
	/**
	 * Null means the option was never set, so callers must check for null before unboxing the
	 * getter's result.
	 */
	private Boolean disableCloseWindow = null;

	/** Return the disable of close window */
	public Boolean isDisableCloseWindow() {
		return this.disableCloseWindow;
	}

	/**
	 * Set the disable close frame
	 * 
	 * @param isDisableCloseWindow
	 */
	public void setDisableCloseWindow(Boolean isDisableCloseWindow) {
		this.disableCloseWindow = isDisableCloseWindow;
	}
}
