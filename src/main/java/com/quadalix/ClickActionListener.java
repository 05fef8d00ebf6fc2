/*
 * Forwards each mouse click on whatever component registers it to the frame's onCloseClicked
 * handler, passing the event along.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClickActionListener extends MouseAdapter {
  private DuaBrowserFrame target;

  // Constructor
  ClickActionListener(DuaBrowserFrame target) {
    this.target = target;
  }

  // On click
  public void mouseClicked(MouseEvent e) {
    target.onCloseClicked(e);
  }
}
