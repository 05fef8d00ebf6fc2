package com.quadalix;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest
{
	/**
	 * Counts the numbered rows each followed by a row of Arabic text.
	 */
	static int arabicVerses(String page)
	{
		String[] lines = page.split("\n");
		int verses = 0;
		for (int i = 0; i < lines.length - 1; i++)
		{
			if (lines[i].trim().equals(String.valueOf(verses + 1)) && lines[i + 1].trim().matches("[\\p{InArabic}\\s]+"))
			{
				verses++;
			}
		}
		return verses;
	}

	@Test
	public void opensOnAlFatihah() throws Exception
	{
		AppHarness.clean();
		AppHarness.start();
		// The page loads in steps: wait for its seven verses.
		AppHarness.waitFor(() -> arabicVerses(AppHarness.page()) == 7);
		String page = AppHarness.page();
		assertTrue(page, page.trim().startsWith("Surah Al-Fatihah | 7 verses | Makkah"));
	}
}
