package com.quadalix;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// class that forwards state change events
class StateChangeForwarder implements ChangeListener{
  private QuranReciterFrame target;

  // Constructor
  StateChangeForwarder(QuranReciterFrame target) {
    this.target = target;
  }

  // On state change
  public void stateChanged(ChangeEvent e) {
    target.onSeekChanged(e);
  }
};
