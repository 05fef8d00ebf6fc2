/*
 * Tests one QuranReciterFrame that startProgram opens once for all tests, after it clears earlier
 * state, saves nineteen bookmarks to quran.props and creates two empty recitation files. Each test
 * acts through AppHarness: it clicks components, runs code on the event thread with edt and onEdt,
 * finds dialogs by title and polls with waitFor. It then checks the rendered page text, the values
 * saved through AppHarness.saved, or the lines of browser.log. The frame is shared, so tests don't
 * start from a reset state. Helpers such as openSurah and chooseTranslation set what a test needs,
 * and waitForSurah, settle and waitForSizes wait for the render thread to end before the page is
 * read.
 */
package com.quadalix;

import static com.quadalix.AppHarness.button;
import static com.quadalix.AppHarness.click;
import static com.quadalix.AppHarness.clickLater;
import static com.quadalix.AppHarness.clickRow;
import static com.quadalix.AppHarness.dialog;
import static com.quadalix.AppHarness.edt;
import static com.quadalix.AppHarness.find;
import static com.quadalix.AppHarness.message;
import static com.quadalix.AppHarness.onEdt;
import static com.quadalix.AppHarness.page;
import static com.quadalix.AppHarness.press;
import static com.quadalix.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollBar;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives the main window's jobs in English, with Mishary's recitation of surahs 1 and 114 on disk
 * and 19 bookmarks saved before the start.
 */
public class MainWindowTest
{
	/**
	 * Shared by every test, which leaves it at whatever surah, translation, zoom and bookmarks it
	 * set.
	 */
	static QuranReciterFrame frame;

	@BeforeClass
	public static void startProgram() throws Exception
	{
		// Runs before the properties and files below are written, so that no earlier settings are
		// read.
		AppHarness.clean();
		Properties p = new Properties();
		// Writes keys bookmark0 to bookmark18 in the name:surah:translation:scroll form that the
		// bookmark test reads back. The test relies on this count: one more add fills the list,
		// and the add after that is refused.
		for (int i = 0; i < 19; i++)
		{
			p.setProperty("bookmark" + i, "Mark " + i + ":" + i + ":0:0");
		}
		FileOutputStream out = new FileOutputStream("quran.props");
		p.store(out, null);
		out.close();
		// The files are left empty. reciterChoiceMarksSurahsWithoutAudio expects surahs 1 and 114
		// to have no "[No Audio]" mark under the reciter at index 2 only because these two files
		// exist.
		new File("recitation/mishary").mkdirs();
		new File("recitation/mishary/001.mp3").createNewFile();
		new File("recitation/mishary/114.mp3").createNewFile();
		frame = AppHarness.start();
	}

	@Test
	public void arrowsAndDropDownChangeSurah() throws Exception
	{
		click(frame.surahLabel);
		assertTrue(onEdt(() -> frame.surahScrollPane.isVisible()));
		// Row 113 of the zero-based list is surah 114, and the saved "surah" value keeps that
		// zero-based index.
		clickRow(frame.surahList, 113);
		waitForSurah("An-Nas | 6 verses | Makkah");
		assertFalse(onEdt(() -> frame.surahScrollPane.isVisible()));
		assertTrue(onEdt(() -> frame.surahLabel.getText().startsWith("Surah:114. An-Nas")));
		assertEquals("113", AppHarness.saved("surah"));

		// Next from the last surah wraps to the first, saved as "0", and Previous wraps back to
		// 113.
		click(frame.nextSurahButton);
		waitForSurah("Al-Fatihah | 7 verses");
		assertEquals("0", AppHarness.saved("surah"));

		click(frame.previousSurahButton);
		waitForSurah("An-Nas | 6 verses");
		assertEquals("113", AppHarness.saved("surah"));
	}

