package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter, exit and click events to the owner's prayer times handlers.
 */
class ToolbarMouseAdapter extends MouseAdapter
{
	private QuranReciterFrame owner = null;

	ToolbarMouseAdapter(QuranReciterFrame owner)
	{
		this.owner = owner;
	}

	public void mouseEntered(MouseEvent e)
	{
		owner.onPrayerEnter(e);
	}

	public void mouseExited(MouseEvent e)
	{
		owner.onPrayerExit(e);
	}

	public void mouseClicked(MouseEvent e)
	{
		owner.onPrayerTimesClicked(e);
	}
}
