package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event to the owner window's onCommand.
 */
class CommandListener implements ActionListener
{
    private MainWindow owner = null;

    CommandListener(MainWindow owner)
    {
        this.owner = owner;
    }

	public void actionPerformed(ActionEvent e) 
	{
		owner.onCommand(e);
	}
}
