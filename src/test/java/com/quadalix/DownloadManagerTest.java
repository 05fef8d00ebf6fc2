/*
 * Drives the download manager window against a separate server process that serves a temporary
 * folder, at a limited rate, and is set as this JVM's HTTP proxy. Setup places the same random 200
 * KB file as surahs 2 and 3 under the served path, then starts the program on the second reciter.
 * Each test opens a fresh manager window through openManager, picks a table row and works its
 * buttons, reading progress from column 1 and status from column 2 of the table model. The tests
 * share the server, the served files and the local recitation folder, so each one uses its own
 * surah row.
 */
package com.quadalix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.Random;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import manager.RecitationDownloadFrame;

/**
 * Audio > Download Recitation against the recitation server stand-in, reached as the HTTP proxy.
 */
public class DownloadManagerTest
{
	/**
	 * Started once in start and destroyed in stop; its port becomes http.proxyPort, so the
	 * program's HTTP downloads reach this process.
	 */
	static Process server;
	static File folder;
	static File served;
	static File local = new File("recitation/abdulbasit");

	@BeforeClass
	public static void start() throws Exception
	{
		AppHarness.clean();
		// The main window opens on the second reciter, Abd ul Basit.
		Files.write(new File("quran.props").toPath(), "reciter=1\n".getBytes());
		folder = Files.createTempDirectory("vendor").toFile();
		// Files under this path are the ones a finished download is compared with, byte for byte.
		served = new File(folder, "quranreciter/recitation/abdulbasit");
		served.mkdirs();
		byte[] bytes = new byte[200 * 1024];
		// The fixed seed gives the same bytes on every run, and random content lets the comparison
		// catch any part lost or written twice; 204800 bytes at 51200 bytes a second take about 4
		// seconds.
		new Random(7).nextBytes(bytes);
		Files.write(new File(served, "002.mp3").toPath(), bytes);
		Files.write(new File(served, "003.mp3").toPath(), bytes);
		// 50 KB a second, so that a download lasts long enough to pause or cancel.
		server = startServer(folder, "51200");
		AppHarness.start();
	}

	@AfterClass
	public static void stop()
	{
		server.destroy();
		AppHarness.delete(folder);
	}

	@Test
	public void downloadsSurahWithPauseAndResume() throws Exception
	{
		// Ten bytes are enough for row 0 of this reciter to show " Complete", as checked below.
		Files.write(new File(local, "001.mp3").toPath(), new byte[10]);
		JFrame m = openManager();
		JComboBox combo = AppHarness.find(m, JComboBox.class);
		JTable table = AppHarness.find(m, JTable.class);
		assertEquals(AppHarness.frame.reciterNames.elementAt(1), combo.getSelectedItem());
		assertEquals(114, (int) AppHarness.onEdt(() -> table.getRowCount()));
		// Index 0 has no 001.mp3, so switching reciters and back shows that the status follows the
		// selected reciter's folder.
		AppHarness.edt(() -> combo.setSelectedIndex(0));
		assertEquals(" Not Downloaded", value(table, 0, 2));
		AppHarness.edt(() -> combo.setSelectedIndex(1));
		assertEquals(" Complete", value(table, 0, 2));
		assertEquals(" Not Downloaded", value(table, 1, 2));
		assertTrue(String.valueOf(value(table, 1, 0)).startsWith("002. "));

		select(table, 1);
		AppHarness.edt(() -> AppHarness.button(m, "Download").doClick());
		// Column 1 holds the progress as a Float; waiting for it to pass 0 makes sure bytes are
		// flowing before the pause.
		AppHarness.waitFor(() -> (Float) value(table, 1, 1) > 0);
		AppHarness.edt(() -> AppHarness.button(m, "Pause").doClick());
		assertEquals(" Paused", value(table, 1, 2));
		Thread.sleep(500);
		// Half a second after the pause, progress is still short of 100 and the .part file is
		// kept, so resuming has something to continue from.
		assertTrue((Float) value(table, 1, 1) < 100);
		assertTrue(new File(local, "002.mp3.part").exists());
		AppHarness.edt(() -> AppHarness.button(m, "Resume").doClick());
		AppHarness.waitFor(() -> " Complete".equals(value(table, 1, 2)));
		assertEquals(100f, value(table, 1, 1));
		// Equal bytes show that pause and resume neither skipped nor repeated any part of the
		// file.
		assertArrayEquals(Files.readAllBytes(new File(served, "002.mp3").toPath()), Files.readAllBytes(new File(local, "002.mp3").toPath()));
		assertFalse(new File(local, "002.mp3.part").exists());

		// Closing the manager rescans the recitations for the main window.
		assertTrue(surahEntry(1).endsWith("[No Audio]"));
		AppHarness.edt(() -> m.dispatchEvent(new WindowEvent(m, WindowEvent.WINDOW_CLOSING)));
		AppHarness.waitFor(() -> !m.isShowing());
		assertFalse(surahEntry(1), surahEntry(1).contains("[No Audio]"));
	}

