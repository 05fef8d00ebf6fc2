/*
 * Forwards mouse releases to the owner frame's onSurahSelected, so selection acts on release;
 * presses, clicks and hover events are ignored.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ReleaseMouseListener extends MouseAdapter
{
	private QuranReciterFrame owner = null;
	
	ReleaseMouseListener(QuranReciterFrame owner)
	{
		this.owner = owner;
	}
	
	public void mouseReleased (MouseEvent e) 
    {
		owner.onSurahSelected(e);
    }
}
