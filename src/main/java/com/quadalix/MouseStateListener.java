/*
 * Hover goes to the generic onHoverEnter and onHoverExit, while press and release go to the
 * previous-arrow handlers. A click arrives after the release, so onPreviousSurahClicked runs after
 * onPreviousArrowReleased.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter, press, release, exit and click events to the owner's previous-surah arrow handlers.
 */
class MouseStateListener extends MouseAdapter
{
	private QuranReciterFrame owner = null;
	
	MouseStateListener(QuranReciterFrame owner)
	{
		this.owner = owner;
	}
	
	public void mouseEntered (MouseEvent e) 
	{
		owner.onHoverEnter(e);
	}
	
	public void mousePressed(MouseEvent e) 
    {
		owner.onPreviousArrowPressed(e);
	}
    
    public void mouseReleased (MouseEvent e) 
    {
		owner.onPreviousArrowReleased(e);
    }
    
    public void mouseExited (MouseEvent e) 
    {
		owner.onHoverExit(e);
    }
    
    public void mouseClicked (MouseEvent e) 
    {
        owner.onPreviousSurahClicked(e);
    }
}
