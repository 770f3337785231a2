package com.hp.autopassj.ui.screen;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.config.DefaultValues;
import com.hp.autopassj.core.pdf.ProductDefinition;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.ui.data.Customer;
import com.hp.autopassj.ui.data.Machine;
import com.hp.autopassj.ui.data.Product;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.framework.OvLicJButton;
import com.hp.autopassj.ui.framework.OvLicJComboBox;
import com.hp.autopassj.ui.framework.OvLicJLabel;
import com.hp.autopassj.ui.framework.OvLicJPanel;
import com.hp.autopassj.ui.framework.OvLicJTable;
import com.hp.autopassj.ui.framework.OvLicJTableModel;
import com.hp.autopassj.ui.framework.OvLicJTextArea;
import com.hp.autopassj.ui.framework.OvLicJTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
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
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * This screen gets the system information and displays it to the user. User should select the product and
 * enter the number of 'License to Use' (LTU) required for each product.
 */
public class ProductProfile extends OvLicJPanel
{
	/** Resource bundle variable to access frontend strings. */
    private static ResourceBundle rb = ResourceBundle.getBundle("Locale_resource",DefaultValues.DEFAULT_AUTOPASSJ_LOCALE);

 	
	/** Request Object which is required to send the info back to the interface */
	private Request requestObj = new Request();
	
	/** An object of Machine class. this will have info about the local system. */
    private Machine mach;
    
    /** 
     * An array used for storing the objects of products. This will be used to populate 
     * the table with the products information.
     */
	private Object data[][];

	private int intRowSize = 4;
	private int intColSize = 4;

	/**
	 * Instance of OvLicJLabel. Displays 'System identification and Product Profile'.
	 */
	OvLicJLabel jLabelTitle = new OvLicJLabel();
	
	/**
	 * Instance of OvLicJLabel. Displays 'The System information is given below'.
	 */
	OvLicJLabel jLabelSystemInfo = new OvLicJLabel();
	
	/**
	 * Instance of JPanel. This panel will display the system information.
	 */
	JPanel jPanel1 = new JPanel();
	
	/**
	 * Instance of GridLayout.
	 */	
	GridLayout gridLayout1 = new GridLayout(3, 2);

	/**
	 * Instance of OvLicJLabel. Displays 'IP Address'.
	 */
	OvLicJLabel jLabelIPAddress = new OvLicJLabel();

	/**
	 * Instance of OvLicJComboBox. Populates the combo box with all the IP addresses found on the system.
	 */
	OvLicJComboBox jComboNodeInfo;

	/**
	 * Instance of OvLicJTextField. Host name of local system is dispayed here, which is in non-editable form.
	 */
	OvLicJTextField jTextFieldHostName = new OvLicJTextField();

	/**
	 * Instance of OvLicJLabel. Displays 'Host Name'.
	 */
	OvLicJLabel jLabelHostName = new OvLicJLabel();

	/**
	 * Instance of OvLicJLabel. Displays 'Platform'.
	 */
	OvLicJLabel jLabelPlatform = new OvLicJLabel();

	/**
	 * Instance of OvLicJTextField. The name of the platform/operating system on local host is dislayed in this non-editable text field.
	 */
	OvLicJTextField jTextFieldPlatform = new OvLicJTextField();

	/**
	 * Instance of Border class. Method called createEtchedBorder is used for displaying the 3D border around the panel.
	 */
    Border border1;

	/**
	 * Instance of TitleBorder class. The panel will be displayed with a title - 'System information'.
	 */
	TitledBorder titledBorder1;

	/**
	 * Instance of OvLicJLabel. Displays 'HP Order Number'.
	 */
	OvLicJLabel jLabelOrderNumber = new OvLicJLabel();

	/**
	 * Instance of OvLicJTextField. Displays the order number that user entered, in a non-editable text field.
	 */
	OvLicJTextField jTextFieldOrderNumber = new OvLicJTextField();

	/**
	 * Instance of OvLicJLabel. Displays 'Product profile'.
	 */
	OvLicJLabel jLabelProductProfile = new OvLicJLabel();

	/**
	 * This message will be displayed: 'Select the product and enter the number of 'Licenses to Use'(LTU), you wish to request for each product. '
	 */
	OvLicJTextArea jTextAreaInstructions = new OvLicJTextArea();

