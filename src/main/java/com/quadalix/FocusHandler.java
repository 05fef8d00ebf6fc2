package com.quadalix;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards both focus gained and focus lost events to the owner window.
 */
class FocusHandler extends FocusAdapter
{
    private MainWindow owner = null;

    FocusHandler(MainWindow owner)
    {
        this.owner = owner;
    }

    public void focusGained(FocusEvent e)
    {
       owner.onFocusGained(e);
    }

    public void focusLost(FocusEvent e)
    {
       owner.onFocusLost(e);
    }
}
