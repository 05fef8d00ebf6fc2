package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter, exit and press events to the owner's onHoverPress handlers. Clicks are ignored.
 */
class HoverPressListener extends MouseAdapter
{
	private MainWindow owner = null;
	
	HoverPressListener(MainWindow owner)
	{
		this.owner = owner;
	}
	
	public void mouseEntered (MouseEvent e) 
	{
		owner.onHoverPressEntered(e);
	}
    
    public void mouseExited (MouseEvent e) 
    {
        owner.onHoverPressExited(e);
    }
    
    public void mousePressed (MouseEvent e) 
    {
        owner.onHoverPressPressed(e);
    }
}
