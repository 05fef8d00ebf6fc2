/*
 * Holds the owner frame reference set once in the constructor and calls it synchronously on the
 * event dispatch thread for each click.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards only clicks to the owner window's onOverlayClick.
 */
class MouseClickListener extends MouseAdapter
{
    private QuranReciterFrame owner;

    MouseClickListener(QuranReciterFrame owner)
    {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent mouseEvent)
    {
        owner.onOverlayClick(mouseEvent);
    }
}
