package com.hp.autopassj.ui.screen;

import javax.swing.JFrame;

/**
 * The Class OvLicJFrame.
 */
public class OvLicJFrame extends JFrame {

}
