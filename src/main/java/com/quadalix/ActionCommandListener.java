package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event to the owner window's onBookmarkSelected.
 */
class ActionCommandListener implements ActionListener
{
	private QuranReciterFrame owner = null;

	ActionCommandListener(QuranReciterFrame owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.onBookmarkSelected(e);
	}
}
