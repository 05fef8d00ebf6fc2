/*
 * Passes focus gained and focus lost events from the component it is attached to on to the owner
 * frame's onSearchFocusGained and onSearchFocusLost.
 */
package com.quadalix;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusHandler extends FocusAdapter
{
    private QuranReciterFrame owner = null;

    FocusHandler(QuranReciterFrame owner)
    {
        this.owner = owner;
    }

    public void focusGained(FocusEvent e)
    {
       owner.onSearchFocusGained(e);
    }

    public void focusLost(FocusEvent e)
    {
       owner.onSearchFocusLost(e);
    }
}
