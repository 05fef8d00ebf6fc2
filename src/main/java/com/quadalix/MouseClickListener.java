package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards only clicks to the owner window's onMouseClick.
 */
class MouseClickListener extends MouseAdapter
{
    private MainWindow owner;

    MouseClickListener(MainWindow owner)
    {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent mouseEvent)
    {
        owner.onMouseClick(mouseEvent);
    }
}
