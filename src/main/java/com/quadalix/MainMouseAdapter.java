package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter, exit, press, release and click events to the owner's matching onMainAdapter
 * handlers.
 */
class MainMouseAdapter extends MouseAdapter
{
    private MainWindow owner = null;

    MainMouseAdapter(MainWindow owner)
    {
        this.owner = owner;
    }

    public void mouseEntered (MouseEvent e)
    {
        owner.onMainAdapterEntered(e);
    }

    public void mouseReleased (MouseEvent e)
    {
        owner.onMainAdapterReleased(e);
    }

    public void mouseExited (MouseEvent e)
    {
        owner.onMainAdapterExited(e);
    }

    public void mousePressed(MouseEvent e)
    {
        owner.onMainAdapterPressed(e);
    }

    public void mouseClicked (MouseEvent e)
    {
        owner.onMainAdapterClicked(e);
    }
}
