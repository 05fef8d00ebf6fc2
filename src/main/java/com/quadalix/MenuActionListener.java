package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every menu action event to the owner window's onMenuAction.
 */
class MenuActionListener implements ActionListener
{
	private MainWindow owner = null;
	MenuActionListener(MainWindow owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) 
	{
		owner.onMenuAction(e);
	}
}
