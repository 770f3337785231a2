package com.hp.autopass;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Look and Feel menu listener: the action command is the class name of the look and feel to
 * apply to the frame.
 */
public class MenuActionListener implements ActionListener {

  private JFrame m_frame = null;

  public MenuActionListener(JFrame argFrame) {
    m_frame = argFrame;
  }

  public void actionPerformed(ActionEvent argEvent) {
    try {
      UIManager.setLookAndFeel(argEvent.getActionCommand());
      SwingUtilities.updateComponentTreeUI(m_frame);
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    } catch (InstantiationException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (UnsupportedLookAndFeelException e) {
      e.printStackTrace();
    }
  }

}
