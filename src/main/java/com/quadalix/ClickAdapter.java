package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards clicks to the add-bookmark dialog's onAdd, which stores the bookmark.
 */
class ClickAdapter extends MouseAdapter
{
	private AddBookmarkDialog owner = null;

	ClickAdapter(AddBookmarkDialog owner)
	{
		this.owner = owner;
	}

	public void mouseClicked(MouseEvent e)
	{
		owner.onAdd(e);
	}
}
