/*
 * Checks Help > Check for update against a local HTTP server process serving a temporary folder.
 * The program reaches the server through the http.proxyHost and http.proxyPort system properties.
 * At start the proxy port points where nothing listens, so the silent check at window open fails.
 * serve then writes update.txt and the reciters file and switches the port to the server before a
 * test clicks the menu item. The tests cover a newer version, the current version, no server, and
 * a reciter list with one new entry.
 */
package com.quadalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.ListModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Help > Check for update against the vendor server stand-in, reached as the HTTP proxy.
 */
public class UpdateTest
{
	static Process server;
	static File folder;
	static String serverPort;
	static String deadPort;

	@BeforeClass
	public static void start() throws Exception
	{
		AppHarness.clean();
		folder = Files.createTempDirectory("vendor").toFile();
		new File(folder, "app").mkdirs();
		server = startServer(folder);
		// Opens and closes a socket on port 0 to get a port number that nothing listens on
		// afterwards.
		try (ServerSocket s = new ServerSocket(0))
		{
			deadPort = String.valueOf(s.getLocalPort());
		}
		// The silent check at window open finds no server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", deadPort);
		AppHarness.start();
		// Gives that check time to end.
		Thread.sleep(1000);
	}

	@AfterClass
	public static void stop()
	{
		server.destroy();
		AppHarness.delete(folder);
	}

	@Test
	public void newerVersionOpensDownloadPage() throws Exception
	{
		// The first line is the version and the rest is the note shown. The tests expect "1.10" to
		// be offered as newer and "1.05" to be reported as latest.
		serve("1.10\nBookmarks in colour", null);
		AppHarness.clickLater(AppHarness.frame.checkUpdateItem);
		JDialog d = AppHarness.dialog("New Update Found!");
		String message = AppHarness.message(d);
		assertTrue(message, message.contains("1.10") && message.contains("Bookmarks in colour"));
		AppHarness.press(d, "Yes");
		File log = new File("browser.log");
		AppHarness.waitFor(() -> log.exists() && new String(Files.readAllBytes(log.toPath())).contains("http://www.vendor.example/app/download_reciter.php?download"));
	}

	@Test
	public void latestVersionSaysSo() throws Exception
	{
		serve("1.05", null);
		AppHarness.clickLater(AppHarness.frame.checkUpdateItem);
		JDialog d = AppHarness.dialog("No update found");
		assertTrue(AppHarness.message(d).contains("You have the latest version"));
		AppHarness.press(d, "OK");
	}

	@Test
	public void serverDownCouldNotConnect() throws Exception
	{
		// The silent check at window open said nothing.
		for (Window w : Window.getWindows())
		{
			assertTrue(!(w instanceof JDialog) || !w.isShowing() || !"Error connection to server".equals(((JDialog) w).getTitle()));
		}
		// Points back at the closed port so that the requested check fails to connect.
		System.setProperty("http.proxyPort", deadPort);
		AppHarness.clickLater(AppHarness.frame.checkUpdateItem);
		JDialog d = AppHarness.dialog("Error connection to server");
		assertTrue(AppHarness.message(d).contains("Could not connect"));
		AppHarness.press(d, "OK");
	}

	@Test
	public void newReciterIsAddedAndSaved() throws Exception
	{
		// A reciter already listed is not added again.
		String known = AppHarness.onEdt(() -> String.valueOf(AppHarness.frame.reciterNames.elementAt(2)));
		// Lists one reciter already known and one new one, so only one entry may be added to the
		// list.
		serve("1.05", known + ":mishary\nTest Reciter:testr\n");
		int before = AppHarness.onEdt(() -> AppHarness.frame.reciterList.getModel().getSize());
		AppHarness.clickLater(AppHarness.frame.checkUpdateItem);
		// The version dialog comes first, then the reciter dialog.
		AppHarness.press(AppHarness.dialog("No update found"), "OK");
		JDialog d = AppHarness.dialog("New Reciter(s) found");
		assertTrue(AppHarness.message(d).contains("new Reciter(s)"));
		AppHarness.press(d, "OK");
		ListModel list = AppHarness.onEdt(() -> AppHarness.frame.reciterList.getModel());
		assertEquals(before + 1, list.getSize());
		assertEquals("Test Reciter", list.getElementAt(before));
		// The next start reads the saved setting.
		assertTrue(AppHarness.saved("reciters"), AppHarness.saved("reciters").contains("Test Reciter:testr"));
	}

	/**
	 * Points the program at the server, which then sends these files; null leaves a file out.
	 */
	private static void serve(String update, String reciters) throws Exception
	{
		// Setting the port here makes the next check reach the server.
		System.setProperty("http.proxyPort", serverPort);
		write(new File(folder, "app/update.txt"), update);
		write(new File(folder, "app/reciters_v102.txt"), reciters);
	}

	private static void write(File f, String text) throws Exception
	{
		// Deletes first so that a null text leaves no file for the server to send.
		f.delete();
		if (text != null)
		{
			Files.write(f.toPath(), text.getBytes("UTF-8"));
		}
	}

	/**
	 * Runs stubs/VendorServer.java on a free port, serving this folder.
	 */
	private static Process startServer(File folder) throws Exception
	{
		File source = new File("../../stubs/VendorServer.java");
		// Runs the source file through the JDK's java launcher, with port 0 and the folder as
		// arguments.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", source.getPath(), "0", folder.getPath())
			.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// The server prints its port as its first line. A null line means it ended before
		// listening.
		serverPort = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
		assertTrue("server did not start", serverPort != null);
		return p;
	}
}
