/*
 * Password field whose constructor sets a white background and black text.
 */
package com.hp.autopassj.ui.framework;

import java.awt.Color;

import javax.swing.JPasswordField;

public class OvLicJPasswordField extends JPasswordField {


    public OvLicJPasswordField() {
        super();
        setBackground(Color.white);
        setForeground(Color.black);
    }
}