	@Test
	public void translationRowsFollowTheChosenTranslation() throws Exception
	{
		// surahIndex is zero-based, and the resource files are named by the one-based surah
		// number.
		int surah = QuranReciterFrame.surahIndex + 1;
		chooseTranslation(0);
		chooseTranslation(8);
		assertEquals(" French", onEdt(() -> frame.translationLabel.getText()));
		assertEquals("8", AppHarness.saved("translation"));
		List<String> french = resource("/data/french/" + surah + ".txt");
		List<String> rows = verseRows();
		// With a translation, each verse takes three rows (number, Arabic, translation), so row 3v
		// holds "v+1" and row 3v+2 holds the French line.
		assertEquals(3 * french.size(), rows.size());
		for (int v = 0; v < french.size(); v++)
		{
			assertEquals(String.valueOf(v + 1), rows.get(3 * v));
			assertEquals(french.get(v), rows.get(3 * v + 2));
		}

		// Yusuf Ali's text is a blank placeholder: the Arabic stays, the translation rows are empty.
		chooseTranslation(4);
		// With a blank translation only the number and Arabic rows remain, two per verse, and the
		// page ends on the last Arabic verse.
		List<String> arabic = resource("/data/arabic/" + surah + ".txt");
		rows = verseRows();
		assertEquals(2 * arabic.size(), rows.size());
		assertEquals(arabic.get(arabic.size() - 1), rows.get(rows.size() - 1));

		// Translation 0 also gives two rows per verse, and no French line remains on the page.
		chooseTranslation(0);
		assertEquals("0", AppHarness.saved("translation"));
		rows = verseRows();
		assertEquals(2 * french.size(), rows.size());
		assertFalse(rows.contains(french.get(0)));
	}

	@Test
	public void reciterChoiceMarksSurahsWithoutAudio() throws Exception
	{
		chooseReciter(2);
		assertEquals(" Reciter: Mishary Rashed al-Efasy", onEdt(() -> frame.reciterLabel.getText()));
		assertEquals("2", AppHarness.saved("reciter"));
		// A row reads "n. name", with " [No Audio]" added when the reciter's folder has no file
		// for that surah.
		assertEquals("1. Al-Fatihah", surahRow(0));
		assertEquals("2. Al-Baqarah [No Audio]", surahRow(1));
		assertEquals("114. An-Nas", surahRow(113));

		// The reciter at index 0 has no folder, so even surah 1 is marked.
		chooseReciter(0);
		assertEquals("1. Al-Fatihah [No Audio]", surahRow(0));
	}

	@Test
	public void zoomStepsFontSizesWithinBounds() throws Exception
	{
		openSurah(113, "An-Nas");
		// Thirty clicks are more than the range allows, so both sizes stop at their floors of 15pt
		// Arabic and 3pt translation. One zoom-in then raises each by 1, to 16 and 4.
		for (int i = 0; i < 30; i++)
		{
			click(frame.zoomOutButton);
		}
		waitForSizes(15, 3);
		click(frame.zoomInIconButton);
		waitForSizes(16, 4);
		assertEquals("16", AppHarness.saved("arabic_zoom"));
		assertEquals("4", AppHarness.saved("english_zoom"));

		// In the same way, thirty zoom-ins reach the ceilings of 45 and 30, and one zoom-out gives
		// 44 and 29. The saved zoom keys hold the current point sizes.
		for (int i = 0; i < 30; i++)
		{
			click(frame.zoomInIconButton);
		}
		waitForSizes(45, 30);
		click(frame.zoomOutButton);
		waitForSizes(44, 29);
		assertEquals("44", AppHarness.saved("arabic_zoom"));
		assertEquals("29", AppHarness.saved("english_zoom"));
	}

