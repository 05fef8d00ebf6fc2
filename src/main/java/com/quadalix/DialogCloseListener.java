/*
 * Forwards mouse clicks to the bookmark manager dialog's onClose, which disposes it; other mouse
 * events are ignored.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DialogCloseListener extends MouseAdapter
{
	private ManageBookmarksDialog owner = null;
	
	DialogCloseListener(ManageBookmarksDialog owner)
	{
		this.owner = owner;
	}
	
	public void mouseClicked(MouseEvent e) 
	{
		owner.onClose(e);
	}
}
