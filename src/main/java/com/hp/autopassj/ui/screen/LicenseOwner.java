/*
 * Builds and drives the wizard screen that collects the license owner's contact details, stored as
 * the CS-prefixed fields of the Customer kept under "USER_INFO". The constructor runs jbInit,
 * which creates requestObj and the state field, lays out the widgets and registers the listeners.
 * It then runs populateData, which fills the widgets from the response and copies the response
 * entries into requestObj. Next runs validateScr, then storeRequestInfo, storeResponsInfo and
 * processRequest in that order; Back sends the request toward the requester screen without storing
 * the fields. The checkbox listener swaps the widgets between requestor values and owner values,
 * while the static rb and static checkbox fields are shared by every instance.
 */
package com.hp.autopassj.ui.screen;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.config.DefaultValues;
import com.hp.autopassj.services.logger.Logger;
import com.hp.autopassj.ui.data.Customer;
import com.hp.autopassj.ui.data.OvLicList;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.framework.OvLicJButton;
import com.hp.autopassj.ui.framework.OvLicJCheckBox;
import com.hp.autopassj.ui.framework.OvLicJLabel;
import com.hp.autopassj.ui.framework.OvLicJPanel;
import com.hp.autopassj.ui.framework.OvLicJTextArea;
import com.hp.autopassj.ui.framework.OvLicJTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.help.CSH;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class LicenseOwner extends OvLicJPanel {

	/**
	 * Characters rejected in the email address when validateScr finds them at index 1 or later.
	 * The set matches FIRST_CHAR in validateScr, which handles index 0.
	 */
	public static final String[] EMAIL_SPECIAL = { "!", "#", "$", "%", "^", "&",
		"*", "(", ")", "+", "|", "=", "{", "}", "<", ">", ",", "`" };

	public static final char MAIL_SEPARATOR = '@';
    /**
     * Rejected anywhere in the email address: a dot directly after the separator, as in "jo@.com".
     */
    public static final String STR_MAIL_CHAR_1 = "@.";
    public static final String STR_MAIL_CHAR_2 = ".@";
    /**
     * Rejected anywhere in the email address: two dots in a row, as in "jo@x..com".
     */
    public static final String STR_MAIL_CHAR_3 = "..";
    /**
     * The dot used by the domain and address checks to find the first dot, the last dot, and the
     * dot after the separator.
     */
    public static final char SUBSTRING_1 = '.';
    
	/**
	 * Stores the package and class name.
	 */
	private static final String CLASS = LicenseOwner.class.getName();

	/**
	 * Variable to store the Logger object.
	 */
	private static final Logger LOG = Logger.getLogger(CLASS);

	/**
	 * Passed as the first argument of every LOG.debug call in this class, so each log line carries
	 * this prefix.
	 */
	private static String strErrorSource = "ErrorSource:- LicenseOwner::";

	/**
	 * Starts with the default locale, but jbInit and validateScr reassign it from the user locale
	 * of the group they are given. Because it is static, the most recent assignment applies to all
	 * instances.
	 */
	private static ResourceBundle rb = ResourceBundle.getBundle("Locale_resource",
			DefaultValues.DEFAULT_AUTOPASSJ_LOCALE);

	/**
	 * Created by jbInit and stays null until jbInit runs. populateData, storeResponsInfo, the
	 * listeners and both process methods read it, and it is the object handed to the client stub.
	 */
	private Request requestObj;

	/**
	 * Bold heading in the top-left corner of the panel, with its text taken from the resource
	 * bundle.
	 */
	OvLicJLabel jLabelLicenseOwnerBanner = new OvLicJLabel();
	// State entered by the user
	OvLicJTextField jTextFieldOtherState;

	/**
	 * This checkbox is static so setfocusElem can reach it. Each jbInit replaces it with a new one
	 * and registers its action listener there, so it holds the checkbox of the latest panel.
	 */
	public static OvLicJCheckBox jCheckBoxLicenseRequestorSameAsLicenseOwner = new OvLicJCheckBox();

	/**
	 * Instruction text shown under the checkbox. It is disabled and non-editable, so it only
	 * displays text.
	 */
	OvLicJTextArea jTextAreaDetails = new OvLicJTextArea();

	/**
	 * Static, so it can be called without an instance. Before any jbInit has run, it focuses the
	 * checkbox made by the field initializer, which is never added to a panel.
	 */
	public static void setfocusElem() {

		LOG.debug(strErrorSource, "setfocusElem :: Entered");
		LicenseOwner.jCheckBoxLicenseRequestorSameAsLicenseOwner.requestFocus();
		LOG.debug(strErrorSource, "setfocusElem :: Exit");
	}// end of method.

	/**
	 * Keeps the JPanel default FlowLayout. That layout ignores the GridBagConstraints passed when
	 * the buttons are added, so the buttons are placed in add order: Back, then Next.
	 */
	JPanel jPanelButtons = new JPanel();

	/**
	 * Triggers validation, storing and forwarding through ButtonActionListener, which jbInit
	 * registers.
	 */
	OvLicJButton jButtonNext = new OvLicJButton();

	/**
	 * Triggers processRequestBack through BackButtonActionListener; no validation runs.
	 */
	OvLicJButton jButtonBack = new OvLicJButton();

	/**
	 * Creates a new instance of LicenseOwner
	 * 
	 * @param res
	 */
	public LicenseOwner(Response res, String argAutopassGroup) {
		// The parent keeps the response; populateData reads it back through getResponse.
		super(res);

		// jbInit must come before populateData, because requestObj and jTextFieldOtherState are
		// created in jbInit and populateData uses both. Any exception here, for example a missing
		// resource key, is only logged, and the constructor still returns a possibly half-built
		// panel.
		try {
			LOG.debug(strErrorSource, "Constructor :: Entered");
			jbInit(argAutopassGroup);
			populateData();
			// Attaches context-sensitive help IDs to the input widgets. Both mailing address lines
			// share one ID, and the state text field uses a list-box ID.
			CSH.setHelpIDString(jTextFieldEmailAddress, "Text_Email");
			CSH.setHelpIDString(jComboBoxPrefix, "Listbox_prefix");
			CSH.setHelpIDString(jTextFieldFirstName, "Text_First_Name");
			CSH.setHelpIDString(jTextFieldMI, "Text_MI");
			CSH.setHelpIDString(jTextFieldLastName, "Text_Last_Name");
			CSH.setHelpIDString(jTextFieldCompany, "Text_Company");
			CSH.setHelpIDString(jComboBoxTitle, "Listbox_title");
			CSH.setHelpIDString(jTextFieldPhone, "Text_Phone");
			CSH.setHelpIDString(jTextFieldExtn, "Text_Extn");
			CSH.setHelpIDString(jTextFieldFax, "Text_Fax");
			CSH.setHelpIDString(jTextFieldPostBox, "Text_Postbox");
			CSH.setHelpIDString(jTextFieldEmailDomain, "Text_Email_domain");
			CSH.setHelpIDString(jTextFieldMailingAddress1, "Text_Address");
			CSH.setHelpIDString(jTextFieldMailingAddress2, "Text_Address");
			CSH.setHelpIDString(jTextFieldCity, "Text_City");
			CSH.setHelpIDString(jComboBoxCountry, "Listbox_country");
			CSH.setHelpIDString(jTextFieldOtherState, "Listbox_state");
			CSH.setHelpIDString(jTextFieldPostalCode, "Text_Pincode");
			CSH.setHelpIDString(jTextFieldSupportID, "Text_SupportID");
			
		} catch (Exception ex) {
			 
			// The exception is logged at debug level only; its message and stack trace are not
			// written.
			LOG.debug(strErrorSource, "Constructor :: Exception");
		}

		LOG.debug(strErrorSource, "Constructor :: Exit");
	}

	/**
	 * Fills the widgets from the Customer stored under "USER_INFO" in the response. A null text
	 * value becomes an empty field. A null combo value only sets the component name, so the combo
	 * keeps its current selection.
	 */
	private void populateData() {

		LOG.debug(strErrorSource, "populateData() :: Entered");
		// Response handed to the constructor and kept by the parent panel.
		Response response = this.getResponse();
		try {
			// If the key is missing, customer is null. The first getter call then throws, the
			// catch logs it, and all widgets keep their jbInit defaults.
			Customer customer = (Customer) response.get("USER_INFO");

			// Populate Support ID if not null.
			if (customer.getSupoortId() != null)
				jTextFieldSupportID.setText(customer.getSupoortId());
			else
				jTextFieldSupportID.setText("");

			// Populate Prefix list if not null.
			if (customer.getCSPrefix() != null) {

				// On a non-editable JComboBox, a value that is not in the list leaves the current
				// selection unchanged.
				jComboBoxPrefix.setSelectedItem(customer.getCSPrefix());

			} else {

				// setName changes only the component name, not the selected item.
				jComboBoxPrefix.setName("");
			}

			// Each owner field below follows the same pattern: use the stored value if it is
			// non-null, otherwise an empty string.
			if (customer.getCSFirstName() != null)
				jTextFieldFirstName.setText(customer.getCSFirstName());
			else
				jTextFieldFirstName.setText("");
			if (customer.getCSMiddleName() != null)
				jTextFieldMI.setText(customer.getCSMiddleName());
			else
				jTextFieldMI.setText("");
			if (customer.getCSLastName() != null)
				jTextFieldLastName.setText(customer.getCSLastName());
			else
				jTextFieldLastName.setText("");
			if (customer.getCSCompanyName() != null)
				jTextFieldCompany.setText(customer.getCSCompanyName());
			else
				jTextFieldCompany.setText("");
			if (customer.getCSTitle() != null) {
				// Same rule as the prefix: a title not in the list leaves the selection unchanged.
				jComboBoxTitle.setSelectedItem(customer.getCSTitle());

			} else

				jComboBoxTitle.setName("");
			if (customer.getCSPhone() != null)
				jTextFieldPhone.setText(customer.getCSPhone());
			else
				jTextFieldPhone.setText("");
			if (customer.getCSPhoneExt() != null)
				jTextFieldExtn.setText(customer.getCSPhoneExt());
			else
				jTextFieldExtn.setText("");
			if (customer.getCSAddress1() != null)
				jTextFieldMailingAddress1.setText(customer.getCSAddress1());
			else
				jTextFieldMailingAddress1.setText("");
			if (customer.getCSAddress2() != null)
				jTextFieldMailingAddress2.setText(customer.getCSAddress2());
			else
				jTextFieldMailingAddress2.setText("");
			if (customer.getCSFax() != null)
				jTextFieldFax.setText(customer.getCSFax());
			else
				jTextFieldFax.setText("");
			if (customer.getCSCity() != null)
				jTextFieldCity.setText(customer.getCSCity());
			else
				jTextFieldCity.setText("");
			if (customer.getCSPostalCode() != null)
				jTextFieldPostalCode.setText(customer.getCSPostalCode());
			else
				jTextFieldPostalCode.setText("");
			if (customer.getCSEmail() != null)
				jTextFieldEmailAddress.setText(customer.getCSEmail());
			else
				jTextFieldEmailAddress.setText("");
			if (customer.getCSEmailDomain() != null)
				jTextFieldEmailDomain.setText(customer.getCSEmailDomain());
			else
				jTextFieldEmailDomain.setText("");
			if (customer.getCSPostBox() != null)
				jTextFieldPostBox.setText(customer.getCSPostBox());
			else
				jTextFieldPostBox.setText("");

			// The customer holds a country code, but the combo shows names, so OvLicList maps the
			// code to its display name first.
			if (customer.getCSCountryCode() != null) {
				jComboBoxCountry.setSelectedItem(OvLicList.getCountryName(customer
						.getCSCountryCode()));
				// Makes sure the state field is shown before it is filled below.
				jTextFieldOtherState.setVisible(true);

			} else {

				// With no stored code, the country falls back to the name that OvLicList gives for
				// the code "0".
				jComboBoxCountry.setSelectedItem(OvLicList.getCountryName("0"));

			}
			// A "FIRST_TIME_USER" key in requestObj, or a stored code that is empty or a single
			// space, also forces the name for code "0".
			if ((requestObj.containsKey("FIRST_TIME_USER"))|| 
			    (("".equals(customer.getCSCountryCode())) || (" ".equals(customer.getCSCountryCode()))))
				jComboBoxCountry.setSelectedItem(OvLicList.getCountryName("0"));
			
			// The state is set after the country on purpose. Every setSelectedItem on the country
			// combo fires an action event, and the listener from ComboBoxActionListner empties the
			// state field, so setting the state first would lose it.
			if (customer.getCSStateCode() != null) {
				jTextFieldOtherState.setText(customer.getCSStateCode());

			} else {

				jTextFieldOtherState.setText("");
			}

		} // try
		catch (Exception execp) {
			// Any failure while filling the widgets stops the rest of them, but the copy below
			// still runs.
			LOG.debug(strErrorSource, "populateData() :: Exception");
		} // catch
		// Copies all response entries into requestObj, outside the try so it happens even after a
		// failure. From here on, "USER_INFO" and flags such as "NO_INTERNET_CONNECTION" are read
		// from requestObj.
		requestObj.putAll(response);
		LOG.debug(strErrorSource, "populateData() :: Exit [" + requestObj + "]");

	} // populateData.

	OvLicJLabel jLabelTitleSupportID = new OvLicJLabel();

	OvLicJLabel jLabelCountry = new OvLicJLabel();

	OvLicJLabel jLabelPrefix = new OvLicJLabel();

	OvLicJTextField jTextFieldExtn = new OvLicJTextField();

	OvLicJLabel jLabelCompany = new OvLicJLabel();

	OvLicJLabel jLabelLastName = new OvLicJLabel();

	OvLicJTextField jTextFieldCity = new OvLicJTextField();

	OvLicJLabel jLabelPostalCode = new OvLicJLabel();

	OvLicJLabel jLabelFirstName = new OvLicJLabel();

	OvLicJTextField jTextFieldMailingAddress1 = new OvLicJTextField();

	OvLicJLabel jLabelFax = new OvLicJLabel();

	OvLicJTextField jTextFieldPostalCode = new OvLicJTextField();

	OvLicJTextField jTextFieldFirstName = new OvLicJTextField();

	OvLicJTextField jTextFieldFax = new OvLicJTextField();

	/**
	 * Items come from OvLicList.getTitle(); storeResponsInfo stores the selected item as a String.
	 */
	JComboBox jComboBoxTitle = new JComboBox(OvLicList.getTitle());

	OvLicJTextField jTextFieldMI = new OvLicJTextField();

	OvLicJTextField jTextFieldCompany = new OvLicJTextField();

	OvLicJLabel jLabelMI = new OvLicJLabel();

	OvLicJTextField jTextFieldPhone = new OvLicJTextField();

	OvLicJLabel jLabelState = new OvLicJLabel();

	OvLicJTextField jTextFieldMailingAddress2 = new OvLicJTextField();

	OvLicJLabel jLabelPhone = new OvLicJLabel();

	/**
	 * Items come from OvLicList.getPrefix(); populateData and the checkbox listener select entries
	 * by value.
	 */
	JComboBox jComboBoxPrefix = new JComboBox(OvLicList.getPrefix());

	OvLicJLabel jLabelAddress = new OvLicJLabel();

	JPanel jPanelDetails = new JPanel();

	/**
	 * Shows country names from OvLicList. Changing the selection clears the state field, and
	 * choosing "U.S.A." turns on the digit-and-dash postal code rules in validateScr.
	 */
	JComboBox jComboBoxCountry = new JComboBox(OvLicList.getCountryList());

	OvLicJTextField jTextFieldLastName = new OvLicJTextField();

	OvLicJLabel jLabelCity = new OvLicJLabel();

	OvLicJLabel jLabelTitle = new OvLicJLabel();

	OvLicJLabel jLabelExtn = new OvLicJLabel();

	OvLicJTextField jTextFieldEmailAddress = new OvLicJTextField();

	OvLicJLabel jLabelTitleEmailAddress = new OvLicJLabel();

	OvLicJTextField jTextFieldPostBox = new OvLicJTextField();

	OvLicJLabel jLabelPostBoxField = new OvLicJLabel();

	OvLicJLabel jLabelEmailDomain = new OvLicJLabel();

	OvLicJTextField jTextFieldEmailDomain = new OvLicJTextField();
	
	/**
	 * Layout for jPanelDetails; the GridBagConstraints passed in jbInit place each label and field
	 * on a grid of 9 rows and 7 columns.
	 */
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	/**
	 * Disabled, wrapped, three-row note shown above the support ID field.
	 */
	OvLicJTextArea jTextAreaSupportIDInfo = new OvLicJTextArea();

	/**
	 * populateData fills this from the customer's support ID.
	 */
	OvLicJTextField jTextFieldSupportID = new OvLicJTextField();

	/**
	 * Method: jbInit
	 * 
	 */
	void jbInit(String argAutopassGroup) throws Exception {
		
		// Reloads the static bundle for the group's user locale before any label text is read
		// below. This replaces the default-locale bundle for all instances.
		rb = ResourceBundle.getBundle("Locale_resource", ConfigurationManager
				.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
		
		LOG.debug(strErrorSource, "jbInit() :: Entered");

		// Each jbInit starts a fresh request; populateData then copies the response into it.
		requestObj = new Request();
		// Created here instead of at declaration, so populateData and the listeners only ever see
		// a field that has been built.
		jTextFieldOtherState = new OvLicJTextField();

		jTextFieldOtherState.setFont(new java.awt.Font("SansSerif", 0, 11));
		this.setBackground(Color.white);
		// Fixed size of 416 x 480. With a null layout, every child added directly to this panel is
		// placed by its own setBounds call.
		this.setMaximumSize(new Dimension(416, 480));
		this.setMinimumSize(new Dimension(416, 480));
		this.setPreferredSize(new Dimension(416, 480));
		this.setLayout(null);
		jLabelLicenseOwnerBanner.setBackground(Color.white);
		jLabelLicenseOwnerBanner.setFont(new java.awt.Font("SansSerif", 1, 12));
		jLabelLicenseOwnerBanner.setText(rb.getString("License_Owner"));
		jLabelLicenseOwnerBanner.setBounds(new Rectangle(24, 4, 104, 26));
		// Replaces the shared static checkbox before its listener is attached and before it is
		// added, so setfocusElem and the listener refer to this panel's box.
		jCheckBoxLicenseRequestorSameAsLicenseOwner = new OvLicJCheckBox();
		jCheckBoxLicenseRequestorSameAsLicenseOwner.setBackground(Color.white);
		jCheckBoxLicenseRequestorSameAsLicenseOwner
				.setText(rb.getString("Is_License_Requestor_same_as_License_Owner?"));

		jCheckBoxLicenseRequestorSameAsLicenseOwner.setBounds(new Rectangle(
				22, 26, 350, 23));
		jCheckBoxLicenseRequestorSameAsLicenseOwner.setFont(new java.awt.Font(
				"SansSerif", 0, 11));
		// Starts unchecked, so the widgets first show the owner values loaded by populateData.
		jCheckBoxLicenseRequestorSameAsLicenseOwner.setSelected(false);
		jTextAreaDetails.setRequestFocusEnabled(true);
		jTextAreaDetails.setToolTipText("");
		jTextAreaDetails.setText(rb.getString("Provide_following_details_if_the_license_requester_and_owner_are_not_same."));
		jTextAreaDetails.setFont(new java.awt.Font("SansSerif", 0, 11));
		jTextAreaDetails.setBounds(new Rectangle(23, 46, 373, 35));
		// Both disabled and non-editable, so the text cannot be focused or changed.
		jTextAreaDetails.setEnabled(false);
		jTextAreaDetails.setEditable(false);
		jPanelButtons.setBackground(Color.white);
		jPanelButtons.setMaximumSize(new Dimension(410, 30));
		jPanelButtons.setMinimumSize(new Dimension(410, 30));
		jPanelButtons.setPreferredSize(new Dimension(410, 30));
		jPanelButtons.setToolTipText("");

		// Under the null layout these bounds decide the real size, not the size hints set above.
		jPanelButtons.setBounds(new Rectangle(2, 416, 411, 40));
		jTextAreaSupportIDInfo
				.setText(rb.getString("If_you_would_like_to_add_this_product_to_an_existing_HP_support_contract,_please_input_your_existing_System_Handle"));
		// Wrapping lets the long resource text fit the 365-pixel width set by the bounds below.
		jTextAreaSupportIDInfo.setLineWrap(true);
		jTextAreaSupportIDInfo.setEnabled(false);
		jTextAreaSupportIDInfo.setEditable(false);
		jTextAreaSupportIDInfo.setRows(3);
		jTextAreaSupportIDInfo.setBounds(new Rectangle(22, 348, 365, 30));
		jTextAreaSupportIDInfo.setFont(new java.awt.Font("SansSerif", 0, 11));
		jLabelTitleSupportID.setText(rb.getString("Support_ID"));
		jLabelTitleSupportID.setBounds(new Rectangle(25, 394, 60, 20));
		jLabelTitleSupportID.setToolTipText("");
		jLabelTitleSupportID.setFont(new java.awt.Font("SansSerif", 0, 11));
		jTextFieldSupportID.setFont(new java.awt.Font("SansSerif", 0, 11));
		jTextFieldSupportID.setText("");

		// The support ID label and field sit directly on the panel, below the details grid.
		jTextFieldSupportID.setBounds(new Rectangle(90, 394, 134, 18));
		jLabelCountry.setToolTipText("");
		jLabelCountry.setText(rb.getString("Country*"));
		jLabelCountry.setFont(new java.awt.Font("SansSerif", 0, 11));
		jLabelPrefix.setToolTipText("");
		jLabelPrefix.setRequestFocusEnabled(true);
		jLabelPrefix.setOpaque(false);
		jLabelPrefix.setText(rb.getString("Prefix"));
		jLabelPrefix.setFont(new java.awt.Font("SansSerif", 0, 11));
		jTextFieldExtn.setFont(new java.awt.Font("SansSerif", 0, 11));
		jTextFieldExtn.setText("");
		jLabelCompany.setText(rb.getString("Company*"));
		jLabelCompany.setToolTipText("");
		jLabelCompany.setFont(new java.awt.Font("SansSerif", 0, 11));
		jLabelLastName.setText(rb.getString("Last_Name*"));
		jLabelLastName.setToolTipText("");
		jLabelLastName.setFont(new java.awt.Font("SansSerif", 0, 11));
		jTextFieldCity.setFont(new java.awt.Font("SansSerif", 0, 11));
		jTextFieldCity.setMaximumSize(new Dimension(6, 20));
		jTextFieldCity.setMinimumSize(new Dimension(6, 20));

		jTextFieldCity.setText("");
		jLabelPostalCode.setToolTipText("");
		jLabelPostalCode.setText(rb.getString("Postal_Code"));
		jLabelPostalCode.setFont(new java.awt.Font("SansSerif", 0, 11));
		jLabelFirstName.setToolTipText("");
		jLabelFirstName.setText(rb.getString("First_Name*"));
		jLabelFirstName.setFont(new java.awt.Font("SansSerif", 0, 11));
		jTextFieldMailingAddress1.setFont(new java.awt.Font("SansSerif", 0, 11));
		jTextFieldMailingAddress1.setText("");
		jLabelFax.setFont(new java.awt.Font("SansSerif", 0, 11));
		jLabelFax.setToolTipText("");
		jLabelFax.setText(rb.getString("Fax"));
		jTextFieldPostalCode.setFont(new java.awt.Font("SansSerif", 0, 11));
		// Removes any upper size limit on the postal code field.
		jTextFieldPostalCode.setMaximumSize(new Dimension(Integer.MAX_VALUE,
				Integer.MAX_VALUE));
		jTextFieldFirstName.setFont(new java.awt.Font("SansSerif", 0, 11));
		jTextFieldFirstName.setText("");
		jTextFieldFax.setFont(new java.awt.Font("SansSerif", 0, 11));
		jTextFieldFax.setText("");
		jComboBoxTitle.setFont(new java.awt.Font("SansSerif", 0, 11));
		jTextFieldMI.setFont(new java.awt.Font("SansSerif", 0, 11));
		jTextFieldMI.setText("");
		jTextFieldCompany.setFont(new java.awt.Font("SansSerif", 0, 11));
		jTextFieldCompany.setText("");
		jLabelMI.setText(rb.getString("MI"));
		jLabelMI.setOpaque(false);
		jLabelMI.setRequestFocusEnabled(true);
		jLabelMI.setToolTipText("");
		jLabelMI.setFont(new java.awt.Font("SansSerif", 0, 11));
		jTextFieldPhone.setFont(new java.awt.Font("SansSerif", 0, 11));
		jTextFieldPhone.setText("");
		jLabelState.setText(rb.getString("State"));
		jLabelState.setToolTipText("");
		jLabelState.setFont(new java.awt.Font("SansSerif", 0, 11));
		jTextFieldMailingAddress2.setFont(new java.awt.Font("SansSerif", 0, 11));
		jTextFieldMailingAddress2.setMinimumSize(new Dimension(6, 20));
		jTextFieldMailingAddress2.setText("");
		jLabelPhone.setToolTipText("");
		jLabelPhone.setText(rb.getString("Phone"));
		jLabelPhone.setFont(new java.awt.Font("SansSerif", 0, 11));
		jComboBoxPrefix.setFont(new java.awt.Font("SansSerif", 0, 11));
		jLabelAddress.setText(rb.getString("Address*"));
		jLabelAddress.setToolTipText("");
		// jPanelDetails uses GridBagLayout, so its children are positioned by the constraints given
		// in the add calls below.
		jPanelDetails.setLayout(gridBagLayout1);
		jPanelDetails.setBackground(Color.white);
		jPanelDetails.setMaximumSize(new Dimension(391, 147));
		jPanelDetails.setMinimumSize(new Dimension(368, 147));
		jPanelDetails.setPreferredSize(new Dimension(391, 147));
		jPanelDetails.setBounds(new Rectangle(21, 105, 368, 223));
		jComboBoxCountry.setFont(new java.awt.Font("SansSerif", 0, 11));
		jTextFieldLastName.setFont(new java.awt.Font("SansSerif", 0, 11));
		jTextFieldLastName.setText("");
		jLabelCity.setText(rb.getString("City*"));
		jLabelCity.setToolTipText("");
		jLabelCity.setFont(new java.awt.Font("SansSerif", 0, 11));
		jLabelTitle.setText(rb.getString("Title"));
		jLabelTitle.setToolTipText("");
		jLabelTitle.setFont(new java.awt.Font("SansSerif", 0, 11));
		jLabelExtn.setToolTipText("");
		jLabelExtn.setRequestFocusEnabled(true);
		jLabelExtn.setOpaque(false);
		// Unlike the other labels, this text is a literal, so it reads the same in every locale.
		jLabelExtn.setText("Extn");
		jLabelExtn.setFont(new java.awt.Font("SansSerif", 0, 11));
		// The email address label and field are placed directly on the panel above the details
		// grid, not inside jPanelDetails.
		jTextFieldEmailAddress.setBounds(new Rectangle(120, 84, 134, 20));
		jTextFieldEmailAddress.setText("");
		jTextFieldEmailAddress.setFont(new java.awt.Font("SansSerif", 0, 11));
		jLabelTitleEmailAddress.setToolTipText("");
		jLabelTitleEmailAddress.setBounds(new Rectangle(24, 84, 88, 15));
		jLabelTitleEmailAddress.setText(rb.getString("Email_Address*"));
		jLabelTitleEmailAddress.setFont(new java.awt.Font("SansSerif", 0, 11));
		jTextFieldPostBox.setText("");
		jTextFieldPostBox.setFont(new java.awt.Font("SansSerif", 0, 11));
		jLabelPostBoxField.setToolTipText("");
		jLabelPostBoxField.setRequestFocusEnabled(true);
		jLabelPostBoxField.setOpaque(false);
		jLabelPostBoxField.setText(rb.getString("Post_Box"));
		jLabelPostBoxField.setFont(new java.awt.Font("SansSerif", 0, 11));
		jLabelEmailDomain.setToolTipText("");
		jLabelEmailDomain.setText(rb.getString("Email_Domain*"));
		jLabelEmailDomain.setFont(new java.awt.Font("SansSerif", 0, 11));
		jTextFieldEmailDomain.setText("");
		jTextFieldEmailDomain.setFont(new java.awt.Font("SansSerif", 0, 11));
		// Labels come from the bundle loaded above; the listeners capture argAutopassGroup for
		// later validation and client calls.
		jButtonNext.setText(rb.getString("Next>"));
		ButtonActionListener(jButtonNext,argAutopassGroup);
		jButtonBack.setText(rb.getString("<Back"));
		BackButtonActionListener(jButtonBack,argAutopassGroup);
		// Attached to the static field after it was replaced above, so the listener serves this
		// panel's checkbox.
		CheckBoxActionListener(jCheckBoxLicenseRequestorSameAsLicenseOwner);
		// Registered before populateData runs, so the country selections made there already
		// trigger state clearing.
		ComboBoxActionListner(jComboBoxCountry);
		// These constraints have no effect under the buttons panel's FlowLayout.
		jPanelButtons.add(jButtonBack, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		jPanelButtons.add(jButtonNext, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		// Null-layout children of this panel: each one has had bounds set above.
		this.add(jLabelLicenseOwnerBanner, null);
		this.add(jPanelButtons, null);
		// Row 0 of the grid: the prefix label in column 0, the prefix combo in column 1, the
		// first-name label across columns 2–3, and the first-name field across columns 4–6. Rows
		// 1, 2, 4, 7 and 8 repeat this pattern.
		jPanelDetails.add(jLabelPrefix, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
						5, 0, 5), 13, 8));
		// Weight 1.0 with horizontal fill lets the field widen with spare space; ipadx 65 adds to
		// its minimum width.
		jPanelDetails.add(jComboBoxPrefix, new GridBagConstraints(1, 0, 1, 1, 1.0,
				0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(0, 2, 0, 0), 65, 0));
		jPanelDetails.add(jLabelFirstName, new GridBagConstraints(2, 0, 2, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 2, 0, 5), 1, 8));
		jPanelDetails.add(jTextFieldFirstName, new GridBagConstraints(4, 0, 3, 1,
				1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 5), 153, 3));
		jPanelDetails.add(jLabelMI, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,
						5, 0, 29), 11, 8));
		jPanelDetails.add(jTextFieldMI, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(3, 2, 0, 0), 84, 3));
		jPanelDetails.add(jLabelLastName, new GridBagConstraints(2, 1, 2, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,
						2, 0, 5), 4, 8));

		jPanelDetails.add(jTextFieldLastName, new GridBagConstraints(4, 1, 3, 1, 1.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(3, 0, 0, 5), 153, 3));

		jPanelDetails.add(jLabelCompany, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,
						5, 0, 0), 10, 5));
		jPanelDetails.add(jTextFieldCompany, new GridBagConstraints(1, 2, 1, 1, 1.0,
				0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(3, 2, 0, 0), 66, 0));
		jPanelDetails.add(jLabelTitle, new GridBagConstraints(2, 2, 2, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,
						2, 0, 5), 5, 5));

		jPanelDetails.add(jComboBoxTitle, new GridBagConstraints(4, 2, 3, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(3, 0, 0, 5), 15, 0));

		// Row 3 is split more finely: phone in column 1, extension label in column 2, extension
		// field across columns 3–4, fax label in column 5 and fax field in column 6.
		jPanelDetails.add(jLabelPhone, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,
						5, 0, 0), 3, 5));
		jPanelDetails.add(jTextFieldPhone, new GridBagConstraints(1, 3, 1, 1, 1.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(3, 2, 0, 0), 85, 0));

		jPanelDetails.add(jLabelExtn, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,
						2, 0, 0), 5, 5));

		jPanelDetails.add(jTextFieldExtn, new GridBagConstraints(3, 3, 2, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(3, 10, 0, 5), 38, 0));
		jPanelDetails.add(jLabelFax, new GridBagConstraints(5, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,
						0, 0, 0), 3, 5));
		jPanelDetails.add(jTextFieldFax, new GridBagConstraints(6, 3, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(3, 0, 0, 5), 112, 0));
		jPanelDetails.add(jLabelPostBoxField, new GridBagConstraints(0, 4, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						3, 5, 0, 0), 11, 8));
		jPanelDetails.add(jTextFieldPostBox, new GridBagConstraints(1, 4, 1, 1, 1.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(3, 2, 0, 0), 84, 3));
		jPanelDetails.add(jLabelEmailDomain, new GridBagConstraints(2, 4, 2, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						3, 2, 0, 5), 4, 8));
		jPanelDetails.add(jTextFieldEmailDomain, new GridBagConstraints(4, 4, 3, 1,
				1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(3, 0, 0, 5), 153, 3));
		// Rows 5 and 6: the address label, then two address lines that each span columns 1–6 with
		// ipadx 311.
		jPanelDetails.add(jLabelAddress, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5,
						0, 0), 8, 5));
		jPanelDetails.add(jTextFieldMailingAddress1, new GridBagConstraints(1, 5, 6,
				1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(3, 2, 0, 5), 311, 0));
		jPanelDetails.add(jTextFieldMailingAddress2, new GridBagConstraints(1, 6, 6,
				1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(3, 2, 0, 5), 311, 0));
		jPanelDetails.add(jLabelCity, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5,
						0, 0), 8, 5));
		jPanelDetails.add(jTextFieldCity, new GridBagConstraints(1, 7, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(3, 2, 0, 0), 83, 0));
		jPanelDetails.add(jLabelCountry, new GridBagConstraints(2, 7, 2, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 2,
						0, 5), 3, 5));
		// The negative ipadx of -24 makes the country combo narrower than its natural minimum
		// width.
		jPanelDetails.add(jComboBoxCountry, new GridBagConstraints(4, 7, 3, 1, 1.0,
				0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(3, 0, 0, 5), -24, 0));
		// Row 8 holds the state field in column 1 and the postal code across columns 4–6.
		jPanelDetails.add(jLabelState, new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5,
						0, 0), 8, 5));
		jPanelDetails.add(jTextFieldOtherState, new GridBagConstraints(1, 8, 1, 1,
				1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(3, 2, 0, 0), 65, 0));
		jPanelDetails.add(jLabelPostalCode, new GridBagConstraints(2, 8, 2, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						3, 2, 0, 5), 0, 5));
		jPanelDetails.add(jTextFieldPostalCode,
				new GridBagConstraints(4, 8, 3, 1, 1.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
						new Insets(3, 0, 0, 5), 156, 0));
		jPanelButtons.add(jButtonBack, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		jPanelButtons.add(jButtonNext, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		// Adds the grid panel and the remaining widgets to the null-layout panel, at the bounds
		// set above.
		this.add(jPanelDetails, null);
		this.add(jCheckBoxLicenseRequestorSameAsLicenseOwner, null);
		this.add(jTextAreaDetails, null);
		this.add(jLabelTitleEmailAddress, null);
		this.add(jTextFieldEmailAddress, null);
		this.add(jTextAreaSupportIDInfo, null);
		this.add(jTextFieldSupportID, null);
		this.add(jLabelTitleSupportID, null);
		

		// Asks for focus on the panel once all children are in place.
		this.requestFocus();
		

		LOG.debug(strErrorSource, " jbInit() :: Exit");
	}

	/**
	 * Function Name: storeResponsInfo
	 * 
	 * Parameters: None
	 * 
	 * Description: Copies the values entered on the screen into the customer
	 * object held by the request.
	 * 
	 * 
	 */
	public void storeResponsInfo() {
		// Copies the widget values into the owner fields of the customer in requestObj. It is
		// called only by the Next listener, after validateScr has passed.
		LOG.debug(strErrorSource, " storeResponsInfo() :: Entered");
		// Put there by populateData's putAll. If it is null, the first setter throws, the catch
		// logs it, and nothing is stored.
		Customer customer = (Customer) requestObj.get("USER_INFO");
		try {
			// The combo items are Strings, so the cast holds for a selected item.
			customer.setCSPrefix((String) jComboBoxPrefix.getSelectedItem());

			if (jTextFieldFirstName.getText().trim() != null)
				customer.setCSFirstName(jTextFieldFirstName.getText());
			// Text is stored as typed, including any leading or trailing spaces, even though
			// validateScr measured trimmed lengths.
			customer.setCSMiddleName(jTextFieldMI.getText());
			customer.setCSLastName(jTextFieldLastName.getText());
			customer.setCSCompanyName(jTextFieldCompany.getText());
			customer.setCSTitle((String) jComboBoxTitle.getSelectedItem());
			customer.setCSPhone(jTextFieldPhone.getText());
			customer.setCSPhoneExt(jTextFieldExtn.getText());
			customer.setCSFax(jTextFieldFax.getText());
			customer.setCSAddress1(jTextFieldMailingAddress1.getText());
			customer.setCSAddress2(jTextFieldMailingAddress2.getText());
			customer.setCSCity(jTextFieldCity.getText());
			customer.setCSEmail(jTextFieldEmailAddress.getText());
			customer.setCSPostBox(jTextFieldPostBox.getText());
			customer.setCSEmailDomain(jTextFieldEmailDomain.getText());

			{
				// Turns the displayed country name back into a code with OvLicList, the reverse of
				// the mapping in populateData.
				customer.setCSCountryCode(OvLicList
						.getCountryCode((String) jComboBoxCountry
								.getSelectedItem()));
				if (((String) jComboBoxCountry.getSelectedItem())
						.equalsIgnoreCase("U.S.A.")) {
					customer.setCSStateCode(jTextFieldOtherState.getText());
				} else {
					customer.setCSStateCode(jTextFieldOtherState.getText());
				}
			}
			// The postal code is stored after the country and state, as entered.
			customer.setCSPostalCode(jTextFieldPostalCode.getText());

			// Puts the customer back under the same key it was read from.
			requestObj.put("USER_INFO", customer);

		} catch (Exception e) {
			LOG.debug(strErrorSource, "storeResponsInfo() :: Exception");
		}

		LOG.debug(strErrorSource, " storeResponsInfo() :: Exit [" + customer
				+ "]");

	}

	/**
	 * Function Name: storeRequestInfo
	 * 
	 * Parameters: None
	 * 
	 * Description: This function is used to set the screen Ids in Request
	 * 
	 * 
	 */
	public void storeRequestInfo() {

		LOG.debug(strErrorSource, "storeRequestInfo() :: Entered");
		// Marks this screen as the sender and the information summary screen as the destination;
		// the client stub receives these IDs with the request.
		requestObj.setCurrentScrID(ScreenFactory.RET_LICENSE_OWNER_INFO_SCR);
		requestObj.setNextScrID(ScreenFactory.RET_INFORMATION_SUMMARY_SCR);
		LOG.debug(strErrorSource, " storeRequestInfo() :: Exit ["
				+ requestObj + "]");
	}

	/**
	 * Function Name: processRequest
	 * 
	 * Parameters: None
	 * 
	 * Description: Passes the request to the client stub.
	 * 
	 * 
	 */

	public boolean processRequest(String argAutopassGroup) {

		LOG.debug(strErrorSource, " processRequest() :: Entered");

		try {

			// Sends the whole request, screen IDs and customer included, through the stub from the
			// parent panel.
			getClientStub().processRequestAtClient(requestObj, argAutopassGroup);
			// The first-time flag is removed only after the stub returns without throwing. If the
			// stub throws, the flag stays and false is returned; the Next listener ignores the
			// return value.
			if (requestObj.containsKey("FIRST_TIME_USER")) {
				requestObj.remove("FIRST_TIME_USER");
			}

			return true;
		}

		catch (Exception e) {
			LOG.debug(strErrorSource, "processRequest() :: Exception ");
			return false;
		}

	}// processRequest()

	/**
	 * Registers a listener that reads the static checkbox field rather than the jCheckBox
	 * parameter. The two match when called from jbInit, because the static field is the argument
	 * passed.
	 */
	public void CheckBoxActionListener(OvLicJCheckBox jCheckBox) {

		jCheckBox.addActionListener(new ActionListener() {// action performed
					// method
					public void actionPerformed(ActionEvent e) {
						LOG
								.debug(strErrorSource,
										"CheckBoxActionListener :: Entered");

						// The same Customer object that storeResponsInfo later fills.
						Customer customer = (Customer) requestObj.get("USER_INFO");

						// Checked means owner equals requestor: the requestor values, from the
						// getters without the CS prefix, are written into the owner fields and
						// into the widgets.
						if (jCheckBoxLicenseRequestorSameAsLicenseOwner
								.isSelected()) {
							LOG
									.debug(
											strErrorSource,
											"CheckBoxActionListener :: if ["
													+ customer + "]");
							// Copy the requestor details into the owner details.
							customer.setCSPrefix(customer.getPrefix());
							customer.setCSFirstName(customer.getFirstName());
							customer.setCSMiddleName(customer.getMiddleName());
							customer.setCSLastName(customer.getLastName());
							customer.setCSCompanyName(customer
									.getCompanyName());
							customer.setCSTitle(customer.getTitle());
							customer.setCSPhone(customer.getPhone());

							customer.setCSPhoneExt(customer.getPhoneExt());
							customer.setCSFax(customer.getFax());
							customer.setCSAddress1(customer.getAddress1());
							customer.setCSAddress2(customer.getAddress2());

							customer.setCSCity(customer.getCity());
							customer.setCSCountryCode(customer
									.getCountryCode());

							customer.setCSStateCode(customer.getStateCode());
							customer.setCSPostalCode(customer.getPostalCode());

							customer.setCSEmail(customer.getEmail());

							// Email domain and post box are taken from the fields on screen, not
							// from the requestor values, before the widgets are overwritten below.
							customer
									.setCSEmailDomain(jTextFieldEmailDomain
											.getText());
							customer
									.setCSPostBox(jTextFieldPostBox.getText());

							// The widgets show the requestor values; the combos change only if the
							// value appears in their lists.
							jComboBoxPrefix.setSelectedItem(customer.getPrefix());
							jTextFieldFirstName.setText(customer.getFirstName());
							jTextFieldMI.setText(customer.getMiddleName());

							jTextFieldLastName.setText(customer.getLastName());
							jTextFieldCompany.setText(customer.getCompanyName());
							jComboBoxTitle.setSelectedItem(customer.getTitle());
							
							jTextFieldPhone.setText(customer.getPhone());
							jTextFieldExtn.setText(customer.getPhoneExt());
							jTextFieldMailingAddress1.setText(customer.getAddress1());
							jTextFieldMailingAddress2.setText(customer.getAddress2());
							jTextFieldFax.setText(customer.getFax());

							jTextFieldCity.setText(customer.getCity());
							jTextFieldPostalCode
									.setText(customer.getPostalCode());
							// The country is selected before the state is filled, because the
							// selection fires ComboBoxActionListner, which empties the state
							// field.
							jComboBoxCountry.setSelectedItem(OvLicList
									.getCountryName(customer.getCountryCode()));

							jTextFieldEmailAddress.setText(customer.getEmail());

							jTextFieldEmailDomain.setText(customer.getEmailDomain());
							jTextFieldPostBox.setText(customer.getPostBox());
							LOG.debug(strErrorSource,
									"CheckBoxActionListener :: else ");
							jTextFieldOtherState.setVisible(true);
							jTextFieldOtherState.setText(customer
									.getStateCode());

							// With a "NO_INTERNET_CONNECTION" entry in requestObj, focus goes to
							// the email address field; otherwise it goes to the Next button.
							if (requestObj.containsKey("NO_INTERNET_CONNECTION")) 
								jTextFieldEmailAddress.requestFocus();
							else
								jButtonNext.requestFocus();

						} else {
							// Unchecked means the widgets show the owner values held in the
							// customer. A previous check has overwritten those with requestor
							// values, and edits made on screen reach them only through
							// storeResponsInfo.
							LOG.debug(strErrorSource,
									"CheckBoxActionListener :: else");
							jComboBoxPrefix.setSelectedItem(customer.getCSPrefix());
							jTextFieldFirstName.setText(customer.getCSFirstName());

							jTextFieldMI.setText(customer.getCSMiddleName());
							jTextFieldLastName.setText(customer.getCSLastName());

							jTextFieldCompany.setText(customer.getCSCompanyName());

							jComboBoxTitle
									.setSelectedItem(customer.getCSTitle());

							jTextFieldPhone.setText(customer.getCSPhone());
							jTextFieldExtn.setText(customer.getCSPhoneExt());

							jTextFieldMailingAddress1.setText(customer.getCSAddress1());

							jTextFieldMailingAddress2.setText(customer.getCSAddress2());
							jTextFieldFax.setText(customer.getCSFax());
							jTextFieldCity.setText(customer.getCSCity());

							jTextFieldPostalCode.setText(customer.getCSPostalCode());

							// Again the country is set before the state, for the same clearing
							// reason as above.
							jComboBoxCountry.setSelectedItem(OvLicList
									.getCountryName(customer.getCSCountryCode()));

							jTextFieldEmailAddress.setText(customer.getCSEmail());

							jTextFieldEmailDomain.setText(customer.getCSEmailDomain());
							jTextFieldPostBox.setText(customer.getCSPostBox());

							jTextFieldOtherState.setVisible(true);
							jTextFieldOtherState.setText(customer.getCSStateCode());

						}// else
						LOG.debug(strErrorSource,
								"CheckBoxActionListener :: Exit");
					}// actionperformed
				});// checkboxlis
	} // checkboxaction

	/**
	 * Function Name: ComboBoxActionListner
	 * 
	 * Parameters: None
	 * 
	 * Description: Whenever the user changes the country the state field is
	 * cleared.
	 * 
	 * 
	 */
	public void ComboBoxActionListner(JComboBox jcombobox) {

		// Every action event on the country combo, including those fired by programmatic
		// setSelectedItem calls, shows the state field and empties it.
		jcombobox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionevent) {

				LOG.debug(strErrorSource, " :: ComboBoxActionListner :: Entered");

				// The index is only logged; nothing below depends on it.
				int intSelectedIndex = jComboBoxCountry.getSelectedIndex();

				jTextFieldOtherState.setVisible(true);
				jTextFieldOtherState.setText("");
				LOG.debug(strErrorSource, "ComboBoxActionListner :: Exit ["
						+ intSelectedIndex + "]");

			}// actionerformed
		});// jcomboboxlis
	}// action performed method.

	/**
	 * The group parameter is final so the anonymous listener can use it.
	 */
	public void ButtonActionListener(OvLicJButton button, final String argAutopassGroup ) {
		button.addActionListener(new ActionListener() {// action performed
					// method
					public void actionPerformed(ActionEvent e) {
						LOG.debug(strErrorSource,
								"ButtonActionListener :: Entered");

						// A failed check has already shown its dialog and focused the offending
						// field, so nothing is stored or sent.
						if (!validateScr(argAutopassGroup))  return;

						// Order matters: screen IDs first, then the widget values into the
						// customer, then the request goes to the client stub.
						storeRequestInfo();
						storeResponsInfo();
						processRequest(argAutopassGroup);
						
					}// actionperformed
				});// checkboxlis
	}

	/**
	 * Function Name: processRequestBack
	 * 
	 * Parameters: None
	 * 
	 * Description: Passes the request for the previous screen to the client
	 * stub.
	 * 
	 * 
	 */
	public boolean processRequestBack(String argAutopassGroup) {

		// Routes back to the requester screen. storeResponsInfo is not called, so edits on this
		// screen do not reach the customer.
		LOG.debug(strErrorSource, " processRequestBack() :: Entered");

		requestObj.setCurrentScrID(ScreenFactory.RET_LICENSE_OWNER_INFO_SCR);
		requestObj.setNextScrID(ScreenFactory.RET_LICENSE_REQUESTER_INFO_SCR);

		try {

			// A stub failure is only logged, and the method still returns true.
			getClientStub().processRequestAtClient(requestObj, argAutopassGroup);

		}

		catch (Exception e) {
			LOG.debug(strErrorSource, "processRequestBack() :: Exception");
		}

		LOG.debug(strErrorSource, "processRequestBack() :: Exit ["
				+ requestObj + "]");

		return true;

	}// processRequest()

	public void BackButtonActionListener(OvLicJButton button, final String argAutopassGroup) {
		button.addActionListener(new ActionListener() {// action performed
					// method
					public void actionPerformed(ActionEvent e) {// actionperformed
						// methodstart

						LOG.debug(strErrorSource,
								"BackButtonActionListener() :: Entered");


						// Goes back without validation, so incomplete or invalid fields never
						// block Back.
						processRequestBack(argAutopassGroup);
						
						LOG.debug(strErrorSource,
								" BackButtonActionListener() :: Exit");
					}// actionperformed
				});// checkboxlis
	}

	/**
	 * Function Name: validateScr
	 * 
	 * Parameters: None
	 * 
	 * Description: Informs user about any data in valid or not available in
	 * case of mandatory field data.
	 * 
	 * 
	 */
	public boolean validateScr(String argAutopassGroup) {

		// Reloads the bundle so the dialogs use the group's user locale.
		rb = ResourceBundle.getBundle("Locale_resource", ConfigurationManager
				.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
		// Fields are checked in a fixed order: names, company, phone, extension, fax, email
		// domain, address lines, city, state, postal code, then email address. The first failure
		// shows a dialog, focuses the field, sometimes clears it, and returns false.
		LOG.debug(strErrorSource, " validateScr() :: Entered");
		// Following Symbols are not allowed to start First Name and Other
		// String information.
		final String[] FIRST_CHAR = { "!", "#", "$", "%", "^", "&", "*", "(",
				")", "+", "|", "=", "{", "}", "<", ">", ",", "`" };
		int intLength;
		String strTemp;

		// Checks First name
		strTemp = jTextFieldFirstName.getText();
		// Length limits use the trimmed text, but the character checks below receive the untrimmed
		// text.
		intLength = strTemp.trim().length();
		// First name is required; text made only of spaces counts as empty.
		if (intLength == 0) { // Check first name is entered.
			JOptionPane.showMessageDialog(this, rb
					.getString("Please_enter_your_First_Name"), rb
					.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
			jTextFieldFirstName.requestFocus();
			return false;
		}
		// What counts as a special character is decided by InputCheck; a false result rejects the
		// name and clears the field.
		if (!InputCheck.validateSpecialChar(strTemp)) {
			JOptionPane.showMessageDialog(this, rb
					.getString("Special_characters_cannot_be_used_in_First_Name.__Please_enter_it_again"),
					rb.getString("Information"),
					JOptionPane.INFORMATION_MESSAGE);
			jTextFieldFirstName.setText("");
			jTextFieldFirstName.requestFocus();
			return false;
		}

		if (!InputCheck.englishCharCheck(strTemp)) {
			JOptionPane.showMessageDialog(this, rb
					.getString("Please_enter_your_First_Name"), rb
					.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
			jTextFieldFirstName.setText("");
			jTextFieldFirstName.requestFocus();
			return false;
		}

		// More than 30 characters after trimming fails. The text is kept so the user can shorten
		// it.
		if (intLength > 30) {
			JOptionPane.showMessageDialog(this, rb
					.getString("First_Name_cannot_be_longer_than_30_characters.__Please_enter_it_again."),
					rb.getString("Information"),
					JOptionPane.INFORMATION_MESSAGE);
			jTextFieldFirstName.requestFocus();
			return false;
		}

		// Checks for middle name
		strTemp = jTextFieldMI.getText();
		intLength = strTemp.trim().length();

		// The middle initial is optional, so there is no empty check; an empty value still goes
		// through the character checks.
		if (!InputCheck.validateSpecialChar(strTemp)) {
			JOptionPane.showMessageDialog(this, rb
					.getString("Special_characters_cannot_be_used_in_Middle_Initial.__Please_enter_it_again."),
					rb.getString("Information"),
					JOptionPane.INFORMATION_MESSAGE);
			jTextFieldMI.setText("");
			jTextFieldMI.requestFocus();
			return false;
		}

		if (!InputCheck.englishCharCheck(strTemp)) {
			JOptionPane.showMessageDialog(this, rb
					.getString("Please_enter_your_Middle_Initial"), rb
					.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
			jTextFieldMI.setText("");
			jTextFieldMI.requestFocus();
			return false;
		}
		// At most one character after trimming: " A " passes, "AB" fails.
		if (intLength > 1) {
			JOptionPane.showMessageDialog(this, rb
					.getString("Middle_Initial_cannot_be_longer_than_1_characters.__Please_enter_it_again."),
					rb.getString("Information"),
					JOptionPane.INFORMATION_MESSAGE);
			jTextFieldMI.requestFocus();
			return false;
		}

		// Checks Last Name
		strTemp = jTextFieldLastName.getText();
		intLength = strTemp.trim().length();
		// Last name follows the same rules as the first name: required, no special characters,
		// English only, at most 30 characters.
		if (intLength == 0) {
			JOptionPane.showMessageDialog(this, rb
					.getString("Please_enter_your_Last_Name"),
					rb.getString("Information"),
					JOptionPane.INFORMATION_MESSAGE);
			jTextFieldLastName.requestFocus();
			return false;
		}

		if (!InputCheck.validateSpecialChar(strTemp)) {
			JOptionPane.showMessageDialog(this, rb
					.getString("Special_characters_cannot_be_used_in_Last_Name.__Please_enter_it_again"),
					rb.getString("Information"),
					JOptionPane.INFORMATION_MESSAGE);
			jTextFieldLastName.setText("");
			jTextFieldLastName.requestFocus();
			return false;
		}

		if (!InputCheck.englishCharCheck(strTemp)) {
			JOptionPane.showMessageDialog(this, rb
					.getString("Please_enter_your_Last_Name"), rb
					.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
			jTextFieldLastName.setText("");
			jTextFieldLastName.requestFocus();
			return false;
		}
		if (intLength > 30) {
			JOptionPane.showMessageDialog(this, rb
					.getString("Last_Name_cannot_be_longer_than_30_characters.__Please_enter_it_again."),
					rb.getString("Information"),
					JOptionPane.INFORMATION_MESSAGE);
			jTextFieldLastName.requestFocus();
			return false;
		}

		// Checks Company Name
		strTemp = jTextFieldCompany.getText();
		intLength = strTemp.trim().length();
		// Company is required; it gets no InputCheck special-character test, only the
		// leading-character test below.
		if (intLength == 0) {
			JOptionPane.showMessageDialog(this, rb
					.getString("Please_enter_your_Company_Name"), rb
					.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
			jTextFieldCompany.requestFocus();
			return false;
		}

		if (!InputCheck.englishCharCheck(strTemp)) {
			JOptionPane.showMessageDialog(this, rb
					.getString("Please_enter_your_Company_Name"), rb
					.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
			jTextFieldCompany.setText("");
			jTextFieldCompany.requestFocus();
			return false;
		}

		// More than 40 trimmed characters fails.
		if (intLength > 40) {
			JOptionPane.showMessageDialog(this, rb
					.getString("Company_Name_cannot_be_longer_than_40_characters.__Please_enter_it_again."),
					rb.getString("Information"),
					JOptionPane.INFORMATION_MESSAGE);
			jTextFieldCompany.requestFocus();
			return false;
		}

		 String companyName = jTextFieldCompany.getText();
			int companyLength = companyName.trim().length();
			// The empty case was rejected above, so this catches a single character, such as "A",
			// and clears the field.
			if (companyLength < 2) {
				JOptionPane.showMessageDialog(this, rb
						.getString("Please_enter_your_Company_Name"), rb
						.getString("Information"),
						JOptionPane.INFORMATION_MESSAGE);
				jTextFieldCompany.setText("");
				jTextFieldCompany.requestFocus();
				return false;
			}
			
		// The leading-character test uses the untrimmed text, so it looks only at the very first
		// character as typed; for example, "#Acme" fails.
		for (int i = 0; i < FIRST_CHAR.length; i++) {
			if (strTemp.startsWith(FIRST_CHAR[i])) {
				JOptionPane.showMessageDialog(this, rb
						.getString("Special_characters_cannot_be_used_in_Company_Name.__Please_enter_it_again"),
						rb.getString("Information"),
						JOptionPane.INFORMATION_MESSAGE);
				jTextFieldCompany.setText("");
				jTextFieldCompany.requestFocus();
				return false;
			}
		}

		// Checks Telephone Number
		strTemp = jTextFieldPhone.getText().trim();
		intLength = strTemp.length();
		// Allowed phone, extension and fax characters: digits, '-', '+', '(', ')' and the space.
		String strNumbers = "-0123456789+() ";
		
		if (intLength != 0) {
			// lastIndexOf equals the last index only when the final character is '-'. For "555-",
			// length 4, lastIndexOf is 3, so it fails; with no dash, lastIndexOf is -1 and never
			// matches.
			if (strTemp.startsWith("-")
					|| strTemp.lastIndexOf("-") == (intLength - 1)) {
				JOptionPane.showMessageDialog(this, rb
						.getString("Phone_number_cannot_start_or_end_with_'-'"),
						rb.getString("Information"),
						JOptionPane.INFORMATION_MESSAGE);
				jTextFieldPhone.requestFocus();
				return false;
			}
			for (int i = 0; i < intLength; i++) {
				if (strNumbers.indexOf(strTemp.charAt(i)) < 0) {
					JOptionPane.showMessageDialog(this, rb
							.getString("Phone_number_can_have_numbers,_\"-\",_\"+\",_and_\"()\"."
									+ "__Other_characters_are_not_allowed.__Please_enter_it_again"),
							rb.getString("Information"),
							JOptionPane.INFORMATION_MESSAGE);
					jTextFieldPhone.requestFocus();
					return false;
				}
			}

			// Counts '+' signs: "+1 555" passes, "+1+555" fails. Where the single '+' appears is
			// not checked.
			int intPlus = 0;
			for (int k = 0; k < intLength; k++) {
				if (strTemp.charAt(k) == '+')
					intPlus++;
			}
			if (intPlus > 1) {
				JOptionPane.showMessageDialog(this, rb
						.getString("Phone_number_can_have_only_one_\"+\".__Please_enter_it_again."),
						rb.getString("Information"),
						JOptionPane.INFORMATION_MESSAGE);
				jTextFieldPhone.requestFocus();
				return false;
			}

			// At most 20 characters after trimming.
			if (intLength > 20) {
				JOptionPane.showMessageDialog(this, rb
						.getString("Phone_number_cannot_be_longer_than_20_characters._Please_enter_it_again."),
						rb.getString("Information"),
						JOptionPane.INFORMATION_MESSAGE);
				jTextFieldPhone.requestFocus();
				return false;
			}// if

		}// if

		// Checks Extension
		strTemp = jTextFieldExtn.getText().trim();
		intLength = strTemp.length();

		// The extension has the same dash and character rules as the phone, a limit of 5
		// characters and no '+' count.
		if (intLength != 0) {
			if (strTemp.startsWith("-")
					|| strTemp.lastIndexOf("-") == (intLength - 1)) {
				JOptionPane.showMessageDialog(this, rb
						.getString("Extn_number_cannot_start_or_end_with_'-'."),
						rb.getString("Information"),
						JOptionPane.INFORMATION_MESSAGE);
				jTextFieldExtn.requestFocus();
				return false;
			}

			for (int i = 0; i < intLength; i++) {
				if (strNumbers.indexOf(strTemp.charAt(i)) < 0) {
					JOptionPane.showMessageDialog(this, rb
							.getString("Extn_number_can_have_numbers_\"-\",_\"+\",_and_\"()\"."
									+ "__Other_characters_are_not_allowed.__Please_enter_it_again."),
							rb.getString("Information"),
							JOptionPane.INFORMATION_MESSAGE);
					jTextFieldExtn.requestFocus();
					return false;
				}
			}

			if (intLength > 5) {
				JOptionPane
						.showMessageDialog(
								this,
								rb
										.getString("Extn_number_cannot_be_longer_than_5_characters._Please_enter_it_again."),
								rb.getString("Information"),
								JOptionPane.INFORMATION_MESSAGE);
				jTextFieldExtn.requestFocus();
				return false;
			}// if

		}// if

		// Checks FAX
		strTemp = jTextFieldFax.getText().trim();
		intLength = strTemp.length();

		// Fax is optional and uses the phone rules without the '+' count. A single dialog covers
		// any character outside strNumbers.
		if (intLength != 0) {
			if (strTemp.startsWith("-")
					|| strTemp.lastIndexOf("-") == (intLength - 1)) {
				JOptionPane.showMessageDialog(this, rb
						.getString("FAX_number_cannot_start_or_end_with_'-'"),
						rb.getString("Information"),
						JOptionPane.INFORMATION_MESSAGE);
				jTextFieldFax.requestFocus();
				return false;
			}

			boolean blnFax = true;

			for (int i = 0; i < intLength; i++) {
				if (strNumbers.indexOf(strTemp.charAt(i)) < 0) {
					blnFax = false;
					break;
				}// if
			}// for(intLength)

			if (!blnFax) {
				JOptionPane
						.showMessageDialog(
								this,
								rb
										.getString("FAX_number_can_have_numbers_\"-\",_\"+\",_and_\"()\"."
												+ "__Other_characters_are_not_allowed.__Please_enter_it_again"),
								rb.getString("Information"),
								JOptionPane.INFORMATION_MESSAGE);
				jTextFieldFax.requestFocus();
				return false;
			}// if

			// At most 20 characters after trimming.
			if (intLength > 20) {
				JOptionPane.showMessageDialog(this, rb
						.getString("FAX_number_cannot_be_longer_than_20_characters.__Please_enter_it_again."),
						rb.getString("Information"),
						JOptionPane.INFORMATION_MESSAGE);
				jTextFieldFax.requestFocus();
				return false;
			}// if

		}// if

		// Checks email domain
		final String[] EMAIL_SPECIAL_DOMAIN = { "@", "!", "#", "$", "%", "^",
				"&", "*", "(", ")", "+", "|", "=", "{", "}", "<", ">", ",", "`" };
		// Reused for both the email domain and, later, the email address.
		String strUserName;
		int intLngEmail; // Length of the email address entered by the user.
		int intDot; // Dot is not allowed at the end.

		int intSpecial; // Special Characters are not allowed.

		// Used to clear a rejected domain field.
		String strBlank = "";

		// The domain is required, trimmed, and limited to 40 characters.
		strUserName = jTextFieldEmailDomain.getText().trim();
		intLngEmail = strUserName.length();
		intDot = strUserName.indexOf(SUBSTRING_1);

		if (strUserName.length() == 0) {
			JOptionPane.showMessageDialog(this, rb
					.getString("Please_enter_a_valid_email_domain"), rb
					.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
			jTextFieldEmailDomain.requestFocus();
			return false;
		}// if

		if (strUserName.length() > 40) {
			JOptionPane.showMessageDialog(
					this,
					rb
							.getString("Email_domain_cannot_be_longer_than_40_characters._Please_enter_it_again."),
					rb.getString("Information"),
					JOptionPane.INFORMATION_MESSAGE);
			jTextFieldEmailDomain.requestFocus();
			return false;
		}// if

		// A listed character anywhere in the domain, its first position included, rejects it.
		for (int i = 0; i < EMAIL_SPECIAL_DOMAIN.length; i++) {

			// The list holds '@' and every FIRST_CHAR character, so any of them anywhere in the
			// domain fails and clears the field.
			intSpecial = strUserName.indexOf(EMAIL_SPECIAL_DOMAIN[i]);
			if (intSpecial >= 0) { // a leading dot is not in the list, so it stays allowed.
				JOptionPane.showMessageDialog(this, rb
						.getString("Please_enter_a_valid_email_domain"), rb
						.getString("Information"),
						JOptionPane.INFORMATION_MESSAGE);
				jTextFieldEmailDomain.setText(strBlank);
				jTextFieldEmailDomain.requestFocus();
				return false;
			}// if
		}// for(Specials)

		for (int i = 0; i < FIRST_CHAR.length; i++) {
			if (strUserName.startsWith(FIRST_CHAR[i])) {
				JOptionPane.showMessageDialog(this, rb
						.getString("Please_enter_a_valid_email_domain"), rb
						.getString("Information"),
						JOptionPane.INFORMATION_MESSAGE);
				jTextFieldEmailDomain.setText(strBlank);
				jTextFieldEmailDomain.requestFocus();
				return false;
			}
		}

		// The domain needs a dot from its third character on and must not end
		// with a single character after the last dot.
		if (!(strUserName.indexOf(SUBSTRING_1, 2) >= 0
				&& (intLngEmail - (strUserName.lastIndexOf(SUBSTRING_1) + 1) <= 0
				|| intLngEmail - (strUserName.lastIndexOf(SUBSTRING_1) + 1) >= 2))) {
			// Rejected examples: "a.com", whose only dot is at index 1, and "ab.c", where 4 - (2 +
			// 1) = 1 character follows the last dot. "ab.com" passes with 3 characters after the
			// dot.
			JOptionPane.showMessageDialog(this, rb
					.getString("Please_enter_a_valid_email_domain"),
					rb.getString("Information"),
					JOptionPane.INFORMATION_MESSAGE);
			jTextFieldEmailDomain.setText(strBlank);
			jTextFieldEmailDomain.requestFocus();
			return false;
		}

		// The domain must not end with a dot.
		if ((intLngEmail - strUserName.lastIndexOf(SUBSTRING_1)) < 2) {
			// Catches a trailing dot: for "ab.", 3 - 2 = 1 < 2. Unlike the checks above, this one
			// keeps the text.
			JOptionPane.showMessageDialog(this, rb
					.getString("Please_enter_a_valid_email_domain"),
					rb.getString("Information"),
					JOptionPane.INFORMATION_MESSAGE);
			jTextFieldEmailDomain.requestFocus();
			return false;
		}
		
		// Checks first address line
		strTemp = jTextFieldMailingAddress1.getText().trim();
		intLength = strTemp.length();
		if (intLength == 0) {
			JOptionPane.showMessageDialog(this, rb
					.getString("Please_enter_your_address"), rb
					.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
			jTextFieldMailingAddress1.requestFocus();
			return false;
		}

		if (!InputCheck.englishCharCheck(strTemp)) {
			JOptionPane
					.showMessageDialog(
							this,
							rb
									.getString("Please_enter_your_address_in_English_only"),
							rb.getString("Information"),
							JOptionPane.INFORMATION_MESSAGE);
			jTextFieldMailingAddress1.setText("");
			jTextFieldMailingAddress1.requestFocus();
			return false;
		}
		if (intLength > 40) {
			JOptionPane
					.showMessageDialog(
							this,
							rb
									.getString("Address_cannot_be_more_than_40_characters_long._Please_use_next_line_to_continue."),
							rb.getString("Information"),
							JOptionPane.INFORMATION_MESSAGE);
			jTextFieldMailingAddress1.requestFocus();
			return false;
		}

		// Checks second address line
		strTemp = jTextFieldMailingAddress2.getText().trim();
		intLength = strTemp.length();

		if (!InputCheck.englishCharCheck(strTemp)) {
			JOptionPane
					.showMessageDialog(
							this,
							rb
									.getString("Please_enter_your_address_in_English_only"),
							rb.getString("Information"),
							JOptionPane.INFORMATION_MESSAGE);
			jTextFieldMailingAddress2.setText("");
			jTextFieldMailingAddress2.requestFocus();
			return false;
		}
		if (intLength > 40) {
			JOptionPane
					.showMessageDialog(
							this,
							rb
									.getString("Address_cannot_be_more_than_40_characters_long._Please_enter_it_again."),
							rb.getString("Information"),
							JOptionPane.INFORMATION_MESSAGE);
			jTextFieldMailingAddress2.requestFocus();
			return false;
		}

		// checks for city name
		strTemp = jTextFieldCity.getText();
		intLength = strTemp.trim().length();
		if (intLength == 0) {
			JOptionPane.showMessageDialog(this, rb
					.getString("Please_enter_your_City_Name"), rb
					.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
			jTextFieldCity.requestFocus();
			return false;
		}

		if (!InputCheck.englishCharCheck(strTemp)) {
			JOptionPane.showMessageDialog(this, rb
					.getString("Please_enter_your_City_Name"), rb
					.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
			jTextFieldCity.setText("");
			jTextFieldCity.requestFocus();
			return false;
		}
		if (intLength > 30) {
			JOptionPane
					.showMessageDialog(
							this,
							rb
									.getString("City_Name_cannot_be_longer_than_30_characters.__Please_enter_it_again."),
							rb.getString("Information"),
							JOptionPane.INFORMATION_MESSAGE);
			jTextFieldCity.requestFocus();
			return false;
		}

		// A leading FIRST_CHAR character, then any special character as judged by InputCheck,
		// fails and clears the field.
		for (int i = 0; i < FIRST_CHAR.length; i++) {
			if (strTemp.startsWith(FIRST_CHAR[i])) {
				JOptionPane.showMessageDialog(this, rb
						.getString("Please_enter_your_City_Name"), rb
						.getString("Information"),
						JOptionPane.INFORMATION_MESSAGE);
				jTextFieldCity.setText("");
				jTextFieldCity.requestFocus();
				return false;

			}
		}

		if (!InputCheck.validateSpecialChar(strTemp)) {

			JOptionPane.showMessageDialog(this, rb
					.getString("Please_enter_your_City_Name"), rb
					.getString("Information"), JOptionPane.INFORMATION_MESSAGE);

			jTextFieldCity.setText("");
			jTextFieldCity.requestFocus();
			return false;
		}

		// Checks for State or Other State name
		strTemp = jTextFieldOtherState.getText();
		intLength = strTemp.trim().length();

		if (intLength > 15) {
			JOptionPane
					.showMessageDialog(
							this,
							rb
									.getString("State_Name_cannot_be_longer_than_15_characters.__Please_enter_it_again."),
							rb.getString("Information"),
							JOptionPane.INFORMATION_MESSAGE);
			jTextFieldOtherState.setText("");
			jTextFieldOtherState.requestFocus();
			return false;
		}

		if (!InputCheck.englishCharCheck(strTemp)) {
			JOptionPane.showMessageDialog(this, rb
					.getString("Please_enter_your_State_Name"), rb
					.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
			jTextFieldOtherState.setText("");
			jTextFieldOtherState.requestFocus();
			return false;
		}

		for (int i = 0; i < FIRST_CHAR.length; i++) {
			if (strTemp.startsWith(FIRST_CHAR[i])) {
				JOptionPane.showMessageDialog(this, rb
						.getString("Please_enter_your_State_Name"), rb
						.getString("Information"),
						JOptionPane.INFORMATION_MESSAGE);
				jTextFieldOtherState.setText("");
				jTextFieldOtherState.requestFocus();
				return false;
			}
		}

		if (!InputCheck.validateSpecialChar(strTemp)) {

			JOptionPane.showMessageDialog(this, rb
					.getString("Please_enter_your_State_Name"), rb
					.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
			jTextFieldOtherState.setText("");
			jTextFieldOtherState.requestFocus();
			return false;
		}

		// Checks Postal code or other postal code
		strTemp = jTextFieldPostalCode.getText();
		intLength = strTemp.trim().length();

		if (!InputCheck.englishCharCheck(strTemp)) {

			JOptionPane.showMessageDialog(this, rb
					.getString("Please_enter_your_Postal_Code"), rb
					.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
			jTextFieldPostalCode.setText("");
			jTextFieldPostalCode.requestFocus();
			return false;
		}

		String usZip = "";
		if (jComboBoxCountry.getSelectedItem().equals("U.S.A."))
			usZip = "0123456789-";

		if (jComboBoxCountry.getSelectedItem().equals("U.S.A.")) {

			boolean blnUSZip = true;
			// For U.S.A., each of the first intLength characters must be a digit or '-':
			// "12345-6789" passes, "1234A" fails.
			for (int k = 0; k < intLength; k++) {
				if (usZip.indexOf(strTemp.charAt(k)) < 0) {
					blnUSZip = false;
					break;
				}
			}

			if (!blnUSZip) {
				JOptionPane
						.showMessageDialog(
								this,
								rb
										.getString("Postal_Code_can_only_be_numbers_and_\"-\"._Please_enter_it_again."),
								rb.getString("Information"),
								JOptionPane.INFORMATION_MESSAGE);
				jTextFieldPostalCode.setText("");
				jTextFieldPostalCode.requestFocus();
				return false;

			}
		}

		// The 15-character limit applies only when the country is U.S.A.
		if (jComboBoxCountry.getSelectedItem().equals("U.S.A."))
			if (intLength > 15) {
				JOptionPane
						.showMessageDialog(
								this,
								rb
										.getString("Postal_Code_cannot_be_longer_than_15_characters._Please_enter_it_again."),
								rb.getString("Information"),
								JOptionPane.INFORMATION_MESSAGE);
				jTextFieldPostalCode.requestFocus();
				return false;
			}

		// For every country, a leading FIRST_CHAR character or a special character as judged by
		// InputCheck fails.
		for (int i = 0; i < FIRST_CHAR.length; i++) {
			if (strTemp.startsWith(FIRST_CHAR[i])) {
				JOptionPane
						.showMessageDialog(
								this,
								rb
										.getString("Postal_Code_can_only_be_numbers_and_\"-\"._Please_enter_it_again."),
								rb.getString("Information"),
								JOptionPane.INFORMATION_MESSAGE);
				jTextFieldPostalCode.setText("");
				jTextFieldPostalCode.requestFocus();
				return false;
			}
		}

		if (!InputCheck.validateSpecialChar(strTemp)) {

			JOptionPane
					.showMessageDialog(
							this,
							rb
									.getString("Postal_Code_can_only_be_numbers_and_\"-\"._Please_enter_it_again."),
							rb.getString("Information"),
							JOptionPane.INFORMATION_MESSAGE);
			jTextFieldPostalCode.setText("");
			jTextFieldPostalCode.requestFocus();
			return false;
		}

		// Checks email address
		strUserName = jTextFieldEmailAddress.getText().trim();
		intLngEmail = strUserName.trim().length();
		int intAt = strUserName.indexOf(MAIL_SEPARATOR);

		intDot = strUserName.lastIndexOf(SUBSTRING_1);

		// The email address is required and may hold at most 60 characters.
		if (strUserName.length() == 0) {
			JOptionPane.showMessageDialog(this, rb
					.getString("Please_enter_a_valid_Email_Address"), rb
					.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
			jTextFieldEmailAddress.requestFocus();
			return false;
		}

		if (strUserName.length() > 60) {
			JOptionPane
					.showMessageDialog(
							this,
							rb
									.getString("Email_Address_cannot_be_longer_than_60_characters._Please_enter_it_again."),
							rb.getString("Information"),
							JOptionPane.INFORMATION_MESSAGE);
			jTextFieldEmailAddress.requestFocus();
			return false;
		}

		// A leading FIRST_CHAR character clears the field.
		for (int i = 0; i < FIRST_CHAR.length; i++) {
			if (strUserName.startsWith(FIRST_CHAR[i])) {

				JOptionPane.showMessageDialog(this, rb
						.getString("Please_enter_a_valid_Email_Address"), rb
						.getString("Information"),
						JOptionPane.INFORMATION_MESSAGE);
				jTextFieldEmailAddress.requestFocus();
				jTextFieldEmailAddress.setText("");

				return false;
			}
		}
		// Only a listed character after the first position is caught here. The first character is
		// covered by the FIRST_CHAR loop above, which holds the same characters.
		for (int i = 0; i < EMAIL_SPECIAL.length; i++) {

			intSpecial = strUserName.indexOf(EMAIL_SPECIAL[i]);
			if (intSpecial > 0) {

				JOptionPane.showMessageDialog(this, rb
						.getString("Please_enter_a_valid_Email_Address"), rb
						.getString("Information"),
						JOptionPane.INFORMATION_MESSAGE);
				jTextFieldEmailAddress.requestFocus();
				return false;
			}
		}

		if ((intAt >= 0)
				&& (intAt > 1)
				&& (intAt != (intLngEmail - 1))
				&& (intAt == strUserName.lastIndexOf(MAIL_SEPARATOR))
				&& (strUserName.indexOf(STR_MAIL_CHAR_2) < 0) // no ".@"
				&& (strUserName.indexOf(STR_MAIL_CHAR_1) < 0) // no "@."
				&& (strUserName.indexOf(STR_MAIL_CHAR_3) < 0) // no two dots in a row
				&& (intDot != intLngEmail - 1)
				&& (strUserName.indexOf(SUBSTRING_1, intAt + 1) >= 0)
				&& (((intLngEmail - (strUserName.lastIndexOf(SUBSTRING_1) + 1) <= 0)
						|| ((intLngEmail - (strUserName.lastIndexOf(SUBSTRING_1) + 1) >= 2))))

		) {

			final String strBlankSpace = " ";
			StringTokenizer st = new StringTokenizer(strUserName, strBlankSpace);
			if (st.countTokens() > 1) {

				JOptionPane.showMessageDialog(this, rb
						.getString("Please_enter_a_valid_Email_Address"), rb
						.getString("Information"),
						JOptionPane.INFORMATION_MESSAGE);
				jTextFieldEmailAddress.requestFocus();
				return false;
			}

			LOG.debug(strErrorSource, " validateScr() :: Exit");
			// The only path that returns true: every field check above has passed.
			return true;

		}

		else {

			// Any failed shape rule ends here, with the text kept and the field focused.
			JOptionPane.showMessageDialog(this, rb
					.getString("Please_enter_a_valid_Email_Address"), rb
					.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
			jTextFieldEmailAddress.requestFocus();
			return false;
		}

	}

}
