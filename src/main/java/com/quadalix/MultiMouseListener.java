package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Clicks call onPlayCurrentSurah on the owner. Enter, exit, press and release go to the onPlay
 * handlers.
 */
class MultiMouseListener extends MouseAdapter
{
	private QuranReciterFrame owner = null;
	
	MultiMouseListener(QuranReciterFrame owner)
	{
		this.owner = owner;
	}
	
	public void mouseEntered (MouseEvent e) 
	{
		owner.onPlayEnter(e);
	}
	
	public void mouseReleased (MouseEvent e) 
    {
		owner.onPlayReleased(e);
    }
	
	public void mouseExited (MouseEvent e) 
    {
		owner.onPlayExit(e);
    }
	
	public void mousePressed(MouseEvent e) 
    {
		owner.onPlayPressed(e);
	}
    
    public void mouseClicked (MouseEvent e) 
    {
        owner.onPlayCurrentSurah(e);
    }
}
