package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event to the owner window's onRecitationDownloads.
 */
class DownloadRecitationActionListener implements ActionListener
{
	private QuranReciterFrame owner = null;

	DownloadRecitationActionListener(QuranReciterFrame owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.onRecitationDownloads(e);
	}
}
