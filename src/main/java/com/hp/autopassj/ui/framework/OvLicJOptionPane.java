/*
 * Option pane whose static showError opens a modal error dialog with a null parent, so Swing's
 * default frame owns it.
 */
package com.hp.autopassj.ui.framework;

import javax.swing.JOptionPane;

public class OvLicJOptionPane extends JOptionPane {

    public OvLicJOptionPane() {
        super();
    }

    public static void showError(String strMessage) {
        JOptionPane.showMessageDialog(null, strMessage, "Error Message", JOptionPane.ERROR_MESSAGE);
    }
}
