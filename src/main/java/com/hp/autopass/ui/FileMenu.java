/*
 * Builds the "File" menu with "Open" and "Exit" items that both report to the single listener
 * passed in. That listener must tell them apart, for example by action command, which for a
 * JMenuItem defaults to its text.
 */
package com.hp.autopass.ui;

import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class FileMenu extends JMenu {

  private JFrame    m_frame;
  private ActionListener m_actionListener;

  public FileMenu(JFrame argJFrame, ActionListener argActionListener) {
    super("File");
    m_frame = argJFrame;
    m_actionListener = argActionListener;
    // init runs after m_actionListener is set; calling it again would add a second pair of items.
    init();
  }

  public void init() {
    JMenuItem menuItem = null;
    menuItem = new JMenuItem("Open");
    menuItem.addActionListener(m_actionListener);
    add(menuItem);
    menuItem = new JMenuItem("Exit");
    menuItem.addActionListener(m_actionListener);
    add(menuItem);
  }
}
