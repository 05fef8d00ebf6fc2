package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards all five button and hover mouse events to the matching toolbar handlers on the owner
 * window. Only motion and wheel events are ignored.
 */
class ToolbarMouseListener extends MouseAdapter
{
    private MainWindow owner = null;

    ToolbarMouseListener(MainWindow owner)
    {
        this.owner = owner;
    }

    public void mouseEntered (MouseEvent e)
    {
        owner.onToolbarEntered(e);
    }

    public void mouseReleased (MouseEvent e)
    {
        owner.onToolbarReleased(e);
    }

    public void mouseExited (MouseEvent e)
    {
        owner.onToolbarExited(e);
    }

    public void mousePressed(MouseEvent e)
    {
        owner.onToolbarPressed(e);
    }

    public void mouseClicked(MouseEvent e)
    {
        owner.onToolbarClicked(e);
    }

}
