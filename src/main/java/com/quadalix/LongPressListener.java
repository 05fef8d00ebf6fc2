package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards only mouse presses to the owner window's onOverlayPress.
 */
class LongPressListener extends MouseAdapter
{
    private QuranReciterFrame owner = null;

    LongPressListener(QuranReciterFrame owner)
    {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent e)
    {
        owner.onOverlayPress(e);
    }
}
