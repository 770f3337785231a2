/*
 * Maps localized tree labels to screen ids and attaches a selection listener that asks the group's
 * UIManager to paint the matching screen. The lookup table, the client stub and the UI manager are
 * static, so every listener and every group shares them. The constructor runs init before any
 * listener is attached, because the listener reads the table on every selection.
 */
package com.hp.autopassj.ui.screen;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.config.DefaultValues;
import com.hp.autopassj.ui.ClientStub;
import com.hp.autopassj.ui.DirectAccess;
import com.hp.autopassj.ui.UIManager;
import com.hp.autopassj.ui.data.Response;

import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

public class OvLicJTreeActionListener {

	public static ClientStub objClientStub;	
	public static UIManager uiManager; 
	/**
	 * Keys are visible labels and values are screen ids; a repeated put under the same label
	 * overwrites the earlier entry, so one label always leads to one id.
	 */
	private static Hashtable screenID;

	private String m_autopassGroup;

	/**
	 * Replaced by init with the group's locale; the listener compares the selected labels against
	 * this bundle.
	 */
	ResourceBundle rb= ResourceBundle.getBundle("Locale_resource",DefaultValues.DEFAULT_AUTOPASSJ_LOCALE);
	/**
	 * The lookup table is static and shared; each group that creates a listener adds the labels of
	 * its own locale, so groups with another locale find theirs too.
	 */
	private void init( final String argAutopassGroup) {
        rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
        if(OvLicJTreeActionListener.screenID == null)
		{
			OvLicJTreeActionListener.screenID = new Hashtable();
		}
		OvLicJTreeActionListener.screenID.put( rb.getString("Retrieve/Install_License_Key"), new Integer(ScreenFactory.RET_INET_ORD_VAL_SCR));
		OvLicJTreeActionListener.screenID.put(rb.getString("Install/Restore_License_Key_from_file"), new Integer (ScreenFactory.RET_LICENSE_FROM_FILE));
		OvLicJTreeActionListener.screenID.put(rb.getString("Request_License_Key_through_Email/Fax"), new Integer(ScreenFactory.RET_REQUEST_EMAIL));
		OvLicJTreeActionListener.screenID.put(rb.getString("Recover_License_Key"), new Integer(ScreenFactory.RET_RECOVER_LIC));
		OvLicJTreeActionListener.screenID.put(rb.getString("Report_License_Key"), new Integer(ScreenFactory.RET_REPORT_LIC));
		OvLicJTreeActionListener.screenID.put(rb.getString("Backup_License_File"), new Integer(ScreenFactory.RET_LICENSE_BACKUP));
		OvLicJTreeActionListener.screenID.put(rb.getString("Remove_License_Key"), new Integer(ScreenFactory.RET_REMOVE_LIC));
	}
	
	public OvLicJTreeActionListener(final String argAutopassGroup)
	{
		// save the instance variables
		m_autopassGroup= argAutopassGroup;

		init(m_autopassGroup);
	}

	public void AddSelectionListener(final OvLicJTree tree, final String argAutopassGroupName)
	  	 {
		 	// Replaced with a new DirectAccess each time a listener is attached, for any group.
		 	objClientStub = new DirectAccess();
		    TreeSelectionListener treeSelectionListener = new TreeSelectionListener() {
		        public void valueChanged (TreeSelectionEvent e){ 
		            DefaultMutableTreeNode selectedNode =
		                   ((DefaultMutableTreeNode) tree.getLastSelectedPathComponent());
		                  
		            if ( selectedNode == null )  
		    	        return; 
		    	    
		    	    String screenName = new String ();
		    	    Integer scrID =  new Integer (0);
		    	    Response res = new Response();
		    	    // Every screen opened from the tree gets this flag in its response.
		    	    res.put("PAINT_DIRECT","true");
		    	    // The user object is the localized label the tree was built from.
		    	    screenName = selectedNode.getUserObject().toString();            
		    	    
		    	    // The parent nodes License Management and Install License Key have no screen,
		    	    // nor has a node missing from the table, so selecting them does nothing.
		    	    if(screenName.equals(rb.getString("License_Management")) ||
		    	        screenName.equals(rb.getString("Install_License_Key")) ||
		    	        !OvLicJTreeActionListener.screenID.containsKey(screenName)) ;
					else {
					 // Reached only when the label is a key, so the lookup returns a value.
					 scrID = (Integer)OvLicJTreeActionListener.screenID.get(screenName);
	                // The email request screen also gets a flag marking that there is no internet
	                // connection.
	                if( scrID.intValue()== ScreenFactory.RET_REQUEST_EMAIL)
	                  res.put("NO_INTERNET_CONNECTION","true");                              
					// Looked up again on each selection and stored in the shared static field.
					OvLicJTreeActionListener.uiManager = UIManager.getDisplayFrame(m_autopassGroup);
					try {
						// Errors from painting are dropped, so a failed screen leaves the tree and
						// its selection as they are.
						OvLicJTreeActionListener.uiManager.paintScreen(scrID,res,argAutopassGroupName);
					}
				  	catch(Exception ovlic){}
				}//else
		    }//value changed
		  }; //treeSelectionListener
		  tree.addTreeSelectionListener(treeSelectionListener);
	}
	
}
