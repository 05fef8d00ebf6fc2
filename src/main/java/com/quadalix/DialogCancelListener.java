package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards clicks to the owner prompt dialog's onGotoClicked handler.
 */
class DialogCancelListener extends MouseAdapter
{
	private PromptDialog owner = null;
	
	DialogCancelListener(PromptDialog owner)
	{
		this.owner = owner;
	}
	
	public void mouseClicked(MouseEvent e) 
	{
		owner.onGotoClicked(e);
	}
}
