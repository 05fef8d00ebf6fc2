package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event to the owner window's onActionCommand4.
 */
class ActionCommandListener4 implements ActionListener
{
	private MainWindow owner = null;

	ActionCommandListener4(MainWindow owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.onActionCommand4(e);
	}
}
