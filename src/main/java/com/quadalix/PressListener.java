package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards only mouse presses to the owner window's onPanelClicked.
 */
class PressListener extends MouseAdapter
{
	private QuranReciterFrame owner = null;
	
	PressListener(QuranReciterFrame owner)
	{
		this.owner = owner;
	}
	
	public void mousePressed(MouseEvent e) 
	{
		owner.onPanelClicked(e);
	}
	
}
