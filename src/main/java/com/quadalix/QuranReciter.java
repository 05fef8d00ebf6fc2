package com.quadalix;

import java.util.Properties;

/**
 * Starts the program: loads the saved settings, then opens the main window.
 */
public class QuranReciter
{
	/**
	 * The settings, read from quran.props in the working directory.
	 */
	public static Properties quranProps = null;

	public static void main(String[] args)
	{
		// The frame's constructor reads "language" from the settings, so they are loaded first.
		quranProps = SettingsStore.loadProps();
		QuranReciterFrame frame = new QuranReciterFrame();
		frame.setVisible(true);
	}
}
