package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event to the owner window's onEnglishSelected.
 */
class EnglishActionListener implements ActionListener
{
	private QuranReciterFrame owner = null;

	EnglishActionListener(QuranReciterFrame owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.onEnglishSelected(e);
	}
}
