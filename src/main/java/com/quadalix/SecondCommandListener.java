package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event to the owner window's onSecondCommand.
 */
class SecondCommandListener implements ActionListener
{
    private MainWindow owner = null;

    SecondCommandListener(MainWindow owner)
    {
        this.owner = owner;
    }

	public void actionPerformed(ActionEvent e) 
	{
		owner.onSecondCommand(e);
	}
}
