package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event to the owner window's onDuasSelected.
 */
class CommandListener implements ActionListener
{
    private QuranReciterFrame owner = null;

    CommandListener(QuranReciterFrame owner)
    {
        this.owner = owner;
    }

	public void actionPerformed(ActionEvent e) 
	{
		owner.onDuasSelected(e);
	}
}
