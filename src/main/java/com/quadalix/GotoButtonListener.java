/*
 * Forwards mouse clicks to the Goto Verse dialog's onGoto; other mouse events are ignored.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class GotoButtonListener extends MouseAdapter
{
	private GotoVerseDialog owner = null;
	
	GotoButtonListener(GotoVerseDialog owner)
	{
		this.owner = owner;
	}
	
	public void mouseClicked(MouseEvent e) 
	{
		owner.onGoto(e);
	}
}
