package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards press, enter and exit events on the surah label to the owner's surah list handlers.
 */
class BoardMouseAdapter extends MouseAdapter
{
	private QuranReciterFrame owner = null;

	BoardMouseAdapter(QuranReciterFrame owner)
	{
		this.owner = owner;
	}

	public void mousePressed(MouseEvent e)
	{
		owner.onSurahLabelClicked(e);
	}

	public void mouseEntered(MouseEvent e)
	{
		owner.onSurahListEnter(e);
	}

	public void mouseExited(MouseEvent e)
	{
		owner.onSurahListExit(e);
	}
}
