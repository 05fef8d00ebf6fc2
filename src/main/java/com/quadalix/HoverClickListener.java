package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter, exit and click events to the owner's onZoomInIcon handlers and onZoomInClicked. Press and release events
 * are ignored.
 */
class HoverClickListener extends MouseAdapter
{
	private QuranReciterFrame owner = null;
	
	HoverClickListener(QuranReciterFrame owner)
	{
		this.owner = owner;
	}
	
	public void mouseEntered (MouseEvent e) 
	{
		owner.onZoomInIconEnter(e);
	}
    
    public void mouseExited (MouseEvent e) 
    {
		owner.onZoomInIconExit(e);
    }
    
    public void mouseClicked (MouseEvent e) 
    {
		owner.onZoomInClicked(e);
    }
}
