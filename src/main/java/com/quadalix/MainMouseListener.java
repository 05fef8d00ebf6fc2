package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter, exit, press, release and click events to the owner's matching onNext handlers.
 */
class MainMouseListener extends MouseAdapter
{
	private QuranReciterFrame owner = null;
	
	MainMouseListener(QuranReciterFrame owner)
	{
		this.owner = owner;
	}
	
	public void mouseEntered (MouseEvent e) 
	{
		owner.onNextEnter(e);
	}
	
	public void mouseReleased (MouseEvent e) 
    {
		owner.onNextReleased(e);
    }
	
	public void mouseExited (MouseEvent e) 
    {
		owner.onNextExit(e);
    }
	
	public void mousePressed(MouseEvent e) 
    {
		owner.onNextPressed(e);
	}
    
    public void mouseClicked (MouseEvent e) 
    {
        owner.onNextClicked(e);
    }
}
