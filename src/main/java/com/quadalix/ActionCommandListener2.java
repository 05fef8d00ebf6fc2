package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event to the owner window's onActionCommand2.
 */
class ActionCommandListener2 implements ActionListener
{
	private MainWindow owner = null;

	ActionCommandListener2(MainWindow owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.onActionCommand2(e);
	}
}
