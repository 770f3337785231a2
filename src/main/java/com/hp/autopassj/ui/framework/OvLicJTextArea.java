package com.hp.autopassj.ui.framework;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Locale;

import javax.swing.JTextArea;

/**
 * Read-only text area that wraps lines at word boundaries for English and at
 * character boundaries for all other languages.
 */
public class OvLicJTextArea extends JTextArea {


    /**
     * Unsized read-only text area.
     */
    public OvLicJTextArea() {
        super();
        common();
    }

    /**
     * The size is fixed before common() runs, so the styling in common() does not touch it.
     */
    public OvLicJTextArea(String text, int intWidth, int intHeight) {
        super(text);
        init(new Dimension(intWidth, intHeight));
        common();
    }


    public void init(Dimension dimension) {
        setMaximumSize(dimension);
        setMinimumSize(dimension);
        setPreferredSize(dimension);
    }

    public void common() {
        setFont(new Font("SansSerif", Font.PLAIN, 12));
        setBackground(Color.white);
        setForeground(Color.black);
        setLineWrap(true);
        // Get the locale and set the line wrap style accordingly.
        Locale locale_dflt = Locale.getDefault();
        String lang = locale_dflt.getLanguage();
        // Word wrapping needs spaces between words. Languages written without them would never
        // wrap, so those wrap per character.
        if (lang.equalsIgnoreCase("en")) {
            setWrapStyleWord(true);
        } else {
            setWrapStyleWord(false);
        }
        setOpaque(true);
        // Read-only. setEditable(true) would have to be called again after every common() call.
        setEditable(false);
    }
}
