/*
 * Maps hover and button events crosswise by name. Entering calls onPreviousPressed and leaving
 * calls onPreviousReleased, while the actual press and release go to onPreviousAudioPressed and
 * onPreviousAudioReleased.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter, exit, press, release and click events to the owner's previous-audio
 * handlers.
 */
class MainMouseAdapter extends MouseAdapter
{
    private QuranReciterFrame owner = null;

    MainMouseAdapter(QuranReciterFrame owner)
    {
        this.owner = owner;
    }

    public void mouseEntered (MouseEvent e)
    {
        owner.onPreviousPressed(e);
    }

    public void mouseReleased (MouseEvent e)
    {
        owner.onPreviousAudioReleased(e);
    }

    public void mouseExited (MouseEvent e)
    {
        owner.onPreviousReleased(e);
    }

    public void mousePressed(MouseEvent e)
    {
        owner.onPreviousAudioPressed(e);
    }

    public void mouseClicked (MouseEvent e)
    {
        // A click follows the press and release, so onPreviousClicked runs after both audio
        // handlers.
        owner.onPreviousClicked(e);
    }
}
