package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse enter, exit and click events to the owner's info handlers. Other mouse events are
 * ignored.
 */
class NavMouseListener extends MouseAdapter
{
	private QuranReciterFrame owner = null;
	
	NavMouseListener(QuranReciterFrame owner)
	{
		this.owner = owner;
	}
	
	public void mouseEntered(MouseEvent e) 
	{
		owner.onInfoEnter(e);
	}
	
	public void mouseExited(MouseEvent e) 
	{
		owner.onInfoExit(e);
	}
	
	public void mouseClicked(MouseEvent e) 
	{
		owner.onMouseClickIgnored(e);
    }
}
