package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event to the owner window's onActionCommand.
 */
class ActionCommandListener implements ActionListener
{
	private MainWindow owner = null;

	ActionCommandListener(MainWindow owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.onActionCommand(e);
	}
}
