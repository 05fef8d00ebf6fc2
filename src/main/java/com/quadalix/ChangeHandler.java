package com.quadalix;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards every state change event to the owner window's onStateChanged.
 */
class ChangeHandler implements ChangeListener
{
    private MainWindow owner = null;

    ChangeHandler(MainWindow owner)
    {
        this.owner = owner;
    }

	public void stateChanged(ChangeEvent e)
	{
		owner.onStateChanged(e);
    };


}
