package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event to the owner window's onExit.
 */
class ExitActionListener implements ActionListener
{
	private QuranReciterFrame owner = null;

	ExitActionListener(QuranReciterFrame owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.onExit(e);
	}
}
