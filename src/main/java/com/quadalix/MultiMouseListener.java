package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Clicks call playCurrentSurah on the owner. Enter, exit, press and release go to the onMulti
 * handlers.
 */
class MultiMouseListener extends MouseAdapter
{
	private MainWindow owner = null;
	
	MultiMouseListener(MainWindow owner)
	{
		this.owner = owner;
	}
	
	public void mouseEntered (MouseEvent e) 
	{
		owner.onMultiEntered(e);
	}
	
	public void mouseReleased (MouseEvent e) 
    {
		owner.onMultiReleased(e);
    }
	
	public void mouseExited (MouseEvent e) 
    {
		owner.onMultiExited(e);
    }
	
	public void mousePressed(MouseEvent e) 
    {
		owner.onMultiPressed(e);
	}
    
    public void mouseClicked (MouseEvent e) 
    {
        owner.playCurrentSurah(e);
    }
}
