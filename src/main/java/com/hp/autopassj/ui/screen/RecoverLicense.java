/*
 * Lists removed licenses in a table with a selection column so the user can restore some of them.
 * The constructor runs jbInit, which calls paintData. paintData reads License objects from the
 * response's "PWD_LIST", fetching a fresh response first when the response holds "PAINT_DIRECT"
 * set to "true". The Recover button first asks the server whether the license file is writable
 * (request 113), then processAction sends the ticked rows (request 109). Row i of data always
 * stands for element i of arlStrLics, and processAction relies on that alignment. readFromFile is
 * a separate path that fills arlStrLics with raw text lines from a backup file.
 */
package com.hp.autopassj.ui.screen;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.config.DefaultValues;
import com.hp.autopassj.core.license.License;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.services.logger.Logger;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.framework.OvLicJButton;
import com.hp.autopassj.ui.framework.OvLicJLabel;
import com.hp.autopassj.ui.framework.OvLicJPanel;
import com.hp.autopassj.ui.framework.OvLicJTable;
import com.hp.autopassj.ui.framework.OvLicJTableModel;
import com.hp.autopassj.ui.util.Constants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class RecoverLicense extends OvLicJPanel{
  OvLicJLabel jLabelInstruction = new OvLicJLabel();
  OvLicJLabel jLabelTitle = new OvLicJLabel();
  OvLicJButton jButtonRecover = new OvLicJButton();
  JScrollPane jScrollPaneRecover = new JScrollPane();
  OvLicJTable jTableRecover = new OvLicJTable();
  JPanel jPanelButtons = new JPanel();
  /**
   * Static, so every instance shares it, and each paintData call replaces it.
   */
  private static OvLicJTableModel objTablModel;
  private Request objRequest;
  /**
   * One row per entry of arlStrLics: column 0 holds the Boolean selection, and columns 1 to 5 hold
   * display text.
   */
  private Object data[][];
  /**
   * Holds License objects from "PWD_LIST" after paintData, or plain text lines after readFromFile.
   */
  ArrayList arlStrLics;
  private static ResourceBundle rb = ResourceBundle.getBundle("Locale_resource", DefaultValues.DEFAULT_AUTOPASSJ_LOCALE );
  /**
   * Overwritten with the list size in paintData. The column count of 6 matches the six column
   * names.
   */
  private int arrNoRows = 10;
  private int arrNoColumns = 6;
  private static final String CLASS = RecoverLicense.class.getName();
  private static final Logger LOG = Logger.getLogger(CLASS);
  private static String strErrorSource = "ErrorSource:- RecoverLicense::";
  
  public RecoverLicense(Response res, final String argAutopassGroup) {
		super(res);
  		// Any exception while building the panel or setting the help ID is swallowed without
  		// logging.
  		try  {
    		jbInit(argAutopassGroup);
			// Runs after jbInit on purpose, because paintData replaces jTableRecover and the help
			// ID must be set on the table that is actually shown.
			CSH.setHelpIDString(jTableRecover, "Table_recover_license"); 
    	}
    	catch(Exception ex) {
  		}
  }  
  
  void jbInit(final String argAutopassGroup) throws Exception {
		rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
			jLabelTitle.setText(rb.getString("Recover_License_Key"));
			jLabelTitle.setBounds(new Rectangle(24, 15, 218, 21));
			jLabelTitle.setFont(new Font("SansSerif", Font.BOLD, 12));

			jLabelInstruction.setText(rb.getString("Select_the_removed_license(s)_to_add_it_back_to_the_license_file"));
			jLabelInstruction.setBounds(new Rectangle(18, 49, 385, 23));
			this.setBackground(Color.white);
			this.setMaximumSize(new Dimension(416, 480));
			this.setMinimumSize(new Dimension(416, 480));
			this.setPreferredSize(new Dimension(416, 480));
			// With a null layout, the title, instruction, scroll pane and button panel are placed
			// only by their setBounds rectangles.
			this.setLayout(null);

		jButtonRecover.setText(rb.getString("Recover"));
        jButtonRecover.addActionListener(new ActionListener()
         {
          public void actionPerformed (ActionEvent ae)
            {
		        LOG.debug(strErrorSource, "Inside addActionListener:Recover button");
               // When the file is not writable, isLicFileWritable has already shown an error or
               // failed silently, and nothing is sent.
               if(isLicFileWritable(argAutopassGroup)){
                processAction(false,argAutopassGroup);
			   }
            }
        });
   	  // Must run before setViewportView below, because paintData builds a new table object and
   	  // assigns it to jTableRecover.
   	  paintData(argAutopassGroup);
	  jPanelButtons.setBackground(Color.white);
		jPanelButtons.setMaximumSize(new Dimension(410, 30));
		jPanelButtons.setMinimumSize(new Dimension(410, 30));
		jPanelButtons.setPreferredSize(new Dimension(410, 30));
		jPanelButtons.setToolTipText("");
		jPanelButtons.setBounds(new Rectangle(4, 417, 413, 38));
		this.add(jLabelTitle, null);
		this.add(jLabelInstruction, null);
		jPanelButtons.add(jButtonRecover, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	    jScrollPaneRecover.setBounds(new Rectangle(20, 82, 355, 134));
		jScrollPaneRecover.getViewport().setBackground(Color.white);
		jScrollPaneRecover.setBorder(BorderFactory.createEtchedBorder());
        jScrollPaneRecover.setViewportView(jTableRecover);
		this.add(jScrollPaneRecover, null);
		this.add(jPanelButtons, null);
  }

  public void paintData(final String argAutopassGroup) {
	rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
	final String columnNames[]={rb.getString("Select"), rb.getString("Product_Number"), rb.getString("LTU"), rb.getString("Capacity"), rb.getString("Password_Type"), rb.getString("Annotation")};
	License objLicense;
	int intMaxLenDesc = 200;
	int intlenDescription = 0;
	Response res = getResponse();
		// Fetch the removed licenses directly when the response asks for it
		if(res.get("PAINT_DIRECT") != null){
			String strTemp = (String)res.get("PAINT_DIRECT");
			if(strTemp.equalsIgnoreCase("true")){
				// The server's response replaces the one given to the panel, so "PWD_LIST" is read
				// from the fresh data. If the flag is "false", no request is made.
				res = processAction(true,argAutopassGroup);
			}
		// Removes the flag from whichever response is now held, so painting that response again
		// does not trigger another fetch.
		res.remove("PAINT_DIRECT");
	}
    LOG.debug(strErrorSource,"::paintData()","Response object"+ res.toString());
	// Without "PWD_LIST" the list is empty, which produces a table with zero rows.
	if(res.get("PWD_LIST")!= null){
		arlStrLics = (ArrayList)res.get("PWD_LIST");
	}
	else{
		arlStrLics = new ArrayList();
	}

	// The data array is sized to the list, which keeps row i aligned with license i for
	// processAction.
	arrNoRows = arlStrLics.size();
	data = new Object[arrNoRows][arrNoColumns];
	for(int i = 0; i < arlStrLics.size(); i++){
		objLicense = (License) (arlStrLics.get(i));
        LOG.debug(strErrorSource,"::paintData()","Passwords List obtained from the response object"+ objLicense.toString());
		// Blank defaults mean any column skipped by the guards below shows as empty.
		data[i][0] = "";
		data[i][1] = "";
		data[i][2] = "";
		data[i][3] = "";
		data[i][4] = "";
		data[i][5] = "";

		// Every row starts unselected.
		data[i][0] = new Boolean(false);
		if(objLicense.getProductNumber()!= null)
		data[i][1] = objLicense.getProductNumber();
		// The value -1 means "not set". For example, an LTU of -1 leaves cell 2 as "" instead of
		// showing "-1".
		if(objLicense.getLTU()!= -1)
		data[i][2] = ""+objLicense.getLTU();
		if(objLicense.getCapacityLong()!= -1)
		data[i][3] = ""+objLicense.getCapacityLong();
		if(objLicense.getPasswordType() != -1)
		data[i][4] = ""+printPwdType(objLicense.getPasswordType());
		if(objLicense.getAnnotation()!= null)
        {
        	data[i][5] = objLicense.getAnnotation();
			intlenDescription = objLicense.getAnnotation().length();
			// The annotation column width is the longest annotation length in characters, but
			// never below 200. An annotation of 250 characters makes it 250, and one of 80 keeps
			// 200.
			if(intlenDescription > intMaxLenDesc){
				intMaxLenDesc = intlenDescription;
            }
        }
		else
		data[i][5] = "";
	}
	int screenID = ScreenFactory.RET_RECOVER_LIC;
	objTablModel = new OvLicJTableModel(data, columnNames,screenID);
	// A new table is created on each paint instead of updating the model of the existing one.
	jTableRecover = new OvLicJTable(objTablModel);
	jTableRecover.getColumnModel().getColumn(0).setPreferredWidth(50);
	jTableRecover.getColumnModel().getColumn(1).setPreferredWidth(100);
	jTableRecover.getColumnModel().getColumn(2).setPreferredWidth(50);
	jTableRecover.getColumnModel().getColumn(3).setPreferredWidth(100);
	jTableRecover.getColumnModel().getColumn(4).setPreferredWidth(100);
	jTableRecover.getColumnModel().getColumn(5).setPreferredWidth(intMaxLenDesc);
  }

  /**
   * Reads the backup file in the data directory one line per entry into a new arlStrLics list. If
   * the file is missing, the list is left as it was. If a read fails partway through, the lines
   * read so far are kept. Failures are only logged.
   */
  public void readFromFile(final String argAutopassGroup){
  	String backupfilePath = ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getDataDir()+Constants.FILE_SEPERATOR+Constants.DEFAULT_BACKUP_FILE_NAME;
	FileReader fRead = null;
	BufferedReader fBuffRead = null;
	try{
		fRead = new FileReader(backupfilePath);
		fBuffRead = new BufferedReader(fRead);
		int index = 0;
        
        arlStrLics = new ArrayList();
        String licText = new String();
        
        while ((licText = fBuffRead.readLine()) != null){
            LOG.debug(strErrorSource,"::readFromFile()","Licenses from the input file"+ licText);
            arlStrLics.add(index++,licText);
        }
        fBuffRead.close();
        fRead.close();
	}
   	catch(FileNotFoundException fe) {
        LOG.error(strErrorSource,"::readFromFile()", "Input File Not Found Error");
   	}
   	catch(IOException ie) {
        LOG.error(strErrorSource,"::readFromFile()", "Error in reading Input File");
   	}
  }
  /**
   * Maps codes 0 to 3 to fixed English labels, for example 2 gives "Temporary"; any other code
   * gives an empty string.
   */
  public String printPwdType(int pwdType){
  	String pwd = new String();
  	if(pwdType == 0)
  	pwd = "Instant On";
  	if(pwdType == 1)
  	pwd = "Permanent";
  	if(pwdType == 2)
  	pwd = "Temporary";
	if(pwdType == 3)
	pwd = "Evaluation";
  	return pwd;
  }
  
  /**
   * Builds request 109 with the PDF path from the client stub. It returns the server's response,
   * or an empty Response when an AutopassJException occurs.
   */
  public Response processAction(boolean isInitial,final String argAutopassGroup) {
		rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
        objRequest = new Request();
  		objRequest.setCurrentScrID(ScreenFactory.RET_RECOVER_LIC);
        String strPDFPath = getClientStub().getPDFilePath();
		objRequest.put("PDFPATH",strPDFPath);
        objRequest.setRequestID(109);
 		// Not the initial call: send the selected licenses for recovery
  		if(!isInitial){
	        // Collects the licenses whose selection cell is ticked, in row order. For example,
	        // ticking rows 0 and 2 of three sends [license0, license2]. The loop needs data to
	        // have at least as many rows as arlStrLics.
	        ArrayList recoveredData = new ArrayList();
    	    int index = 0;
        	for(int i = 0; i < arlStrLics.size(); i++){
      			Boolean rowSelected = (Boolean)data[i][0];
        		// Unboxing requires every selection cell to hold a Boolean.
        		if(rowSelected){
        			recoveredData.add(index++, arlStrLics.get(i));
        		}
        	}
  	    	objRequest.put("RECOVERED_LICS",recoveredData);
    	    // The full previous list is sent together with the chosen subset.
    	    objRequest.put("OLD_PWD_LIST",arlStrLics);
        	objRequest.setNextScrID(ScreenFactory.RET_RECOVER_LIC);
        }
        else{
    	    // On the initial fetch, the current list is sent together with "PAINT_DIRECT" set to
    	    // "true".
    	    objRequest.put("STR_LICS",arlStrLics);
	    	objRequest.put("PAINT_DIRECT","true");
        }
	try{
		LOG.debug(strErrorSource,"::processAction()","Request object"+ objRequest.toString());
  		return getClientStub().processRequest(objRequest,argAutopassGroup);
	}catch(AutopassJException aujException){
		if(!isInitial)
		{
			LOG.error(strErrorSource,"processAction() - "+ aujException.getMessage());
			JOptionPane.showMessageDialog(this,(
			rb.getString("Sorry,_you_do_not_have_sufficient_permissions_to_do_this_operation.")),
			rb.getString("Error"),JOptionPane.ERROR_MESSAGE);
		}
	}
	return new Response();  	
  }
  
  //checks whether the license file is writable or not
	public boolean isLicFileWritable(final String argAutopassGroup) {
		// Sends request 113 with the configured license file path and expects "LIC_WRITABLE" in
		// the reply. Only "true" in any letter case counts as writable, and any other value shows
		// a permissions error.
		rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
		Request objRequest = new Request();
		Response res;
		objRequest.setCurrentScrID(ScreenFactory.RET_LICENSE_FROM_FILE);
		objRequest.setRequestID(113);
		objRequest.put("LIC_FILE_PATH", ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getLicenseFile());
		objRequest.setNextScrID(0);
		try {
			res = getClientStub().processRequest(objRequest,argAutopassGroup);
			// If the reply lacks "LIC_WRITABLE", toString throws, and the catch below returns
			// false without a message.
			final String option = res.get("LIC_WRITABLE").toString();
			if (option.equalsIgnoreCase("true"))
				return true;
			else {
				LOG.error(strErrorSource,"isLicFileWritable() - Insufficient permissions");
				JOptionPane.showMessageDialog(this,(
				rb.getString("Sorry,_you_do_not_have_sufficient_permissions_to_do_this_operation.")),
				rb.getString("Error"),JOptionPane.ERROR_MESSAGE);
				return false;
			}
		} 
		catch(Exception ovlicex) {
			// Any failure, whether of the request or of reading the reply, makes the file count as
			// not writable, and no message is shown.
			return false;
		}
		
	}

}
