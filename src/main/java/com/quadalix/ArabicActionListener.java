package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event to the owner window's onArabicSelected.
 */
class ArabicActionListener implements ActionListener
{
	private QuranReciterFrame owner = null;

	ArabicActionListener(QuranReciterFrame owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.onArabicSelected(e);
	}
}
