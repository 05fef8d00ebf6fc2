package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards press, enter and exit events to the owner's onPressHover handlers. Clicks and releases
 * are ignored.
 */
class PressHoverListener extends MouseAdapter
{
    private MainWindow owner = null;
    PressHoverListener(MainWindow owner)
    {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent e)
    {
        owner.onPressHoverPressed(e);
    }

    public void mouseEntered (MouseEvent e)
    {
        owner.onPressHoverEntered(e);
    }

    public void mouseExited (MouseEvent e)
    {
        owner.onPressHoverExited(e);
    }
}
