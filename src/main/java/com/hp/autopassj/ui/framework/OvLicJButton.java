/*
 * Plain Swing button whose constructor calls init to give it black, 12-point plain SansSerif text.
 */
package com.hp.autopassj.ui.framework;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JButton;

public class OvLicJButton extends JButton {

    public OvLicJButton() {
        super();
        init();
    }

    public void init() {
        setForeground(Color.black);
        setFont(new Font("SansSerif", Font.PLAIN, 12));
    }
}
