package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards only mouse presses to the owner window's onLongPress.
 */
class LongPressListener extends MouseAdapter
{
    private MainWindow owner = null;

    LongPressListener(MainWindow owner)
    {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent e)
    {
        owner.onLongPress(e);
    }
}
