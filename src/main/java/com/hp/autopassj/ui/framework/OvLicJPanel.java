/*
 * Panel that init makes borderless and white, with black foreground, an 11-point font and a fixed
 * size; it can also hold a Response and a class-wide ClientStub. The stub lives in a static field,
 * so a setClientStub call through any panel is seen by every other one, and getClientStub returns
 * null until it is first set. The no-argument and Response constructors skip init and keep JPanel
 * defaults.
 */
package com.hp.autopassj.ui.framework;

import com.hp.autopassj.ui.ClientStub;
import com.hp.autopassj.ui.data.Response;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JPanel;

public class OvLicJPanel extends JPanel {
    /**
     * One shared value for all panels; the latest setClientStub call replaces any earlier stub.
     */
    private static ClientStub clientstub;
    private Response response;

    /**
     * Constructor
     */
    public OvLicJPanel() {
        super();
    }


    /**
     * super() runs implicitly here, so this panel keeps JPanel's default FlowLayout and colours.
     */
    public OvLicJPanel(Response res) {
        this.response = res;
    }


    /**
     * Constructor
     */
    public OvLicJPanel(int intLength, int intHeight) {
        super();
        init(intLength, intHeight);
    }

    /**
     * Constructor
     */
    public OvLicJPanel(BorderLayout border, int intLength, int intHeight) {
        super(border);
        init(intLength, intHeight);
    }

    /**
     * @return response object
     */

    public Response getResponse() {
        return response;
    }


    /**
     * @param intLength int
     * @param intHeight int
     */
    private void init(int intLength, int intHeight) {
        setBorder(null);
        setBackground(Color.white);
        setForeground(Color.black);
        setFont(new Font("MS Sans Serif", Font.PLAIN, 11));
        setMaximumSize(new Dimension(intLength, intHeight));
        setMinimumSize(new Dimension(intLength, intHeight));
        setPreferredSize(new Dimension(intLength, intHeight));
    }

    /**
     * @param objClientStubTemp ClientStub
     */
    public static void setClientStub(ClientStub objClientStubTemp) {
        clientstub = objClientStubTemp;
    }

    /**
     * @return ClientStub
     */
    public static ClientStub getClientStub() {
        return clientstub;
    }
}
