package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter, exit and click events to the owner's onZoomInEnter, onZoomInExit and onNoopMouse. Press and release
 * events are ignored.
 */
class ClickHoverListener extends MouseAdapter
{
    private QuranReciterFrame owner = null;

    ClickHoverListener(QuranReciterFrame owner)
    {
        this.owner = owner;
    }

    public void mouseEntered (MouseEvent e)
    {
        owner.onZoomInEnter(e);
    }

    public void mouseExited (MouseEvent e)
    {
        owner.onZoomInExit(e);
    }

    public void mouseClicked (MouseEvent e)
    {
        owner.onNoopMouse(e);
    }
}
