package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every menu action event to the owner window's onGotoVerse.
 */
class GotoVerseActionListener implements ActionListener
{
	private QuranReciterFrame owner = null;
	GotoVerseActionListener(QuranReciterFrame owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) 
	{
		owner.onGotoVerse(e);
	}
}
