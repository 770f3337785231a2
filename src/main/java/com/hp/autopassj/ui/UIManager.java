package com.hp.autopassj.ui;

import com.hp.autopassj.core.LicenseHandler;
import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.config.DefaultValues;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.services.logger.Logger;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.framework.OvLicJPanel;
import com.hp.autopassj.ui.framework.OvLicJScrollPane;
import com.hp.autopassj.ui.screen.Confirmation;
import com.hp.autopassj.ui.screen.InformationSummary;
import com.hp.autopassj.ui.screen.LicenseOwner;
import com.hp.autopassj.ui.screen.MemberLogin;
import com.hp.autopassj.ui.screen.OvLicJToolBar;
import com.hp.autopassj.ui.screen.OvLicJTree;
import com.hp.autopassj.ui.screen.PasswordCenterInformation;
import com.hp.autopassj.ui.screen.ProductProfile;
import com.hp.autopassj.ui.screen.RequestorInfo;
import com.hp.autopassj.ui.screen.ScreenFactory;
import com.hp.autopassj.ui.util.Constants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

/**
 * The <code>UIManager</code> class extends JFrame class and creates User
 * Display menu depending on the value passed by clients. The type of display
 * panel changes depending on the user requirements.
 * 
 * 
 *          <pre>
 * </ol>
 * Nodes:
 *    UIManager			Frame
 * 		menu			Menu Display
 *      scrPnl			Display Panel
 * </ol>
 * 
 *          </pre>
 * 
 */

public class UIManager extends JFrame {

    // **************************************************************
    // * Components of this class -
    // **************************************************************
    private static ClientStub objClientStub;

    private static final Package PACKAGE = UIManager.class.getPackage();
    /**
     * The current class name: com.hp.autopassj.ui.UIManager<br>
     * */
    private static final String CLASS = UIManager.class.getName();

    // Provide log function
    private static final Logger LOG;
    static {
        LOG = Logger.getLogger(CLASS);
    }
    
    private static ResourceBundle rb = ResourceBundle.getBundle("Locale_resource",
            DefaultValues.DEFAULT_AUTOPASSJ_LOCALE);

    public static HelpSet hs;

    /** JavaHelpBroker */
    private static HelpBroker hb;
    /**
     * UIManager Objects for GUI references.
     */
    private static UIManager objUIManager;

    /** MenuID used to populate the menu for this class. */
    private static int intMenuID;

    private static boolean disableNodesOption;

    // * Right panel stuff
    /**
     * OvLicencseJ Panel Object for having the RightPanel.
     */
    private static OvLicJPanel rtPanel;
    /**
     * Close flag; cleared by setBoolenClose when a license handler exists.
     */
    private static boolean uiCloseOption;

    private void this_windowClosing(WindowEvent e, final String argAutopassGroupName) {
        LOG.debug("UIManager :: this_windowClosing ", "Enter");

        // The bundle is reloaded with the group's user locale so the confirmation text matches
        // that configuration, not the startup default.
        rb = ResourceBundle.getBundle("Locale_resource", ConfigurationManager.getConfiguration(argAutopassGroupName)
                .getConfigurationManager().getUserLocale());
        // Setting DO_NOTHING_ON_CLOSE before the dialog keeps the frame open whichever answer is
        // chosen; only the YES branch below disposes it.
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        int ans = JOptionPane.showConfirmDialog(this,
                rb.getString("Do_you_want_to_close_this_window?"),
                rb.getString("Choose_option"),
                JOptionPane.YES_NO_OPTION);
        if (ans == JOptionPane.YES_OPTION) {

            this.dispose();
            // Clearing the shared instance makes the next getDisplayFrame call build a fresh frame
            // instead of returning this disposed one.
            this.objUIManager = null;

            // Runs before the store is synchronized, so the close flag is cleared even if
            // synchronize throws.
            setBoolenClose(argAutopassGroupName);
            try {
                // A failed synchronize is logged and swallowed; the window is already disposed and
                // stays closed.
                ConfigurationManager.getConfiguration(argAutopassGroupName).getConfigurationManager()
                        .getLicenseStore().synchronize();
            } catch (Exception exc) {
                LOG.error("synchronizeStore", "Exception while synchrozie");
            }
        }
        LOG.debug("UIManager :: this_windowClosing ", "Exit");
    }

