package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards clicks to the about dialog's onClose, which disposes it.
 */
class AboutCloseListener extends MouseAdapter
{
	private AboutDialog owner = null;

	AboutCloseListener(AboutDialog owner)
	{
		this.owner = owner;
	}

	public void mouseClicked(MouseEvent e)
	{
		owner.onClose(e);
	}
}
