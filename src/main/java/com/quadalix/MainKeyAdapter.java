package com.quadalix;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards only key presses on the text pane to the owner window's onKeyNavigate.
 */
class MainKeyAdapter extends KeyAdapter
{
	private QuranReciterFrame owner = null;

	MainKeyAdapter(QuranReciterFrame owner)
	{
		this.owner = owner;
	}

	public void keyPressed(KeyEvent e)
	{
		owner.onKeyNavigate(e);
	}
}
