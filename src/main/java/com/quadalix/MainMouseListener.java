package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter, exit, press, release and click events to the owner's matching onMain handlers.
 */
class MainMouseListener extends MouseAdapter
{
	private MainWindow owner = null;
	
	MainMouseListener(MainWindow owner)
	{
		this.owner = owner;
	}
	
	public void mouseEntered (MouseEvent e) 
	{
		owner.onMainEntered(e);
	}
	
	public void mouseReleased (MouseEvent e) 
    {
		owner.onMainReleased(e);
    }
	
	public void mouseExited (MouseEvent e) 
    {
		owner.onMainExited(e);
    }
	
	public void mousePressed(MouseEvent e) 
    {
		owner.onMainPressed(e);
	}
    
    public void mouseClicked (MouseEvent e) 
    {
        owner.onMainClicked(e);
    }
}
