package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards all five button and hover mouse events to the matching pause handlers on the owner
 * window. Only motion and wheel events are ignored.
 */
class ToolbarMouseListener extends MouseAdapter
{
    private QuranReciterFrame owner = null;

    ToolbarMouseListener(QuranReciterFrame owner)
    {
        this.owner = owner;
    }

    public void mouseEntered (MouseEvent e)
    {
        owner.onPauseEnter(e);
    }

    public void mouseReleased (MouseEvent e)
    {
        owner.onPauseReleased(e);
    }

    public void mouseExited (MouseEvent e)
    {
        owner.onPauseExit(e);
    }

    public void mousePressed(MouseEvent e)
    {
        owner.onPausePressed(e);
    }

    public void mouseClicked(MouseEvent e)
    {
        owner.onPauseClicked(e);
    }

}
