package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event to the owner window's onDownloadsPage.
 */
class MoreDownloadsActionListener implements ActionListener
{
    private QuranReciterFrame owner = null;

    MoreDownloadsActionListener(QuranReciterFrame owner)
    {
        this.owner = owner;
    }

	public void actionPerformed(ActionEvent e) 
	{
		owner.onDownloadsPage(e);
	}
}