	@Test
	public void bookmarkIsAddedRestoredAndDeleted() throws Exception
	{
		// Index 17 is the surah the bookmark must bring back, together with translation 8 and the
		// scroll value.
		openSurah(17, "Al-Kahf");
		chooseTranslation(8);
		JScrollBar bar = frame.textScrollPane.getVerticalScrollBar();
		// The scroll bar may clamp 900, so the stored value is read back instead of assumed. It
		// must be nonzero for the restore check to mean anything.
		edt(() -> bar.setValue(900));
		int scroll = onEdt(bar::getValue);
		assertTrue(scroll > 0);

		clickLater(frame.addBookmarkItem);
		JDialog add = dialog("Add Bookmark");
		JTextField name = onEdt(() -> find(add, JTextField.class));
		// The name field starts with the surah name.
		assertEquals("Al-Kahf", onEdt(name::getText));
		// A blank name brings the same warning as a full list, and the dialog stays open.
		edt(() -> name.setText("  "));
		warnedOnAdd(add);
		// The colon separates the fields of a saved bookmark, and the name is saved without it, as
		// "Cave evening".
		edt(() -> name.setText("Cave: evening"));
		mouseClickLater(add, "  Add  ");
		press(dialog("Bookmark Added"), "OK");
		waitFor(() -> !add.isShowing());
		// The twentieth bookmark takes key bookmark19.
		assertEquals("Cave evening:17:8:" + scroll, AppHarness.saved("bookmark19"));

		// With twenty bookmarks stored, Add is refused, and Cancel leaves the menu at twenty
		// items.
		clickLater(frame.addBookmarkItem);
		JDialog full = dialog("Add Bookmark");
		warnedOnAdd(full);
		mouseClickLater(full, "Cancel");
		waitFor(() -> !full.isShowing());
		assertEquals(20, (int) onEdt(() -> frame.allBookmarksMenu.getItemCount()));

		// Moves away from the bookmark's surah and translation, so that restoring it must set both
		// again along with the scroll.
		click(frame.nextSurahButton);
		chooseTranslation(0);
		edt(() -> frame.allBookmarksMenu.getItem(19).doClick());
		waitForSurah("Al-Kahf |");
		waitFor(() -> bar.getValue() == scroll);
		assertEquals(" French", onEdt(() -> frame.translationLabel.getText()));

		clickLater(frame.manageBookmarksItem);
		JDialog manage = dialog("Manage Bookmarks");
		JList list = onEdt(() -> find(manage, JList.class));
		// Delete Bookmark is pressed without choosing a row, and the test expects it to remove the
		// first entry, "Mark 0", leaving nineteen.
		assertEquals("Mark 0", onEdt(() -> list.getModel().getElementAt(0)));
		mouseClickLater(manage, "Delete Bookmark");
		waitFor(() -> list.getModel().getSize() == 19 && "Mark 1".equals(list.getModel().getElementAt(0)));
		mouseClickLater(manage, "Close");
		waitFor(() -> !manage.isShowing());
		// The saved keys shift down by one: bookmark0 gets Mark 1's value, the added bookmark
		// moves from 19 to 18, and bookmark19 is saved empty.
		assertEquals("Mark 1:1:0:0", AppHarness.saved("bookmark0"));
		assertEquals("Cave evening:17:8:" + scroll, AppHarness.saved("bookmark18"));
		assertEquals("", AppHarness.saved("bookmark19"));
		assertEquals("Mark 1", onEdt(() -> frame.allBookmarksMenu.getItem(0).getText()));
		assertEquals(19, (int) onEdt(() -> frame.allBookmarksMenu.getItemCount()));
	}

	@Test
	public void longVersesWrapWithinTheViewport() throws Exception
	{
		openSurah(1, "Al-Baqarah");
		// A minimum width no wider than the viewport means the long verses wrap instead of
		// widening the text pane.
		assertTrue(onEdt(() -> frame.textPane.getMinimumSize().width <= frame.textScrollPane.getViewport().getWidth()));
	}

	@Test
	public void gotoVersePutsCaretOnTheVerse() throws Exception
	{
		openSurah(1, "Al-Baqarah");
		JDialog go = gotoVerse("286");
		waitFor(() -> !go.isShowing());
		int caret = onEdt(frame.textPane::getCaretPosition);
		// The caret sits at the start of the verse-number line, so the page reads a newline, then
		// "286", then a newline around it.
		assertEquals("\n286\n", page().substring(caret - 1, caret + 4));
	}

	@Test
	public void gotoVerseRejectsOutOfRangeAndIgnoresBlank() throws Exception
	{
		openSurah(0, "Al-Fatihah");
		// Al-Fatihah has 7 verses, so 0 and 8 lie just outside 1..7.
		for (String verse : new String[] {"0", "8"})
		{
			JDialog go = gotoVerse(verse);
			JDialog error = dialog("Verse not found");
			assertEquals("Incorrect verse number supplied", message(error));
			press(error, "OK");
			waitFor(() -> !error.isShowing());
			mouseClickLater(go, "Cancel");
			waitFor(() -> !go.isShowing());
		}

		JDialog go = gotoVerse("");
		// The empty task runs only after the queued Goto click has been handled. The dialog must
		// then still be open with no error dialog shown.
		edt(() -> {});
		assertTrue(onEdt(go::isShowing));
		assertFalse(onEdt(() -> showing("Verse not found")));
		mouseClickLater(go, "Cancel");
		waitFor(() -> !go.isShowing());
	}

