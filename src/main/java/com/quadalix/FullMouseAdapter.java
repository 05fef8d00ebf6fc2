package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter, exit, press, release and click events to the owner's matching onFullAdapter
 * handlers.
 */
class FullMouseAdapter extends MouseAdapter
{
    private MainWindow owner = null;

    FullMouseAdapter(MainWindow owner)
    {
        this.owner = owner;
    }

    public void mouseEntered (MouseEvent e)
    {
        owner.onFullAdapterEntered(e);
    }

    public void mouseExited (MouseEvent e)
    {
        owner.onFullAdapterExited(e);
    }

    public void mousePressed(MouseEvent e)
    {
        owner.onFullAdapterPressed(e);
    }

    public void mouseReleased (MouseEvent e)
    {
        owner.onFullAdapterReleased(e);
    }

    public void mouseClicked (MouseEvent e)
    {
        owner.onFullAdapterClicked(e);
    }
}
