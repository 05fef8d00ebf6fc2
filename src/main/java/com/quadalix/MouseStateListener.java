package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter, press, release, exit and click events to the owner's matching onState handlers.
 */
class MouseStateListener extends MouseAdapter
{
	private MainWindow owner = null;
	
	MouseStateListener(MainWindow owner)
	{
		this.owner = owner;
	}
	
	public void mouseEntered (MouseEvent e) 
	{
		owner.onStateEntered(e);
	}
	
	public void mousePressed(MouseEvent e) 
    {
		owner.onStatePressed(e);
	}
    
    public void mouseReleased (MouseEvent e) 
    {
		owner.onStateReleased(e);
    }
    
    public void mouseExited (MouseEvent e) 
    {
		owner.onStateExited(e);
    }
    
    public void mouseClicked (MouseEvent e) 
    {
        owner.onStateClicked(e);
    }
}