	@Test
	public void searchAndLinksOpenTheBrowser() throws Exception
	{
		settle();
		// Deletes the log so that waitForLog compares only the URLs opened in this test, in order.
		new File("browser.log").delete();
		JTextField search = frame.searchField;
		assertEquals("Search Quran", onEdt(search::getText));
		// As a click in the field does, even when a closed dialog has left the window inactive.
		edt(() -> {
			frame.toFront();
			search.requestFocus();
		});
		// The placeholder text "Search Quran" is cleared once the field has focus.
		waitFor(() -> search.getText().isEmpty());

		// The blank query opens nothing, which is why expected holds one URL after two Enter
		// presses.
		edt(() -> search.setText("   "));
		pressKey(search, KeyEvent.VK_ENTER, 0);
		// The query is trimmed and sent UTF-8 percent-encoded, with spaces as "+" and "&" as
		// "%26".
		edt(() -> search.setText(" \u0646\u0648\u0631 & light "));
		pressKey(search, KeyEvent.VK_ENTER, 0);
		String url = "http://www.reciter-app.example/";
		List<String> expected = new ArrayList<>();
		expected.add(url + "search.php?chapter=&translator=5&search=1&start=0&search_word=all&keyword=%D9%86%D9%88%D8%B1+%26+light");
		waitForLog(expected);

		click(frame.mobileQuranButton);
		expected.add(url + "mobile/download_mobile.php?ref=qirat");
		waitForLog(expected);
		click(frame.prayerTimesButton);
		expected.add(url + "mobile/prayertimes/download.php?ref=qirat");
		waitForLog(expected);
		edt(frame.moreDownloadsItem::doClick);
		expected.add(url + "alldownloads.php");
		waitForLog(expected);
	}

	@Test
	public void aboutClosesAndExitAsksFirst() throws Exception
	{
		clickLater(frame.aboutItem);
		JDialog about = dialog("About Qir'at Quran Reciter for PCs");
		mouseClickLater(about, "Close");
		// Close disposes the About dialog, so it is checked with isDisplayable and not only
		// isShowing.
		waitFor(() -> !about.isDisplayable());

		clickLater(frame.exitItem);
		JDialog exit = dialog("Exit Qirat Quran Reciter");
		assertEquals("Are you sure you want to exit the program?", message(exit));
		press(exit, "No");
		waitFor(() -> !exit.isShowing());
		assertTrue(onEdt(frame::isShowing));
	}

