/*
 * Builds a Swing menu bar with File, Tools and Help menus whose labels come from the locale
 * configured for an AutoPass group. Item clicks are routed to proxy configuration, to shutdown of
 * the group's frame, or to an About window. All state lives in static fields: createMenuBar fills
 * the help broker, the help menu and the client stub, and the click handlers read them later, so
 * the last call wins for every bar. Click handling matches an item's text against the same group's
 * localized strings, so the labels and the comparison must come from one locale.
 */
package com.hp.autopassj.ui.screen;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.config.DefaultValues;
import com.hp.autopassj.ui.ClientStub;
import com.hp.autopassj.ui.UIManager;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class OvLicJToolBar extends JMenuBar {

    	
	/**
	 * Static and public, so each createMenuBar call overwrites it; getHelpBarMenu reads it to
	 * decide whether Help Topics gets a listener.
	 */
	public static HelpBroker hb;
	public static JMenu helpMenu;
	public static JMenuItem helpTopic;
	public static JMenuItem helpAbout;
    public static URL hsURL;
	public static HelpSet helpset;
    
    /**
     * Set at the end of createMenuBar and read only when Configure Proxy is clicked; before any
     * menu bar is built it is still null.
     */
    static ClientStub clientstub;
    static OvLicJFrame jFrame;

	/**
	 * Starts with the default locale and is reloaded with the group's user locale at the start of
	 * every method that reads labels, so each lookup follows the group passed in at that moment.
	 */
	private static ResourceBundle rb = ResourceBundle.getBundle("Locale_resource",DefaultValues.DEFAULT_AUTOPASSJ_LOCALE);

	/**
	 * Builds File, Tools and Help menus and stores the help broker and client stub in static
	 * fields shared by every caller, so a second call replaces the state used by the first. A
	 * broker is created from the help set straight away; without one (null) there is no broker.
	 */
	public static JMenuBar createMenuBar(final ClientStub objClientStub,HelpSet hs,boolean OEM_FLAG, final String argAutopassGroup) {
        JMenuBar objMenuBar = new JMenuBar();
        
        JMenu fileMenu = getFileMenu(OEM_FLAG, argAutopassGroup);
	        fileMenu.setMnemonic (KeyEvent.VK_F);
	        objMenuBar.add(fileMenu);
	        objMenuBar.add(getToolsMenu(OEM_FLAG, argAutopassGroup));
	        helpset = hs;
	        hb = hs == null ? null : hs.createHelpBroker();
	        	// Must follow the broker line, because the help menu wires Help Topics only when
	        	// hb is non-null; the method returns nothing and leaves its menu in the static
	        	// helpMenu, which is added next.
	        	getHelpBarMenu(argAutopassGroup);
	        	objMenuBar.add(helpMenu);
	    // Stored last; the proxy handler reads it when the user clicks, long after this call
	    // returns.
	    clientstub = objClientStub;
	       
        return objMenuBar;
        
    }
    
    private static JMenu getFileMenu(boolean OEM_FLAG, String argAutopassGroup) {
        // The File menu holds a single Close item.
        rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
	     ArrayList arlFileSubMenu = new ArrayList();
	                arlFileSubMenu.add(rb.getString("Close"));

        return createMenu(rb.getString("File"), arlFileSubMenu, OEM_FLAG, argAutopassGroup);
    }
    
    private static JMenu getToolsMenu(boolean OEM_FLAG, String argAutopassGroup) {
        // The Tools menu holds a single Configure Proxy item, which createMenu disables in OEM
        // mode.
        rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
	     ArrayList arlFileSubMenu = new ArrayList();
	     arlFileSubMenu.add(rb.getString("Configure_Proxy"));
	     return createMenu(rb.getString("Tools"), arlFileSubMenu, OEM_FLAG, argAutopassGroup);
   
    }
    
    private static void getHelpBarMenu( final String argAutopassGroup) 
    {
        rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());	    	
	        helpMenu             = new JMenu(rb.getString("Help"));
	        helpMenu.setMnemonic (KeyEvent.VK_H);
	        helpTopic            = new JMenuItem(rb.getString("Help_Topics")); 
	        helpTopic.setMnemonic (KeyEvent.VK_E);
	        helpMenu.add(helpTopic);
	        helpAbout            = new JMenuItem(rb.getString("About_AutoPassJ"));
	        helpAbout.setMnemonic (KeyEvent.VK_A);
	        helpMenu.add(helpAbout);
	       
	           
	        // About goes through performAction, which opens the About window when the item text
	        // equals the localized About_AutoPassJ label.
	        helpAbout.addActionListener(new ActionListener() {
	                public void actionPerformed(ActionEvent event) {
	    		            performAction(event, argAutopassGroup);
	                }
	            });
	        // Help Topics goes to JavaHelp's context-sensitive display through hb, not through
	        // performAction; without a broker it does nothing.
	        if (hb != null) {
	        ActionListener helper
	             = new CSH.DisplayHelpFromSource(hb);
	         helpTopic.addActionListener(helper);
	        }
        
    }
    
    private static JMenu createMenu(String strMenuName, ArrayList arlMenuItemNames, boolean OEM_FLAG, final String argAutopassGroup) {
        rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
	    JMenu objMenu = null;
        objMenu = new JMenu();
        objMenu.setText(strMenuName);
        for (int i = 0; i < arlMenuItemNames.size(); i++) {
            JMenuItem objMenuItem = new JMenuItem();
            String strSubMenuName = (String) arlMenuItemNames.get(i);
            objMenuItem.setText(strSubMenuName);
            // Mnemonics are chosen by comparing the visible text with the localized labels, so an
            // item whose text matches neither label gets no mnemonic.
            if (strSubMenuName.equals(rb.getString("Configure_Proxy"))) {
                objMenuItem.setMnemonic (KeyEvent.VK_P);
            }
            
    
    if (strSubMenuName.equals(rb.getString("Close"))) {
        objMenuItem.setMnemonic (KeyEvent.VK_C);
    }
            // In OEM mode Configure Proxy stays visible but disabled, so its listener cannot fire.
            if (OEM_FLAG) {
                if (strSubMenuName.equals(rb.getString("Configure_Proxy"))){
                    objMenuItem.setEnabled(false);
                }
            }
            // Every item shares one dispatcher, and the action is chosen later from the item's
            // text rather than from its place in the list.
            objMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
		                performAction(event, argAutopassGroup);
                }
            });
            objMenu.add(objMenuItem);
        }
        // JMenu extends JMenuItem, so the cast in performAction also holds for an event from the
        // menu itself; its text matches none of the three labels, so nothing happens.
        objMenu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                performAction(evt, argAutopassGroup);
            }
        });
        return objMenu;
    }
    public static void performAction(ActionEvent evt, String argAutopassGroup) {
        // Reloaded first so the comparisons below use the same locale that produced the labels;
        // with a different locale no branch matches and the click is ignored.
        rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
        
    
    JMenuItem objMenuItem = (JMenuItem)evt.getSource();
        if (rb.getString("Configure_Proxy").equals(objMenuItem.getText())) {
            ConfigureProxyActionListener(argAutopassGroup);
        }
        if (rb.getString("Close").equals(objMenuItem.getText())) {
            CloseActionListener(argAutopassGroup);
        }
        if (rb.getString("About_AutoPassJ").equals(objMenuItem.getText())) {
            CallAboutBox(argAutopassGroup);
        }
    
    }
      
    private static void CallAboutBox(final String argAutopassGroup) {
        AboutAutopass aboutautopass = new AboutAutopass(argAutopassGroup);
            Dimension screen_resolution = Toolkit.getDefaultToolkit().getScreenSize();
            // Places the top-left corner a third of the way across and down the screen; on a 1920
            // by 1080 display the 430 by 150 window opens at (640, 360).
            aboutautopass.setLocation(screen_resolution.width/3,screen_resolution.height/3);
            // The window's close button does not hide or dispose the frame by itself.
            aboutautopass.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
            aboutautopass.setSize(430,150);
            aboutautopass.setVisible(true);
            aboutautopass.setResizable(false);
        
        
        
    }
    public static void ConfigureProxyActionListener(final String argAutopassGroup) {
                    Request objRequest = new Request();             
                        Response res = new Response();

                        // Asks the client stub for the proxy screen's current data before the
                        // screen is built.
                        objRequest.setCurrentScrID(ScreenFactory.RET_PROXY_SCREEN);
            objRequest.setRequestID(3);
                        try {
                // If the request throws, the exception is dropped and ProxyScreen receives the
                // fresh, empty Response created above.
                res = clientstub.processRequest(objRequest, argAutopassGroup);
                                }
                            catch (Exception exception){

                                }
                       
                        
                        // Also receives the shared stub and the help set stored by createMenuBar.
                        ProxyScreen proxyScreen = new ProxyScreen(clientstub,res,helpset, argAutopassGroup);
            Dimension screen_resolution = Toolkit.getDefaultToolkit().getScreenSize();
            // Uses the same one-third placement as the About window, so a 1920 by 1080 display
            // puts this 400 by 200 screen at (640, 360).
            proxyScreen.setLocation(screen_resolution.width/3,screen_resolution.height/3);
            proxyScreen.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
            proxyScreen.setSize(400,200);
            proxyScreen.setVisible(true);
            proxyScreen.setResizable(false);
    }

public static void CloseActionListener(String argAutopassGroup) {
    
    // Close looks up the frame that UIManager.getDisplayFrame returns for this group and hands
    // shutdown to its cleanUp.
    UIManager uiManager = UIManager.getDisplayFrame(argAutopassGroup);
    	uiManager.cleanUp(argAutopassGroup);
}



}