	/**
	 * Instance of OvLicJTableModel. Using this model, the jtable will be populated with the products information
	 * from the response object.
	 */
    OvLicJTableModel jTableModel;

	/**
	 * Instance of OvLicJTable. Displays the products information.
	 */
	public static OvLicJTable jTable1;
	
    /**
     * Instance of JPanel. contains the '<Back' and 'Next>' command buttons.
     */
	JPanel jPanel3 = new JPanel();
	
	/**
	 * Instance of OvLicJButton. Click on this button to navigate to the previous screen in the work flow.
	 */
	OvLicJButton jButtonBack = new OvLicJButton();

	/**
	 * Instance of OvLicJButton. Click on this button to submit the request.
	 */
	OvLicJButton jButtonNext = new OvLicJButton();
	
	/**
	 * The JScrollPane provides a scrollable view of the products table.
	 */
	JScrollPane jScrollPane1 = new JScrollPane();

	/** Instance of OvLicJLabel. Displays 'Device ID'. */
	OvLicJLabel jLabelDeviceID = new OvLicJLabel();
	
	/** Instance of OvLicJTextField. Displays device id. */
	OvLicJTextField jTextFieldDeviceID = new OvLicJTextField();
	
	/**
	 * Sets the focus on the products table.
	 */
	public static void setfocusElem()
	{
		// jTable1 is static, so this focuses the table of the most recently built ProductProfile.
		jTable1.requestFocus();
	}

	/**
	 * ProductProfile constructor. Called when the object of this class is created.
	 */
	public ProductProfile( Response response, String argAutopassGroup )
	{
		super(response);
		try
		{
			jbInit(argAutopassGroup);
			// requestObj is filled only inside jbInit (populateSystemInfo copies the response into
			// it), so this check has to come after jbInit. It sees NO_INTERNET_CONNECTION only
			// when the response also carried LIC_SYSTEM and ORDER_NUMBER.
			if(requestObj.containsKey("NO_INTERNET_CONNECTION"))
				CSH.setHelpIDString(jTable1,"Table_no_internet");
			else
				CSH.setHelpIDString(jTable1,"Table_product_profile");
            
		}
		catch(Exception exception)
		{
		}
	}

	/**
	 * This method is used to populate the system information fields. 
	 * This will get the IP address list, host name and platform from the Machine object and order number from response object and display 
	 * it to user.
	 */
	
	private void populateSystemInfo()
	{
		Response response = getResponse(); 
		if(response.containsKey("LIC_SYSTEM") && response.containsKey("ORDER_NUMBER"))
		{
			mach = (Machine)response.get("LIC_SYSTEM");
			ArrayList arrayIPList = mach.getIPList();
			// The combo box is created only here, and only when LIC_SYSTEM and ORDER_NUMBER are
			// both present. Without them jComboNodeInfo stays null for the rest of jbInit and
			// storeRequestInfo.
			jComboNodeInfo = new OvLicJComboBox(arrayIPList.toArray());
			if(response.containsKey("SELECTED_IP_ADDRESS"))
				jComboNodeInfo.setSelectedItem((String) response.get("SELECTED_IP_ADDRESS"));
			jTextFieldHostName.setText(mach.getHostName().toUpperCase());
			jTextFieldPlatform.setText(mach.getOSName().toUpperCase());
			jTextFieldOrderNumber.setText(((String) response.get("ORDER_NUMBER")).toUpperCase());
			// Only the first device ID is shown, even when the machine reports several.
			if(mach.getDeviceIDList().size() > 0)
			{
				jTextFieldDeviceID.setText((String) mach.getDeviceIDList().get(0));
			}
			// Every response entry, including NO_INTERNET_CONNECTION, is copied into the request,
			// so later steps branch on requestObj rather than on the response.
			requestObj.putAll(response);
		}
	}

	/**
	 * This method is used to populate the product profile fields. 
	 * This will populate the productTable; get the products information from response object and display it to user.
	 * @param argAutopassGroup autopass group to load
	 */
	
