/*
 * Routes mouse enter, exit and click events to the three matching repeat handlers on
 * QuranReciterFrame; presses, releases and motion fall through to MouseAdapter's empty defaults.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseHoverToggleForwarder extends MouseAdapter {
  private QuranReciterFrame target;

  // Constructor
  MouseHoverToggleForwarder(QuranReciterFrame target) {
    this.target = target;
  }
  
  // On hovering
  public void mouseEntered(MouseEvent e) {
    target.onRepeatEnter(e);
  }

  // On hover exit
  public void mouseExited(MouseEvent e) {
    target.onRepeatExit(e);
  }

  // On mouse clicks
  public void mouseClicked(MouseEvent e) {
    target.onRepeatClicked(e);
  }
}
