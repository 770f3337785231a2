/*
 * Builds an "About" menu holding one "About" item, whose clicks go to the listener the caller
 * passes in.
 */
package com.hp.autopass.ui;

import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class AboutMenu extends JMenu {

  private JFrame    m_frame;
  private ActionListener m_actionListener;

  public AboutMenu(JFrame argJFrame, ActionListener argActionListener) {
    super("About");
    m_frame = argJFrame;
    m_actionListener = argActionListener;
    // init runs after the fields are set, because the item is wired to m_actionListener.
    init();
  }

  public void init() {
    JMenuItem menuItem = null;
    menuItem = new JMenuItem("About");
    add(menuItem);
    menuItem.addActionListener(m_actionListener);
  }
}
