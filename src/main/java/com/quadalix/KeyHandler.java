/*
 * Forwards key presses to the owner frame's onSearchKey; key typed and key released events are
 * ignored.
 */
package com.quadalix;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyHandler extends KeyAdapter
{
    private QuranReciterFrame owner = null;

    KeyHandler(QuranReciterFrame owner)
    {
        this.owner = owner;
    }

    public void keyPressed(KeyEvent e)
    {
       owner.onSearchKey(e);
    }
}
