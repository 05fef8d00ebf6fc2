package app.tray;

/**
 * What the main window asks of the system tray.
 */
public interface TrayHost
{
	/**
	 * True when the desktop has a tray and the icon was added to it.
	 */
	boolean isTrayActive();

	/**
	 * Builds the icon's popup menu anew, in the current language.
	 */
	void refreshMenu();

	void setToolTip(String text);
}
