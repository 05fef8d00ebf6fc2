package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards press, enter and exit events to the owner's onReciterLabelClicked, onReciterListEnter and onReciterListExit. Clicks and releases
 * are ignored.
 */
class PressHoverListener extends MouseAdapter
{
    private QuranReciterFrame owner = null;
    PressHoverListener(QuranReciterFrame owner)
    {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent e)
    {
        owner.onReciterLabelClicked(e);
    }

    public void mouseEntered (MouseEvent e)
    {
        owner.onReciterListEnter(e);
    }

    public void mouseExited (MouseEvent e)
    {
        owner.onReciterListExit(e);
    }
}
