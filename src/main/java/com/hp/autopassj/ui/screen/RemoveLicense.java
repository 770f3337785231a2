/*
 * Swing panel that lists licenses from a Response so the user can tick rows and remove them. The
 * constructor runs jbInit, which lays out the controls and calls paintData to build the table.
 * When the response asks for it, paintData first fetches the list itself through
 * processAction(true). The Remove button checks, with one request, that the license file is
 * writable, then calls processAction(false), which sends the ticked licenses. arlStrLics and data
 * are shared by row index, so row i of data must always describe arlStrLics.get(i).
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
import com.hp.autopassj.ui.framework.OvLicJCheckBox;
import com.hp.autopassj.ui.framework.OvLicJLabel;
import com.hp.autopassj.ui.framework.OvLicJPanel;
import com.hp.autopassj.ui.framework.OvLicJTable;
import com.hp.autopassj.ui.framework.OvLicJTableModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class RemoveLicense extends OvLicJPanel

{



	OvLicJLabel jLabelTitle = new OvLicJLabel();

	OvLicJLabel jLabelInstructions = new OvLicJLabel();

	JScrollPane jScrollPane1 = new JScrollPane();

	OvLicJCheckBox jCheckBoxPermanent = new OvLicJCheckBox();

	OvLicJButton jButtonRemove = new OvLicJButton();

	/**
	 * Count meaning an empty list: when arlStrLics has this many entries, processAction disables
	 * the button and skips the selection warning.
	 */
	int iNOLICENSES = 0;


	/**
	 * Starts with the default locale; each method below reloads it with the user locale of the
	 * given group before reading strings.
	 */
	private static ResourceBundle rb = ResourceBundle.getBundle("Locale_resource",DefaultValues.DEFAULT_AUTOPASSJ_LOCALE);

	JPanel jPanel3 = new JPanel();

	/**
	 * Licenses in table row order; processAction maps ticked rows back to these objects by index.
	 */
	private ArrayList<License> arlStrLics;

	private Request objRequest;

	/**
	 * The model and table are static, so each new panel and each paintData call replaces the ones
	 * any other instance holds.
	 */
	private static OvLicJTableModel objTablModel;

	private static OvLicJTable jTableRemove;

	/**
	 * Table cells, one row per license: column 0 holds the Boolean tick, and columns 1 to 5 hold
	 * text.
	 */
	Object[][] data;

	/**
	 * Only an initial value; paintData overwrites it with the list size.
	 */
	private int arrNoRows=10;

	private int arrNoColumns=6;

	private static final String CLASS = RemoveLicense.class.getName();
	private static final Logger LOG = Logger.getLogger(CLASS);
	private static String strErrorSource = "ErrorSource:- RemoveLicense::";


	/**
	 * Any exception raised during setup is logged, and the panel may be shown partly built.
	 */
	public RemoveLicense(Response res, final String argAutopassGroup){
		super(res);
		try
	    {

	    	// jbInit must run first because paintData, called inside it, creates jTableRemove, the
	    	// component that receives the help ID below.
	    	jbInit(argAutopassGroup);
	    	// Context Sensitive Help is implemented by adding
	    	// help IDs to UI Screens, including individual components
	    	// such as the JTable.


	    	CSH.setHelpIDString(jTableRemove, "Table_remove_license");
	    	CSH.setHelpIDString(jCheckBoxPermanent, "Checkbox_remove_license");


	    }
	    catch(Exception ex)
	    {
	    	LOG.error(strErrorSource, "RemoveLicense() - " + ex.toString());
	    }

	}
	void jbInit(final String argAutopassGroup) throws Exception

	 {
		rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());

		jLabelTitle.setFont(new Font("SansSerif", Font.BOLD, 13));

		jLabelTitle.setText(rb.getString("Remove_License_Key"));

		jLabelTitle.setBounds(new Rectangle(23, 18, 171, 21));

	    this.setBackground(Color.white);

	    this.setMaximumSize(new Dimension(416, 480));

	    this.setMinimumSize(new Dimension(416, 480));

	    this.setPreferredSize(new Dimension(416, 480));

	    // With no layout manager, every child is placed only by the setBounds rectangles given in
	    // this method.
	    this.setLayout(null);

	    jLabelInstructions.setText(rb.getString("Select_the_license(s)_to_be_removed_from_the_license_file"));

		jLabelInstructions.setBounds(new Rectangle(24, 46, 370, 23));

		// Must come before setViewportView below, since it creates the table that the scroll pane
		// shows.
		paintData(argAutopassGroup);

		jCheckBoxPermanent.setBackground(Color.white);

		jCheckBoxPermanent.setToolTipText("");

		jCheckBoxPermanent.setText(rb.getString("Remove_Licenses_permanently"));

		jCheckBoxPermanent.setBounds(new Rectangle(23, 230, 300, 23));

		jButtonRemove.setText(rb.getString("Remove"));

	    jButtonRemove.addActionListener(new ActionListener()
	    {
		  public void actionPerformed(ActionEvent ae)
		  {

			LOG.debug(strErrorSource,"Inside addActionListener:Remove button");
			// The write check runs first; if the file is not writable, the user sees an error and
			// processAction is never called.
			if(isLicFileWritable(argAutopassGroup)){
				processAction(false, argAutopassGroup);
			}

	      }
	    });


	    jPanel3.setBackground(Color.white);

	    jPanel3.setMaximumSize(new Dimension(410, 30));

	    jPanel3.setMinimumSize(new Dimension(410, 30));

	    jPanel3.setPreferredSize(new Dimension(410, 30));

	    jPanel3.setToolTipText("");

	    jPanel3.setBounds(new Rectangle(3, 417, 413, 38));

	    jPanel3.add(jButtonRemove, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,

	    		GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

	    this.add(jLabelTitle, null);

	    this.add(jLabelInstructions, null);

	    this.add(jScrollPane1, null);

	    this.add(jCheckBoxPermanent, null);
	    this.add(jPanel3, null);

	    jScrollPane1.setBounds(new Rectangle(23, 80, 355, 134));

	    jScrollPane1.getViewport().setBackground(Color.white);

	    jScrollPane1.setBorder(BorderFactory.createEtchedBorder());

	    jScrollPane1.setViewportView(jTableRemove);

	    this.add(jScrollPane1, null);
	  }

	public void paintData(final String argAutopassGroup)

	{
		rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
		String[] columnNames = { rb.getString("Select"),

	    		rb.getString("Product_Number"),

	    		rb.getString("LTU"),

	    		rb.getString("Capacity"),

	    		rb.getString("Password_Type"),

	    		rb.getString("Annotation") };

		// Starts at 200 and grows to the longest annotation length in characters, which is then
		// used as the pixel width of the last column. For example, annotations of 120 and 250
		// characters give a width of 250.
		int intMaxLenDesc=200;

		int intlenDescription=0;

	   	Response res = getResponse();

	   	// A PAINT_DIRECT value of "true" replaces res with the list fetched by
	   	// processAction(true). The key is then removed from whichever response res now holds.
	   	if(res.get("PAINT_DIRECT")!=null)

	   	{

	   		String strTemp= (String)res.get("PAINT_DIRECT");

	   		if(strTemp.equalsIgnoreCase("true"))

	   			res = processAction(true, argAutopassGroup);

	   		res.remove("PAINT_DIRECT");

	   	}

	   	LOG.debug(strErrorSource,"::paintData()","Response object"+res.toString());



	   	// With no PWD_LIST the list is empty, so the table gets zero rows but still has its six
	   	// columns.
	   	if(res.get("PWD_LIST")!=null)

	   	{

	   		arlStrLics = (ArrayList)res.get("PWD_LIST");

	   	}

	   	else

	   	{

	   		arlStrLics =new ArrayList();

	   	}

	   	arrNoRows=arlStrLics.size();

	   	data = new Object[arrNoRows][arrNoColumns];

	   	for(int i=0;i<arlStrLics.size();i++)

	   	{

	   		License objLicense =  arlStrLics.get(i);

	   		LOG.debug(strErrorSource,"::paintData()","Passwords List obtained from the response object"+objLicense.toString());

	   		// Each cell is blanked first so that any value reported as missing shows as empty
	   		// text.
	   		data[i][0]="";

	   		data[i][1]="";

	   		data[i][2]="";

	   		data[i][3]="";

	   		data[i][4]="";

	   		data[i][5]="";

	   		// Unticked checkbox value; processAction later casts this cell back to Boolean.
	   		data[i][0] = new Boolean(false);// Select

	    	if(objLicense.getProductNumber()!=null)

	    		data[i][1] = objLicense.getProductNumber();

	    	// -1 marks an absent value for LTU, capacity and password type, leaving those cells
	    	// blank.
	    	if(objLicense.getLTU()!=-1)

	    		data[i][2] = ""+objLicense.getLTU();// ltu

	    	if(objLicense.getCapacityLong()!= -1)

	    		data[i][3] = ""+objLicense.getCapacityLong();// Capacity

	    	if(objLicense.getPasswordType()!=-1)

	    		data[i][4] = ""+printPwdType(objLicense.getPasswordType());// Password Type

	    	if(objLicense.getAnnotation()!=null)

	    	{

	    		data[i][5] = objLicense.getAnnotation();// Annotation

	    		intlenDescription=objLicense.getAnnotation().length();

	    		if(intlenDescription>intMaxLenDesc)

	    		{

	    			intMaxLenDesc=intlenDescription;

	    		}

	    	}

	    	else

	    	{

	    		data[i][5] = "";// Annotation

	    	}

	   	}//end for

	   	int screenID = ScreenFactory.RET_REMOVE_LIC;

	   	objTablModel = new OvLicJTableModel(data,columnNames, screenID);

	   	jTableRemove=new OvLicJTable(objTablModel);

	   	jTableRemove.getColumnModel().getColumn(0).setPreferredWidth(50);

	   	jTableRemove.getColumnModel().getColumn(1).setPreferredWidth(100);

	   	jTableRemove.getColumnModel().getColumn(2).setPreferredWidth(50);

	   	jTableRemove.getColumnModel().getColumn(3).setPreferredWidth(100);

	   	jTableRemove.getColumnModel().getColumn(4).setPreferredWidth(100);

	   	jTableRemove.getColumnModel().getColumn(5).setPreferredWidth(intMaxLenDesc);

	}

	/**
	 * Maps codes 0 to 3 to fixed English labels; any other code gives an empty string, so 2 gives
	 * "Temporary" and 7 gives "".
	 */
	public  String printPwdType(int pwdType)

	{

		String pwd = new String();

		if(pwdType == 0) pwd = "Instant On";

		 if(pwdType == 1) pwd = "Permanent";

		 if(pwdType == 2) pwd = "Temporary";

		 if(pwdType == 3) pwd = "Evaluation";

		return pwd;

	}


	/**
	 * Two modes: initial (true) asks for the list to display, and user (false) sends the ticked
	 * licenses for removal. Both send request 108 with the PDF path.
	 */
	public Response processAction(boolean isInitial, final String argAutopassGroup)

	{
		rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
		objRequest = new Request();

		ArrayList removedData =new ArrayList();

		objRequest.setCurrentScrID(ScreenFactory.RET_REMOVE_LIC);

		String strPDFPath=getClientStub().getPDFilePath();

		objRequest.put("PDFPATH",strPDFPath);

		objRequest.setRequestID(108);

		if(!isInitial)

		{

			// index counts the ticked rows and is also the insert position, so removedData keeps
			// table order.
			int index = 0;

			int intLicenseCount = arlStrLics.size();

			// An empty list disables the button; the request below is still sent, with an empty
			// REMOVED_LICS.
			if(intLicenseCount == iNOLICENSES)

			{

				jButtonRemove.setEnabled(false);

			}
			for(int i = 0; i < intLicenseCount; i++)

			{

				// Reads the tick from data, so this relies on column 0 of every row still holding
				// a Boolean.
				Boolean rowSelected = (Boolean)data[i][0];

				if(rowSelected)

				{

					removedData.add(index++, arlStrLics.get(i));

				}

			}

			// With nothing selected the warning is shown and no request is sent.
			if(index == 0 && intLicenseCount != iNOLICENSES)
			{
				JOptionPane.showMessageDialog(this,rb.getString("Please_select_at_least_one_license"),rb.getString("Warning"),JOptionPane.WARNING_MESSAGE);
				return new Response();
			}

			objRequest.put("REMOVED_LICS", removedData);
			// Permanent removal needs both the checkbox and at least one ticked row. Answering No
			// or closing the dialog returns an empty Response without sending anything.
			if(jCheckBoxPermanent.isSelected() && index != 0)
			{
				int option = JOptionPane.showConfirmDialog(this,rb.getString("Are_you_sure_that_you_want_to_permanently_remove_all_selected_license(s)?"),rb.getString("Choose_option"),JOptionPane.YES_NO_OPTION);

				if(option != JOptionPane.YES_OPTION)
				{
					return new Response();

				}

				objRequest.put("NO_BACKUP", "true");
			}

			objRequest.put("OLD_PWD_LIST", arlStrLics);

			objRequest.setNextScrID(ScreenFactory.RET_REMOVE_LIC);

		}

		else

		{

			// Initial mode sends no license lists, only the flags asking the server to return the
			// list for display.
			objRequest.put("NO_BACKUP", "true");

			objRequest.put("PAINT_DIRECT", "true");

		}

		try

		{

			LOG.debug(strErrorSource,"::processAction()","Request object"+objRequest.toString());

			return getClientStub().processRequest(objRequest, argAutopassGroup);

		}

		catch (AutopassJException aujException)

		{
			 // The error dialog appears only in user mode. An initial load that fails returns an
			 // empty Response, so paintData finds no PWD_LIST and shows no rows.
			 LOG.error(strErrorSource,"processAction() - "+ aujException.getMessage());
			 if(!isInitial)
			 {
				 JOptionPane.showMessageDialog(this,rb.getString("Sorry,_you_do_not_have_sufficient_permissions_to_do_this_operation."),rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
			 }
			 return new Response();
		}

	}

	/**
	 * Sends request 113 with the configured license file path and reads LIC_WRITABLE from the
	 * reply. Only the text "true", in any case, counts as writable.
	 */
	public boolean isLicFileWritable(final String argAutopassGroup)
	{
		rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
		Request objRequest = new Request();

		objRequest.setCurrentScrID(ScreenFactory.RET_LICENSE_FROM_FILE);

		objRequest.setRequestID(113);

		objRequest.put("LIC_FILE_PATH",ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getLicenseFile());

		objRequest.setNextScrID(0);

		try

		{

			Response res = getClientStub().processRequest(objRequest, argAutopassGroup);

			String option = res.get("LIC_WRITABLE").toString();

			if (option.equalsIgnoreCase("true"))
			{
				 return true;

			}else
			{
				LOG.error(strErrorSource, "isLicFileWritable() - Insufficient permissions for License File");
				JOptionPane.showMessageDialog(this,rb.getString("Sorry,_you_do_not_have_sufficient_permissions_to_do_this_operation."),rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
				return false;

			}

		}

		catch (Exception ovlicex)

		{
			// Any exception, including a NullPointerException when the reply lacks LIC_WRITABLE,
			// returns false without showing a dialog.
			return false;
		}
	}


}
