package com.quadalix;

import java.awt.event.MouseMotionAdapter;

/**
 * Overrides no methods, so motion events reaching it have no effect.
 */
class MouseMotionHandler extends MouseMotionAdapter
{
    private MainWindow owner;

    MouseMotionHandler(MainWindow owner)
    {
        this.owner = owner;
    }
}
