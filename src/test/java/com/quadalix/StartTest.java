package com.quadalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest
{
	@Test
	public void opensOnAlFatihah() throws Exception
	{
		AppHarness.clean();
		AppHarness.start();
		String page = AppHarness.page();
		assertTrue(page, page.contains("Surah Al-Fatihah | 7 verses | Makkah"));
		// Seven numbered verse rows, each with its Arabic text.
		String[] lines = page.split("\n");
		int verses = 0;
		for (int i = 0; i < lines.length - 1; i++)
		{
			if (lines[i].trim().equals(String.valueOf(verses + 1)) && lines[i + 1].trim().matches("[\\p{InArabic}\\s]+"))
			{
				verses++;
			}
		}
		assertEquals(7, verses);
	}
}
