package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event to the owner window's onCheckUpdate.
 */
class CheckUpdateActionListener implements ActionListener
{
	private QuranReciterFrame owner = null;

	CheckUpdateActionListener(QuranReciterFrame owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.onCheckUpdate(e);
	}
}
