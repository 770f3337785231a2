/*
 * Swing check box whose constructor calls init for a white background and black 12-point SansSerif
 * text.
 */
package com.hp.autopassj.ui.framework;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JCheckBox;

public class OvLicJCheckBox extends JCheckBox {

    public OvLicJCheckBox() {
        super();
        init();
    }

    public void init() {
        setBackground(Color.white);
        setForeground(Color.black);
        setFont(new Font("SansSerif", Font.PLAIN, 12));
    }
}
