package com.hp.autopassj.ui.screen;

import com.hp.autopassj.common.util.StringUtils;
import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.config.DefaultValues;
import com.hp.autopassj.services.logger.Logger;
import com.hp.autopassj.ui.UIManager;
import com.hp.autopassj.ui.net.xml.XMLParser;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Modal Dialog used to display the version details of AutopassJ
 */
public class AboutAutopass
    extends JDialog
{
    public JPanel panel1 = new JPanel();

    public JButton jButton_ok = new JButton();
    public JPanel jPanel1 = new JPanel();
    public GridLayout gridlayout;
    /** Serial version UID */
	private static final long serialVersionUID = 1L;

    /**
     * The logger is keyed to the XMLParser class name, so entries from this dialog appear under
     * that name.
     */
    private static final String CLASS = XMLParser.class.getName ();
    private static final Logger LOG    = Logger.getLogger(CLASS);

    private static String strErrorSource = "ErrorSource:- " +"AboutAutopass::" ;
    static final char m_charCopyrightSign = 169; // The character #169 in most fonts is the © symbol
    private static ResourceBundle rb;
    /**
     * Loads the bundle in the default locale so the title in the super call has a bundle before
     * any instance exists; the constructor then replaces it with the user's locale.
     */
    static
    {
        rb=ResourceBundle.getBundle ("Locale_resource", DefaultValues.DEFAULT_AUTOPASSJ_LOCALE);
    }

    /**
     * Hides and disposes the dialog when the window is closed.
     */
    private void this_windowClosing(WindowEvent e)
    {
        setVisible(false);
        dispose();
    }

    /**
     *
     * Modal Dialog used to display the version details of AutopassJ
    */
    public AboutAutopass(String argAutopassGroupName)
    {
        // The title is read in this group's user locale.
        super(UIManager.getDisplayFrame(argAutopassGroupName),ResourceBundle.getBundle ("Locale_resource", 
                ConfigurationManager.getConfiguration (argAutopassGroupName).getConfigurationManager().getUserLocale()).getString("About_AutoPassJ"),true);
        // Extracting display location based on user Locale
        rb=  ResourceBundle.getBundle ("Locale_resource", 
                ConfigurationManager.getConfiguration (argAutopassGroupName).getConfigurationManager().getUserLocale());
        
        // Closing is routed through the window listener, which hides and disposes the dialog
        // itself instead of relying on a default close operation.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(
                  new WindowAdapter()
                  {
                      public void windowClosing(WindowEvent e)
                      {
                          this_windowClosing(e);
                      }
                  });
        // Any failure while building the UI is swallowed, so the dialog can still be shown with
        // whatever components were added before the failure.
        try
        {
            jbInit(argAutopassGroupName);
            pack();
        }
        catch(Exception ex)
        {
        }
    }

    /**
     *
     * @throws Exception once thrown, exception will have to be handled.
     * UI should be displayed in such cases and other remedial steps taken.
     */
    private void jbInit(String argAutopassGroupName) throws Exception
    {
        //Part of the initialization code
        rb=  ResourceBundle.getBundle ("Locale_resource", 
                ConfigurationManager.getConfiguration (argAutopassGroupName).getConfigurationManager().getUserLocale());
        gridlayout= new GridLayout(4,2);
        panel1.setLayout(null);
        // Absolute positioning: every child needs explicit bounds or it will not be visible.
        getContentPane().setLayout(null);
        panel1.setBackground(Color.white);
        panel1.setBounds(new Rectangle(2, 1, 500, 250));

        String autopassJVersion = "";
        try
        {
            String classpath =System.getProperty("java.class.path");
            StringTokenizer st=new StringTokenizer(classpath,System.getProperty("path.separator"));
            String tok = new String();
            // Scans the class path for the first entry whose path contains "autopassj-ui"; if none
            // matches, no jar is read and the version is reported as not found.
            while(st.hasMoreElements())
            {
                tok=st.nextToken();
                if(tok.indexOf("autopassj-ui") != -1)
                {
                    break;
                }
            }

            // The jar is opened only to read its manifest and is closed again here.
            try (JarFile autopassjUI = new JarFile(tok.indexOf("autopassj-ui") != -1 ? tok.trim() : ""))
            {
                //Extracting version from Manifest file under MainAttribute
                Manifest manifestObject = autopassjUI.getManifest();
                // Null when the manifest lacks Implementation-Version; a jar without a manifest makes
                // getManifest return null and lands in the catch below.
                autopassJVersion = manifestObject.getMainAttributes().getValue(Attributes.Name.IMPLEMENTATION_VERSION);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace ();
            LOG.debug (strErrorSource, "AboutAutoPass :: jbInit() :: Exception Caught: " + e.getMessage ());
            LOG.debug (strErrorSource, "AboutAutoPass :: jbInit() :: Failed to get the version from Manifest file");
            LOG.debug (strErrorSource, "AboutAutoPass :: jbInit() :: Showing the version as an empty string!");
        }

        // Covers both a missing attribute and any failure above, since the variable starts empty.
        if (StringUtils.isNullOrWhitespace (autopassJVersion))
        {
            autopassJVersion = "version details not found !!!!";
        }

        String autopassj_version =  "HP AutopassJ " + autopassJVersion;


		//Set the "About HP AutopassJ version" into the Heading Label
     		JLabel jLabel_heading_autopass = new JLabel(autopassj_version,JLabel.CENTER);
		jLabel_heading_autopass.setAlignmentY((float) 0.5);
		jLabel_heading_autopass.setBorder(null);
		jLabel_heading_autopass.setMaximumSize(new Dimension(81, 15));
		jLabel_heading_autopass.setBounds(new Rectangle(75, 13, 250, 26));


        //Set internationalized copyright statement into the label
        String copyRight =
            new StringBuilder (20).append (m_charCopyrightSign).append (rb.getString ("Copyright_Hewlett-Packard_Development_Company,_L.P.")).toString ();

        JLabel jLabel_copyright = new JLabel();
				jLabel_copyright.setAlignmentY((float) 0.5);
				jLabel_copyright.setBorder(null);
				jLabel_copyright.setMaximumSize(new Dimension(81, 15));
				jLabel_copyright.setBounds(new Rectangle(40, 43, 450, 26));
        jLabel_copyright.setText (copyRight);

        jButton_ok.setBounds(new Rectangle(160, 80, 70, 25));


        // The OK button reuses the same hide-and-dispose handling as the window close.
        jButton_ok.setText(rb.getString ("OK"));
        ButtonActionListener(jButton_ok);
        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setBounds(new Rectangle(27, 48, 500, 250));
				jPanel1.setBackground(Color.white);
				getContentPane().setBackground(Color.white);

        // Only panel1 is added; jPanel1 and gridlayout are configured but never placed in the
        // dialog.
        getContentPane().add(panel1, null);
        panel1.add(jLabel_heading_autopass, null);
        panel1.add(jLabel_copyright, null);
        panel1.add(jButton_ok, null);

    }

    /**
     *
     * deleting all objects and freeing up resources
     */
    public void CleanUpDialog()
    {
        // Hides and releases the dialog; after dispose the instance should not be shown again
        // without rebuilding.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setVisible(false);
        dispose();
    }

    /**
     * Function to add actionlisteners for all the buttons
     * @param button button Object  which will be added to ActionListener
     */
    public void ButtonActionListener(JButton button)
    {
        button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
                setVisible(false);
                dispose();
            }
        });
    }
}
