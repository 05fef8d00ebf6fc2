/*
 * Keeps no state beyond the owner reference. Each event is handed on synchronously on the Swing
 * event dispatch thread, for whichever component the listener is registered on.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter, exit, press, release and click events to the owner's next-surah arrow
 * handlers.
 */
class FullMouseAdapter extends MouseAdapter
{
    private QuranReciterFrame owner = null;

    FullMouseAdapter(QuranReciterFrame owner)
    {
        this.owner = owner;
    }

    public void mouseEntered (MouseEvent e)
    {
        owner.onNextSurahHover(e);
    }

    public void mouseExited (MouseEvent e)
    {
        owner.onNextSurahExit(e);
    }

    public void mousePressed(MouseEvent e)
    {
        owner.onNextArrowPressed(e);
    }

    public void mouseReleased (MouseEvent e)
    {
        owner.onNextArrowReleased(e);
    }

    public void mouseClicked (MouseEvent e)
    {
        // A click is delivered after the press and release of the same button when the mouse has
        // not moved, so onNextSurahClicked runs after both arrow handlers.
        owner.onNextSurahClicked(e);
    }
}
