/*
 * Shows the HTTP proxy settings found under "PROXY" in a Response in a modal dialog. The user can
 * edit the host and port or tick a checkbox, and Save sends a new HttpProxy back through the
 * ClientStub. The constructor builds the widgets in jbInit and then attaches JavaHelp context IDs.
 * The checkbox state decides whether the host and port fields are enabled, both at build time and
 * on every click. Save and Cancel always end in CleanUpDialog, and a confirmed window close also
 * disposes the dialog.
 */
package com.hp.autopassj.ui.screen;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.config.DefaultValues;
import com.hp.autopassj.services.logger.Logger;
import com.hp.autopassj.ui.ClientStub;
import com.hp.autopassj.ui.UIManager;
import com.hp.autopassj.ui.data.HttpProxy;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.framework.OvLicJTextArea;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ProxyScreen extends JDialog{
	
	JPanel jPanelProxy = new JPanel();
    JLabel jLabelTitle = new JLabel();
	JLabel jLabelHostName = new JLabel();
	JLabel jLabelPort = new JLabel();
	JTextField jTextFieldHostName = new JTextField();
	JTextField jTextFieldPort = new JTextField();
    OvLicJTextArea jTextAreaCacheNote = new OvLicJTextArea();
    JButton jButtonSave = new JButton();
    JButton jButtonCancel = new JButton();
	/**
	 * Kept so the Save listener can send requests after construction; both stub and response come
	 * from the caller.
	 */
	ClientStub clientstub;
	Response res;
	/**
	 * Holds the HttpProxy loaded in jbInit, is replaced by a freshly built one on Save, and is
	 * cleared right after it is placed in the request.
	 */
	HttpProxy proxyobj;
    JCheckBox jCheckBoxDisableProxy = new JCheckBox();
    /**
     * Static and shared by all instances: it starts with the default locale, and each entry point
     * reloads it for the group's user locale, so the last group used decides its language.
     */
    private static ResourceBundle rb = ResourceBundle.getBundle("Locale_resource", DefaultValues.DEFAULT_AUTOPASSJ_LOCALE );
    /**
     * Static, so each newly constructed dialog overwrites the broker of any earlier one.
     */
    public static HelpBroker hb;

    private static final String CLASS = ProxyScreen.class.getName();
    private static final Logger LOG = Logger.getLogger(CLASS);
    private static String strErrorSource = "ErrorSource:- ProxyScreen::";
	
    public ProxyScreen(ClientStub objClientStub,Response objResponse,final HelpSet hs, final String argAutopassGroup)
    {
        // The last argument makes the dialog modal, so setVisible(true) blocks the caller until
        // one of the close paths disposes it.
        super(UIManager.getDisplayFrame(argAutopassGroup), (ResourceBundle.getBundle("Locale_resource", ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale())).getString("Proxy_Settings"),true);
    	clientstub=objClientStub;
    	res=objResponse;
    	// Closing the window must go through the confirmation in this_windowClosing instead of
    	// closing immediately.
    	this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    	addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				this_windowClosing(e,argAutopassGroup);
			}
		});

		// Any failure in building the layout or the help setup is only printed, so the dialog can
		// still appear partly built.
		try {
			jbInit(argAutopassGroup);
			hb = hs.createHelpBroker();
			hb.enableHelpKey(getRootPane(), "proxy_configuration_help", hs);
			CSH.setHelpIDString(jTextFieldHostName, "Textbox_hostname");
			CSH.setHelpIDString(jTextFieldPort, "Textbox_port");
			CSH.setHelpIDString(jCheckBoxDisableProxy, "Checkbox_proxy_setting");
		}
        catch(Exception e) {
            e.printStackTrace();
        }
    }
		private void this_windowClosing(WindowEvent e,final String argAutopassGroup) {
		rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
	   // A Yes answer disposes the dialog. No keeps it open. Dismissing the prompt itself returns
	   // CLOSED_OPTION, which matches neither branch, so the dialog also stays open.
	   int ans=JOptionPane.showConfirmDialog(this,(
		  rb.getString("Do_you_want_to_close_this_window?")),
		  rb.getString("Choose_option"),JOptionPane.YES_NO_OPTION);
		  if(ans==JOptionPane.YES_OPTION ) {
			this.setVisible(false);
			this.dispose();
		  }
		  else if((ans==JOptionPane.NO_OPTION) || (ans==JOptionPane.CANCEL_OPTION))
		  {
			this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		  }  
    }
	private void jbInit(final String argAutopassGroup) throws Exception {
		rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
		if (jTextFieldPort.getText().trim()==null | jTextFieldPort.getText().trim()=="") {
			jTextFieldPort.setText("0");
		}
	
		// The response is expected to carry an HttpProxy or nothing under "PROXY". Without one,
		// host, port and flag stay empty, which leaves the checkbox unticked.
		proxyobj=(HttpProxy)res.get("PROXY");
		String proxyname=new String("");
		String strproxyport = new String("");
		String proxyreqd=new String("");
		if(proxyobj!=null){
			proxyname=proxyobj.getHostName();
			// Concatenation renders the numeric port as text, for example 8080 becomes "8080".
			strproxyport=""+proxyobj.getPort();
			proxyreqd=""+proxyobj.getProxyReqd();
		}
		jPanelProxy.setBackground(Color.white);
		// With a null layout, every widget is placed only by the setBounds rectangles below.
		jPanelProxy.setLayout(null);
        jLabelTitle.setFont(new Font("Dialog", Font.BOLD, 13));
        jLabelTitle.setText(rb.getString("Proxy_Settings"));
        jLabelTitle.setBounds(new Rectangle(100, 3, 101, 18));
		
		jCheckBoxDisableProxy.setBackground(Color.white);
		jCheckBoxDisableProxy.setFont(new Font("Dialog", Font.PLAIN, 12));
		jCheckBoxDisableProxy.setText(rb.getString("Disable_proxy_connection"));
		jCheckBoxDisableProxy.setBounds(new Rectangle(13,21, 195,25));

		jTextAreaCacheNote.setBackground(Color.white);
		jTextAreaCacheNote.setTabSize(8);
		jTextAreaCacheNote.setBounds(new Rectangle(11,87, 370, 51));
        jLabelHostName.setFont(new Font("Dialog", Font.PLAIN, 12));
        jLabelHostName.setBounds(new Rectangle(17,47,160,16));
        jLabelPort.setFont(new Font("Dialog", Font.PLAIN, 12));
        jLabelPort.setBounds(new Rectangle(17, 68, 96, 16));
        jButtonCancel.setBounds(new Rectangle(213, 140, 100, 25));
        jButtonSave.setBounds(new Rectangle(83, 140, 90, 25));
        jTextFieldPort.setBounds(new Rectangle(206, 66, 159, 21));
        jTextFieldHostName.setBounds(new Rectangle(206, 44, 160, 21));
        jPanelProxy.add(jLabelTitle, null);
        jLabelHostName.setText(rb.getString("Host_name_or_IP_Address"));
        jLabelPort.setText(rb.getString("Port_Number"));
		jTextFieldHostName.setText(proxyname);
		// Overwrites any earlier port text with the loaded value, which is empty when no proxy was
		// found.
		jTextFieldPort.setText(strproxyport);	
	
		// The checkbox is ticked exactly when the stored flag reads "true" in any letter case,
		// mirroring the "true"/"false" value written on Save.
		if(proxyreqd.equalsIgnoreCase("true")){
			jCheckBoxDisableProxy.setSelected(true);
		}
		else{
			jCheckBoxDisableProxy.setSelected(false);
		}
		// Must follow setSelected so the fields' enabled state matches the initial checkbox state.
		disableProxyFileds();
		CheckBoxActionListener(jCheckBoxDisableProxy);
		jTextAreaCacheNote.setOpaque(true);
        jTextAreaCacheNote.setEditable(false);
        // Disabled as well as non-editable, so the note cannot take focus or be changed.
        jTextAreaCacheNote.setEnabled(false);
        jTextAreaCacheNote.setPreferredSize(new Dimension(400, 48));
        jTextAreaCacheNote.setText(rb.getString("This_information_will_be_cached_in_the_system_and_will_be_used_in_any_further_transaction_for_retrieving_licenses_through_web."));
        jTextAreaCacheNote.setLineWrap(true);
        jButtonSave.setPreferredSize(new Dimension(90, 30));
        jButtonSave.setText(rb.getString("Save"));
		// The listener captures the group name, so the Save request is sent for the same group the
		// dialog was built for.
		SaveActionListener(jButtonSave,argAutopassGroup);
        jButtonCancel.setPreferredSize(new Dimension(90, 30));
        jButtonCancel.setText(rb.getString("Cancel"));
        CancelActionListener(jButtonCancel);
        jPanelProxy.add(jTextAreaCacheNote, null);
		jPanelProxy.add(jCheckBoxDisableProxy, null);
        jPanelProxy.add(jLabelHostName, null);
        jPanelProxy.add(jLabelPort, null);
        jPanelProxy.add(jTextFieldPort, null);
        jPanelProxy.add(jTextFieldHostName, null);
        jPanelProxy.add(jButtonSave, null);
        jPanelProxy.add(jButtonCancel, null);
		getContentPane().add(jPanelProxy,BorderLayout.CENTER);
		requestFocus();
		jCheckBoxDisableProxy.requestFocus();
    }
	/**
	 * Registers the Save handler. Each click builds a Request for the proxy screen with request ID
	 * 2 and a new HttpProxy, sends it, and closes the dialog.
	 */
	public void SaveActionListener(JButton button,final String argAutopassGroup) {
			rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
		button.addActionListener(new ActionListener() { 
          public void actionPerformed (ActionEvent e) {
				Request objRequest=new Request();

				objRequest.setCurrentScrID(ScreenFactory.RET_PROXY_SCREEN);
				objRequest.setRequestID(2);
				String strProxyPort = "0";
				if(jTextFieldPort.getText().trim() == null | jTextFieldPort.getText() == "" | jTextFieldPort.getText() == " ") {
					strProxyPort = new String("0");
					jTextFieldPort.setText("0");
				}
				else{
					// The trimmed field text becomes the port; whether it is numeric is checked
					// only by the parse below.
					strProxyPort = jTextFieldPort.getText().trim();
				}
				// The ticked checkbox is sent as the string "true" and an unticked one as "false",
				// the same form jbInit reads back.
				if (jCheckBoxDisableProxy.isSelected()) {
					try{
						// A non-numeric port such as "80a" or an empty field throws
						// NumberFormatException, which is logged, and port 0 is sent instead.
						proxyobj = new HttpProxy(jTextFieldHostName.getText().trim(), Integer.parseInt(strProxyPort), "true");
					}catch(NumberFormatException excep)
					{
						LOG.debug(strErrorSource,"SaveActionListener() - "+ excep.getMessage());
						proxyobj = new HttpProxy(jTextFieldHostName.getText().trim(), 0, "true");
					}
				}
				else{
					try{
						proxyobj = new HttpProxy(jTextFieldHostName.getText().trim(), Integer.parseInt(strProxyPort), "false");
					}catch(NumberFormatException excep)
					{
						LOG.debug(strErrorSource,"SaveActionListener() - "+ excep.getMessage());
						proxyobj = new HttpProxy(jTextFieldHostName.getText().trim(), 0, "false");
					}				
				}
				// Stored under the same "PROXY" key that jbInit reads from the response.
				objRequest.put("PROXY",proxyobj);
				proxyobj = null;
	         	try{
					// Any exception from the stub is shown to the user as a permissions error,
					// whatever its real cause.
					clientstub.processRequest(objRequest,argAutopassGroup);
	            } catch(Exception excep){
				LOG.debug(strErrorSource,"SaveActionListener() - "+ excep.getMessage());
				JOptionPane.showMessageDialog(jButtonSave,(
				rb.getString("Sorry,_you_do_not_have_sufficient_permissions_to_do_this_operation.")),
				rb.getString("Error"),JOptionPane.ERROR_MESSAGE);
                } 
		      // The dialog closes whether or not the request succeeded.
		      CleanUpDialog();
			}
			});
	}

	 /**
	  * Cancel closes the dialog without sending any request, so nothing entered is saved.
	  */
	 public void CancelActionListener(JButton button) {
        button.addActionListener(new ActionListener() { 
          public void actionPerformed (ActionEvent e) {
        	      CleanUpDialog();
		     }
        });
	 }

	/**
	 * Ticking the box disables both text fields but keeps their contents, and Save still sends
	 * those values alongside the "true" flag.
	 */
	private void disableProxyFileds(){		
		if (jCheckBoxDisableProxy.isSelected()){
			jTextFieldHostName.setEnabled(false);
			jTextFieldPort.setEnabled(false);
			jTextFieldHostName.setEditable(false);
			jTextFieldPort.setEditable(false);
	
		}
		else {
			jTextFieldHostName.setEnabled(true);
			jTextFieldPort.setEnabled(true);
			jTextFieldHostName.setEditable(true);
			jTextFieldPort.setEditable(true);
		}
	}

  	/**
  	 * Hides and disposes the dialog, which ends the modal block in the code that showed it.
  	 */
  	public void CleanUpDialog() {
	    this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
	    setVisible(false);
        dispose();
  	}

  	/**
  	 * Re-runs the enable/disable logic on every toggle, so the fields always track the checkbox.
  	 */
  	public void CheckBoxActionListener(JCheckBox jCheckBox) {
			jCheckBox.addActionListener(new ActionListener() { 
          public void actionPerformed (ActionEvent e) {
			disableProxyFileds();
		  }
        });
	 }
}