	@Test
	public void hideCloseBoxAndMetaMIconifyWithoutTray() throws Exception
	{
		// With no tray, Hide, the close box and Meta+M each iconify the window. Shift+Meta+M
		// leaves it in the normal state.
		assertFalse(frame.trayAvailable);
		edt(frame.hideItem::doClick);
		assertIconifiedThenRestore();
		edt(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		assertIconifiedThenRestore();
		pressKey(frame, KeyEvent.VK_M, InputEvent.META_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
		assertEquals(Frame.NORMAL, (int) onEdt(frame::getState));
		pressKey(frame, KeyEvent.VK_M, InputEvent.META_DOWN_MASK);
		assertIconifiedThenRestore();
	}

	@Test
	public void upAndDownKeysScrollTheTextByABlock() throws Exception
	{
		openSurah(1, "Al-Baqarah");
		JScrollBar bar = frame.textScrollPane.getVerticalScrollBar();
		int block = onEdt(bar::getBlockIncrement);
		// Starting at 5 blocks, one Down gives 6 blocks and two Ups give 4.
		edt(() -> bar.setValue(5 * block));
		pressKey(frame.textPane, KeyEvent.VK_DOWN, 0);
		assertEquals(6 * block, (int) onEdt(bar::getValue));
		pressKey(frame.textPane, KeyEvent.VK_UP, 0);
		pressKey(frame.textPane, KeyEvent.VK_UP, 0);
		assertEquals(4 * block, (int) onEdt(bar::getValue));
	}

	private static void openSurah(int index, String name) throws Exception
	{
		click(frame.surahLabel);
		clickRow(frame.surahList, index);
		waitForSurah(name + " |");
	}

	private static void chooseTranslation(int index) throws Exception
	{
		click(frame.translationLabel);
		clickRow(frame.translationList, index);
		// The render thread starts on a choice; settle returns once it has ended.
		settle();
	}

	private static void chooseReciter(int index) throws Exception
	{
		click(frame.reciterLabel);
		clickRow(frame.reciterList, index);
		settle();
	}

	/**
	 * Waits until the page shows this surah heading and its rendering has ended.
	 */
	private static void waitForSurah(String heading) throws Exception
	{
		// The page must show the heading and its render thread must have ended, or rows could be
		// read while the page is still partly drawn.
		waitFor(() -> page().contains("Surah " + heading) && !frame.renderThread.isAlive());
	}

	private static void settle() throws Exception
	{
		// renderThread is null until the first render, and that case counts as settled.
		waitFor(() -> frame.renderThread == null || !frame.renderThread.isAlive());
	}

	/**
	 * The page's non-blank lines from the first verse number on.
	 */
	private static List<String> verseRows() throws Exception
	{
		List<String> rows = new ArrayList<>();
		for (String line : page().split("\n"))
		{
			// Non-breaking spaces become plain spaces so that trim removes them too. Lines before
			// the first "1" row are the surah heading and are skipped.
			line = line.replace('\u00a0', ' ').trim();
			if ((line.length() > 0) && (!rows.isEmpty() || line.equals("1")))
			{
				rows.add(line);
			}
		}
		return rows;
	}

	private static List<String> resource(String path) throws Exception
	{
		List<String> lines = new ArrayList<>();
		// Reads as UTF-8 and collapses runs of whitespace, so the lines compare equal to the
		// trimmed page rows.
		BufferedReader in = new BufferedReader(new InputStreamReader(MainWindowTest.class.getResourceAsStream(path), "UTF-8"));
		for (String line = in.readLine(); line != null; line = in.readLine())
		{
			lines.add(line.trim().replaceAll("\\s+", " "));
		}
		in.close();
		return lines;
	}

	private static String surahRow(int i) throws Exception
	{
		return onEdt(() -> String.valueOf(frame.surahList.getModel().getElementAt(i)));
	}

	private static void waitForSizes(int arabic, int translation) throws Exception
	{
		// Matches the font-size in the stylesheet rules for the two verse classes in the pane's
		// HTML. The wait ends when two rules have their expected size and rendering is over.
		Pattern size = Pattern.compile("\\.(QuranArabic|QuranTranslation) \\{[^}]*font-size: (\\d+)pt");
		waitFor(() -> {
			Matcher m = size.matcher(frame.textPane.getText());
			int found = 0;
			while (m.find())
			{
				int expected = m.group(1).equals("QuranArabic") ? arabic : translation;
				found += (Integer.parseInt(m.group(2)) == expected) ? 1 : 0;
			}
			return (found == 2) && !frame.renderThread.isAlive();
		});
	}

	/**
	 * Clicks Add in the add-bookmark dialog and dismisses the warning it must give.
	 */
	private static void warnedOnAdd(JDialog add) throws Exception
	{
		mouseClickLater(add, "  Add  ");
		JDialog warning = dialog("Cannot Add Bookmark");
		assertEquals("You cannot add more bookmarks, please delete a few in order to add more", message(warning));
		press(warning, "OK");
		waitFor(() -> !warning.isShowing());
		assertTrue(onEdt(add::isShowing));
	}

	/**
	 * Opens File > Goto Verse, types the verse and clicks Goto.
	 */
	private static JDialog gotoVerse(String verse) throws Exception
	{
		clickLater(frame.gotoVerseItem);
		JDialog go = dialog("Goto Verse");
		// Goto Verse's input is the first FilteredTextField found in the dialog.
		edt(() -> find(go, FilteredTextField.class).setText(verse));
		mouseClickLater(go, "  Goto  ");
		return go;
	}

	/**
	 * Clicks the dialog button with this text with the mouse, later on the event thread: the
	 * dialogs' buttons listen for mouse clicks, not actions.
	 */
	private static void mouseClickLater(Container c, String text) throws Exception
	{
		// The button is found on the event thread, and its click is queued rather than run in
		// place. A modal dialog the click opens would otherwise block the test thread.
		AppHarness.clickLater((Component) onEdt(() -> button(c, text)));
	}

	/**
	 * Used inside onEdt, so the window list is read on the event thread.
	 */
	private static boolean showing(String title)
	{
		for (java.awt.Window w : java.awt.Window.getWindows())
		{
			if ((w instanceof JDialog) && w.isShowing() && title.equals(((JDialog) w).getTitle()))
			{
				return true;
			}
		}
		return false;
	}

	private static void pressKey(Component c, int key, int modifiers) throws Exception
	{
		// Dispatched straight to the component, so the key reaches it without needing focus.
		edt(() -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, key, KeyEvent.CHAR_UNDEFINED)));
	}

	private static void assertIconifiedThenRestore() throws Exception
	{
		assertEquals(Frame.ICONIFIED, (int) onEdt(frame::getState));
		// Restores the window so that the next step starts from the normal state.
		edt(() -> frame.setState(Frame.NORMAL));
	}

	private static void waitForLog(List<String> expected) throws Exception
	{
		File log = new File("browser.log");
		// Waits for at least as many lines as expected. The exact comparison then fails on wrong
		// order or extra URLs.
		waitFor(() -> log.exists() && Files.readAllLines(log.toPath()).size() >= expected.size());
		assertEquals(expected, Files.readAllLines(log.toPath()));
	}

}