	private void populateProductTable(String argAutopassGroup)
	{
	    rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
		String columnNames[] = {
		    rb.getString("Select"), rb.getString("LTU"),
		    rb.getString("Product"), rb.getString("Description")
		};
		// The offline branch builds a screen-4 model with no fixed-LTU flags. The online branch
		// builds a screen-21 model and passes a flag for each row.
		if(requestObj.containsKey("NO_INTERNET_CONNECTION"))
		{
			try
			{
				Response response = getResponse();
				// The list size is read before containsKey is checked. If ARL_PRODUCTS is absent,
				// the cast or size call throws, the catch below swallows it, and jTable1 is left
				// unbuilt.
				int intProductCount = ((ArrayList) response.get("ARL_PRODUCTS")).size();
				int intMaxLenDesc = 300;
				int intlenDescription = 0;
				if(intProductCount != 0)
				{	
					if(response.containsKey("ARL_PRODUCTS"))
					{
						data = new Object[intProductCount][intColSize];
						for(int j = 0; j < intProductCount; j++)
						{
							Product product = (Product) ((ArrayList) response.get("ARL_PRODUCTS")).get(j);
							data[j][0] = new Boolean(product.getSelected());
							try
							{	
								data[j][1] = new Integer(product.getLTU());
							}
							catch(Exception excep)
							{
								// An LTU that cannot be boxed as an Integer is shown as 0.
								data[j][1] = new Integer(0);
							}	
							data[j][2] = product
								.getProductNumber();
							data[j][3] = product
								.getProductDescription();
							intlenDescription = product
								.getProductDescription()
								.length();
							if(intlenDescription > intMaxLenDesc)
							{
								intMaxLenDesc = intlenDescription;
							}
						}
					}
				}
				else
				{
					// An empty offline product list gives ten blank rows for manual entry from an
					// entitlement certificate. The text is only a prompt, and new Boolean("")
					// yields false, so every row starts unselected.
					data = new Object[10][intColSize];
					for(int j = 0; j < 10; j++)
					{
						data[j][0] = new Boolean("");
						data[j][1] = new Integer("0");
						data[j][2] = new String("Enter product number from Entitlement certificate");
						data[j][3] = new String("Enter product details from Entitlement certificate");
					}	
				}
				int screenID = 4;
				jTableModel = new OvLicJTableModel(data, columnNames, screenID);

				jTable1 = new OvLicJTable(jTableModel);
				jTable1.getColumnModel().getColumn(0).setPreferredWidth(50);
				jTable1.getColumnModel().getColumn(1).setPreferredWidth(60);
				jTable1.getColumnModel().getColumn(2).setPreferredWidth(60);
				// The description column is at least 300 wide. It grows to the longest
				// description's character count, used as a pixel width: a 450-character
				// description gives 450.
				jTable1.getColumnModel().getColumn(3).setPreferredWidth(intMaxLenDesc);
			}
			catch(ArrayIndexOutOfBoundsException e)
			{
			}
			catch(Exception e)
			{
			}
		}
		else
		{	
			try
			{
				Response response = getResponse();
				int intProductCount = ((ArrayList) response.get("ARL_PRODUCTS")).size();
				int intMaxLenDesc = 300;
				int intlenDescription = 0;
				// bisLTUEditable is indexed in step with the rows of data and goes to the model with
				// them, so both arrays must keep the same length and order.
				boolean[] bisLTUEditable = new boolean[intProductCount];
				if(response.containsKey("ARL_PRODUCTS"))
				{
					data = new Object[intProductCount][intColSize];
					for(int j = 0; j < intProductCount; j++)
					{
						Product product = (Product) ((ArrayList) response.get("ARL_PRODUCTS")).get(j);
						data[j][0] = new Boolean(product.getSelected());
						// A product whose getFixedLTU is false is flagged true here and starts
						// with an LTU of 1. A product whose getFixedLTU is true is flagged false
						// and keeps its stored LTU, or 0 if that cannot be boxed.
						if(!product.getFixedLTU())
						{
							bisLTUEditable[j] = true;
							data[j][1] = new Integer("1");
						}
						else
						{
							bisLTUEditable[j] = false;
							try
							{	
								data[j][1] = new Integer(product.getLTU());
							}
							catch(Exception excep)
							{
								data[j][1] = new Integer(0);
							}	
						}	
						data[j][2] = product
							.getProductNumber();
						data[j][3] = product
							.getProductDescription();
						intlenDescription = product
							.getProductDescription()
							.length();
						if(intlenDescription > intMaxLenDesc)
						{
							intMaxLenDesc = intlenDescription;
						}
					}
				}
				// Screen ID 21 matches the current-screen ID that storeRequestInfo and
				// processRequestBack set on the request.
				int screenID = ScreenFactory.RET_PRODUCT_PROFILE_SCR;
				jTableModel = new OvLicJTableModel(data, columnNames, screenID,bisLTUEditable);

				jTable1 = new OvLicJTable(jTableModel);
				jTable1.getColumnModel().getColumn(0).setPreferredWidth(50);
				jTable1.getColumnModel().getColumn(1).setPreferredWidth(60);
				jTable1.getColumnModel().getColumn(2).setPreferredWidth(60);
				jTable1.getColumnModel().getColumn(3).setPreferredWidth(intMaxLenDesc);
			}
			catch(ArrayIndexOutOfBoundsException e)
			{
			}
			catch(Exception e)
			{
			}
		}
	}

