package com.hp.autopassj.ui.screen;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.config.DefaultValues;
import com.hp.autopassj.core.license.License;
import com.hp.autopassj.core.license.LicenseUtility;
import com.hp.autopassj.core.secretkey.SecretKey;
import com.hp.autopassj.core.secretkey.SecretKeyStore;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.exception.core.SecretKeyException;
import com.hp.autopassj.exception.core.SecretKeyNotFoundException;
import com.hp.autopassj.exception.core.SecretKeyNotValidException;
import com.hp.autopassj.services.logger.Logger;
import com.hp.autopassj.ui.data.Machine;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.framework.OvLicJCheckBox;
import com.hp.autopassj.ui.framework.OvLicJLabel;
import com.hp.autopassj.ui.framework.OvLicJPanel;
import com.hp.autopassj.ui.framework.OvLicJTable;
import com.hp.autopassj.ui.framework.OvLicJTableModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableCellRenderer;

/**
 * Draws the Report License screen. Its table shows the list of license information.
 */

public class ReportLicense extends OvLicJPanel {

	/**
	 * Title label and the "Include invalid licenses" check box.
	 */
	OvLicJLabel jLabelTitle = new OvLicJLabel();
	OvLicJCheckBox jChkBoxInvalid = new OvLicJCheckBox();

	/**
	 * TableModel of type OvLicJTableModel
	 */
	private static OvLicJTableModel objTableModel;

	/**
	 * Instance of Object of two dimensional array.
	 */
	Object[][] data;

	int countOfValidPwds = 0;
	boolean isInvalidLics = false;
	/**
	 * Instance of JPanel2 with GridLayout1.
	 */
	JPanel jPanel2 = new JPanel();
	JPanel jPanelNoLicenses = new JPanel();
	GridLayout gridLayout1 = new GridLayout(2,2);
	FlowLayout flwLayout = new FlowLayout();
	OvLicJLabel jLabel2 = new OvLicJLabel();
	JScrollPane jScrollPane1;

	/**
	 * Resource bundle for the localized strings.
	 */
	private static ResourceBundle  rb = ResourceBundle.getBundle("Locale_resource", DefaultValues.DEFAULT_AUTOPASSJ_LOCALE);

	/**
	 * Instance of OVLICJTable
	 */
	private static OvLicJTable jTableReport ;

	/**
	 * Instance of request
	 */
	private Request objRequest;

	/**
	 * Number of Rows and Columns
	 */
	private int arrNoRows = 6;
	private int arrNoColumns = 9;

	OvLicJLabel jLabelColorRed = new OvLicJLabel();
	OvLicJLabel jLabel6 = new OvLicJLabel();
	OvLicJLabel jLabelInvalidLicenses = new OvLicJLabel();
	OvLicJLabel jLabel7 = new OvLicJLabel();
	OvLicJLabel jLabelNoLicenses = new OvLicJLabel();

	private static final String CLASS = ReportLicense.class.getName();

	/**
	 * Logger of this class
	 */
	private static final Logger LOG = Logger.getLogger(CLASS);
	private static String strErrorSource = "ErrorSource:- ReportLicense::";

