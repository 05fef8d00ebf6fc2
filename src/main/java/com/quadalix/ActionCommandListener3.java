package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event to the owner window's onActionCommand3.
 */
class ActionCommandListener3 implements ActionListener
{
	private MainWindow owner = null;

	ActionCommandListener3(MainWindow owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.onActionCommand3(e);
	}
}
