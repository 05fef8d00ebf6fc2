package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter, exit and click events to the owner's onHover handlers. Press and release events
 * are ignored.
 */
class HoverClickListener extends MouseAdapter
{
	private MainWindow owner = null;
	
	HoverClickListener(MainWindow owner)
	{
		this.owner = owner;
	}
	
	public void mouseEntered (MouseEvent e) 
	{
		owner.onHoverEntered(e);
	}
    
    public void mouseExited (MouseEvent e) 
    {
		owner.onHoverExited(e);
    }
    
    public void mouseClicked (MouseEvent e) 
    {
		owner.onHoverClicked(e);
    }
}
