package com.quadalix;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards only key presses on the text scroller to the owner window's onKeyNavigate.
 */
class SearchKeyAdapter extends KeyAdapter
{
	private QuranReciterFrame owner = null;

	SearchKeyAdapter(QuranReciterFrame owner)
	{
		this.owner = owner;
	}

	public void keyPressed(KeyEvent e)
	{
		owner.onKeyNavigate(e);
	}
}
