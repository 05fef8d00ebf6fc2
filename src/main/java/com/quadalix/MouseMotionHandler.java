/*
 * Keeps a reference to the owner frame; drag and move events use MouseMotionAdapter's inherited
 * empty handlers.
 */
package com.quadalix;

import java.awt.event.MouseMotionAdapter;

class MouseMotionHandler extends MouseMotionAdapter
{
    private QuranReciterFrame owner;

    MouseMotionHandler(QuranReciterFrame owner)
    {
        this.owner = owner;
    }
}
