/*
 * Forwards mouse clicks to the bookmark dialog's onCancel, which disposes it; other mouse events
 * are ignored.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CancelBookmarkListener extends MouseAdapter
{
	private AddBookmarkDialog owner = null;
	
	CancelBookmarkListener(AddBookmarkDialog owner)
	{
		this.owner = owner;
	}
	
	public void mouseClicked(MouseEvent e) 
	{
		owner.onCancel(e);
	}
}
