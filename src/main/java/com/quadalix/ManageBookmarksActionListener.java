package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event to the owner window's onManageBookmarks.
 */
class ManageBookmarksActionListener implements ActionListener
{
	private QuranReciterFrame owner = null;

	ManageBookmarksActionListener(QuranReciterFrame owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.onManageBookmarks(e);
	}
}