	/**
	 * Called by the elements of this class, this will initialize the GUI Library objects.
	 */
	
	void jbInit(String argAutopassGroup) throws Exception
	{
	    // The bundle is reloaded with the group's user locale, replacing the static default-locale
	    // bundle, so all labels below follow the group's locale.
	    rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
        border1 = BorderFactory.createEtchedBorder(Color.white, new
                                                   Color(148, 145, 140));
		TitledBorder  titledBorder1 = new TitledBorder(border1,
			rb.getString("System_Information"),TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.PLAIN, 12));
		jLabelTitle.setFont(new Font("SansSerif", Font.BOLD, 12));
		jLabelTitle.setAlignmentX((float) 0.0);
		jLabelTitle.setText(rb.getString("System_identification_and_product_profile"));
		jLabelTitle.setBounds(new Rectangle(30, 10, 288, 25));
		this.setBackground(Color.white);
		this.setEnabled(true);
		this.setAlignmentX((float) 0.5);
		this.setBorder(null);
		this.setDebugGraphicsOptions(0);
		this.setDoubleBuffered(true);
		this.setMaximumSize(new Dimension(416, 480));
		this.setMinimumSize(new Dimension(416, 480));
		this.setOpaque(true);
		this.setPreferredSize(new Dimension(416, 480));
		this.setRequestFocusEnabled(true);
		this.setToolTipText("");
		this.setLayout(null);
		jLabelSystemInfo.setText(
			rb.getString("The_system_information_is_given_below"));
		jLabelSystemInfo.setBounds(new Rectangle(30, 34, 235, 25));
		jPanel1.setLayout(gridLayout1);
		jPanel1.setBackground(Color.white);
		jPanel1.setBorder(titledBorder1);
		jPanel1.setBounds(new Rectangle(27, 67, 360, 88));
		jTextFieldHostName.setEnabled(false);
		jTextFieldHostName.setEditable(false);
		jTextFieldPlatform.setEnabled(false);
		jTextFieldPlatform.setEditable(false);
		// These texts are overwritten by populateSystemInfo when the response has LIC_SYSTEM and
		// ORDER_NUMBER. Otherwise they remain on screen.
		jTextFieldPlatform.setText("Windows 2000");
		jTextFieldDeviceID.setEnabled(false);
		jTextFieldDeviceID.setEditable(false);
		jTextFieldDeviceID.setText("");
		jLabelDeviceID.setText(rb.getString("Device_ID"));
		jLabelIPAddress.setRequestFocusEnabled(true);
		jLabelIPAddress.setText(rb.getString("IP_Address"));
		jLabelHostName.setText(rb.getString("Host_Name"));
		jLabelPlatform.setText(rb.getString("Platform"));
		jLabelOrderNumber.setFont(new Font("SansSerif", Font.PLAIN, 12));
		jLabelOrderNumber.setRequestFocusEnabled(true);
		jLabelOrderNumber.setText(rb.getString("HP_Order_Number"));
		jLabelOrderNumber.setBounds(new Rectangle(31, 157, 120, 22));
		jTextFieldOrderNumber.setEnabled(false);
		jTextFieldOrderNumber.setEditable(false);
		// populateSystemInfo replaces this with the upper-cased order number when the response has
		// one.
		jTextFieldOrderNumber.setText("TESTPPVP");
		jTextFieldOrderNumber.setBounds(new Rectangle(206, 157, 178, 20));
		jLabelProductProfile.setFont(new Font("SansSerif", Font.BOLD, 12));
		jLabelProductProfile.setText(rb.getString("Product_profile__"));
		jLabelProductProfile.setBounds(new Rectangle(31, 181, 106, 25));
		jTextAreaInstructions.setPreferredSize(new Dimension(300, 17));
		jTextAreaInstructions.setText(
			rb.getString("Select_the_product_and_enter_the_number_of_'Licenses_to_Use'_(LTU),_you_wish_to_request_for_each_product"));
		jTextAreaInstructions.setEditable(false);
		jTextAreaInstructions.setBounds(new Rectangle(31, 209, 358, 40));
		jTextAreaInstructions.setEnabled(false);
		// Device ID controls start hidden. They are shown, and the IP/host controls hidden, only
		// in the node-type "4" case below.
		jTextFieldDeviceID.setVisible(false);
		jLabelDeviceID.setVisible(false);
		// Order matters: populateSystemInfo copies the response into requestObj, and
		// populateProductTable then reads NO_INTERNET_CONNECTION from requestObj to choose its
		// branch. It also creates jComboNodeInfo, which the layout code below uses.
		populateSystemInfo();
		populateProductTable(argAutopassGroup);
		