    // **************************************************************
    // * Generic Initialization for this frame -
    // **************************************************************
    //
    // JavaHelp support: loads the help set matching the menu, falling back
    // to the English help set.
    //
    private void InvokeHelpMenu(int intMenuID, boolean disableNodesOption) {
        LOG.debug("UIManager :: InvokeHelpMenu ", "Entered");
        
        Locale locale_dflt = Locale.getDefault();
        String strhsfilepath=null;
        String strhsfilepath_dafault="helpen/";
        // Each menu ID and node-option pair selects its own help set and help ID. ID 101 and 2 use
        // the full install sets when nodes are enabled, and other sets when they are disabled. A
        // pair matching no branch, or a help set found in neither locale, leaves hs and hb as they
        // were, and the frame opens without that help.
        if (intMenuID == ScreenFactory.RET_OEM_FLAG && !disableNodesOption) {
			try {
				// Create a new HelpSet for the default locale
				strhsfilepath="help"+locale_dflt.getLanguage()+"/"+"HelpSet_Full_install_OEM.hs";
				URL hsURL = HelpSet.findHelpSet(null, strhsfilepath);
				hs = new HelpSet(null, hsURL);
			} catch (Exception ee) {
				// Fall back to the English help set
				try {
					strhsfilepath=strhsfilepath_dafault+"HelpSet_Full_install_OEM.hs";
					URL hsURL = HelpSet.findHelpSet(null, strhsfilepath);
					hs = new HelpSet(null, hsURL);
				} catch (Exception excep) {		  
					LOG.debug("UIManager :: InvokeHelpMenu", "HelpSet Path", strhsfilepath);
		            System.out.println("HelpSet not found");
		            excep.printStackTrace();
		            return;
		        }  // end of catch 
			}// end of try 
                 
			// create help broker
			hb = hs.createHelpBroker(); 
			// enable help key for main frame
			hb.enableHelpKey(this.getRootPane(), "license_management_help", hs);             
        }
        if (intMenuID == ScreenFactory.RET_INET_ORD_VAL_SCR && !disableNodesOption) {
			try {
				// Create a new HelpSet for the default locale
				strhsfilepath="help"+locale_dflt.getLanguage()+"/"+"HelpSet_Full_install.hs";
				URL hsURL = HelpSet.findHelpSet(null, strhsfilepath);
				hs = new HelpSet(null, hsURL);
			} catch (Exception ee) {
				// Fall back to the English help set
				try {				
					strhsfilepath=strhsfilepath_dafault+"HelpSet_Full_install.hs";
					URL hsURL = HelpSet.findHelpSet(null, strhsfilepath);
					hs = new HelpSet(null, hsURL);
				} catch (Exception excep) {		  
					LOG.debug("UIManager :: InvokeHelpMenu", "HelpSet Path", strhsfilepath);
		            System.out.println("HelpSet not found");
		            excep.printStackTrace();
		            return;
		        }  // end of catch 
			}// end of try 
			// create help broker
			hb = hs.createHelpBroker(); 
			// enable help key for main frame
			hb.enableHelpKey(this.getRootPane(), "license_management_help", hs);	        
        }
        if (intMenuID == ScreenFactory.RET_LICENSE_FROM_FILE && disableNodesOption) {
			try {
				// Create a new HelpSet for the default locale
				strhsfilepath="help"+locale_dflt.getLanguage()+"/"+"HelpSet_Import.hs";	
				URL hsURL = HelpSet.findHelpSet(null, strhsfilepath);
				hs = new HelpSet(null, hsURL);
			} catch (Exception ee) {
				// Fall back to the English help set
				try {				
					strhsfilepath=strhsfilepath_dafault+"HelpSet_Import.hs";
					URL hsURL = HelpSet.findHelpSet(null, strhsfilepath);
					hs = new HelpSet(null, hsURL);
				} catch (Exception excep) {		  
					LOG.debug("UIManager :: InvokeHelpMenu", "HelpSet Path", strhsfilepath);
		            System.out.println("HelpSet not found");
		            excep.printStackTrace();
		            return;
		        }  // end of catch 
			}// end of try 
			// create help broker
			hb = hs.createHelpBroker(); 
			// enable help key for main frame
			hb.enableHelpKey(this.getRootPane(), "importing_a_password", hs);	        
        } 
        if (intMenuID == ScreenFactory.RET_LICENSE_BACKUP && disableNodesOption) {
			try {
				// Create a new HelpSet for the default locale
				strhsfilepath="help"+locale_dflt.getLanguage()+"/"+"HelpSet_Backup.hs";	
				URL hsURL = HelpSet.findHelpSet(null, strhsfilepath);
				hs = new HelpSet(null, hsURL);
			} catch (Exception ee) {
				// Fall back to the English help set
				try {
					strhsfilepath=strhsfilepath_dafault+"HelpSet_Backup.hs";	
					URL hsURL = HelpSet.findHelpSet(null, strhsfilepath);
					hs = new HelpSet(null, hsURL);
				} catch (Exception excep) {		  
		            System.out.println("HelpSet not found");
		            excep.printStackTrace();
		            return;
		        }  // end of catch 
			}// end of try
			// create help broker
			hb = hs.createHelpBroker(); 
			// enable help key for main frame
			hb.enableHelpKey(this.getRootPane(), "backup_license_file_help", hs);	        
        }
        if (intMenuID == ScreenFactory.RET_REPORT_LIC && disableNodesOption) {
			try {
				// Create a new HelpSet for the default locale
				strhsfilepath="help"+locale_dflt.getLanguage()+"/"+"HelpSet_Report.hs";
				URL hsURL = HelpSet.findHelpSet(null, strhsfilepath);
				hs = new HelpSet(null, hsURL);
			} catch (Exception ee) {
				// Fall back to the English help set
				try {				
					strhsfilepath=strhsfilepath_dafault+"HelpSet_Report.hs";	
					URL hsURL = HelpSet.findHelpSet(null, strhsfilepath);
					hs = new HelpSet(null, hsURL);
				} catch (Exception excep) {		  
					LOG.debug("UIManager :: InvokeHelpMenu", "HelpSet Path", strhsfilepath);
		            System.out.println("HelpSet not found");
		            excep.printStackTrace();
		            return;
		        }  // end of catch 
			}// end of try 
			// create help broker
			hb = hs.createHelpBroker(); 
			// enable help key for main frame
			hb.enableHelpKey(this.getRootPane(), "reporting_passwords", hs);	        
        }        
        
		// With nodes disabled, ID 101 uses the same import help set and help ID as ID 3.
		if (intMenuID == ScreenFactory.RET_OEM_FLAG && disableNodesOption) {
			try {
				// Create a new HelpSet for the default locale
				strhsfilepath="help"+locale_dflt.getLanguage()+"/"+"HelpSet_Import.hs";	
				URL hsURL = HelpSet.findHelpSet(null, strhsfilepath);
				hs = new HelpSet(null, hsURL);
			} catch (Exception ee) {
				// Fall back to the English help set
				try {
					strhsfilepath=strhsfilepath_dafault+"HelpSet_Import.hs";
					URL hsURL = HelpSet.findHelpSet(null, strhsfilepath);
					hs = new HelpSet(null, hsURL);
				} catch (Exception excep) {		  
					LOG.debug("UIManager :: InvokeHelpMenu", "HelpSet Path", strhsfilepath);
		            System.out.println("HelpSet not found");
		            excep.printStackTrace();
		            return;
		        }  // end of catch 
			}// end of try 			
			// create help broker
			hb = hs.createHelpBroker(); 
			// enable help key for main frame
			hb.enableHelpKey(this.getRootPane(), "importing_a_password", hs);
		}
		if (intMenuID == ScreenFactory.RET_INET_ORD_VAL_SCR && disableNodesOption) {
			try {
				// Create a new HelpSet for the default locale
				strhsfilepath="help"+locale_dflt.getLanguage()+"/"+"HelpSet_GUI.hs";	
				URL hsURL = HelpSet.findHelpSet(null, strhsfilepath);
				hs = new HelpSet(null, hsURL);
			} catch (Exception ee) {
				// Fall back to the English help set
				try {				
					strhsfilepath=strhsfilepath_dafault+"HelpSet_GUI.hs";	
					URL hsURL = HelpSet.findHelpSet(null, strhsfilepath);
					hs = new HelpSet(null, hsURL);
				} catch (Exception excep) {		  
					LOG.debug("UIManager :: InvokeHelpMenu", "HelpSet Path", strhsfilepath);
		            System.out.println("HelpSet not found");
		            excep.printStackTrace();
		            return;
		        }  // end of catch 
			}// end of try
			// create help broker
			hb = hs.createHelpBroker(); 
			// enable help key for main frame
			hb.enableHelpKey(this.getRootPane(), "install_license_key_help", hs);
		}
    }  // end of fun help InvokeHelpMenu()


