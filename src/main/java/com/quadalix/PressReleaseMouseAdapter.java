package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards seek slider presses to the owner's onPauseToggle and releases to onSeekReleased.
 */
class PressReleaseMouseAdapter extends MouseAdapter
{
	private QuranReciterFrame owner = null;

	PressReleaseMouseAdapter(QuranReciterFrame owner)
	{
		this.owner = owner;
	}

	public void mousePressed(MouseEvent e)
	{
		owner.onPauseToggle(e);
	}

	public void mouseReleased(MouseEvent e)
	{
		owner.onSeekReleased(e);
	}
}
