/*
 * Calls the frame's onOverlayHide as soon as a mouse button goes down, rather than waiting for a
 * full click.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressForwarder extends MouseAdapter {
  private QuranReciterFrame target;

  // Constructor
  PressForwarder(QuranReciterFrame target) {
    this.target = target;
  }

  // On pressing
  public void mousePressed(MouseEvent e) {
    target.onOverlayHide(e);
  }
}
