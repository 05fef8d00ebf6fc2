package com.quadalix;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards every state change event to the owner window's onVolumeChanged.
 */
class ChangeHandler implements ChangeListener
{
    private QuranReciterFrame owner = null;

    ChangeHandler(QuranReciterFrame owner)
    {
        this.owner = owner;
    }

	public void stateChanged(ChangeEvent e)
	{
		owner.onVolumeChanged(e);
    };


}