    // //////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Constructor for this class (accepts a menu Id)
    // //////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * UIManager Constuctor Method. Stores the parameters, sets up the help
     * and look and feel, and registers the window close handler.
     * 
     * @param objClientStub :
     *            Client stub
     * @param intMenuID :
     *            Integer menu ID
     * @param disableNodesOption :
     *            to disable/enable managed nodes     
     * @param argAutopassGroup :
     *            configuration group name
     */
    private UIManager(ClientStub objClientStub, int intMenuID,	boolean disableNodesOption,  final String argAutopassGroup) {
        // The title comes from the bundle as it stands when the constructor runs; getDisplayFrame
        // reloads rb with the group's locale before calling this.
        super(rb.getString("AutoPassJ_License_Management"));
        LOG.info("UIManager :: Constructor(ClientStub,int,boolean)", "Entered");
        try {
            // Turn off system font settings for all components
            System.setProperty("swing.useSystemFontSettings", "false");
        } catch (Exception e) {
            LOG.debug("UIManager :: Constructor(ClientStub,int,boolean)",
                    "Exception in setting swing.useSystemFontSettings value to System Property.",
                    e.toString());
        }
        // Extract parameters ...
        this.objClientStub = objClientStub;
        this.intMenuID = intMenuID;
        this.disableNodesOption = disableNodesOption;

        // set up JavaHelp
        InvokeHelpMenu(intMenuID, disableNodesOption);

        try {
            String strOS = System.getProperty("os.name");
            String strLFName = new String("");
            // Non-Windows systems get the look-and-feel class named below; if it cannot be loaded,
            // the exception is logged and the default look and feel stays.
            if (strOS.trim().startsWith("Windows"))
                strLFName = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
            else
                strLFName = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
            javax.swing.UIManager.setLookAndFeel(strLFName);
        } catch (Exception e) {
            // Will be traced.
            LOG.debug("UIManager :: Constructor(ClientStub,int,boolean)",
                    "Exception");
        }
        // Register all interested event handlers.. ( in anonymous fashion: for
        // simplicity )

        // * For Window
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // The group name is captured at construction, so closing always reloads the locale
                // and synchronizes that group's store.
                this_windowClosing(e, argAutopassGroup);
            }
        });
        
        

        LOG.debug("UIManager :: Constructor(ClientStub,int,boolean) :: Exit ",
                "MenuID:" + intMenuID, "Option:" + disableNodesOption);
    } // end of constructor
    
    /**
     * Asks the user to confirm and closes the frame.
     */
    public void cleanUp(final String argAutopassGroupName) {
        LOG.info("UIManager :: cleanUp ::", " Entered");
        
        // Reloads the bundle with the group's user locale, as this_windowClosing does.
        rb = ResourceBundle.getBundle("Locale_resource", ConfigurationManager.getConfiguration(argAutopassGroupName)
                .getConfigurationManager().getUserLocale());

        int ans = JOptionPane.showConfirmDialog(this,
                rb.getString("Do_you_want_to_close_this_window?"),
                rb.getString("Choose_option"),
                JOptionPane.YES_NO_OPTION);
        if (ans == JOptionPane.YES_OPTION) {
            this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            this.dispose();
            // Resets the stored menu ID so no stale menu survives after the frame is closed.
            this.intMenuID = -1;
            this.objUIManager = null;
            setBoolenClose(argAutopassGroupName);
            try {
            	// Unlike this_windowClosing, this reaches the license store directly from the
            	// configuration instead of through getConfigurationManager().
            	ConfigurationManager.getConfiguration(argAutopassGroupName).getLicenseStore().synchronize();
            } catch (Exception exc) {
                LOG.error("UIManager :: cleanUp", "Exception while Synchronizing");
            }

        } else if(ans==JOptionPane.NO_OPTION || ans==JOptionPane.CANCEL_OPTION)
        	this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        LOG.debug("UIManager :: cleanUp ::", "Exit");
    }

    /**
     * Returns the current frame, refreshing the stored menu settings if one
     * exists.
     */
    public static UIManager getDisplayFrame(final String argGroupName) {
    	// The refresh passes the stored values back to the four-argument overload, which rewrites
    	// the same fields and returns the existing frame unchanged. Returns null when no frame is
    	// open.
    	if(objUIManager != null) {
    		getDisplayFrame(objClientStub, intMenuID,	disableNodesOption, argGroupName);
    	}
    	return objUIManager;
    }

   /**
    * Create the UIManager Frame. Also creates the Menu.
    * 
    * @param objClientStub :
    *            Client stub
    * @param intMenuID :
    *            Integer menu ID
    * @param disableNodesOption :
    *            to disable/enable managed nodes 
    * @return UIManager class Object that finally decides the menu to be
    *         displayed.
    */
    public static UIManager getDisplayFrame(ClientStub objClientStub,
            int intMenuID, boolean disableNodesOption, final String argGroupName) {
        LOG.debug("UIManager :: getDisplayFrame(ClientStub,int,boolean)",
                "Entered");
        // The statics are overwritten even when a frame already exists; that frame's tree and menu
        // are not rebuilt from the new values.
        UIManager.intMenuID = intMenuID;
        UIManager.disableNodesOption = disableNodesOption; // keep them as
                                                           // global

        if (objUIManager == null)
        {
        	// Loaded before construction because the constructor's super call reads the title from
        	// rb.
        	rb = ResourceBundle.getBundle("Locale_resource", ConfigurationManager.getConfiguration(argGroupName).getConfigurationManager().getUserLocale());

            objUIManager = new UIManager(objClientStub, intMenuID,
                    disableNodesOption, argGroupName);

            // The OEM flag only changes the boolean passed to the menu bar; hs is the help set the
            // constructor just loaded, and it may be null.
            if (GUIDelegator.OEM_FLAG) {
                objUIManager
                        .setJMenuBar(OvLicJToolBar.createMenuBar(objClientStub,
                                hs, true, argGroupName));
            } else {
                objUIManager.setJMenuBar(OvLicJToolBar.createMenuBar(
                        objClientStub, hs, false, argGroupName));
            }

            Container cp = objUIManager.getContentPane();
            try {
                // Any failure building the tree is swallowed, leaving the frame without the left
                // panel.
                OvLicJScrollPane scrollpane = new OvLicJScrollPane(
                        OvLicJTree.createTree(intMenuID, disableNodesOption, argGroupName));
                // Set a reasonable default size
                scrollpane
                        .setPreferredSize(new Dimension(200, 450));
                scrollpane.setBackground(Color.white);
                scrollpane.setOpaque(true);
                scrollpane.setVisible(true);
                cp.add(scrollpane, BorderLayout.WEST);
            } catch (Exception e) {
            }
            objUIManager.setContentPane(cp);

            Dimension screen_resolution = Toolkit.getDefaultToolkit()
                    .getScreenSize();
            // Places the top-left corner at one fifth of the screen in each direction, e.g. (256,
            // 192) on a 1280x960 screen.
            objUIManager.setLocation(screen_resolution.width / 5,
                    screen_resolution.height / 5);

            objUIManager
                    .setIconImage(getImage(Constants.BULLET_FILE_PATH + Constants.BULLET_FILE_NAME));

            LOG.debug(
                    "UIManager :: getDisplayFrame(ClientStub,int,boolean) :: Exit",
                    "MenuID:" + intMenuID, "Option:" + disableNodesOption);
        }
        return objUIManager;
    }

    private static Image getImage(String argImageLocation) {
        // getResource returns null for a missing path, and ImageIcon then throws, so the image
        // must be on the classpath.
        return new ImageIcon(UIManager.class.getResource(argImageLocation)).getImage();
    }

    public void paintScreen(int intScrID, Response response, final String argAutopassGroup)
            throws AutopassJException {
        LOG.debug("UIManager :: paintScreen ::", "Entered");
        Container cp = this.getContentPane();

        // Only one right panel is kept; the previous one is removed before the new screen is
        // added, so screens never stack.
        if (rtPanel != null)
            cp.remove(rtPanel);
        rtPanel = ScreenFactory.getScreen(intScrID, objClientStub, response, argAutopassGroup);
        cp.add(rtPanel, BorderLayout.EAST);
        this.setContentPane(cp);
        // Screens share a fixed 620x500 frame. Resizing is turned off after the frame is shown.
        this.setSize(620, 500);
        this.setVisible(true);
        this.setResizable(false);

        // Screens 2 to 8 focus the right panel; the wizard screens focus
        // their own element.
        if ((intScrID != ScreenFactory.RET_INET_ORD_VAL_SCR)
                && (intScrID != ScreenFactory.RET_LICENSE_FROM_FILE)
                && (intScrID != ScreenFactory.RET_REQUEST_EMAIL)
				&& (intScrID != ScreenFactory.RET_REPORT_LIC)
				&& (intScrID != ScreenFactory.RET_LICENSE_BACKUP)
				&& (intScrID != ScreenFactory.RET_REMOVE_LIC)
				&& (intScrID != ScreenFactory.RET_RECOVER_LIC) ) {
			// Wizard screens 21 to 27 each place focus on their own element. Other IDs outside 2
			// to 8 set no focus.
			if(intScrID == ScreenFactory.RET_PRODUCT_PROFILE_SCR) {
				ProductProfile.setfocusElem(); 
			} else if(intScrID == ScreenFactory.RET_MEMBER_LOGIN_SCR) {
				MemberLogin.setfocusElem();
			} else if(intScrID == ScreenFactory.RET_LICENSE_REQUESTER_INFO_SCR) {
				RequestorInfo.setfocusElem();
			} else if(intScrID == ScreenFactory.RET_LICENSE_OWNER_INFO_SCR) {
				LicenseOwner.setfocusElem();
			} else if(intScrID == ScreenFactory.RET_INFORMATION_SUMMARY_SCR) {
				InformationSummary.setfocusElem();
			} else if(intScrID == ScreenFactory.RET_CONFIRMATION_SCR) {
				Confirmation.setfocusElem();
			} else if(intScrID == ScreenFactory.RET_PASSWORD_CENTER_INFORMATION) {
				PasswordCenterInformation.setfocusElem();
			}
        } else {
            LOG.debug("UIManager :: paintScreen :: if :: ", "ScreenID:"
                    + intScrID);
             // Screens 2 to 8 give focus to the whole right panel.
             rtPanel.requestFocus();
        }
        LOG.info("UIManager :: paintScreen :: Exit response", "ScrID"
                + intScrID);
    }

    public static void setBoolenClose(final String argGroupName) {
    	LicenseHandler licensehandler = ConfigurationManager.getConfiguration(argGroupName).getLicenseHandler();
        // The flag is cleared only when the group has a license handler; otherwise it keeps its
        // current value.
        if (licensehandler != null)
            uiCloseOption = false;
    }
	
}  // end of class UIManager
