/*
 * Checks that the language saved in the settings file is used at start, that the Arabic, English
 * and French menu items relabel the window and save their code, and that a reciter added through
 * the settings survives language switches. Setup writes quran.props before the program starts and
 * gives the extra reciter an audio file for surah 5 only. All tests share one frame, so the
 * language one test leaves is what the next one starts with; the switching tests end on French,
 * the language set at start.
 */
package com.quadalix;

import static com.quadalix.AppHarness.click;
import static com.quadalix.AppHarness.clickRow;
import static com.quadalix.AppHarness.edt;
import static com.quadalix.AppHarness.onEdt;
import static com.quadalix.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the program with French saved as its language and an extra reciter in its settings.
 */
public class LanguageTest
{
	static QuranReciterFrame frame;

	@BeforeClass
	public static void startInFrench() throws Exception
	{
		AppHarness.clean();
		// Properties.store writes the file in the key=value form that the program reads back at
		// start.
		Properties p = new Properties();
		p.setProperty("language", "fr");
		// The value is a name and a code separated by a colon; the code is the reciter's folder
		// under recitation.
		p.setProperty("reciters", "Extra Reader:extra");
		FileOutputStream out = new FileOutputStream("quran.props");
		p.store(out, null);
		out.close();
		new File("recitation/extra").mkdirs();
		// An empty file is enough for surah 5 to be listed without the no-audio suffix once this
		// reciter is chosen.
		new File("recitation/extra/005.mp3").createNewFile();
		frame = AppHarness.start();
	}

	@Test
	public void startsInTheSavedLanguage() throws Exception
	{
		assertLanguage("fr", "Fichier", "Sourate:", "2. Al-Baqarah [Audio non diponnible]", "Sans traduction");
	}

	@Test
	public void languageItemsRelabelAndAreSaved() throws Exception
	{
		edt(frame.arabicItem::doClick);
		assertLanguage("ar", "\u0645\u0644\u0641", "\u0627\u0644\u0633\u0648\u0631\u0629:",
				"2. \u0627\u0644\u0628\u0642\u0631\u0629 [\u0627\u0644\u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u0635\u0648\u062a\u064a \u063a\u064a\u0631 \u0645\u062a\u0648\u0641\u0631]",
				"\u0628\u062f\u0648\u0646 \u062a\u0631\u062c\u0645\u0629");
		edt(frame.englishItem::doClick);
		assertLanguage("en", "File", "Surah:", "2. Al-Baqarah [No Audio]", "No Translation");
		edt(frame.frenchItem::doClick);
		assertLanguage("fr", "Fichier", "Sourate:", "2. Al-Baqarah [Audio non diponnible]", "Sans traduction");
	}

	@Test
	public void extraReciterStaysListedWithItsCodeAcrossLanguageSwitches() throws Exception
	{
		assertExtraReciter();
		click(frame.reciterLabel);
		// Row 8 is the ninth entry, after the reciters listed before it.
		clickRow(frame.reciterList, 8);
		waitFor(() -> frame.reciterLabel.getText().endsWith("Extra Reader"));
		// Entry 4 is surah 5, the only file the extra reciter has.
		assertEquals("5. Al-Maidah", onEdt(() -> frame.surahList.getModel().getElementAt(4)));

		edt(frame.englishItem::doClick);
		assertExtraReciter();
		assertEquals(" Reciter: Extra Reader", onEdt(() -> frame.reciterLabel.getText()));
		edt(frame.frenchItem::doClick);
		assertExtraReciter();
	}

	/**
	 * Checks the ticked language item, the saved language, a menu, the surah label and a row of
	 * the surah and translation lists.
	 */
	private static void assertLanguage(String code, String file, String surah, String secondSurah, String noTranslation) throws Exception
	{
		// Exactly one item should be ticked, in the order Arabic, English, French.
		List<Boolean> ticks = Arrays.asList(code.equals("ar"), code.equals("en"), code.equals("fr"));
		assertEquals(ticks, onEdt(() -> Arrays.asList(frame.arabicItem.getState(), frame.englishItem.getState(), frame.frenchItem.getState())));
		assertEquals(code, AppHarness.saved("language"));
		assertEquals(file, onEdt(() -> frame.fileMenu.getText()));
		assertTrue(onEdt(() -> frame.surahLabel.getText().startsWith(surah)));
		// Entry 1 is surah 2, which has no file for the reciter in use, so it carries that
		// language's no-audio suffix.
		assertEquals(secondSurah, onEdt(() -> frame.surahList.getModel().getElementAt(1)));
		// Entry 0 of the translation list is the choice of no translation.
		assertEquals(noTranslation, onEdt(() -> frame.translationList.getModel().getElementAt(0)));
	}

	/**
	 * The extra reciter is the ninth entry of the list, and its name and code are the ninth of
	 * the window's reciter names and codes.
	 */
	private static void assertExtraReciter() throws Exception
	{
		assertEquals(9, (int) onEdt(() -> frame.reciterList.getModel().getSize()));
		assertEquals("Extra Reader", onEdt(() -> frame.reciterList.getModel().getElementAt(8)));
		// Both the names and the codes must hold nine entries, so a switch can't leave the two
		// lists out of step.
		assertEquals(Arrays.asList(9, 9), onEdt(() -> Arrays.asList(frame.reciterNames.size(), frame.reciterCodes.size())));
		assertEquals(Arrays.asList("Extra Reader", "extra"), onEdt(() -> Arrays.asList(frame.reciterNames.get(8), frame.reciterCodes.get(8))));
	}

}
