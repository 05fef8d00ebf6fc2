package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards only mouse presses to the owner window's onPress.
 */
class PressListener extends MouseAdapter
{
	private MainWindow owner = null;
	
	PressListener(MainWindow owner)
	{
		this.owner = owner;
	}
	
	public void mousePressed(MouseEvent e) 
	{
		owner.onPress(e);
	}
	
}