		// The machine is read again from the product-definition path here. Its device IDs, not
		// those of the response's Machine, decide the layout below.
		String strPDFPath = getClientStub().getPDFilePath();
		ProductDefinition objPDF = getProductDefinition(strPDFPath);
		Machine machine = Machine.getLocalMachine(strPDFPath, argAutopassGroup);
		int deviceIdListSize = machine.getDeviceIDList().size();
		// Node type "4" with a device id shows the device id instead of IP address and host name
		if(objPDF.getNodeType().get(0).compareTo("4") == 0 && deviceIdListSize > 0)
		{
			jLabelIPAddress.setVisible(false);
			jLabelHostName.setVisible(false);
			jComboNodeInfo.setVisible(false);
			jTextFieldHostName.setVisible(false);
			jTextFieldDeviceID.setVisible(true);
			jLabelDeviceID.setVisible(true);
		}
		jButtonBack.setText(rb.getString("<Back"));
		BackButtonActionListener(jButtonBack,argAutopassGroup);
		jButtonNext.setText(rb.getString("Next>"));
		ButtonActionListener(jButtonNext,argAutopassGroup);
		jPanel3.setBackground(Color.white);
		jPanel3.setMaximumSize(new Dimension(410, 30));
		jPanel3.setMinimumSize(new Dimension(410, 30));
		jPanel3.setPreferredSize(new Dimension(410, 30));
		jPanel3.setToolTipText("");
		jPanel3.setBounds(new Rectangle(1, 418, 413, 38));
		jScrollPane1.setBounds(new Rectangle(31, 252, 358, 134));
		jScrollPane1.getViewport().setBackground(Color.white);
		jScrollPane1.setAlignmentX((float) 0.0);
		jScrollPane1.setBorder(BorderFactory.createEtchedBorder());
		// jTable1 is built by populateProductTable above, so the viewport must be set after that
		// call.
		jScrollPane1.setViewportView(jTable1);
		jPanel3.add(jButtonBack,
					  new GridBagConstraints(0, 0, 1, 1, 0.0,
											 0.0
											 ,GridBagConstraints.CENTER,
											 GridBagConstraints.NONE,
											 new Insets(0, 0, 0, 0), 0, 0));
		jPanel3.add(jButtonNext,
					  new GridBagConstraints(1, 0, 1, 1, 0.0,
											 0.0
											 ,GridBagConstraints.CENTER,
											 GridBagConstraints.NONE,
											 new Insets(0, 0, 0, 0), 0, 0));
		this.add(jLabelTitle, null);
		this.add(jLabelSystemInfo, null);
		
		this.add(jLabelOrderNumber, null);
		this.add(jTextFieldOrderNumber, null);
		this.add(jLabelProductProfile, null);
		this.add(jTextAreaInstructions, null);
		this.add(jScrollPane1, null);
		
