package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// MouseAdapter that forwards hovering events
class MouseHoverForwarder extends MouseAdapter {
  private QuranReciterFrame target;

  // Constructor
  MouseHoverForwarder(QuranReciterFrame target) {
    this.target = target;
  }

  // On hover
  public void mouseEntered(MouseEvent e) {
    target.onMobileEnter(e);
  }

  // On hover end
  public void mouseExited(MouseEvent e) {
    target.onMobileExit(e);
  }
  
  // On click
  public void mouseClicked(MouseEvent e) {
	  target.onMobileClicked(e);
  }
}
