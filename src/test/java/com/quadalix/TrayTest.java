/*
 * Starts an external tray program before the app, so the app finds a system tray. It also copies
 * one audio clip into a reciter folder so that surah 1 has a recitation to play. The tests check
 * that Hide and the close box hide the window to the tray and that the first tray menu item shows
 * it again. They also check that the tray tooltip names the surah while it plays and returns to
 * the plain title after Stop.
 */
package com.quadalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.MenuItem;
import java.awt.SystemTray;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the program with a system tray on the desktop (Debian's trayer).
 */
public class TrayTest
{
	static Process tray;

	@BeforeClass
	public static void startWithTray() throws Exception
	{
		tray = new ProcessBuilder("trayer").inheritIO().start();
		// Gives the tray time to appear before the app checks for tray support at start.
		Thread.sleep(1500);
		AppHarness.clean();
		new File("recitation/sudais").mkdirs();
		try (InputStream clip = TrayTest.class.getResourceAsStream("/audio/clip.mp3"))
		{
			Files.copy(clip, new File("recitation/sudais/001.mp3").toPath());
		}
		AppHarness.start();
	}

	@AfterClass
	public static void stopTray() throws Exception
	{
		// Stops playback before the tray process is ended.
		AppHarness.edt(() -> AppHarness.frame.stopAudio());
		tray.destroy();
	}

	@Test
	public void hidesToTheTrayAndComesBack() throws Exception
	{
		QuranReciterFrame frame = AppHarness.frame;
		assertTrue(frame.trayAvailable);
		java.awt.TrayIcon icon = SystemTray.getSystemTray().getTrayIcons()[0];

		AppHarness.edt(() -> frame.hideItem.doClick());
		AppHarness.waitFor(() -> !frame.isVisible());
		assertTrue(SystemTray.getSystemTray().getTrayIcons().length == 1);
		// The menu's first item shows the window again.
		MenuItem show = icon.getPopupMenu().getItem(0);
		// AWT menu items can't be clicked from code, so the item's action listener is called
		// directly.
		AppHarness.edt(() -> show.getActionListeners()[0].actionPerformed(new ActionEvent(show, ActionEvent.ACTION_PERFORMED, show.getLabel())));
		AppHarness.waitFor(() -> frame.isVisible());

		AppHarness.edt(() -> frame.dispatchEvent(new java.awt.event.WindowEvent(frame, java.awt.event.WindowEvent.WINDOW_CLOSING)));
		AppHarness.waitFor(() -> !frame.isVisible());
		assertFalse(frame.isShowing());
		AppHarness.edt(() -> show.getActionListeners()[0].actionPerformed(new ActionEvent(show, ActionEvent.ACTION_PERFORMED, show.getLabel())));
		AppHarness.waitFor(() -> frame.isShowing());
	}

	@Test
	public void playShowsTheSurahInTheTooltip() throws Exception
	{
		// Set before Play.
		QuranReciterFrame.repeatAudio = 1;
		AppHarness.click(AppHarness.frame.playButton);
		java.awt.TrayIcon icon = SystemTray.getSystemTray().getTrayIcons()[0];
		assertEquals("Qir'at Quran Reciter\nPlaying [1. Al-Fatihah]", icon.getToolTip());
		AppHarness.click(AppHarness.frame.stopButton);
		assertEquals("Qir'at Quran Reciter", icon.getToolTip());
	}
}
