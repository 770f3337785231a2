/*
 * Text field whose constructors all end in common, which gives a white background and black
 * 12-point SansSerif text; the width-height constructor also fixes its size.
 */
package com.hp.autopassj.ui.framework;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JTextField;

public class OvLicJTextField extends JTextField {


    public OvLicJTextField() {
        super();
        common();
    }

    public OvLicJTextField(String strInput) {
        super(strInput);
        common();
    }

    public OvLicJTextField(int intWidth, int intHeight) {
        setText("");
        init(new Dimension(intWidth, intHeight));
        common();
    }

    /**
     * Equal minimum, preferred and maximum sizes stop layouts from resizing the field.
     */
    public void init(Dimension dimension) {
        setMaximumSize(dimension);
        setMinimumSize(dimension);
        setPreferredSize(dimension);
    }

    public void common() {
        setFont(new Font("SansSerif", Font.PLAIN, 12));
        setBackground(Color.white);
        setForeground(Color.black);
    }
}
