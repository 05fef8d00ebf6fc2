package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every toolbar action event to the owner window's onToolbarAction.
 */
class ToolbarActionListener implements ActionListener
{
    private MainWindow owner = null;

    ToolbarActionListener(MainWindow owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.onToolbarAction(e);
    }

}
