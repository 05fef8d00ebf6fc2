package com.quadalix;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

// KeyAdapter that forwards key pressed events.
class KeyPressForwarder extends KeyAdapter {
  private QuranReciterFrame target;

  // Constructor
  KeyPressForwarder(QuranReciterFrame target) {
    this.target = target;
  }

  // On key pressed
  public void keyPressed(KeyEvent e) {
    target.onMinimizeKey(e);
  }
}
