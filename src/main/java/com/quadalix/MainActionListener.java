package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event to the owner window's onShowAbout.
 */
class MainActionListener implements ActionListener
{
	private QuranReciterFrame owner = null;

	MainActionListener(QuranReciterFrame owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.onShowAbout(e);
	}
}
