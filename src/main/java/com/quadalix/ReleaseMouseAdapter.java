package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards only mouse releases on the reciter list to the owner window's onReciterSelected.
 */
class ReleaseMouseAdapter extends MouseAdapter
{
	private QuranReciterFrame owner = null;

	ReleaseMouseAdapter(QuranReciterFrame owner)
	{
		this.owner = owner;
	}

	public void mouseReleased(MouseEvent e)
	{
		owner.onReciterSelected(e);
	}
}
