/*
 * Swing label that init makes opaque, with a white background, black 12-point SansSerif text and
 * an empty tooltip; the three-argument constructor also fixes its size.
 */
package com.hp.autopassj.ui.framework;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;

public class OvLicJLabel extends JLabel {

    /**
     * Constructor
     */
    public OvLicJLabel() {
        super();
        init();
    }

    /**
     * Constructor
     */
    public OvLicJLabel(String labelText) {
        setText(labelText);
        init();
    }

    /**
     * Constructor
     */
    public OvLicJLabel(String labelText, int intLength, int intHeight) {
        setText(labelText);
        init();
        setPrefSize(new Dimension(intLength, intHeight));
    }

    /**
     * This method is used to set the few properties of the label
     */
    public void init() {
        // A JLabel is transparent by default, so without this the white background would not be
        // painted.
        setOpaque(true);
        setFont(new Font("SansSerif", Font.PLAIN, 12));
        setBackground(Color.white);
        setForeground(Color.black);
        setToolTipText("");
    }

    /**
     * Setting minimum, preferred and maximum to one size stops layouts that honour these limits
     * from stretching or shrinking the label.
     */
    private void setPrefSize(Dimension dimension) {
        setMaximumSize(dimension);
        setMinimumSize(dimension);
        setPreferredSize(dimension);
    }
}