		if(objPDF.getNodeType().get(0).compareTo("4") == 0 && deviceIdListSize > 0)
		{
			// These bounds have no effect on position while jPanel1 keeps its GridLayout, which
			// places children in the order they are added.
			jLabelDeviceID.setBounds(new Rectangle(35, 97, 20, 20));
			jPanel1.add(jLabelDeviceID, null);
			jPanel1.add(jTextFieldDeviceID, null);
			jLabelPlatform.setBounds(new Rectangle(35, 135, 20, 20));
			jPanel1.add(jLabelPlatform, null);
			jPanel1.add(jTextFieldPlatform, null);
		}
		else
		{
			// In this grid, label/field pairs must be added in order so each label lands in the
			// left column next to its field.
			jPanel1.add(jLabelIPAddress, null);
			jPanel1.add(jComboNodeInfo, null);
			jPanel1.add(jLabelHostName, null);
			jPanel1.add(jTextFieldHostName, null);
			jPanel1.add(jLabelPlatform, null);
			jPanel1.add(jTextFieldPlatform, null);
		}
		this.add(jPanel1, null);
		this.add(jPanel3, null);
		
		// The warning is shown once, while the screen is still being built.
		if(machine.getFilterClusterIP())
        JOptionPane.showMessageDialog(this,"Cluster IP configured with AutoPass is not valid.","Information",
                                      JOptionPane.PLAIN_MESSAGE);
		jTable1.requestFocus();
	}

	/**
	 * Provides input data validations. Performs validations for the quantities, product numbers and descriptions
	 * entered for the selected products. If valid, continue else show error messages.
	 * @param argAutopassGroup autopass group to load
	 */
	
	public boolean validateScr(String argAutopassGroup)
	{
	    rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
		// Rows are walked in table order, and validation stops at the first selected row that
		// fails, placing the editor on the offending cell.
		int intRows = jTable1.getRowCount();
		boolean bFlagChecked = false;
		int iCheckedOneOption = 0;
		if(intRows > 0)
		{	
			for(int i = 0; i < intRows; i++)
			{
				// Starting an edit on the check box cell happens before the selection flag is read
				// from the data array, not from the table.
				jTable1.editCellAt(i,0);
				Boolean blnValue = (Boolean) data[i][0];
				Integer LTUValue = new Integer(0);
				String strProductNo = "";
				String strProductDesc = "";
				if(blnValue)
					iCheckedOneOption++;
				try
				{
					// A null or non-Integer LTU counts as 0, so the check below rejects it for a
					// selected row.
					if(jTable1.getValueAt(i, 1) == null)
					{
						LTUValue = new Integer(0);
					}
					else
					{
						LTUValue =(Integer) jTable1.getValueAt(i,1);
					}	
				}
				catch (Exception e)
				{
					LTUValue = new Integer(0);
				}
				try
				{
					strProductNo = (String) jTable1.getValueAt(i, 2);
				}
				catch (Exception e)
				{

				}
				try
				{
					strProductDesc = (String) jTable1.getValueAt(i, 3);
				}
				catch (Exception e)
				{

				}
				if(blnValue)
				{
					try
					{
						// A selected row needs an LTU of at least 1, a non-blank product number
						// and a non-blank description. Unselected rows are not checked.
						if(LTUValue.longValue() <= 0)
						{
							JOptionPane.showMessageDialog(this,
								rb.getString("Please_enter_a_valid_quantity_in_the_LTU_field_for_the_selected_product."),
								rb.getString("Error"),
								JOptionPane.ERROR_MESSAGE);
							jTable1.clearSelection();
							jTable1.editCellAt(i, 1);
							jTable1.getEditorComponent().requestFocus();
							bFlagChecked = false;
							return false;
						}
					}
					catch(Exception excep)
					{
						LTUValue = new Integer(0);
						JOptionPane.showMessageDialog(this,
							rb.getString("Please_enter_a_valid_quantity_in_the_LTU_field_for_the_selected_product."),
							rb.getString("Error"),
							JOptionPane.ERROR_MESSAGE);
						jTable1.clearSelection();
						jTable1.editCellAt(i, 1);
						jTable1.getEditorComponent().requestFocus();
						bFlagChecked = false;
						return false;
					}
					if(strProductNo.trim().length() == 0)
					{
						JOptionPane.showMessageDialog(this,
							rb.getString("Please_enter_a_valid_Product_Number_for_a_selected_product."),
							rb.getString("Error"),
							JOptionPane.ERROR_MESSAGE);
						jTable1.clearSelection();
						jTable1.editCellAt(i, 2);
						jTable1.getEditorComponent().requestFocus();
						bFlagChecked = false;
						return false;
					}
					if(strProductDesc.trim().length() == 0)
					{
						JOptionPane.showMessageDialog(this,
							rb.getString("Please_enter_a_valid_Product_Description_for_a_selected_product."),
							rb.getString("Error"),
							JOptionPane.ERROR_MESSAGE);
						jTable1.clearSelection();
						jTable1.editCellAt(i, 3);
						jTable1.getEditorComponent().requestFocus();
						bFlagChecked = false;
						return false;
					}
					bFlagChecked = true;
				}
			}
			// If no row is selected, focus returns to the first row's check box.
			if(iCheckedOneOption == 0)
			{
				JOptionPane.showMessageDialog(this,
					rb.getString("Please_select_at_least_one_product._"),
					rb.getString("Error"),
					JOptionPane.ERROR_MESSAGE);
				jTable1.clearSelection();
				jTable1.editCellAt(0, 0);
				jTable1.getEditorComponent().requestFocus();
				bFlagChecked = false;
				return false;
			}
		}
		// Also reached when the table has no rows, so an empty table never validates.
		if(!bFlagChecked)
		{
			JOptionPane.showMessageDialog(this, rb.getString("Please_select_at_least_one_product._"),
										  rb.getString("Error"),JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}
	
	/**
	 * This method is used to store the Response info.
	 */
	
	public void storeResponsInfo()
	{
		// No code needed for display.
	}

	/**
	 * This is used to add the request specific information to request obj that will send back to the interface.
	 */
	
	public void storeRequestInfo()
	{
		ArrayList arraylist = new ArrayList();
		Response response = getResponse();
		int intSize = 0;
		try
		{
			intSize = ((ArrayList) response.get("ARL_PRODUCTS")).size();
		}
		catch(Exception excep)
		{
			intSize = 0;
		}
		// When the response has products, table row j is written back into product j of
		// ARL_PRODUCTS. Rows and list entries must therefore stay one to one.
		int intRowCount = jTable1.getRowCount();
		if(intSize != 0)
		{	
			for(int j = 0; j < intRowCount; j++)
			{
				Product product = (Product) ((ArrayList) response.get("ARL_PRODUCTS")).get(j);
				// Each row's selection flag is taken from the table, while LTU, number and
				// description come from the data array.
				if(jTable1.getValueAt(j, 0).equals(new Boolean(true)))
					product.setSelected(new Boolean(true));
				else
					product.setSelected(new Boolean(false));
				try
				{
					product.setLTU(((Integer) data[j][1]));
				}	
				catch(Exception excep)
				{
					product.setLTU(0);
				}	
				
				product.setProductNumber((String) data[j][2]);
				product.setProductDescription((String) data[j][3]);
				arraylist.add(product);
			}
		}
		else
		{
			// With no products in the response, each row, including the blank offline
			// placeholders, becomes a new Product.
			for(int j = 0; j < intRowCount; j++)
			{
				Product product = new Product();
				if(jTable1.getValueAt(j, 0).equals(new Boolean(true)))
					product.setSelected(new Boolean(true));
				else
					product.setSelected(new Boolean(false));
				try
				{	
					product.setLTU(((Integer) data[j][1]));
				}
				catch(Exception excep)
				{
					product.setLTU(0);
				}		
				product.setProductNumber((String) data[j][2]);
				product.setProductDescription((String) data[j][3]);
				arraylist.add(product);
			}
		}
		if(requestObj.containsKey("NO_INTERNET_CONNECTION"))
		{	
		// Offline the request moves from screen 21 to 23 and gets an empty Customer as USER_INFO
		// if none is present. Online it moves to 22 with request ID 102.
		requestObj.setCurrentScrID(ScreenFactory.RET_PRODUCT_PROFILE_SCR);
		requestObj.setNextScrID(ScreenFactory.RET_LICENSE_REQUESTER_INFO_SCR);
		requestObj.put("ARL_PRODUCTS", arraylist);
		requestObj.put("ORDER_NUMBER", response.get("ORDER_NUMBER"));
		if(response.containsKey("LIC_SYSTEM"))
		{
			Machine mach = (Machine) response.get("LIC_SYSTEM");
			// The chosen IP is written into the response's Machine as well as into the request, so
			// the shared Machine object changes.
			mach.setPrimaryIPAddress((String)jComboNodeInfo.getSelectedItem());
			requestObj.put("SELECTED_IP_ADDRESS",mach.getPrimaryIPAddress()); 
		}
		if(!requestObj.containsKey("USER_INFO"))
			requestObj.put("USER_INFO",new Customer());
		}
		else
		{
			requestObj.setCurrentScrID(ScreenFactory.RET_PRODUCT_PROFILE_SCR);
			requestObj.setNextScrID(ScreenFactory.RET_MEMBER_LOGIN_SCR);
			requestObj.setRequestID(102);
			requestObj.put("ARL_PRODUCTS", arraylist);
			requestObj.put("ORDER_NUMBER", response.get("ORDER_NUMBER"));
			if(response.containsKey("LIC_SYSTEM")) 
			{
				Machine mach = (Machine) response.get("LIC_SYSTEM");
				mach.setPrimaryIPAddress((String)jComboNodeInfo.getSelectedItem());
				requestObj.put("SELECTED_IP_ADDRESS",mach.getPrimaryIPAddress ()); 
			}
		}
	}

	/** 
	 * processRequest Method. Depending on the flag, this either sends request to interface or nativeclient.
	 * @param argAutopassGroup group context */
	public boolean processRequest(String argAutopassGroup)
	{
		try
		{
			if(requestObj.containsKey("NO_INTERNET_CONNECTION"))
			{
				getClientStub().processRequestAtClient(requestObj, argAutopassGroup);
			}
			else
			{
				getClientStub().processRequest(requestObj, argAutopassGroup);
			}
		}
		catch(AutopassJException apjexception) 
		{
			// Only error code ERR_XML_RESPONSE shows a message and returns false. Other AutopassJException
			// cases are caught and the method still returns true.
			if(apjexception.getAutopassJErrorDetails().getErrorCode() == OvLicErrorMsg.ERR_XML_RESPONSE)
			{
				JOptionPane.showMessageDialog(this,OvLicErrorMsg.getMessage(OvLicErrorMsg.ERROR_LTU_EXCEEDED),"Error",JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		return true;
	}

	/**
	 * User clicks on Next button and go to next screen . Navigation will take place on successful request processing.
	 * Whenever user clicks on Next button, navigation will take place to next screen and in error cases
	 * messages will be printed on same screen.
	 * @param button the 'next' button
	 * @param argAutopassGroup the group context
	 */
	
	public void ButtonActionListener(OvLicJButton button, final String argAutopassGroup)
	{
		button.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Order is required: validation gates the step, then storeRequestInfo fills
					// requestObj before processRequest sends it.
					if(!validateScr(argAutopassGroup))
						return;
					storeRequestInfo();
					storeResponsInfo();
					if(!processRequest(argAutopassGroup))
                    {}
				}
			});
	}

	/**
	 * Back, Button Click -- Navigate to previous screen in work flow.
	 * @param argAutopassGroup the autopass group priding the context
	 * @return true if able to post request, false otherwise */
	public boolean processRequestBack(String argAutopassGroup)
	{
		requestObj.setCurrentScrID(ScreenFactory.RET_PRODUCT_PROFILE_SCR);
		requestObj.setNextScrID(ScreenFactory.RET_INSTALL_LICENSE_KEY);
		// The selected IP is dropped so that going back does not carry the choice to screen 1.
		requestObj.remove("SELECTED_IP_ADDRESS");
		try
		{
			// Back is always sent through the local client path, online or offline, and any
			// failure is swallowed, so this method always returns true.
			getClientStub().processRequestAtClient(requestObj, argAutopassGroup);
		}
		catch(Exception excep)
		{}
		return true;
	}
		
	/**
	 * back button will be used by user to go back to previous screen already passed in a work flow.
	 * @param button The 'back' button
	 * @param argAutopassGroup the name ofo the autopass group
	 */
	public void BackButtonActionListener(OvLicJButton button, final String argAutopassGroup)
	{
		button.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					if(!processRequestBack(argAutopassGroup))
					{												
					}
				}
			});
	}
	
	/**
     * Returns the Product Definition for the specified PDF.
     * @param argProductContext the product context
	 * @return the product definition
	 */
	private ProductDefinition getProductDefinition(String argProductContext) throws AutopassJException
	{
		// The argument is a product-definition file path, used as the key into the configuration
		// manager's store.
		return ConfigurationManager.getProductDefinitionStore().getProductDefinition(argProductContext);
	}
}
