/*
 * Reacts only to mouse button releases, handing each one to the frame's onTranslationSelected;
 * other mouse events do nothing.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ReleaseForwarder extends MouseAdapter {
  private QuranReciterFrame target;

  // Constructor
  ReleaseForwarder(QuranReciterFrame target) {
    this.target = target;
  }

  // On releasing
  public void mouseReleased(MouseEvent e) {
    target.onTranslationSelected(e);
  }
}
