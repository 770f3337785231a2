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

/**
 * Modal dialog that shows the cached HTTP proxy from the response under "PROXY" and sends the
 * edited host, port and flag back through the client stub.
 */
public class ProxyScreen extends JDialog{
	
	JPanel jPanel1 = new JPanel();
    JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JTextField jTextField1 = new JTextField();
	JTextField jTextField2 = new JTextField();
    OvLicJTextArea jTextArea1 = new OvLicJTextArea();
    JButton jButton1 = new JButton();
    JButton jButton2 = new JButton();
	ClientStub clientstub;
	Response res;
	HttpProxy proxyobj;
    JCheckBox jCheckBox1 = new JCheckBox();
    private static ResourceBundle rb = ResourceBundle.getBundle("Locale_resource", DefaultValues.DEFAULT_AUTOPASSJ_LOCALE );
    public static HelpBroker hb;

    private static final String CLASS = ProxyScreen.class.getName();
    private static final Logger LOG = Logger.getLogger(CLASS);
    private static String strErrorSource = "ErrorSource:- ProxyScreen::";
	
    /**
     * The title and texts use the group's user locale, while the static bundle starts from the
     * default locale until jbInit reloads it.
     */
    public ProxyScreen(ClientStub objClientStub,Response objResponse,final HelpSet hs, final String argAutopassGroup)
    {
        super(UIManager.getDisplayFrame(argAutopassGroup), (ResourceBundle.getBundle("Locale_resource", ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale())).getString("Proxy_Settings"),true);
    	clientstub=objClientStub;
    	res=objResponse;
    	// Closing is handled by the window listener so the user can confirm first; the frame must
    	// not close on its own.
    	this.setDefaultCloseOperation(javax.swing.JDialog.DO_NOTHING_ON_CLOSE);
    	addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				this_windowClosing(e,argAutopassGroup);
			}
		});

		// Any failure in layout or help setup is only printed, so the dialog can still open half
		// built.
		try {
			jbInit(argAutopassGroup);
			hb = hs.createHelpBroker();
			hb.enableHelpKey(getRootPane(), "proxy_configuration_help", hs);
			CSH.setHelpIDString(jTextField1, "Textbox_hostname");
			CSH.setHelpIDString(jTextField2, "Textbox_port");
			CSH.setHelpIDString(jCheckBox1, "Checkbox_proxy_setting");
		}
        catch(Exception e) {
            e.printStackTrace();
        }
    }
		private void this_windowClosing(WindowEvent e,final String argAutopassGroup) {
		rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
	   int ans=JOptionPane.showConfirmDialog(this,(
		  rb.getString("Do_you_want_to_close_this_window?")),
		  rb.getString("Choose_option"),JOptionPane.YES_NO_OPTION);
		  // Only a Yes answer closes; No or a dismissed prompt leaves the dialog open.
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
		// This runs before the port field is filled from the proxy object, so the "0" is
		// overwritten a few lines later.
		if (jTextField2.getText().trim()==null | jTextField2.getText().trim()=="") {
			jTextField2.setText("0");
		}
	
		proxyobj=(HttpProxy)res.get("PROXY");
		String proxyname=new String("");
		String strproxyport = new String("");
		String proxyreqd=new String("");
		// With no proxy in the response the fields stay empty and the flag string is empty, which
		// leaves the checkbox cleared.
		if(proxyobj!=null){
			proxyname=proxyobj.getHostName();
			strproxyport=""+proxyobj.getPort();
			proxyreqd=""+proxyobj.getProxyReqd();
		}
		jPanel1.setBackground(Color.white);
		jPanel1.setLayout(null);
        jLabel1.setFont(new java.awt.Font("Dialog", 1, 13));
        jLabel1.setText(rb.getString("Proxy_Settings"));
        jLabel1.setBounds(new Rectangle(100, 3, 101, 18));
		
		jCheckBox1.setBackground(Color.white);
		jCheckBox1.setFont(new java.awt.Font("Dialog", 0, 12));
		jCheckBox1.setText(rb.getString("Disable_proxy_connection"));
		jCheckBox1.setBounds(new Rectangle(13,21, 195,25));

		jTextArea1.setBackground(Color.white);
		jTextArea1.setTabSize(8);
		jTextArea1.setBounds(new Rectangle(11,87, 370, 51));
        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel2.setBounds(new Rectangle(17,47,160,16));
        jLabel3.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel3.setBounds(new Rectangle(17, 68, 96, 16));
        jButton2.setBounds(new Rectangle(213, 140, 100, 25));
        jButton1.setBounds(new Rectangle(83, 140, 90, 25));
        jTextField2.setBounds(new Rectangle(206, 66, 159, 21));
        jTextField1.setBounds(new Rectangle(206, 44, 160, 21));
        jPanel1.add(jLabel1, null);
        jLabel2.setText(rb.getString("Host_name_or_IP_Address"));
        jLabel3.setText(rb.getString("Port_Number"));
		jTextField1.setText(proxyname);
		jTextField2.setText(strproxyport);	
	
		// A selected checkbox means the proxy is required, even though the label reads as
		// disabling it.
		if(proxyreqd.equalsIgnoreCase("true")){
			jCheckBox1.setSelected(true);
		}
		else{
			jCheckBox1.setSelected(false);
		}
		// Field state must follow the checkbox once at start, because the listener only reacts to
		// later clicks.
		disableProxyFileds();
		CheckBoxActionListener(jCheckBox1);
		jTextArea1.setOpaque(true);
        jTextArea1.setEditable(false);
        jTextArea1.setEnabled(false);
        jTextArea1.setPreferredSize(new Dimension(400, 48));
        jTextArea1.setText(rb.getString("This_information_will_be_cached_in_the_system_and_will_be_used_in_any_further_transaction_for_retrieving_licenses_through_web."));
        jTextArea1.setLineWrap(true);
        jButton1.setPreferredSize(new Dimension(90, 30));
        jButton1.setText(rb.getString("Save"));
		SaveActionListener(jButton1,argAutopassGroup);
        jButton2.setPreferredSize(new Dimension(90, 30));
        jButton2.setText(rb.getString("Cancel"));
        CancelActionListener(jButton2);
        jPanel1.add(jTextArea1, null);
		jPanel1.add(jCheckBox1, null);
        jPanel1.add(jLabel2, null);
        jPanel1.add(jLabel3, null);
        jPanel1.add(jTextField2, null);
        jPanel1.add(jTextField1, null);
        jPanel1.add(jButton1, null);
        jPanel1.add(jButton2, null);
		getContentPane().add(jPanel1,BorderLayout.CENTER);
		requestFocus();
		jCheckBox1.requestFocus();
    }
	public void SaveActionListener(JButton button,final String argAutopassGroup) {
			rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
		button.addActionListener(new ActionListener() { 
          public void actionPerformed (ActionEvent e) {
				Request objRequest=new Request();

				objRequest.setCurrentScrID(ScreenFactory.RET_PROXY_SCREEN);
				objRequest.setRequestID(2);
				String strProxyPort = "0";
				// The == tests compare references, so a blank typed value usually reaches the else
				// branch and then fails to parse.
				if(jTextField2.getText().trim() == null | jTextField2.getText() == "" | jTextField2.getText() == " ") {
					strProxyPort = new String("0");
					jTextField2.setText("0");
				}
				else{
					strProxyPort = jTextField2.getText().trim();
				}
				if (jCheckBox1.isSelected()) {
					// A port that is not a number is logged and saved as 0 rather than blocking
					// the save.
					try{
						proxyobj = new HttpProxy(jTextField1.getText().trim(), Integer.parseInt(strProxyPort), "true");
					}catch(NumberFormatException excep)
					{
						LOG.debug(strErrorSource,"SaveActionListener() - "+ excep.getMessage());
						proxyobj = new HttpProxy(jTextField1.getText().trim(), 0, "true");
					}
				}
				else{
					try{
						proxyobj = new HttpProxy(jTextField1.getText().trim(), Integer.parseInt(strProxyPort), "false");
					}catch(NumberFormatException excep)
					{
						LOG.debug(strErrorSource,"SaveActionListener() - "+ excep.getMessage());
						proxyobj = new HttpProxy(jTextField1.getText().trim(), 0, "false");
					}				
				}
				objRequest.put("PROXY",proxyobj);
				// The field is cleared so a later save always builds a fresh object from the
				// current text.
				proxyobj = null;
	         	try{
					clientstub.processRequest(objRequest,argAutopassGroup);
	            } catch(Exception excep){
				LOG.debug(strErrorSource,"SaveActionListener() - "+ excep.getMessage());
				// Every failure of the request is shown as a permissions error, whatever its
				// cause.
				JOptionPane.showMessageDialog(jButton1,(
				rb.getString("Sorry,_you_do_not_have_sufficient_permissions_to_do_this_operation.")),
				rb.getString("Error"),JOptionPane.ERROR_MESSAGE);
                } 
		      // The dialog closes after a save whether or not the request succeeded.
		      CleanUpDialog();
			}
			});
	}

	 public void CancelActionListener(JButton button) {
        button.addActionListener(new ActionListener() { 
          public void actionPerformed (ActionEvent e) {
        	      CleanUpDialog();
		     }
        });
	 }

	/**
	 * Host and port are locked while the checkbox is selected and editable otherwise.
	 */
	private void disableProxyFileds(){		
		if (jCheckBox1.isSelected()){
			jTextField1.setEnabled(false);
			jTextField2.setEnabled(false);
			jTextField1.setEditable(false);
			jTextField2.setEditable(false);
	
		}
		else {
			jTextField1.setEnabled(true);
			jTextField2.setEnabled(true);
			jTextField1.setEditable(true);
			jTextField2.setEditable(true);
		}
	}

  	public void CleanUpDialog() {
	    this.setDefaultCloseOperation(javax.swing.JDialog.DO_NOTHING_ON_CLOSE);
	    setVisible(false);
        dispose();
  	}

  	public void CheckBoxActionListener(JCheckBox jCheckBox) {
			jCheckBox.addActionListener(new ActionListener() { 
          public void actionPerformed (ActionEvent e) {
			disableProxyFileds();
		  }
        });
	 }
}
