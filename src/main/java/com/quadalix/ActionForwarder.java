package com.quadalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// class to forward action events
class ActionForwarder implements ActionListener {
  private QuranReciterFrame target;

  // Constructor
  ActionForwarder(QuranReciterFrame target) {
    this.target = target;
  }

  // On action event
  public void actionPerformed(ActionEvent e) {
    target.onWindowCloseAction(e);
  }
}
