package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse enter, exit and click events to the owner's nav handlers. Other mouse events are
 * ignored.
 */
class NavMouseListener extends MouseAdapter
{
	private MainWindow owner = null;
	
	NavMouseListener(MainWindow owner)
	{
		this.owner = owner;
	}
	
	public void mouseEntered(MouseEvent e) 
	{
		owner.onNavEntered(e);
	}
	
	public void mouseExited(MouseEvent e) 
	{
		owner.onNavExited(e);
	}
	
	public void mouseClicked(MouseEvent e) 
	{
		owner.onNavClicked(e);
    }
}
