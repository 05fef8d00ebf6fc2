package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter, exit and click events to the owner's onClickHover handlers. Press and release
 * events are ignored.
 */
class ClickHoverListener extends MouseAdapter
{
    private MainWindow owner = null;

    ClickHoverListener(MainWindow owner)
    {
        this.owner = owner;
    }

    public void mouseEntered (MouseEvent e)
    {
        owner.onClickHoverEntered(e);
    }

    public void mouseExited (MouseEvent e)
    {
        owner.onClickHoverExited(e);
    }

    public void mouseClicked (MouseEvent e)
    {
        owner.onClickHoverClicked(e);
    }
}
