package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event to the owner window's onNoopAction.
 */
class PrintSurahActionListener implements ActionListener
{
	private QuranReciterFrame owner = null;

	PrintSurahActionListener(QuranReciterFrame owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.onNoopAction(e);
	}
}
