package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter, exit and press events to the owner's onTranslation handlers. Clicks are ignored.
 */
class HoverPressListener extends MouseAdapter
{
	private QuranReciterFrame owner = null;
	
	HoverPressListener(QuranReciterFrame owner)
	{
		this.owner = owner;
	}
	
	public void mouseEntered (MouseEvent e) 
	{
		owner.onTranslationEnter(e);
	}
    
    public void mouseExited (MouseEvent e) 
    {
        owner.onTranslationExit(e);
    }
    
    public void mousePressed (MouseEvent e) 
    {
        owner.onTranslationLabelClicked(e);
    }
}
