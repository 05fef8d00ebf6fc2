package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards clicks to the Goto Verse dialog's onCancel, which disposes it.
 */
class DialogCancelListener extends MouseAdapter
{
	private GotoVerseDialog owner = null;
	
	DialogCancelListener(GotoVerseDialog owner)
	{
		this.owner = owner;
	}
	
	public void mouseClicked(MouseEvent e) 
	{
		owner.onCancel(e);
	}
}
