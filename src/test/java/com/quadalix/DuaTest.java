/*
 * Opens the dua browser from the main window's menu, expands the Knowledge category and clicks its
 * Ta-Ha 20:114 entry. It then waits until the main window shows that surah with the caret on verse
 * 114, and closes the browser.
 */
package com.quadalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import javax.swing.JTree;

import org.junit.BeforeClass;
import org.junit.Test;

public class DuaTest
{
	@BeforeClass
	public static void startProgram() throws Exception
	{
		AppHarness.clean();
		AppHarness.start();
	}

	@Test
	public void knowledgeDuaOpensTaHaOnVerse114() throws Exception
	{
		QuranReciterFrame frame = AppHarness.frame;
		AppHarness.edt(() -> frame.quranicDuasItem.doClick());
		// Takes the first showing DuaBrowserFrame, or null if none is showing.
		DuaBrowserFrame duas = AppHarness.onEdt(() -> {
			for (Frame f : Frame.getFrames())
			{
				if ((f instanceof DuaBrowserFrame) && f.isShowing())
				{
					return (DuaBrowserFrame) f;
				}
			}
			return null;
		});
		assertEquals("Dua's in the Noble Qur'an", duas.getTitle());
		JTree tree = AppHarness.find(duas.getContentPane(), JTree.class);
		// Opens the Knowledge category and clicks its first entry.
		AppHarness.edt(() -> {
			// Expanding the category adds its entries as tree rows, so the search below can find
			// them.
			for (int row = 0; row < tree.getRowCount(); row++)
			{
				if (tree.getPathForRow(row).getLastPathComponent().toString().equals("Knowledge"))
				{
					tree.expandRow(row);
					break;
				}
			}
		});
		int row = AppHarness.onEdt(() -> {
			for (int r = 0; r < tree.getRowCount(); r++)
			{
				if (tree.getPathForRow(r).getLastPathComponent().toString().equals("Ta-Ha 20:114"))
				{
					return r;
				}
			}
			return -1;
		});
		java.awt.Rectangle bounds = AppHarness.onEdt(() -> tree.getRowBounds(row));
		// Clicks 5 pixels into the row, halfway down its height, where the tree treats the click
		// as a click on that entry.
		AppHarness.clickAt(tree, bounds.x + 5, bounds.y + bounds.height / 2);

		// The caret is put on the verse number once the whole page is in.
		AppHarness.waitFor(() -> {
			String page = AppHarness.page();
			// The verse number stands on a line of its own, so the caret is expected at verse + 1,
			// just after the newline.
			int verse = page.indexOf("\n114\n");
			return page.contains("Surah Ta-Ha | 135 verses") && (verse > 0) && (frame.textPane.getCaretPosition() == verse + 1);
		});

		AppHarness.click(AppHarness.button(duas.getContentPane(), "Close"));
		assertFalse(duas.isDisplayable());
		assertTrue(frame.isShowing());
	}
}
