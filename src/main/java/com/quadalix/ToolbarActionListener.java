package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every toolbar action event to the owner window's onFrenchSelected.
 */
class ToolbarActionListener implements ActionListener
{
    private QuranReciterFrame owner = null;

    ToolbarActionListener(QuranReciterFrame owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.onFrenchSelected(e);
    }

}
