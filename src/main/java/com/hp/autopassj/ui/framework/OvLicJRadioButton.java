/*
 * Radio button whose constructor calls init for a white background and black 12-point plain
 * SansSerif text.
 */
package com.hp.autopassj.ui.framework;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JRadioButton;

public class OvLicJRadioButton extends JRadioButton {

    public OvLicJRadioButton() {
        super();
        init();
    }

    public void init() {
        setBackground(Color.white);
        setForeground(Color.black);
        setFont(new Font("SansSerif", Font.PLAIN, 12));
    }
}
