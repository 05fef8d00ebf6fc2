package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter, exit, press, release and click events to the owner's matching onFull handlers.
 */
class FullMouseListener extends MouseAdapter
{
	private MainWindow owner = null;
	
	FullMouseListener(MainWindow owner)
	{
		this.owner = owner;
	}
	
	public void mouseEntered (MouseEvent e) 
	{
		owner.onFullEntered(e);
	}
	
	public void mouseReleased (MouseEvent e) 
    {
		owner.onFullReleased(e);
    }
	
	public void mouseExited (MouseEvent e) 
    {
		owner.onFullExited(e);
    }
	
	public void mousePressed(MouseEvent e) 
    {
		owner.onFullPressed(e);
	}
    
    public void mouseClicked (MouseEvent e) 
    {
        owner.onFullClicked(e);
    }
}
