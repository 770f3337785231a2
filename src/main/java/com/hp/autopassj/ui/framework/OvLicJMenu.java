/*
 * Menu type that adds nothing to JMenu beyond its class name.
 */
package com.hp.autopassj.ui.framework;

import javax.swing.JMenu;

public class OvLicJMenu extends JMenu {

}
