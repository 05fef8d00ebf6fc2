package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter, exit, press, release and click events to the owner's matching onStop handlers.
 */
class FullMouseListener extends MouseAdapter
{
	private QuranReciterFrame owner = null;
	
	FullMouseListener(QuranReciterFrame owner)
	{
		this.owner = owner;
	}
	
	public void mouseEntered (MouseEvent e) 
	{
		owner.onStopEnter(e);
	}
	
	public void mouseReleased (MouseEvent e) 
    {
		owner.onStopReleased(e);
    }
	
	public void mouseExited (MouseEvent e) 
    {
		owner.onStopExit(e);
    }
	
	public void mousePressed(MouseEvent e) 
    {
		owner.onStopPressed(e);
	}
    
    public void mouseClicked (MouseEvent e) 
    {
        owner.onStopClicked(e);
    }
}
