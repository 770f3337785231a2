package com.hp.autopassj.ui.framework;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComboBox;

/**
 * Combo box with black SansSerif 12 text on white, like the other OvLic widgets.
 */
public class OvLicJComboBox extends JComboBox<Object> {

    public OvLicJComboBox(Object[] items) {
        super(items);
        init();
    }

    public void init() {
        setBackground(Color.white);
        setForeground(Color.black);
        setFont(new Font("SansSerif", Font.PLAIN, 12));
    }
}