	/*************************************************************************************************************************************
	 * These Constructor is to create the object of this class through the response object.
	 * Parameter Response.
	 * No return type.
	 */
	public ReportLicense(Response res,String argAutopassGroup)
	{
		super(res);
		try
		{
			jbInit(argAutopassGroup);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Loads the locale settings and initializes the on screen components of the panel.
	 * @param argAutopassGroup
	 * @return void.
	 * @exception Exception.
	 * */
	private void jbInit(String argAutopassGroup) throws Exception
	{
		// The bundle is loaded again with this group's user locale, replacing the default-locale
		// bundle set when the class was loaded.
		rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());

		jLabelTitle.setFont(new Font("SansSerif", Font.BOLD, 12));
		jLabelTitle.setText(rb.getString("Report_License_Key"));
		jLabelTitle.setBounds(new Rectangle(29, 19, 160, 19));
		this.setBackground(Color.white);
		this.setAlignmentY((float) 0.5);
		this.setDebugGraphicsOptions(0);
		//****** To set the Size of the Panel by using the  Maximum size, Minimum size and Prefered size of the Panel.******//
		this.setMaximumSize(new Dimension(416, 480));
		this.setMinimumSize(new Dimension(416, 480));
		this.setPreferredSize(new Dimension(416, 480));
		// Absolute layout: every child is placed by its setBounds rectangle.
		this.setLayout(null);
		//*******************************************************************************************************************//

		jChkBoxInvalid.setFocusPainted(true);
		jChkBoxInvalid.setText(rb.getString("Include_invalid_licenses"));
		jChkBoxInvalid.setBounds(new Rectangle(24, 358, 190, 16));
		jChkBoxInvalid.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				try {
					LOG.debug(strErrorSource,  "Inside addActionListener:Include invalid licenses button");
					// Toggling the box sends a new report request with the screen itself as the
					// next screen; any exception is ignored.
					processAction(false,argAutopassGroup);
				}
				catch (Exception e) {}
			}
		});

		jPanel2.setBackground(Color.darkGray);
		jPanel2.setBounds(new Rectangle(27, 61, 204, 44));
		jPanel2.setLayout(gridLayout1);

		jLabelColorRed.setBackground(Color.red);
		jLabelColorRed.setOpaque(true);
		jLabelColorRed.setText("");
		jLabelColorRed.setBounds(new Rectangle(26, 315, 15, 15));
		jLabelInvalidLicenses.setBounds(new Rectangle(55, 315, 120, 19));
		jLabelInvalidLicenses.setText(rb.getString("Invalid_Licenses"));

		this.add(jChkBoxInvalid, null);
		this.add(jLabelColorRed, null);
		this.add(jLabelInvalidLicenses, null);
		this.add(jLabel7, null);
		this.add(jLabel6, null);

		//***************************Place the JScrollPane inside the ReportPanel***********************************************************//
		jScrollPane1 = new JScrollPane();
		jScrollPane1.setBounds(new Rectangle(26, 50, 345, 250));
		jScrollPane1.getViewport().setBackground(Color.white);
		//**********************************************************************************************************************************//

		//********************set the text to the JPanel , to set bounds to JPanel and to get the layout manager of the Panel************//
		jPanelNoLicenses.setBounds(new Rectangle(26, 50, 345, 250));
		jPanelNoLicenses.setBackground(Color.white);
		flwLayout = (FlowLayout) jPanelNoLicenses.getLayout();
		flwLayout.setHgap(5);
		flwLayout.setVgap(100);
		jLabelNoLicenses.setText(rb.getString("No_valid_license(s)_found"));
		jPanelNoLicenses.add(jLabelNoLicenses, "Center");
		this.add(jPanelNoLicenses, null);
		jPanelNoLicenses.setVisible(false);
		//**********************************************************************************************************************************//

		jPanelNoLicenses.setBorder(BorderFactory.createEtchedBorder());
		jScrollPane1.setBorder(BorderFactory.createEtchedBorder());
		if(paintData(argAutopassGroup))
		{
			jScrollPane1.setViewportView(jTableReport);
			this.add(jScrollPane1, null);
		}
		else
		{
			jScrollPane1.setVisible(false);
			jPanelNoLicenses.setVisible(true);
		}
		this.add(jLabelTitle, null);
		jChkBoxInvalid.requestFocus();

	}

	public void performAction(ActionEvent event,String argAutopassGroup) throws Exception {
		if (event.getSource() == jChkBoxInvalid)
		{
			processAction(false,argAutopassGroup);
		}
	}

	/*************************************************************************************************************************************
	* This method fills the Table that shows the license information.
	*@param argAutopassGroup - the autopass group
	*@return true if licenses were found and the table was built, false otherwise.
	*/
	public boolean paintData(String argAutopassGroup) throws Exception {

		rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
		String[] columnNames = {rb.getString("Product_Number"),rb.getString("LTU"),rb.getString("Capacity"),rb.getString("Expiration_Date"),rb.getString("Password_Type"), rb.getString("Annotation"),rb.getString("Host_Name"),rb.getString("IP_Address"),rb.getString("Device_ID")};

		/**
		 * Make a call to getResponse() to get the Response object.
		 */
		Response res = getResponse();

		/**
		 * Width of the annotation column: at least 200, widened to the longest annotation.
		 */

		int intMaxLenDesc = 200;
		int intlenDescription = 0;

		// When PAINT_DIRECT is "true", the report is fetched fresh as an initial request, and that
		// response replaces the one given to the screen; the flag is then removed so it is acted
		// on only once.
		if(res.get("PAINT_DIRECT")!=null)
		{
			String strTemp = (String)res.get("PAINT_DIRECT");
			if(strTemp.equalsIgnoreCase("true"))
			{
				// If processAction fails, an empty Response comes back, so the license list below
				// is empty and this method returns false.
				res = processAction(true, argAutopassGroup);
			}
			res.remove("PAINT_DIRECT");
		}

		LOG.debug(strErrorSource, "::paintData()" , "Response object" + res.toString());
		ArrayList arlStrLics = new ArrayList();
		boolean isProductLics = false;

		// Collect the List of Passwords
		if(res.get("PWD_LIST")!=null)
		{
			arlStrLics = (ArrayList)res.get("PWD_LIST");
		}

		/**
		 * This flag will check for showing the Invalid Licenses
		 */
		if(res.get("SHOW_INVALID_LICS")!=null)
		{
			String strTemp = (String)res.get("SHOW_INVALID_LICS");
			if(strTemp.equalsIgnoreCase("true"))
			{
				// isInvalidLics is only ever set to true here, never reset, so after one response
				// with SHOW_INVALID_LICS it stays true for the life of this panel.
				isInvalidLics = true;
			}
		}
		if(isInvalidLics)
		{
			jChkBoxInvalid.setSelected(true);
		}

		/**
		 * if size of arlStrLics is zero [0], then the return false from paintData().
		 */

		if(arlStrLics.size() == 0)
		{
			return false;
		}
		/**
		 * arrNoRows is the number of rows in the Table.
		 */

		arrNoRows = arlStrLics.size();

		// One row per license and nine columns, in the same order as columnNames above.
		data = new Object[arrNoRows][arrNoColumns];
        Object objProdNo = new Object();
		int column=0;

		// Preparing the data used for painting rows in Table.
		for(int i=0;i<arlStrLics.size();i++)
		{
			License objLicense = (License)arlStrLics.get(i);
			LOG.debug(strErrorSource, "::paintData()" ,"Passwords List obtained from the response object" + objLicense.toString());

			// For getting the valid passwords from the arlStrLics
			if (objLicense.isValid())
			{
				// countOfValidPwds is never reset here, so every call of paintData keeps adding to
				// it.
				countOfValidPwds++;
			}

			// Setting the Product Number, LTU, Capacity, Expiry Date, Password Type, Annotation, Host Name, IP Address and Device ID to the Empty String
			data[i][0] = "";
			data[i][1] = "";
			data[i][2] = "";
			data[i][3] = "";
			data[i][4] = "";
			data[i][5] = "";
			data[i][6] = "";
			data[i][7] = "";
			data[i][8] = "";

			// to set "PRODUCT_NUM" column in the table
			if(objLicense.getProductNumber()!=null && objLicense.getProductNumber().length()!= 0)
			{
				data[i][0] = objLicense.getProductNumber();
			}
			else
			{
				// With no product number, the feature ID is shown in this column instead, as an
				// Integer.
				data[i][0] = new Integer(objLicense.getFeatureID());
			}

			// to set "LTU" column in the table
			if(objLicense.getLTU()!=-1)
				data[i][1] = ""+objLicense.getLTU();

			// to set "CAPACITY" column in the table
			if(objLicense.getCapacityLong()!=-1)
				data[i][2] = ""+objLicense.getCapacityLong();

			// to set "EXPIRY_DATE" column in the table
			if(objLicense.getExtExpiryDate()!=-1)
			{
				// The value 900703 is treated as a marker for a license that never expires, so it
				// is shown as "Forever" instead of being passed to formatDate.
				if (objLicense.getExtExpiryDate()==900703)
				{
					data[i][3] = "Forever";
				}
				else
				{
					data[i][3] = ""+formatDate(objLicense.getExtExpiryDate());
				}
			}

			// to set "PASSWORD_TYPE" column in the table
			if(objLicense.getPasswordType()!=-1)
			{
				data[i][4] = ""+printPwdType(objLicense.getPasswordType());

				// Instant On password: expiry is computed from the remaining IO days
				if(objLicense.getPasswordType()== 0)
				{
					SecretKeyStore secretKeyStore = ConfigurationManager.getConfiguration(argAutopassGroup).getSecretKeyStore();
					Calendar calendar;
					try
					{
						SecretKey secretKey = secretKeyStore.getSecretKey(objLicense.getFeatureID(), objLicense.getFeatureVersion());
						// A key that is not migrated is treated as not valid, so the
						// SecretKeyException handler below logs it and the expiry cell keeps the
						// value set above.
						if(!secretKey.isbIsMigrated()) {
							throw new SecretKeyNotValidException(7014, strErrorSource + "Invalid Secret Key " + objLicense.getFeatureID() + ":" + objLicense.getFeatureVersion());
						}
						// Remaining Instant On days are the IO duration minus the days already
						// used on this secret key, so a 30-day duration with 12 used days puts the
						// shown expiry 18 days from today, at midnight local time.
						int DaysRemaining = objLicense.getIODuration() - secretKey.getUsedDayCount();
						calendar = new GregorianCalendar();
						calendar.add(Calendar.DATE, DaysRemaining);
						// Setting the Hours/Minutes/Seconds to Zero
						calendar.set(Calendar.HOUR_OF_DAY, 0);
						calendar.set(Calendar.MINUTE, 0);
						calendar.set(Calendar.SECOND, 0);
						// formatDate expects seconds, so the calendar's milliseconds are divided
						// by 1000 before the call.
						data[i][3] = ""+formatDate(calendar.getTimeInMillis() / 1000);
						LOG.debug(strErrorSource, "::paintData() inside date calculation for IO passwords", "Expiry date for IO License" + data[i][3].toString());		
					}catch(SecretKeyNotFoundException obj) {
						// With no secret key stored for this feature and version, the Instant On
						// license is reported as not yet activated.
						data[i][3] = "Inactivated IO License";
						LOG.error(strErrorSource, "::paintData() inside date calculation for IO passwords", "Expiry date calculation failed." + obj.toString());
					}catch(SecretKeyException ae) {
						LOG.error(strErrorSource, "::paintData() inside date calculation for IO passwords", "Expiry date calculation failed." + ae.toString());
					}
				}
			}

			// to set "ANNOTATION" column in the table
			if(objLicense.getAnnotation()!=null)
			{
				data[i][5] = objLicense.getAnnotation();
				/**
				 * Getting the length of Description and storing it to integer variable intlenDescription.
				 */
				intlenDescription = (objLicense.getAnnotation()).length();
				if (intlenDescription > intMaxLenDesc )
					/**
					 * Getting the maximum length of Description and storing it to integer variable intMaxLenDesc
					 */
					intMaxLenDesc = intlenDescription;
			}
			else
			{
				data[i][5] = "";
			}

			// to set "HOST_ID" column in the table
			if(objLicense.getHostID() != null)
			{
				// A host ID of "any" is displayed as this machine's host name from SYSTEM_INFO, or
				// "N/A" if that is missing.
				if( objLicense.getHostID().equals("any") )
				{
					Machine objMachine = (Machine)res.get("SYSTEM_INFO");
					if(objMachine != null)
					{
						if(objMachine.getHostName() != null)
						{
							data[i][6] = objMachine.getHostName();
						}
						else data[i][6] = "";
					}
					else data[i][6] = "";
				}
				else
					data[i][6] = objLicense.getHostID();
				/**
				 * if data[i][6] is empty,i.e "", then set it the value "N/A".
				 */
				if (data[i][6].equals(""))
					data[i][6] = "N/A";
			}
			else data[i][6] = "N/A";

			// to set "IP_ADDRESS" column in the table
			if( objLicense.getIPAddress() != null )
			{
				// An IP address of "*.*.*.*" is displayed as this machine's primary IP address
				// from SYSTEM_INFO, or "N/A" if that is missing.
				if( objLicense.getIPAddress().equals("*.*.*.*") )
				{
					Machine objMachine = (Machine)res.get("SYSTEM_INFO");
					if(objMachine != null)
					{
						if(objMachine.getPrimaryIPAddress() != null)
						{
							data[i][7] = objMachine.getPrimaryIPAddress();
						}
						else data[i][7] = "";
					}
					else data[i][7] = "";
				}
				else
					data[i][7] = objLicense.getIPAddress();
				/**
				 * if data[i][7] is empty,i.e "", then set it the value "N/A".
				 */
				if (data[i][7].equals(""))
					data[i][7] = "N/A";
			}
			else data[i][7] = "N/A";

			// to set "DEVICE_ID" column in the table
			if( objLicense.getDeviceID() != null )
			{
				data[i][8] = objLicense.getDeviceID();
				if (objLicense.getDeviceID().equals(""))
					data[i][8] = "N/A";
			}
			else data[i][8] = "N/A";
		}

		int screenID = ScreenFactory.RET_REPORT_LIC;
		objTableModel = new OvLicJTableModel(data,columnNames,screenID);

		jTableReport = new OvLicJTable(objTableModel);
		// To add the custom cell renderer of the table
		int arrColorCodes[] = getColor(arlStrLics,argAutopassGroup);
		TableCellRenderer tblCellRdr = new CustomTableCellRenderer(arrColorCodes);

		try
		{
			// The renderer is registered for String cells only; a feature ID placed as an Integer
			// in column 0 does not use it.
			jTableReport.setDefaultRenderer(Class.forName("java.lang.String"), tblCellRdr);
		}
		catch(ClassNotFoundException cf)
		{}

		/**
		 * This statement takes the Column Model of the table and also takes the corresponding Column and allows to set the preffered width of it.
		 */

		jTableReport.getColumnModel().getColumn(0).setPreferredWidth(100);
		jTableReport.getColumnModel().getColumn(1).setPreferredWidth(50);
		jTableReport.getColumnModel().getColumn(2).setPreferredWidth(50);
		jTableReport.getColumnModel().getColumn(3).setPreferredWidth(200);
		jTableReport.getColumnModel().getColumn(4).setPreferredWidth(100);
		// The annotation column width is the larger of 200 and the longest annotation's character
		// count, so a 350-character annotation gives a width of 350.
		jTableReport.getColumnModel().getColumn(5).setPreferredWidth(intMaxLenDesc);
		jTableReport.getColumnModel().getColumn(6).setPreferredWidth(125);
		jTableReport.getColumnModel().getColumn(7).setPreferredWidth(125);
		jTableReport.getColumnModel().getColumn(8).setPreferredWidth(125);


		return true;
	}



	/*************************************************************************************************************************************
	* This method returns the display name of a password type.
	*@param pwdType - Integer type
	* return type is a String, empty for unknown types.
	*/
	public String printPwdType(int pwdType)
	{
		String pwd = new String();
		if (pwdType == 0) {
			pwd = "Instant On";
		}
		// Several type codes map to the same display name; any code not listed here gives an empty
		// string.
		if (pwdType == 1 || pwdType == 20 || pwdType == 21 || pwdType == 22 || pwdType == 40) {
			pwd = "Permanent";
		}
		if (pwdType == 2) {
			pwd = "Temporary";
		}
		if (pwdType == 3 || pwdType == 30 || pwdType == 31 || pwdType == 32) {
			pwd = "Evaluation";
		}
		return pwd;
	}

	/*************************************************************************************************************************************
	* To convert the Date Value to the date format.
	*@param dateValue - long type
	* return type is a String.
	*/
	public String formatDate(long dateValue)
	{
		SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMM d,\'\'yy 'at' HH:mm:ss z");

		/**
		 * To get the date from the input dateValue. Subtracted value 1 from the dateValue before converting it to ms format.
		 */
		Date expiryDate = new Date( (dateValue - 1) *1000 );

		return dateFormat.format(expiryDate);
	}


	/*************************************************************************************************************************************
	  *
	* Sends the report license request, including whether invalid licenses are to be shown.
	*@param isInitial - boolean type; when false the next screen is set to the Report Screen
	*@return the Response of the request, or an empty Response if the request fails.
	*/

	public Response processAction(boolean isInitial,String argAutopassGroup) throws Exception
	{
		// Constructing the Request Object
		objRequest = new Request();

		// Setting value in request object for show invalid license.
		if(jChkBoxInvalid.isSelected())
		{
			objRequest.put("SHOW_INVALID_LICS","true");
			LOG.debug(strErrorSource, "::processAction()" ,"Invalid License selection value :true");
		}
		else
		{
			objRequest.put("SHOW_INVALID_LICS","false");
			LOG.debug(strErrorSource, "::processAction()" ,"Invalid License selection value :false");
		}
		// to put the current screen ID as the Report Screen ID
		objRequest.setCurrentScrID(ScreenFactory.RET_REPORT_LIC);

		// Setting the RequestID of the report license request
		objRequest.setRequestID(107);

		// To check whether the "isInitial" value is true or false
		if(!isInitial)
			objRequest.setNextScrID(ScreenFactory.RET_REPORT_LIC);

		String strPDFPath = getClientStub().getPDFilePath();
		objRequest.put("PDFPATH",strPDFPath);

		// Make a call to processRequest() to process the request
		try
		{
			LOG.debug(strErrorSource, "::processAction()" ,"Request object" + objRequest.toString());
			return getClientStub().processRequest(objRequest,argAutopassGroup);
		}
		catch(AutopassJException ovlicex)
		{
			// A failed request is turned into an empty Response, so callers see no licenses and no
			// exception.
			return new Response();
		}
	}


	//To set color of the cell according to the Passwordtype and data inside the cell

	/*************************************************************************************************************************************
	* Get the color codes to set for the table rows.
	*@param arlStrLics - the list of licenses
	*@return - int array with one color code per license.
	*/

	public int[] getColor(ArrayList arlStrLics, String argAutopassGroup)
	{
		// Instantitate an int array of same length of arlStrLics
		int[] arr = new int[arlStrLics.size()];

		for(int i = 0; i < arr.length; i++)
		{
			License objLicense = (License)arlStrLics.get(i);

			if (objLicense.getPasswordType() == 0) {

				// An Instant On license is colored as expired only when invalid licenses are being
				// shown; otherwise it is always colored as non-expired.
				if( (!LicenseUtility.validateExpDateForIO(objLicense, argAutopassGroup)) && isInvalidLics)
				{
					arr[i] = CustomTableCellRenderer.EXPIRED_PWDS;
					LOG.debug(strErrorSource, "::getColor() inside expired IO passwords", "Expired IO License" + objLicense.toString());
				}
				else
				{
					arr[i] = CustomTableCellRenderer.NON_EXPIRED_PWDS;
					LOG.debug(strErrorSource, "::getColor() inside non-expired passwords", "Non-Expired License" + objLicense.toString());
				}
			}
			else
			{
				// Every other password type is colored by its expiry date alone, whatever the
				// state of the check box.
				if(!LicenseUtility.validateExpDate(objLicense))
				{
					arr[i] = CustomTableCellRenderer.EXPIRED_PWDS;
					LOG.debug(strErrorSource, "::getColor() inside expired passwords", "Expired License" + objLicense.toString());
				}
				else
				{
					arr[i] = CustomTableCellRenderer.NON_EXPIRED_PWDS;
					LOG.debug(strErrorSource, "::getColor() inside non-expired passwords", "Non-Expired License" + objLicense.toString());
				}
			}
		}
		return arr;
	}
}