	@Test
	public void cancelLeavesNoFile() throws Exception
	{
		JFrame m = openManager();
		JTable table = AppHarness.find(m, JTable.class);
		// Row 2 is surah 3, served at the same rate, so the cancel comes while the download is
		// running.
		select(table, 2);
		AppHarness.edt(() -> AppHarness.button(m, "Download").doClick());
		AppHarness.waitFor(() -> (Float) value(table, 2, 1) > 0);
		AppHarness.press(m, "Cancel");
		AppHarness.press(AppHarness.dialog("Cancel download"), "Yes");
		AppHarness.waitFor(() -> " Not Downloaded".equals(value(table, 2, 2)));
		assertFalse(new File(local, "003.mp3").exists());
		assertFalse(new File(local, "003.mp3.part").exists());
	}

	@Test
	public void deleteRemovesFile() throws Exception
	{
		File f = new File(local, "004.mp3");
		Files.write(f.toPath(), new byte[10]);
		JFrame m = openManager();
		JTable table = AppHarness.find(m, JTable.class);
		// Row 3 is surah 4, which exists only locally.
		select(table, 3);
		AppHarness.press(m, "Delete");
		AppHarness.press(AppHarness.dialog("Delete file"), "Yes");
		AppHarness.waitFor(() -> !f.exists() && " Not Downloaded".equals(value(table, 3, 2)));
	}

	@Test
	public void missingSurahEndsInError() throws Exception
	{
		JFrame m = openManager();
		JTable table = AppHarness.find(m, JTable.class);
		// Row 4 is surah 5, which the server has no file for.
		select(table, 4);
		AppHarness.edt(() -> AppHarness.button(m, "Download").doClick());
		AppHarness.waitFor(() -> " Error Connecting".equals(value(table, 4, 2)));
		assertFalse(new File(local, "005.mp3").exists());
	}

	/**
	 * Opens Audio > Download Recitation and waits for the manager window, hiding any left over.
	 */
	private static JFrame openManager() throws Exception
	{
		// Leftover managers are hidden so the wait below can only find the window this click
		// opens.
		AppHarness.edt(() -> {
			for (Window w : Window.getWindows())
			{
				if (w instanceof RecitationDownloadFrame)
				{
					w.setVisible(false);
				}
			}
		});
		AppHarness.clickLater(AppHarness.frame.downloadRecitationItem);
		// A one-element array lets the lambda hand the window back.
		JFrame[] found = new JFrame[1];
		AppHarness.waitFor(() -> {
			for (Window w : Window.getWindows())
			{
				if ((w instanceof RecitationDownloadFrame) && w.isShowing())
				{
					found[0] = (JFrame) w;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	private static Object value(JTable table, int row, int column) throws Exception
	{
		return AppHarness.onEdt(() -> table.getModel().getValueAt(row, column));
	}

	private static void select(JTable table, int row) throws Exception
	{
		AppHarness.edt(() -> table.setRowSelectionInterval(row, row));
	}

	private static String surahEntry(int i) throws Exception
	{
		return AppHarness.onEdt(() -> String.valueOf(AppHarness.frame.surahList.getModel().getElementAt(i)));
	}

	/**
	 * Runs stubs/VendorServer.java on a free port, serving this folder, and makes it the
	 * program's HTTP proxy.
	 */
	private static Process startServer(File folder, String rate) throws Exception
	{
		File source = new File("../../stubs/VendorServer.java");
		// Runs the source file with the running JDK's java launcher; "0" asks for a free port, and
		// the folder and rate follow.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", source.getPath(), "0", folder.getPath(), rate)
			.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// The first line the process prints is read as the port it listens on.
		String port = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
		// A null line means the process's output ended before it printed a port.
		assertTrue("server did not start", port != null);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
		return p;
	}
}
