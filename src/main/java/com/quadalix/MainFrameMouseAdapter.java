package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter, exit and click events to the owner's onZoomOut handlers.
 */
class MainFrameMouseAdapter extends MouseAdapter
{
	private QuranReciterFrame owner = null;

	MainFrameMouseAdapter(QuranReciterFrame owner)
	{
		this.owner = owner;
	}

	public void mouseEntered(MouseEvent e)
	{
		owner.onZoomOutEnter(e);
	}

	public void mouseExited(MouseEvent e)
	{
		owner.onZoomOutExit(e);
	}

	public void mouseClicked(MouseEvent e)
	{
		owner.onZoomOutClicked(e);
	}
}
