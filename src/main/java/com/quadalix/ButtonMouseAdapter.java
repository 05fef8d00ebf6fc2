package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter and exit events to the owner's onZoomMinus handlers.
 */
class ButtonMouseAdapter extends MouseAdapter
{
	private QuranReciterFrame owner = null;

	ButtonMouseAdapter(QuranReciterFrame owner)
	{
		this.owner = owner;
	}

	public void mouseEntered(MouseEvent e)
	{
		owner.onZoomMinusEnter(e);
	}

	public void mouseExited(MouseEvent e)
	{
		owner.onZoomMinusExit(e);
	}
}
