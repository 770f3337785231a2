/*
 * A fixed Swing Action that only supplies display properties. Its name and both descriptions are
 * "Look and Feel", its mnemonic is 1 and it has no icon. putValue, setEnabled and listener
 * registration do nothing, and isEnabled always returns true.
 */
package com.hp.autopass;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

public class LookAndFeelAction implements Action {

  public void actionPerformed(ActionEvent argEvent) {
  }

  public Object getValue(String argKey) {
    // argKey must not be null, because equals is called on it. Any key not listed here returns
    // null.
    if (argKey.equals(Action.MNEMONIC_KEY)) {
      return 1;
    } else if (argKey.equals(Action.NAME)) {
      return "Look and Feel";
    } else if (argKey.equals(Action.SHORT_DESCRIPTION) || argKey.equals(Action.LONG_DESCRIPTION)) {
      return "Look and Feel";
    } else if (argKey.equals(Action.SMALL_ICON)) {
      return null;
    }
    return null;
  }

  public void putValue(String argKey, Object argValue) {
  }

  public void setEnabled(boolean argEnabled) {
  }

  public boolean isEnabled() {
    return true;
  }

  public void addPropertyChangeListener(PropertyChangeListener argListener) {
  }

  public void removePropertyChangeListener(PropertyChangeListener argListener) {
  }

}
