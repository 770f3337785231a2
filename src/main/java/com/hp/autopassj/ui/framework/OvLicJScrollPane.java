/*
 * Scroll pane with no added behaviour; the no-argument constructor starts with an empty viewport.
 */
package com.hp.autopassj.ui.framework;

import java.awt.Component;

import javax.swing.JScrollPane;

public class OvLicJScrollPane extends JScrollPane {

    public OvLicJScrollPane() {
        this(null);
    }

    public OvLicJScrollPane(Component comp) {
        super(comp);
    }

}
