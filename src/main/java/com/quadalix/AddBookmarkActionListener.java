package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event to the owner window's onAddBookmark.
 */
class AddBookmarkActionListener implements ActionListener
{
	private QuranReciterFrame owner = null;

	AddBookmarkActionListener(QuranReciterFrame owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.onAddBookmark(e);
	}
}
