/*
 * A form screen that collects a license requester's name, company, phone, fax, address, email
 * domain and three yes/no contact preferences. The constructor builds the widgets, then jbInit
 * lays them out and creates a fresh Request, and populateData fills the fields from the response's
 * USER_INFO Customer and copies the response into that request. Pressing Next runs validateScr,
 * then storeRequestInfo and storeResponsInfo, and then hands requestObj to the client stub.
 * Pressing Back sends the same request on without reading the form, and the next screen ID depends
 * on whether NO_INTERNET_CONNECTION is present. The Next button, the prefix combo box, the
 * no-connection flag and the resource bundle are static, so every instance shares them and the
 * most recently built screen overwrites them.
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
import com.hp.autopassj.ui.framework.OvLicJLabel;
import com.hp.autopassj.ui.framework.OvLicJPanel;
import com.hp.autopassj.ui.framework.OvLicJRadioButton;
import com.hp.autopassj.ui.framework.OvLicJTextArea;
import com.hp.autopassj.ui.framework.OvLicJTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.help.CSH;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * A screen panel whose instance state is requestObj plus the widgets declared below. The public
 * static fields and rb are class-wide, so constructing a second RequestorInfo repoints them at the
 * new screen's objects and locale.
 */
public class RequestorInfo extends OvLicJPanel { 
	
	  private static final long serialVersionUID = 3210428054724590989L;
	/**
	 * The request handed to the client stub on Next or Back. It is null until jbInit creates it,
	 * so populateData, storeResponsInfo and both process methods depend on jbInit having run
	 * first.
	 */
	private Request requestObj;
      /**
       * Each group holds one Yes and one No radio button so that only one of the pair can be
       * selected. The groups are created and filled in jbInit, after the buttons' initial
       * selections are set.
       */
      ButtonGroup bgEmail, bgPostalMail, bgPhone;
      OvLicJLabel jLabelLicenseReqInfo;
      JPanel jPanelDetails;
      OvLicJLabel jLabelFirstName;
      OvLicJLabel jLabelLastName;
      OvLicJLabel jLabelTitle;
      OvLicJLabel jLabelCompany;
      OvLicJLabel jLabelMI;
      OvLicJTextField jTextFieldFirstName;
      OvLicJTextField jTextFieldMI;
      OvLicJTextField jTextFieldLastName;
      OvLicJLabel jLabelPhone;
      /**
       * Holds the items returned by OvLicList.getTitle(). storeResponsInfo casts the selected item
       * to String, so the list is expected to contain strings.
       */
      JComboBox jComboBoxTitle;
      OvLicJTextField jTextFieldCompany;
      OvLicJTextField jTextFieldPhone;
      OvLicJLabel jLabelExtn;
      OvLicJTextField jTextFieldExtn;
      OvLicJLabel jLabelFax;
      OvLicJTextField jTextFieldFax;
       OvLicJLabel jLabelCity;
      OvLicJLabel jLabelState;
      OvLicJTextField jTextFieldMailingAddress1;
     OvLicJTextField jTextFieldCity;
     OvLicJLabel jLabelCountry;
     OvLicJLabel jLabelPostalCode;
        /**
         * Items are country display names from OvLicList.getCountryList(). populateData maps a
         * stored code to a name with getCountryName, and storeResponsInfo maps the chosen name
         * back with getCountryCode. validateScr compares the selected name against "U.S.A." to
         * decide the postal code rules.
         */
        JComboBox jComboBoxCountry;
      OvLicJTextField jTextFieldPostalCode;
      JPanel jPanelContactPrefs;
      OvLicJLabel jLabelPrivacyPolicy;
     OvLicJTextArea jTextAreaPrivacyPolicy;
      /**
       * Three rows by three columns. Each row is one channel (Email, Postal Mail, Phone) holding
       * its label, its Yes button and its No button, in the order they are added near the end of
       * jbInit.
       */
      GridLayout gridLayout1;
     OvLicJLabel jLabelEmail;
     OvLicJLabel jLabelPostalMail;
     OvLicJLabel jLabelPhonePref;
     OvLicJLabel jLabelYes;
     OvLicJLabel jLabelNo;
      OvLicJRadioButton jRadioButtonEmailYes;
     OvLicJRadioButton jRadioButtonPostalMailYes;
     OvLicJRadioButton jRadioButtonPostalMailNo;
     OvLicJRadioButton jRadioButtonEmailNo;
      OvLicJRadioButton jRadioButtonPhoneYes;
     OvLicJRadioButton jRadioButtonPhoneNo;
       OvLicJButton jButtonBack;
       /**
        * The constructor assigns this through an instance reference, so each new screen replaces
        * the button that setfocusElem focuses. It stays null until the first screen is built.
        */
       public static OvLicJButton jButtonNext;
      JPanel jPanelButtons;
     OvLicJTextField jTextFieldMailingAddress2;
     OvLicJLabel jLabelPrefix;
       /**
        * This combo box is static for the same reason as jButtonNext: setfocusElem reaches it without
        * an instance, and each new screen replaces it.
        */
       public static JComboBox jComboBoxPrefix;
     OvLicJLabel jLabelAddress;
      GridBagLayout gridBagLayout1;
      /**
       * Reset in every constructor from the presence of NO_INTERNET_CONNECTION in that screen's
       * response. Because it is static, it reflects the most recently constructed screen, and
       * setfocusElem reads it from there.
       */
      public static boolean bNoInternetConnection = false;    
      /**
       * Free-text state field. Unlike most widgets it is created in jbInit and not in the
       * constructor, so the state help ID can only be registered after jbInit returns. The country
       * combo box listener clears it.
       */
      OvLicJTextField jTextFieldOtherState;
   /**
    * These four widgets are created by field initializers, which run before the constructor body.
    * They therefore exist before jbInit sets their fonts and adds them to the grid.
    */
   OvLicJTextField jTextFieldPostBox = new OvLicJTextField();
   OvLicJLabel jLabelPostBoxField = new OvLicJLabel();
   OvLicJLabel jLabelEmailDomain = new OvLicJLabel();
   OvLicJTextField jTextFieldEmailDomain = new OvLicJTextField();
    private static final String CLASS = RequestorInfo.class.getName();
    private static final Logger LOG = Logger.getLogger(CLASS);
    
    /**
     * Passed as the first argument to every LOG call in this class, so that log lines from this
     * screen share one prefix.
     */
    private static String strErrorSource = "ErrorSource:- RequestorInfo::";
    
    /**
     * Loaded with the default locale when the class is first loaded. The constructor, jbInit and
     * validateScr each reload it with the user locale of the group they receive, and because it is
     * static, the last reload applies to every instance.
     */
    private static ResourceBundle rb = ResourceBundle.getBundle("Locale_resource", DefaultValues.DEFAULT_AUTOPASSJ_LOCALE);
    
      /**
       * Gives focus to the prefix combo box when the latest screen was built without an internet
       * connection, and to the Next button otherwise. Both fields are only assigned in the
       * constructor, so this must be called after at least one screen exists.
       */
      public static void setfocusElem() {
        if (bNoInternetConnection)
        {
            jComboBoxPrefix.requestFocus();
        }
        else
        {
            jButtonNext.requestFocus();
        }
    }
/**
 *Constructor
 */
public RequestorInfo(Response responseObj, String argAutopassGroup) {
      // The response goes to the superclass, and populateData later reads it back through the
      // inherited getResponse().
      super(responseObj);
      // Resource bundle for the user's locale
        rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getConfiguration(argAutopassGroup).
                                   getConfigurationManager().getUserLocale());
        
      // The constructor logs entry and exit at debug level. An exception inside the try block
      // below shows only as an exception line between those two.
      LOG.debug(strErrorSource,"Constructor :: Entered");
      this.jLabelLicenseReqInfo = new OvLicJLabel();
               this.jPanelDetails = new JPanel();
               this.jLabelFirstName = new OvLicJLabel();
               this.jLabelLastName = new OvLicJLabel();
               this.jLabelTitle = new OvLicJLabel();
               this.jLabelCompany = new OvLicJLabel();
               this.jLabelMI = new OvLicJLabel();
               this.jTextFieldFirstName = new OvLicJTextField();
               this.jTextFieldMI = new OvLicJTextField();
               this.jTextFieldLastName = new OvLicJTextField();
               this.jLabelPhone = new OvLicJLabel();
               // The title choices come from OvLicList at construction time. A stored title that
               // is not in this list cannot be selected by populateData's setSelectedItem.
               this.jComboBoxTitle = new JComboBox(OvLicList.getTitle());
               this.jTextFieldCompany = new OvLicJTextField();
               this.jTextFieldPhone = new OvLicJTextField();
               this.jLabelExtn = new OvLicJLabel();
               this.jTextFieldExtn = new OvLicJTextField();
               this.jLabelFax = new OvLicJLabel();
               this.jTextFieldFax = new OvLicJTextField();
               this.jLabelCity = new OvLicJLabel();
               this.jLabelState = new OvLicJLabel();
               this.jTextFieldMailingAddress1 = new OvLicJTextField();
               this.jTextFieldCity = new OvLicJTextField();
               this.jLabelCountry = new OvLicJLabel();
               this.jLabelPostalCode = new OvLicJLabel();
               // Country names are listed once here. The action listener that reacts to a changed
               // selection is attached later, at the end of jbInit.
               this.jComboBoxCountry = new JComboBox(OvLicList.getCountryList()); //for Combobox
               this.jTextFieldPostalCode = new OvLicJTextField();
               this.jPanelContactPrefs = new JPanel();
               this.jLabelPrivacyPolicy = new OvLicJLabel();
               this.jTextAreaPrivacyPolicy = new OvLicJTextArea();
              // Three rows and three columns: one channel per row, each with its label, Yes button
              // and No button.
              this.gridLayout1 = new GridLayout(3,3);
              this.jLabelEmail = new OvLicJLabel();
              this.jLabelPostalMail = new OvLicJLabel();
              this.jLabelPhonePref = new OvLicJLabel();
              this.jLabelYes = new OvLicJLabel();
              this.jLabelNo = new OvLicJLabel();
              this.jRadioButtonEmailYes = new OvLicJRadioButton();
               // The radio button captions come from rb, which the constructor has already
               // reloaded with the user's locale a few lines above.
               jRadioButtonEmailYes.setText(rb.getString("Yes"));
              this.jRadioButtonPostalMailYes = new OvLicJRadioButton();
               jRadioButtonPostalMailYes.setText(rb.getString("Yes"));
              this.jRadioButtonPostalMailNo = new OvLicJRadioButton();
               jRadioButtonPostalMailNo.setText(rb.getString("No"));
              this.jRadioButtonEmailNo = new OvLicJRadioButton();
               jRadioButtonEmailNo.setText(rb.getString("No"));
              this.jRadioButtonPhoneYes = new OvLicJRadioButton();
               jRadioButtonPhoneYes.setText(rb.getString("Yes"));
              this.jRadioButtonPhoneNo = new OvLicJRadioButton();
               jRadioButtonPhoneNo.setText(rb.getString("No"));
              this.jButtonBack = new OvLicJButton();
              // Assigns the static Next button. Any earlier screen's button is no longer reachable
              // through setfocusElem after this.
              this.jButtonNext = new OvLicJButton();
              this.jPanelButtons = new JPanel();
              this.jTextFieldMailingAddress2 = new OvLicJTextField();
              this.jLabelPrefix = new OvLicJLabel();
              // Assigns the static prefix combo box, with items from OvLicList.getPrefix(). Like
              // the Next button, it is replaced each time a screen is constructed.
              this.jComboBoxPrefix = new JComboBox(OvLicList.getPrefix());
              this.jLabelAddress = new OvLicJLabel();
              this.gridBagLayout1 = new GridBagLayout();
        // This order matters. bNoInternetConnection is set before jbInit. jbInit creates requestObj
        // and jTextFieldOtherState, so populateData and the help ID for the state field must come
        // after it.
        try {
             // Only the presence of the key matters; its value is never read. The flag is cleared
             // first so that a previous screen's true value does not carry over.
             bNoInternetConnection = false;
             if (responseObj.containsKey("NO_INTERNET_CONNECTION"))
             {
                  bNoInternetConnection = true;
             }
             else
                  {
                    bNoInternetConnection = false;
            }
             // Creates requestObj and jTextFieldOtherState, and attaches the Next, Back and
             // country listeners, before populateData uses them.
             jbInit(argAutopassGroup);
             // Runs after the listeners exist, so the country selections it makes also fire the
             // country listener.
             populateData();
            /**
             * Context sensitive help IDs for the components (javax.help)
             */     
                CSH.setHelpIDString(jComboBoxPrefix,"Listbox_prefix");
                // Each call registers a context help ID with JavaHelp. A help request on the
                // focused component then opens the matching topic.
                CSH.setHelpIDString(jTextFieldFirstName,"Text_First_Name");
                CSH.setHelpIDString(jTextFieldMI,"Text_MI");
                CSH.setHelpIDString(jTextFieldLastName,"Text_Last_Name");
                CSH.setHelpIDString(jTextFieldCompany,"Text_Company");
                CSH.setHelpIDString(jComboBoxTitle,"Listbox_title");
                 CSH.setHelpIDString(jTextFieldPhone,"Text_Phone");
                  CSH.setHelpIDString(jTextFieldExtn,"Text_Extn");
                CSH.setHelpIDString(jTextFieldFax,"Text_Fax");
                CSH.setHelpIDString(jTextFieldPostBox,"Text_Postbox");
                CSH.setHelpIDString(jTextFieldEmailDomain,"Text_Email_domain");
                CSH.setHelpIDString(jTextFieldMailingAddress1,"Text_Address");
                // Both address lines share one help topic.
                CSH.setHelpIDString(jTextFieldMailingAddress2,"Text_Address");
                CSH.setHelpIDString(jTextFieldCity,"Text_City");
                 CSH.setHelpIDString(jComboBoxCountry,"Listbox_country");
                // The state text field is registered under a list-box style help ID.
                CSH.setHelpIDString(jTextFieldOtherState,"Listbox_state");
                CSH.setHelpIDString(jTextFieldPostalCode,"Text_Pincode");
        } catch(Exception e) {
            // Any exception from jbInit, populateData or the help registration is logged at debug
            // level and otherwise ignored. The object is still constructed, with whatever setup
            // finished before the throw.
            LOG.debug(strErrorSource,"Constructor :: Exception");
        }
        
      LOG.debug(strErrorSource,"Constructor :: Exit");
   }

/**
 * Fills the form from the USER_INFO customer of the response.
 */
public void populateData()  {
      
      // Each stored Customer field is copied into its widget, and a null field shows as empty. The
      // order matters only for country and state, as noted below.
      LOG.debug(strErrorSource," populateData() :: Entered");
      // populateData reads the response held by the superclass, not the responseObj parameter of
      // the constructor, so it can be called again later to refill the form.
      Response responseObjLocal = getResponse();     
      Customer origPntr = null;
       try {               
            // When the response has no USER_INFO, an empty Customer is stored in requestObj
            // instead. Since the response then has no USER_INFO of its own, the putAll at the end
            // of this method keeps that Customer, and storeResponsInfo and disable_back_button can
            // rely on finding one.
            if (responseObjLocal.containsKey("USER_INFO"))
            {    
                 origPntr=(Customer)responseObjLocal.get("USER_INFO");
            }
            else
            {
                 origPntr=new Customer();
                 // requestObj must already exist here, which is why the constructor calls jbInit
                 // before populateData.
                 requestObj.put("USER_INFO", origPntr);
            }
            if (origPntr.getPrefix() != null)
            {
                 // setSelectedItem picks the matching item. When the stored prefix is null, the
                 // else branch only changes the component's name and leaves the combo box's
                 // current selection as it is.
                 jComboBoxPrefix.setSelectedItem(origPntr.getPrefix());
            }
            else
                 jComboBoxPrefix.setName("");
            if (origPntr.getFirstName() != null)
            {
                 jTextFieldFirstName.setText(origPntr.getFirstName());
            }
            else
                 jTextFieldFirstName.setText("");
            if (origPntr.getMiddleName() != null)
            {
                 jTextFieldMI.setText(origPntr.getMiddleName());
            }
            else
                 jTextFieldMI.setText("");
            if (origPntr.getLastName() != null)
            {
               // A stored last name of exactly "temp" (the comparison is case-sensitive) is shown
               // as an empty field. The requester must then type a real last name, because
               // validateScr rejects an empty one.
               if (origPntr.getLastName().equals("temp"))
               {
                jTextFieldLastName.setText("");
               }
               else
               {
                   jTextFieldLastName.setText(origPntr.getLastName());
               } 
            }
            else
                jTextFieldLastName.setText("");
            if (origPntr.getCompanyName() != null)
            {
                 jTextFieldCompany.setText(origPntr.getCompanyName());
            }
            else
                 jTextFieldCompany.setText("");
            if (origPntr.getTitle() != null)
            {
                 // As with the prefix, a null title only changes the component's name, so the
                 // title selection stays where construction left it.
                 jComboBoxTitle.setSelectedItem(origPntr.getTitle());
            }
            else
                 jComboBoxTitle.setName("");
            if (origPntr.getPhone() != null)
            {
                 jTextFieldPhone.setText(origPntr.getPhone());
            }
            else
                 jTextFieldPhone.setText("");
            if (origPntr.getPhoneExt() != null)
            {
                 jTextFieldExtn.setText(origPntr.getPhoneExt());
            }
            else
                 jTextFieldExtn.setText("");
            if (origPntr.getAddress1() != null)
            {
                 jTextFieldMailingAddress1.setText(origPntr.getAddress1());
            }
            else
                 jTextFieldMailingAddress1.setText("");
            if (origPntr.getAddress2() != null)
            {
                 jTextFieldMailingAddress2.setText(origPntr.getAddress2());
            }
            else
                 jTextFieldMailingAddress2.setText("");
            if (origPntr.getFax() != null)
            {
                 jTextFieldFax.setText(origPntr.getFax());
            }
            else
                 jTextFieldFax.setText("");
            if (origPntr.getCity() != null)
            {
                 jTextFieldCity.setText(origPntr.getCity());
            }
            else
                 jTextFieldCity.setText("");

            if (origPntr.getPostalCode() != null)
            {
                 jTextFieldPostalCode.setText(origPntr.getPostalCode());
            }
            else
                 jTextFieldPostalCode.setText("");
            
            // To set the Email Domain and Post Box values
             if (origPntr.getEmailDomain() != null)
             {
                  // The email domain and post box take part in the same round trip:
                  // storeResponsInfo writes the field text back to these two Customer properties.
                  jTextFieldEmailDomain.setText(origPntr.getEmailDomain());
             }
             else
                  jTextFieldEmailDomain.setText("");
             if (origPntr.getPostBox() != null)
             {
                  jTextFieldPostBox.setText(origPntr.getPostBox());
             }
             else
                  jTextFieldPostBox.setText("");
            // To set the Country Value
            if (origPntr.getCountryCode() != null)
            {
                 // Selecting a country fires the listener attached in jbInit, which clears
                 // jTextFieldOtherState. That is why the stored state is written only after the
                 // country lines below.
                 jComboBoxCountry.setSelectedItem(OvLicList.getCountryName(origPntr.getCountryCode()));
            }
            else
                 jComboBoxCountry.setSelectedItem(OvLicList.getCountryName("0"));
            // For example, a stored code of " " first selects getCountryName(" ") above, and then
            // this check replaces it with the name for "0". FIRST_TIME_USER is looked up in
            // requestObj, which at this point does not yet hold the response's entries; they are
            // copied in at the end of this method.
            if ((requestObj.containsKey("FIRST_TIME_USER")) || ("".equals(origPntr.getCountryCode())) || (" ".equals(origPntr.getCountryCode())))
            {
                jComboBoxCountry.setSelectedItem(OvLicList.getCountryName("0"));
            }
            if (origPntr.getStateCode() != null)
            {
                  // Filled after the country has been selected, so the clearing done by the
                  // country listener does not wipe the stored state.
                  jTextFieldOtherState.setText(origPntr.getStateCode());
            }
            else
                  jTextFieldOtherState.setText("");
            // Only "y" or "Y" selects Yes. Any other value, including "N", an empty string or
            // null, selects No. storeResponsInfo writes back "Y" or "N", so a stored value
            // survives a round trip through the form.
            if (origPntr.getEmailPref() != null)
            {
                  if(origPntr.getEmailPref().equalsIgnoreCase("y"))
                  {
                       jRadioButtonEmailYes.setSelected(true);
                  }
                  else
                       jRadioButtonEmailNo.setSelected(true);
            }
            else
                  jRadioButtonEmailNo.setSelected(true);
            
            // The phone preference follows the same rule: only "y" in either case selects Yes.
            if (origPntr.getPhonePref() != null)
            {
                 if(origPntr.getPhonePref().equalsIgnoreCase("y"))
                 {
                       jRadioButtonPhoneYes.setSelected(true);
                 }
                 else
                       jRadioButtonPhoneNo.setSelected(true);
            }
            else
                 jRadioButtonPhoneNo.setSelected(true);
            
            // The postal mail preference follows the same rule: only "y" in either case selects
            // Yes.
            if (origPntr.getPostalMailPref() != null)
            {
                if(origPntr.getPostalMailPref().equalsIgnoreCase("y"))
                {
                       jRadioButtonPostalMailYes.setSelected(true);
                }
                else
                      jRadioButtonPostalMailNo.setSelected(true);
            }
            else
                  jRadioButtonPostalMailNo.setSelected(true);
              
      } catch(Exception e) {
         // A failure while filling the form is logged as an error. Execution still goes on to the
         // copy and the Back button check below, so the form may be only partly filled.
         LOG.error(strErrorSource,"populateData() :: Exception");
      }
                  
            // Copy the response into the request and hide the Back button if needed
            requestObj.putAll(responseObjLocal);
            disable_back_button(requestObj);

      // The exit log includes requestObj's string form, so its contents appear in debug output.
      LOG.debug(strErrorSource,"populateData() :: Exit ["+requestObj+"]");
}
   /**
    * Hides and disables the Back button for a first time user
    * or when no first name is stored.
    */
   void disable_back_button(Request argRequestAdmin) {
    // The button is made both invisible and disabled, so it can neither be seen nor clicked.
    if (argRequestAdmin.containsKey("FIRST_TIME_USER")) {
        jButtonBack.setVisible(false);
        jButtonBack.setEnabled(false);
    }
    // Expects USER_INFO to be present in the request. populateData copies it in from the response,
    // or stores an empty Customer when the response has none, before calling this.
    Customer customerObj = (Customer)argRequestAdmin.get("USER_INFO");
    // A first name that is null, as opposed to empty, also hides Back. A Customer whose first name
    // was saved as "" keeps the button.
    if (customerObj.getFirstName() == null) {
           jButtonBack.setVisible(false);
           jButtonBack.setEnabled(false);
    }
   }

/**
 * Builds the layout. The panel uses absolute positions at a fixed 416 by 480 size. jPanelDetails
 * is a grid bag form, jPanelContactPrefs is the 3 by 3 grid of contact preferences, and
 * jPanelButtons holds the Back and Next buttons.
 */
void jbInit(String argAutopassGroup) throws Exception {
        // Resource bundle for the user's locale
        rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getConfiguration(argAutopassGroup).
                                   getConfigurationManager().getUserLocale());
    LOG.debug(strErrorSource,"jbInit() :: Entered");
    
    // A fresh Request replaces any earlier one, so anything stored before this call is lost.
    // populateData must run after it to refill the request.
    requestObj =new Request();
    jTextFieldOtherState  = new OvLicJTextField();
                this.jLabelLicenseReqInfo.setBackground(Color.white);
                this.jLabelLicenseReqInfo.setFont(new java.awt.Font("SansSerif", 1, 12));
                this.jLabelLicenseReqInfo.setAlignmentX((float) 0.0);
                // The labels below take their text from rb, which this method has just reloaded
                // with the user locale for argAutopassGroup.
                jLabelLicenseReqInfo.setText(rb.getString("License_Requestor_information"));
                this.jLabelLicenseReqInfo.setBounds(new Rectangle(29, 4, 233, 24));
                
                this.setBackground(Color.white);
                // The minimum, maximum and preferred sizes are all 416 by 480, so a parent layout
                // that honours these sizes keeps the screen at that size.
                this.setMaximumSize(new Dimension(416, 480));
                this.setMinimumSize(new Dimension(416, 480));
                this.setOpaque(true);
                this.setPreferredSize(new Dimension(416, 480));
                // With no layout manager, each direct child appears only where its own setBounds
                // places it. Changing a position therefore means editing the Rectangle values
                // below.
                this.setLayout(null);
                jPanelDetails.setLayout(gridBagLayout1);
                jLabelFirstName.setToolTipText("");
                jLabelFirstName.setText(rb.getString("First_Name*"));
                jLabelFirstName.setFont(new java.awt.Font("SansSerif", 0, 11));
                jLabelLastName.setText(rb.getString("Last_Name*"));
                jLabelLastName.setFont(new java.awt.Font("SansSerif", 0, 11));
                jLabelLastName.setToolTipText("");
                jLabelTitle.setText(rb.getString("Title"));
                jLabelTitle.setFont(new java.awt.Font("SansSerif", 0, 11));
                jLabelTitle.setToolTipText("");
                jLabelCompany.setText(rb.getString("Company*"));
                jLabelCompany.setFont(new java.awt.Font("SansSerif", 0, 11));
                jLabelCompany.setToolTipText("");
                jLabelMI.setText(rb.getString("MI"));
                jLabelMI.setOpaque(false);
                jLabelMI.setRequestFocusEnabled(true);
                jLabelMI.setToolTipText("");
                jLabelMI.setFont(new java.awt.Font("SansSerif", 0, 11));
                jTextFieldMI.setFont(new java.awt.Font("SansSerif", 0, 11));
                jTextFieldMI.setText("");
                jLabelPhone.setToolTipText("");
                jLabelPhone.setText(rb.getString("Phone"));
                jLabelPhone.setFont(new java.awt.Font("SansSerif", 0, 11));
                jLabelExtn.setToolTipText("");
                jLabelExtn.setRequestFocusEnabled(true);
                jLabelExtn.setOpaque(false);
                jLabelExtn.setText(rb.getString("Extn"));
                jLabelExtn.setFont(new java.awt.Font("SansSerif", 0, 11));
                jTextFieldExtn.setFont(new java.awt.Font("SansSerif", 0, 11));
                jTextFieldExtn.setText("");
                jLabelFax.setToolTipText("");
                jLabelFax.setText(rb.getString("Fax"));
                jLabelFax.setFont(new java.awt.Font("SansSerif", 0, 11));
                jLabelCity.setText(rb.getString("City*"));
                jLabelCity.setFont(new java.awt.Font("SansSerif", 0, 11));
                jLabelCity.setToolTipText("");
                jLabelState.setText(rb.getString("State"));
                jLabelState.setFont(new java.awt.Font("SansSerif", 0, 11));
                jLabelState.setToolTipText("");
                jLabelCountry.setToolTipText("");
                jLabelCountry.setText(rb.getString("Country*"));
                jLabelCountry.setFont(new java.awt.Font("SansSerif", 0, 11));
                jLabelPostalCode.setToolTipText("");
                jLabelPostalCode.setText(rb.getString("Postal_Code"));
                jLabelPostalCode.setFont(new java.awt.Font("SansSerif", 0, 11));
                jLabelPrivacyPolicy.setFont(new java.awt.Font("SansSerif", 1, 11));
                jLabelPrivacyPolicy.setText(rb.getString("Privacy_Policy"));
                jLabelPrivacyPolicy.setBounds(new Rectangle(29, 250, 130, 23));
                jTextAreaPrivacyPolicy.setFont(new java.awt.Font("SansSerif", 0, 10));
                jTextAreaPrivacyPolicy.setAlignmentX((float) 0.0);
                // The bundle key is the complete English message, and the text shown on screen is
                // the bundle's localized value for that key.
                jTextAreaPrivacyPolicy.setText(rb.getString("Occasionally_HP_communicates_information_on_products,_services_and/or_support_that_may_be_relevant_to_you._This_may_include_new_product_information,_special_offers_or_possibly_an_invitation_to_participate_in_market_research.__Please_click_\"Yes\"_if_HP_may_contact_you_by_the_methods_described_or_click_\"No\"_if_you_do_not_want_HP_to_contact_you_by_that_method.__"));
                // Read-only and disabled, so the user can neither edit nor focus the policy text.
                jTextAreaPrivacyPolicy.setEditable(false);
                jTextAreaPrivacyPolicy.setEnabled(false);
                jTextAreaPrivacyPolicy.setLineWrap(true);
                jTextAreaPrivacyPolicy.setTabSize(8);


                // Placed at x 29, y 273 and 360 by 78, between the privacy policy label above (y
                // 250) and the contact preference grid below (y 358).
                jTextAreaPrivacyPolicy.setBounds(new Rectangle(29, 273, 360, 78));
                jPanelContactPrefs.setLayout(gridLayout1);
                jLabelEmail.setText(rb.getString("Email"));
                jLabelEmail.setFont(new java.awt.Font("SansSerif", 0, 11));
                jLabelPostalMail.setText(rb.getString("Postal_Mail"));
                jLabelPostalMail.setFont(new java.awt.Font("SansSerif", 0, 11));
                jLabelPhonePref.setText(rb.getString("Phone"));
                jLabelPhonePref.setFont(new java.awt.Font("SansSerif", 0, 11));
                jLabelYes.setText(rb.getString("Yes"));
                jLabelYes.setFont(new java.awt.Font("SansSerif", 1, 11));
                jLabelNo.setText(rb.getString("No"));
                jLabelNo.setFont(new java.awt.Font("SansSerif", 1, 11));
                jRadioButtonEmailYes.setBackground(Color.white);
                jRadioButtonPostalMailYes.setBackground(Color.white);
                // Every pair starts with No selected. These calls come before the buttons join
                // their groups, so each Yes is cleared by hand. populateData later applies the
                // stored preferences.
                jRadioButtonPostalMailYes.setSelected(false);
                jRadioButtonPostalMailNo.setBackground(Color.white);
                jRadioButtonPostalMailNo.setSelected(true);
                jRadioButtonEmailNo.setBackground(Color.white);
                jRadioButtonEmailNo.setSelected(true);
                jRadioButtonEmailYes.setSelected(false);
                jRadioButtonPhoneYes.setBackground(Color.white);
                jRadioButtonPhoneYes.setSelected(false);
                jRadioButtonPhoneNo.setBackground(Color.white);
                jRadioButtonPhoneNo.setSelected(true);
                // jPanelContactPrefs lays out this button with its grid layout once it is added, so
                // it takes its place from the grid, not from these bounds.
                jRadioButtonPhoneNo.setBounds(new Rectangle(253, 349, 30, 68));
                // Button groups are created here, after the initial selections, and are never
                // recreated. Calling jbInit again would build new groups around the same buttons.
                bgEmail = new ButtonGroup();
                jPanelDetails.setAlignmentX((float) 0.0);
                jPanelContactPrefs.setAlignmentX((float) 0.0);
                bgEmail.add(jRadioButtonEmailYes);
                bgEmail.add(jRadioButtonEmailNo);
                bgPostalMail = new ButtonGroup();
                bgPostalMail.add(jRadioButtonPostalMailYes);
                bgPostalMail.add(jRadioButtonPostalMailNo);
                bgPhone = new ButtonGroup();
                bgPhone.add(jRadioButtonPhoneNo);
                bgPhone.add(jRadioButtonPhoneYes);
                jButtonBack.setText(rb.getString("<Back"));
                // The group name is captured by the listener, so Back always uses the group this
                // screen was built for.
                BackButtonActionListener(jButtonBack,argAutopassGroup);
                jButtonNext.setText(rb.getString("Next>"));
                // The Next listener runs validation, storing and sending with the same captured
                // group name.
                ButtonActionListener(jButtonNext,argAutopassGroup);
                this.jPanelButtons.setBackground(Color.white);
                this.jPanelButtons.setMaximumSize(new Dimension(410, 30));
                this.jPanelButtons.setMinimumSize(new Dimension(410, 30));
                this.jPanelButtons.setPreferredSize(new Dimension(410, 30));
                jPanelButtons.setToolTipText("");
                // jPanelButtons keeps JPanel's default FlowLayout, which ignores the
                // GridBagConstraints passed to add later. The buttons are therefore centred left
                // to right in the order they are added: Back, then Next.
                jPanelButtons.setBounds(new Rectangle(2, 416, 413, 47));
                jPanelDetails.setBackground(Color.white);
                jPanelDetails.setMaximumSize(new Dimension(391, 147));
                jPanelDetails.setMinimumSize(new Dimension(368, 147));
                jPanelDetails.setPreferredSize(new Dimension(391, 147));
                // The parent has no layout manager, so these bounds decide the details panel's
                // real size and position. The size hints set just above are not used for that.
                jPanelDetails.setBounds(new Rectangle(27, 26, 364, 223));
                jPanelContactPrefs.setBackground(Color.white);
                jPanelContactPrefs.setBounds(new Rectangle(21, 358, 270, 50));
                jLabelPrefix.setToolTipText("");
                jLabelPrefix.setRequestFocusEnabled(true);
                jLabelPrefix.setOpaque(false);
                jLabelPrefix.setText(rb.getString("Prefix"));
                jLabelPrefix.setFont(new java.awt.Font("SansSerif", 0, 11));
                jLabelAddress.setText(rb.getString("Address*"));
                jLabelAddress.setToolTipText("");
                jLabelAddress.setFont(new java.awt.Font("SansSerif", 0, 11));
                jTextFieldFirstName.setFont(new java.awt.Font("SansSerif", 0, 11));
                jTextFieldFirstName.setText("");
                jTextFieldLastName.setFont(new java.awt.Font("SansSerif", 0, 11));
                jTextFieldLastName.setText("");
                jTextFieldCompany.setFont(new java.awt.Font("SansSerif", 0, 11));
                jTextFieldCompany.setText("");
                jTextFieldPhone.setFont(new java.awt.Font("SansSerif", 0, 11));
                jTextFieldPhone.setText("");
                jTextFieldFax.setFont(new java.awt.Font("SansSerif", 0, 11));
                jTextFieldFax.setText("");
                jTextFieldMailingAddress1.setFont(new java.awt.Font("SansSerif", 0, 11));
                jTextFieldMailingAddress1.setText("");
                jTextFieldMailingAddress2.setFont(new java.awt.Font("SansSerif", 0, 11));
                jTextFieldMailingAddress2.setMinimumSize(new Dimension(6, 20));
                jTextFieldMailingAddress2.setText("");
                jTextFieldCity.setFont(new java.awt.Font("SansSerif", 0, 11));
                jTextFieldCity.setMaximumSize(new Dimension(6, 20));
                jTextFieldCity.setMinimumSize(new Dimension(6, 20));
                jTextFieldCity.setText("");
                jComboBoxPrefix.setFont(new java.awt.Font("SansSerif", 0, 11));
                jComboBoxTitle.setFont(new java.awt.Font("SansSerif", 0, 10));
                jComboBoxCountry.setFont(new java.awt.Font("SansSerif", 0, 11));
                jTextFieldOtherState.setFont(new java.awt.Font("SansSerif", 0, 11));
                jTextFieldPostalCode.setFont(new java.awt.Font("SansSerif", 0, 11));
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
                // Grid bag rows: 0 prefix and first name, 1 MI and last name, 2 company and title,
                // 3 phone, extension and fax, 4 post box and email domain, 5 and 6 the two address
                // lines, 7 city and country, 8 state and postal code. Labels sit in column 0 or in
                // columns 2 to 3, and fields in column 1 or in columns 4 to 6.
                jPanelDetails.add(jLabelPrefix,    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 13, 8));
                jPanelDetails.add(jComboBoxPrefix,      new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                      ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 2, 0, 0), 65, 0));
                jPanelDetails.add(jLabelFirstName, new GridBagConstraints(2, 0, 2, 1, 0.0, 0.0
                      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 1, 8));
                jPanelDetails.add(jTextFieldFirstName, new GridBagConstraints(4, 0, 3, 1, 1.0, 0.0
                      ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 153, 3));
                jPanelDetails.add(jLabelMI,new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 29),11,8));
                jPanelDetails.add(jTextFieldMI,new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
                      ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 2, 0, 0), 84, 3));     
                jPanelDetails.add(jLabelLastName, new GridBagConstraints(2, 1, 2, 1, 0.0, 0.0
                      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 5), 4, 8));
                jPanelDetails.add(jTextFieldLastName, new GridBagConstraints(4, 1, 3, 1, 1.0, 0.0
                      ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 5), 153, 3));
                jPanelDetails.add(jLabelCompany, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 10, 5));
                jPanelDetails.add(jTextFieldCompany,   new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
                      ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 2, 0, 0), 66, 0));
                jPanelDetails.add(jLabelTitle,  new GridBagConstraints(2, 2, 2, 1, 0.0, 0.0
                      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 5), 5, 5));
                jPanelDetails.add(jComboBoxTitle, new GridBagConstraints(4, 2, 3, 1, 1.0, 0.0
                      ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 5), 15, 0));
                jPanelDetails.add(jLabelPhone,  new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 3, 5));
                jPanelDetails.add(jTextFieldPhone, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
                      ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 2, 0, 0), 85, 0));
                jPanelDetails.add(jLabelExtn, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
                      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 5, 5));
                // The extension field starts one column earlier than the other right-hand fields
                // because fax and its label take columns 5 and 6 of the same row.
                jPanelDetails.add(jTextFieldExtn, new GridBagConstraints(3, 3, 2, 1, 1.0, 0.0
                      ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 10, 0, 5), 38, 0));
                jPanelDetails.add(jLabelFax, new GridBagConstraints(5, 3, 1, 1, 0.0, 0.0
                      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 0, 0, 0), 3, 5));
                jPanelDetails.add(jTextFieldFax, new GridBagConstraints(6, 3, 1, 1, 1.0, 0.0
                      ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 5), 112, 0));
                jPanelDetails.add(jLabelPostBoxField, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
                      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 11, 8));
                jPanelDetails.add(jTextFieldPostBox,new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0
                      ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 2, 0, 0), 84, 3));
                jPanelDetails.add(jLabelEmailDomain, new GridBagConstraints(2, 4, 2, 1, 0.0, 0.0
                      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 5), 4, 8));
                jPanelDetails.add(jTextFieldEmailDomain, new GridBagConstraints(4, 4, 3, 1, 1.0, 0.0
                      ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 5), 153, 3));
                jPanelDetails.add(jLabelAddress, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
                      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 8, 5));
                // Both address lines span columns 1 to 6, the full width of the form. The second
                // line has no label of its own.
                jPanelDetails.add(jTextFieldMailingAddress1, new GridBagConstraints(1, 5, 6, 1, 1.0, 0.0
                      ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 2, 0, 5), 311, 0));
                jPanelDetails.add(jTextFieldMailingAddress2, new GridBagConstraints(1, 6, 6, 1, 1.0, 0.0
                      ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 2, 0, 5), 311, 0));
                jPanelDetails.add(jLabelCity, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0
                      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 8, 5));
                jPanelDetails.add(jTextFieldCity, new GridBagConstraints(1, 7, 1, 1, 1.0, 0.0
                      ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 2, 0, 0), 83, 0));
                jPanelDetails.add(jLabelCountry, new GridBagConstraints(2, 7, 2, 1, 0.0, 0.0
                      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 5), 3, 5));
                // The negative internal padding makes the country combo box 24 pixels narrower
                // than its preferred width.
                jPanelDetails.add(jComboBoxCountry, new GridBagConstraints(4, 7, 3, 1, 1.0, 0.0
                      ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 5), -24, 0));
                jPanelDetails.add(jLabelState, new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0
                      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 8, 5));
                jPanelDetails.add(jTextFieldOtherState, new GridBagConstraints(1, 8, 1, 1, 1.0, 0.0
                      ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 2, 0, 0), 65, 0));
                jPanelDetails.add(jLabelPostalCode, new GridBagConstraints(2, 8,  2, 1, 0.0, 0.0
                      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 5), 0, 5));
                jPanelDetails.add(jTextFieldPostalCode, new GridBagConstraints(4, 8, 3, 1, 1.0, 0.0
                      ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 5), 156, 0));
                jPanelButtons.add(jButtonBack,       new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                jPanelButtons.add(jButtonNext,        new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                // Only the two panels, the privacy label, the privacy text area and the title
                // label are added directly to this panel, each at the bounds given earlier.
                this.add(jLabelPrivacyPolicy, null);
                this.add(jTextAreaPrivacyPolicy, null);
                this.add(jPanelContactPrefs, null);
                this.add(jPanelDetails, null);
                // Added row by row (label, Yes, No), so the 3 by 3 grid matches the column
                // headings jLabelYes and jLabelNo.
                jPanelContactPrefs.add(jLabelEmail, null);
                jPanelContactPrefs.add(jRadioButtonEmailYes, null);
                jPanelContactPrefs.add(jRadioButtonEmailNo, null);
                jPanelContactPrefs.add(jLabelPostalMail, null);
                jPanelContactPrefs.add(jRadioButtonPostalMailYes, null);
                jPanelContactPrefs.add(jRadioButtonPostalMailNo, null);
                jPanelContactPrefs.add(jLabelPhonePref, null);
                jPanelContactPrefs.add(jRadioButtonPhoneYes, null);
                jPanelContactPrefs.add(jRadioButtonPhoneNo, null);
                this.add(jPanelButtons, null);
                this.add(jLabelLicenseReqInfo, null);
                // Attached last, so the setup steps above do not fire it, but later selections
                // such as those in populateData do.
                ComboBoxActionListner(jComboBoxCountry);//for combobox
                this.requestFocus();
                jTextFieldFirstName.requestFocus();
    LOG.debug(strErrorSource,"jbInit() :: Exit");
}
   
   /**
    * Stores the user input in the Customer object of the request
    * under the key USER_INFO.
    */
    public void storeResponsInfo() {
    Customer custObj = null;
    LOG.debug(strErrorSource,"storeResponsInfo() :: Entered");
    // Writes into the Customer already stored under USER_INFO, which populateData guarantees is
    // present. If populateData did not run, this lookup can return null.
    custObj = (Customer)requestObj.get("USER_INFO");
        // The prefix and title selections are cast to String, so both combo lists must hold
        // strings.
        custObj.setPrefix((String)jComboBoxPrefix.getSelectedItem());                
        custObj.setFirstName(jTextFieldFirstName.getText());
        custObj.setMiddleName(jTextFieldMI.getText());
        custObj.setLastName(jTextFieldLastName.getText());
        custObj.setCompanyName(jTextFieldCompany.getText());
        custObj.setTitle((String)jComboBoxTitle.getSelectedItem()); 
        custObj.setPhone(jTextFieldPhone.getText());
        custObj.setPhoneExt(jTextFieldExtn.getText());
        custObj.setFax(jTextFieldFax.getText());
        custObj.setAddress1(jTextFieldMailingAddress1.getText());
        custObj.setAddress2(jTextFieldMailingAddress2.getText());
        custObj.setCity(jTextFieldCity.getText());
        custObj.setEmailDomain(jTextFieldEmailDomain.getText());
        custObj.setPostBox(jTextFieldPostBox.getText());
        
        // The chosen country name is turned back into a code with OvLicList. A name selected
        // because the stored code was "0" is therefore saved as whatever code getCountryName("0")
        // maps back to.
        custObj.setCountryCode(OvLicList.getCountryCode((String)jComboBoxCountry.getSelectedItem()));
        custObj.setStateCode(jTextFieldOtherState.getText());
        custObj.setPostalCode(jTextFieldPostalCode.getText());		
        
        // The preference is saved as "Y" only when Yes is selected and as "N" otherwise, which
        // populateData reads back correctly.
        if(jRadioButtonEmailYes.isSelected())
        {
                custObj.setEmailPref("Y");
        }
        else
        {
              custObj.setEmailPref("N");
        }
     
        if(jRadioButtonPhoneYes.isSelected())
        {
            custObj.setPhonePref("Y");
        }
        else
        {
             custObj.setPhonePref("N");
        }
        if(jRadioButtonPostalMailYes.isSelected())
        {
            custObj.setPostalMailPref("Y");
        }
        else
        {
            custObj.setPostalMailPref("N");
        }
        // Stores the object that was just read and changed back under the same key.
        requestObj.put("USER_INFO",custObj);
        LOG.debug(strErrorSource,"storeResponsInfo() :: Exit ["+requestObj+"]");
    }
    /**
     * Marks this screen as the current one and the license owner screen as the next. It runs
     * before storeResponsInfo on every Next click that passes validation.
     */
    public void storeRequestInfo(){
        requestObj.setCurrentScrID(ScreenFactory.RET_LICENSE_REQUESTER_INFO_SCR);
        requestObj.setNextScrID(ScreenFactory.RET_LICENSE_OWNER_INFO_SCR);
     
    }

    /**
     * Hands requestObj to the client stub for this group. It returns true when that call returns
     * normally, and false after logging any exception at debug level.
     */
    public boolean processRequest(String argAutopassGroup){
        try {
               LOG.debug(strErrorSource,"::processAction()","Request object"+requestObj.toString());
               getClientStub().processRequestAtClient(requestObj, argAutopassGroup);
               return true;
        } catch(Exception e) {
           LOG.debug(strErrorSource," processRequest() :: Exception"+ e.getMessage());
        }
        return false;
    }
   /**
    * On Next, validation runs first, and a failure returns before anything is written, leaving
    * requestObj as it was. On success the screen IDs are set, the form is copied into USER_INFO,
    * and the request is sent. The result of processRequest does not change what happens after it.
    */
   public void ButtonActionListener(OvLicJButton button, final String argAutopassGroup)
   {
        button.addActionListener
        (
            new java.awt.event.ActionListener() 
            {
                public void actionPerformed(ActionEvent e) 
                {
                    if (!validateScr(argAutopassGroup)) 
                    {
                    return ;
                    }
                    storeRequestInfo();
                    storeResponsInfo();
                    if(!processRequest(argAutopassGroup))
                    {
                    }
                }
            }
        );
   }
  
   /**
    * Back does not validate or store the form, so edits made on this screen are not written into
    * the request. The next screen is the product profile screen when requestObj holds
    * NO_INTERNET_CONNECTION, which populateData copied from the response, and the member login
    * screen otherwise.
    */
   public boolean processRequestBack(String argAutopassGroup)
   {
      requestObj.setCurrentScrID(ScreenFactory.RET_LICENSE_REQUESTER_INFO_SCR);
        
      if (requestObj.containsKey("NO_INTERNET_CONNECTION")) {
            requestObj.setNextScrID(ScreenFactory.RET_PRODUCT_PROFILE_SCR);
      } else {
            requestObj.setNextScrID(ScreenFactory.RET_MEMBER_LOGIN_SCR);
      }
      try 
      {
          // Returns true when the stub call returns normally. An exception is caught without
          // logging, and the method returns false.
          getClientStub().processRequestAtClient(requestObj, argAutopassGroup);
          return true;
      } 
      catch(Exception e) 
      {
      
      }
      return false;
   }

   /**
    * The listener calls processRequestBack and does nothing with its result.
    */
   public void BackButtonActionListener(OvLicJButton button,final String argAutopassGroup)
   {
        button.addActionListener
        (
        new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                 if(processRequestBack(argAutopassGroup))
                 {
                 
                 }
            }
        }
        );
        
   
   }
   /**
    * The parameter has the same name as the field, but jbInit passes that same field in. Every
    * action event shows the state field and empties it, including events fired by setSelectedItem
    * calls in code, not only user picks.
    */
   public void ComboBoxActionListner(JComboBox jComboBoxCountry)  //for combobox
   {
        jComboBoxCountry.addActionListener
        (
            new java.awt.event.ActionListener() 
            {
                public void actionPerformed(ActionEvent e) 
                {
                    jTextFieldOtherState.setVisible(true);
                    jTextFieldOtherState.setText("");
                }
            }
        );
   }
   
   /**
    * This method will validate the fields of First Time user screen.
    * Pop-up messages will be displayed if any of the mandatory fields
    * are not filled and dialogue will be retained.
    * When any of the criteria is not matching as per 
    *     the necessary requirement then respective pop-ups 
    *     will be displayed to enter that field once again.
    */      
    public boolean validateScr(final String argAutopassGroup) 
    {
        
        // Resource bundle for the user's locale
        rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getConfiguration(argAutopassGroup).
                                       getConfigurationManager().getUserLocale());        
        // Fields are checked top to bottom. The first failure shows an information dialog, moves
        // focus to that field and returns false. Some failures also clear the field and others
        // keep the text.
        String strTemp;
        int intLength;
        // Lengths are measured on the trimmed text, while the character checks receive the
        // untrimmed text. For example, "  Ann " counts as 3 characters.
        strTemp = jTextFieldFirstName.getText();
        intLength = strTemp.trim().length(); 
        
        if (intLength == 0) 
        {
            JOptionPane.showMessageDialog(this, 
                    rb.getString("Please_enter_your_First_Name"),
                    rb.getString("Information"), 
                    JOptionPane.INFORMATION_MESSAGE);
            jTextFieldFirstName.requestFocus();
            return false;
        }
        else
        {    
            if(!(InputCheck.validateSpecialChar(strTemp)))
            {
                JOptionPane.showMessageDialog(this,
                        rb.getString("Special_characters_cannot_be_used_in_First_Name.__Please_enter_it_again"),
                        rb.getString("Information"),
                        JOptionPane.INFORMATION_MESSAGE);
                jTextFieldFirstName.setText("");            	
                jTextFieldFirstName.requestFocus();
                return false;
            }
            if (!(InputCheck.englishCharCheck(strTemp)))
            {
                JOptionPane.showMessageDialog(this, 
                        rb.getString("Please_enter_your_First_Name"),
                        rb.getString("Information"), 
                        JOptionPane.INFORMATION_MESSAGE);
                jTextFieldFirstName.setText("");
                jTextFieldFirstName.requestFocus();
                return false; 	
            }
            else
            {
                // A first name of 31 characters after trimming fails here. The text is kept so the
                // user can shorten it.
                if(intLength > 30)
                {
                    JOptionPane.showMessageDialog(this, 
                            rb.getString("First_Name_cannot_be_longer_than_30_characters.__Please_enter_it_again."),                        
                            rb.getString("Information"), 
                            JOptionPane.INFORMATION_MESSAGE);
                    jTextFieldFirstName.requestFocus();
                    return false;
                }
            }
        		
        }
        // The middle initial is optional. Only the character checks and the one-character limit
        // apply.
        strTemp = jTextFieldMI.getText();
        intLength = strTemp.trim().length();
        
        if(!(InputCheck.validateSpecialChar(strTemp)))
        {
            JOptionPane.showMessageDialog(this,
                    rb.getString("Special_characters_cannot_be_used_in_Middle_Initial.__Please_enter_it_again."),
                    rb.getString("Information"),
                    JOptionPane.INFORMATION_MESSAGE);
            jTextFieldMI.setText("");            	
            jTextFieldMI.requestFocus();
            return false;
        }
        
        if (!(InputCheck.englishCharCheck(strTemp)))
        {
            JOptionPane.showMessageDialog(this, 
                    rb.getString("Please_enter_your_Middle_Initial"),
                    rb.getString("Information"), 
                    JOptionPane.INFORMATION_MESSAGE);
            jTextFieldMI.setText("");
            jTextFieldMI.requestFocus();
            return false; 	
        } 
        else 
	{
            // For example, "AB" has a trimmed length of 2 and fails, while "A" passes.
            if(intLength > 1)
            {
                JOptionPane.showMessageDialog(this,
                        rb.getString("Middle_Initial_cannot_be_longer_than_1_characters.__Please_enter_it_again."),
                        rb.getString("Information"), 
                        JOptionPane.INFORMATION_MESSAGE);
                jTextFieldMI.requestFocus();
                return false;
            }
	}

        // The last name uses the same rules as the first name: required, no special characters,
        // English only, at most 30 trimmed characters.
        strTemp = jTextFieldLastName.getText();
        intLength = strTemp.trim().length();
        if (intLength == 0){
            JOptionPane.showMessageDialog(this,
                    rb.getString("Please_enter_your_Last_Name"),
                    rb.getString("Information"), 
                    JOptionPane.INFORMATION_MESSAGE);
            jTextFieldLastName.requestFocus();
            return false;
        }
        else
        {
            if(!(InputCheck.validateSpecialChar(strTemp)))
            {
                JOptionPane.showMessageDialog(this,
                        rb.getString("Special_characters_cannot_be_used_in_Last_Name.__Please_enter_it_again"),
                        rb.getString("Information"),
                        JOptionPane.INFORMATION_MESSAGE);
                jTextFieldLastName.setText("");
                jTextFieldLastName.requestFocus();
                return false;
            }
            if (!(InputCheck.englishCharCheck(strTemp)))
            {
                JOptionPane.showMessageDialog(this, 
                        rb.getString("Please_enter_your_Last_Name"),
                        rb.getString("Information"), 
                        JOptionPane.INFORMATION_MESSAGE);
                jTextFieldLastName.setText("");
                jTextFieldLastName.requestFocus();
                return false; 	
            }
            else
            {
                
                if(intLength > 30)
                {
                    JOptionPane.showMessageDialog(this, 
                            rb.getString("Last_Name_cannot_be_longer_than_30_characters.__Please_enter_it_again."), 
                            rb.getString("Information"), 
                            JOptionPane.INFORMATION_MESSAGE);
                    jTextFieldLastName.requestFocus();
                    return false;
                }
            
            }
        	
        }
        // Leading characters that are rejected for the company name, the email domain, city, state
        // and postal code. startsWith tests only the very first character of the text it is given.
        final String [] FIRST_CHAR={"!","#","$","%","^","&","*","(",")","+","|","=","{","}","<",">",",","`"};
        strTemp = jTextFieldCompany.getText();
        intLength = strTemp.trim().length(); 
        
        if (intLength == 0) {
            JOptionPane.showMessageDialog(this,
                    rb.getString("Please_enter_your_Company_Name"),
                    rb.getString("Information"), 
                    JOptionPane.INFORMATION_MESSAGE);
            jTextFieldCompany.requestFocus();
                return false;
        } else {
           
               if(!(InputCheck.validateSpecialChar(strTemp))){
                   
                   JOptionPane.showMessageDialog(this, 
                           rb.getString("Special_characters_cannot_be_used_in_Company_Name.__Please_enter_it_again"),
                           rb.getString("Information"), 
                           JOptionPane.INFORMATION_MESSAGE);
                   jTextFieldCompany.setText("");  	
                   jTextFieldCompany.requestFocus();
                   return false;
               }
               if (!(InputCheck.englishCharCheck(strTemp))){
                   
                   JOptionPane.showMessageDialog(this, 
                           rb.getString("Please_enter_your_Company_Name"),
                           rb.getString("Information"), 
                           JOptionPane.INFORMATION_MESSAGE);
                   jTextFieldCompany.setText("");	
                   jTextFieldCompany.requestFocus();
                   return false; 	
        	}
                
                       else{
                   // Passing this check means a length from 1 to 40. The two-character minimum
                   // below then excludes the 1.
                   if(intLength > 40){
                       JOptionPane.showMessageDialog(this, 
                               rb.getString("Company_Name_cannot_be_longer_than_40_characters.__Please_enter_it_again."),
                               rb.getString("Information"),  
                               JOptionPane.INFORMATION_MESSAGE);
                       jTextFieldCompany.requestFocus();
                           return false;
                   }
               }
            final String companyName = jTextFieldCompany.getText();
            final int companyLength = companyName.trim().length();
            // For example, "A" passes the checks above and fails here, which clears the field.
            if (companyLength < 2){
                    JOptionPane.showMessageDialog(this, 
                            rb.getString("Please_enter_your_Company_Name"),
                            rb.getString("Information"), 
                            JOptionPane.INFORMATION_MESSAGE);	
                    jTextFieldCompany.setText("");	
                    jTextFieldCompany.requestFocus(); 
                    return false;
            }
            for (int i = 0; i < FIRST_CHAR.length; i++)
        	{
                if (strTemp.startsWith(FIRST_CHAR[i]))
                {
                    JOptionPane.showMessageDialog(this, 
                                rb.getString("Special_characters_cannot_be_used_in_Company_Name.__Please_enter_it_again"),
                                rb.getString("Information"), 
                                JOptionPane.INFORMATION_MESSAGE);
                        jTextFieldCompany.setText("");	
                        jTextFieldCompany.requestFocus(); 
                    return false;
                }
            }
	}

        // Phone is optional, and an empty trimmed value skips every phone check. A non-empty value
        // must not start or end with '-', may use only the characters in strNumbers, may hold at
        // most one '+', and is limited to 20 characters.
        strTemp = jTextFieldPhone.getText().trim();
        intLength = strTemp.length();
        // The allowed phone, extension and fax characters are '-', the ten digits, '+', '(', ')'
        // and a space.
        String strNumbers = "-0123456789+() ";
        if( intLength != 0 ){
            // For example, "12-" gives lastIndexOf("-") == 2, which equals 3 - 1, so it fails. A
            // value without '-' gives -1, which can never match, because the length here is at
            // least 1.
            if (strTemp.startsWith("-") || (strTemp.lastIndexOf("-") == intLength -1)){
                JOptionPane.showMessageDialog(this,rb.getString("Phone_number_cannot_start_or_end_with_'-'"),
                            rb.getString("Information"),JOptionPane.INFORMATION_MESSAGE);
                    jTextFieldPhone.requestFocus();
                    return false;
            }

            for( int i=0; i< intLength; i++ ){
                // Stops at the first character that is not in strNumbers. For example, "555x"
                // fails on the 'x'.
                if( strNumbers.indexOf(strTemp.charAt(i))< 0 ){ JOptionPane.showMessageDialog(this, rb.getString("Phone_number_can_have_numbers,_\"-\",_\"+\",_and_\"()\".__Other_characters_are_not_allowed.__Please_enter_it_again"),rb.getString("Information"), JOptionPane.INFORMATION_MESSAGE); jTextFieldPhone.requestFocus(); return false;  }
            }
            //Checking for more than one '+'
            int intPlus=0;
            // Counts every '+' in the trimmed number. For example, "+1+2" gives 2 and fails the
            // check that follows.
            for(int k=0; k< intLength; k++)  if( strTemp.charAt(k)=='+' ) intPlus++;

         if( intPlus > 1 ) { JOptionPane.showMessageDialog(this, rb.getString("Phone_number_can_have_only_one_\"+\".__Please_enter_it_again."),rb.getString("Information"), JOptionPane.INFORMATION_MESSAGE); jTextFieldPhone.requestFocus(); return false;  } if( intLength > 20 ){
                JOptionPane.showMessageDialog(this,
                        rb.getString("Phone_number_cannot_be_longer_than_20_characters._Please_enter_it_again."),
                        rb.getString("Information"),
                        JOptionPane.INFORMATION_MESSAGE);
                jTextFieldPhone.requestFocus();
                return false;

            }

        }

        // The extension is optional and is checked like the phone number, except that the count of
        // '+' is not limited and the length cap is 5.
        strTemp = jTextFieldExtn.getText().trim();
        intLength = strTemp.length();
        if( intLength != 0 ){
            if (strTemp.startsWith("-") || (strTemp.lastIndexOf("-") == intLength -1)){
                JOptionPane.showMessageDialog(this,rb.getString("Extn_number_cannot_start_or_end_with_'-'."),
                            rb.getString("Information"),JOptionPane.INFORMATION_MESSAGE);
                    jTextFieldExtn.requestFocus();
                    return false;

            }

            for( int i=0; i< intLength; i++ ){
                  if( strNumbers.indexOf(strTemp.charAt(i))< 0 ){ JOptionPane.showMessageDialog(this, rb.getString("Extn_number_can_have_numbers_\"-\",_\"+\",_and_\"()\".__Other_characters_are_not_allowed.__Please_enter_it_again."),rb.getString("Information"), JOptionPane.INFORMATION_MESSAGE); jTextFieldExtn.requestFocus(); return false;  }
            }
            if( intLength > 5 ){
                JOptionPane.showMessageDialog(this,
                        rb.getString("Extn_number_cannot_be_longer_than_5_characters._Please_enter_it_again."),
                        rb.getString("Information"), 
                        JOptionPane.INFORMATION_MESSAGE);
                jTextFieldExtn.requestFocus();
                return false;
            }
        }

        // Fax is optional and follows the phone rules. Here the character scan sets a flag and
        // breaks, and the dialog is shown after the loop.
        strTemp = jTextFieldFax.getText().trim();
        intLength = strTemp.length();
        if( intLength != 0 ){
            if (strTemp.startsWith("-") || (strTemp.lastIndexOf("-") == intLength -1)){
                JOptionPane.showMessageDialog(this,rb.getString("FAX_number_cannot_start_or_end_with_'-'"),
                            rb.getString("Information"),JOptionPane.INFORMATION_MESSAGE);
                    jTextFieldFax.requestFocus();
                    return false;
            }

            boolean blnFax = true;
            for( int i=0; i< intLength; i++ ){
                if( strNumbers.indexOf(strTemp.charAt(i))< 0 ){ blnFax = false; break; }
            }

            if( !blnFax ){ JOptionPane.showMessageDialog(this, rb.getString("FAX_number_can_have_numbers_\"-\",_\"+\",_and_\"()\".__Other_characters_are_not_allowed.__Please_enter_it_again"),rb.getString("Information"), JOptionPane.INFORMATION_MESSAGE); jTextFieldFax.requestFocus(); return false;  }

            int intFaxPlus=0;
            for(int k=0; k< intLength; k++)  if( strTemp.charAt(k)=='+' ) intFaxPlus++;

             if( intFaxPlus > 1 ) { JOptionPane.showMessageDialog(this, rb.getString("FAX_number_can_have_only_one_\"+\".__Please_enter_it_again"),rb.getString("Information"), JOptionPane.INFORMATION_MESSAGE); jTextFieldFax.requestFocus(); return false;  }

            if( intLength > 20 ){
                JOptionPane.showMessageDialog(this,
                        rb.getString("FAX_number_cannot_be_longer_than_20_characters.__Please_enter_it_again."),
                        rb.getString("Information"),
                        JOptionPane.INFORMATION_MESSAGE);
                jTextFieldFax.requestFocus();
                return false;
            }

            } // end of Fax
            
            // Email Domain
            
            final String  SUBSTRING_1= "." ;
            // Any of these characters anywhere in the domain makes it invalid. The list is the
            // leading-character list plus '@'.
            final String  [] EMAIL_SPECIAL = {"@","!","#","$","%","^","&","*","(",")","+","|","=","{","}","<",">",",","`"};    //array for special charaters
                
            final String strUserName = jTextFieldEmailDomain.getText().trim();

            final int intLngEmail =strUserName.length();
            
        // The email domain is required. An empty or blank value clears the field and fails.
        if(strUserName.length() == 0)
        {
                JOptionPane.showMessageDialog(this, 
                        rb.getString("Please_enter_a_valid_email_domain"),
                        rb.getString("Information"), 
                        JOptionPane.INFORMATION_MESSAGE);
                jTextFieldEmailDomain.setText("");
                jTextFieldEmailDomain.requestFocus();
                return false;
            
        }
              
        // More than 40 trimmed characters clears the field, so the user must type the domain
        // again.
        if (strUserName.length() > 40)
        {
                JOptionPane.showMessageDialog(this,
                        rb.getString("Email_domain_cannot_be_longer_than_40_characters._Please_enter_it_again."), 
                        rb.getString("Information"), 
                        JOptionPane.INFORMATION_MESSAGE);
                jTextFieldEmailDomain.setText("");
                jTextFieldEmailDomain.requestFocus();
                return false;
        }
        
           //checks for the special charaters in the domain name
        for (int i=0;i<EMAIL_SPECIAL.length;i++)
        {
          // The loop body returns on its first pass, so this works as a test of whether the
          // character occurs anywhere in the domain.
          for (int intSpecial = strUserName.indexOf(EMAIL_SPECIAL[i]); intSpecial >= 0; intSpecial = strUserName.indexOf(EMAIL_SPECIAL[i], intSpecial + 1))
              {
                   JOptionPane.showMessageDialog(this,
                           rb.getString("Please_enter_a_valid_email_domain"),
                           rb.getString("Information"), 
                           JOptionPane.INFORMATION_MESSAGE);
                   jTextFieldEmailDomain.setText("");
                   jTextFieldEmailDomain.requestFocus();
                   return false;
              }

        }

        // A '.' is needed from index 2 on, and the part after the last '.' must not be a single character
        if(strUserName.indexOf(SUBSTRING_1,2) >= 0 && ((intLngEmail - (strUserName.lastIndexOf(SUBSTRING_1)+1) <= 0) || ((intLngEmail - (strUserName.lastIndexOf(SUBSTRING_1)+1)) >= 2 )))
        {

            // Reached, for example, with "ab.", where 3 - (2 + 1) = 0 lets the outer test pass and
            // 3 - 2 = 1 fails here. With "ab.cd" the outer values are 5 - 3 = 2, and here 5 - 2 =
            // 3, so it continues. Every remaining check, address through postal code, runs only
            // inside this branch.
            if( intLngEmail - strUserName.lastIndexOf(SUBSTRING_1) < 2) // domain ends with '.'
            {

                
                 JOptionPane.showMessageDialog(this, 
                      rb.getString("Please_enter_a_valid_email_domain"),
                      rb.getString("Information"), 
                      JOptionPane.INFORMATION_MESSAGE);	
                jTextFieldEmailDomain.requestFocus();
                return false;    
 
                }
                for (int i = 0; i < FIRST_CHAR.length; i++)
                {
                    if (strUserName.startsWith(FIRST_CHAR[i]))
                    {
                         JOptionPane.showMessageDialog(this, 
                               rb.getString("Please_enter_a_valid_email_domain"),
                               rb.getString("Information"), 
                               JOptionPane.INFORMATION_MESSAGE);
                         jTextFieldEmailDomain.setText("");	
                         jTextFieldEmailDomain.requestFocus();
                         return false;
                    }
                  
                }

               // Code for validating Mailing Address1
                    strTemp = jTextFieldMailingAddress1.getText().trim();
                    intLength = strTemp.length();

        	// The first address line is required, must pass the English character check, and may
        	// hold at most 40 trimmed characters. A value that is too long is kept, and the
        	// message asks the user to continue on the second line.
        	if (intLength == 0)
                {
                    JOptionPane.showMessageDialog(this, 
                            rb.getString("Please_enter_your_address"),
                            rb.getString("Information"), 
                            JOptionPane.INFORMATION_MESSAGE);
                    jTextFieldMailingAddress1.requestFocus();
                    return false; 	
        	}

        	if (!(InputCheck.englishCharCheck(strTemp)))
        	{
                    JOptionPane.showMessageDialog(this, 
                            rb.getString("Please_enter_your_address_in_English_only"),
                            rb.getString("Information"), 
                            JOptionPane.INFORMATION_MESSAGE);
                    jTextFieldMailingAddress1.setText("");
                    jTextFieldMailingAddress1.requestFocus(); 
                    return false;
        	} 
        	
        	if (intLength > 40 )
        	{
                    JOptionPane.showMessageDialog(this, 
                            rb.getString("Address_cannot_be_more_than_40_characters_long._Please_use_next_line_to_continue."), 
                            rb.getString("Information"), 
                            JOptionPane.INFORMATION_MESSAGE);
                    jTextFieldMailingAddress1.requestFocus(); 	
                    return false; 	
		
		}   

        	// The second address line is optional. The English check and the 40-character limit
        	// still apply to a non-empty value.
        	strTemp = jTextFieldMailingAddress2.getText().trim();
                intLength = strTemp.length();
        	if (!(InputCheck.englishCharCheck(strTemp)))
        	{
                    JOptionPane.showMessageDialog(this, 
                            rb.getString("Please_enter_your_address_in_English_only"),
                            rb.getString("Information"), 
                            JOptionPane.INFORMATION_MESSAGE);
                    jTextFieldMailingAddress2.setText("");
                    jTextFieldMailingAddress2.requestFocus(); 
                    return false;
        	}
        	
        	if(intLength > 40 )
        	{
                    JOptionPane.showMessageDialog(this,
                            rb.getString("Address_cannot_be_more_than_40_characters_long._Please_enter_it_again."),
                            rb.getString("Information"),
                            JOptionPane.INFORMATION_MESSAGE);
                    jTextFieldMailingAddress2.requestFocus();
                    return false;
                }

        	// The city is required and must pass, in order, the English check, the 30-character
        	// limit, the leading-character list and the special-character check.
        	strTemp = jTextFieldCity.getText();
                intLength = strTemp.trim().length();
        	if (intLength == 0)
        	{
                    JOptionPane.showMessageDialog(this, 
                            rb.getString("Please_enter_your_City_Name"),
                            rb.getString("Information"), 
                            JOptionPane.INFORMATION_MESSAGE);
                    jTextFieldCity.requestFocus();
                    return false; 
        	}
         
        	else if (!(InputCheck.englishCharCheck(strTemp)))
        	{
                   JOptionPane.showMessageDialog(this, 
                           rb.getString("Please_enter_your_City_Name"),
                           rb.getString("Information"), 
                           JOptionPane.INFORMATION_MESSAGE);
                   jTextFieldCity.setText("");
                   jTextFieldCity.requestFocus();
                   return false; 	
        	 	
        	}

        	else
        	 if(intLength > 30 )
        	{
                    JOptionPane.showMessageDialog(this, 
                            rb.getString("City_Name_cannot_be_longer_than_30_characters.__Please_enter_it_again."),
                            rb.getString("Information"), 
                            JOptionPane.INFORMATION_MESSAGE);
                    jTextFieldCity.requestFocus();

                return false;
                }

        	for (int i = 0; i < FIRST_CHAR.length; i++)
        	{
                    if (strTemp.startsWith(FIRST_CHAR[i]))
                    {
                         JOptionPane.showMessageDialog(this, 
                              rb.getString("Please_enter_your_City_Name"), 
                              rb.getString("Information"), 
                              JOptionPane.INFORMATION_MESSAGE);
                         jTextFieldCity.setText("");
                         jTextFieldCity.requestFocus();
                    return false;
                    }
                }

        	if (!(InputCheck.validateSpecialChar(strTemp)))
        	{
                   JOptionPane.showMessageDialog(this,
                           rb.getString("Please_enter_your_City_Name"),
                           rb.getString("Information"),
                           JOptionPane.INFORMATION_MESSAGE);
                   jTextFieldCity.setText("");
                   jTextFieldCity.requestFocus();
                return false; 
        	}

        	// The state is optional, but more than 15 trimmed characters clears it. It must also
        	// pass the English, leading-character and special-character checks.
        	strTemp = jTextFieldOtherState.getText();
        	intLength = strTemp.trim().length(); 
 		
        	if (intLength > 15)
        	{
                    JOptionPane.showMessageDialog(this, 
                            rb.getString("State_Name_cannot_be_longer_than_15_characters.__Please_enter_it_again."),
                            rb.getString("Information"), 
                            JOptionPane.INFORMATION_MESSAGE);
                    jTextFieldOtherState.setText("");	
        	    jTextFieldOtherState.requestFocus();
        	    return false; 	
 		 
        	}
        	else if (!(InputCheck.englishCharCheck(strTemp)))
        	{
                    JOptionPane.showMessageDialog(this,
                            rb.getString("Please_enter_your_State_Name"),
                            rb.getString("Information"), 
                            JOptionPane.INFORMATION_MESSAGE);
                    jTextFieldOtherState.setText("");	
        	    jTextFieldOtherState.requestFocus();
        	    return false; 	
                            
        	}

        	for (int i = 0; i < FIRST_CHAR.length; i++)
        	{
                    if (strTemp.startsWith(FIRST_CHAR[i]))
                    {
                        JOptionPane.showMessageDialog(this, 
                                rb.getString("Please_enter_your_State_Name"),
                                rb.getString("Information"), 
                                JOptionPane.INFORMATION_MESSAGE);
                        jTextFieldOtherState.setText("");
                        jTextFieldOtherState.requestFocus(); 
                    return false;
                    }
                }

        	if (!(InputCheck.validateSpecialChar(strTemp)))
        	{
                   JOptionPane.showMessageDialog(this, 
                           rb.getString("Please_enter_your_State_Name"), 
                           rb.getString("Information"),
                           JOptionPane.INFORMATION_MESSAGE);
                   jTextFieldOtherState.setText("");
                   jTextFieldOtherState.requestFocus();
                return false; 
        	}
              // The English check and the checks after the U.S.A. block apply to the postal code
              // whatever country is chosen.
              strTemp = jTextFieldPostalCode.getText();
              intLength = strTemp.trim().length();
        	if (!(InputCheck.englishCharCheck(strTemp)))
        	{
                   JOptionPane.showMessageDialog(this, 
                           rb.getString("Please_enter_your_Postal_Code"),
                           rb.getString("Information"),
                           JOptionPane.INFORMATION_MESSAGE);
                   jTextFieldPostalCode.setText("");
                   jTextFieldPostalCode.requestFocus(); 
                return false; 	
        	}


	    // Any country other than the one displayed as "U.S.A." skips both the digit-and-dash rule
	    // and the 15-character limit. The comparison is an exact string match on the combo box's
	    // display name.
	    String allowedPostalChars="";
	    // U.S.A. postal codes allow only digits and '-'
	    if( jComboBoxCountry.getSelectedItem().equals("U.S.A.") ) allowedPostalChars="0123456789-" ;

        	boolean boolAllowed=true;
	    if (jComboBoxCountry.getSelectedItem().equals("U.S.A."))
        	{
	        	 // Scans the trimmed length of the untrimmed text. For example, "12345-6789"
	        	 // passes and "1234A" stops at 'A'.
	        	 for( int k=0; k< intLength; k++ )
	                if( allowedPostalChars.indexOf(strTemp.charAt(k))< 0 ) {
	                	boolAllowed=false;
	                	break;
	                }
	 	
	 	     if( !boolAllowed ) { JOptionPane.showMessageDialog(this, 
                                 rb.getString("Postal_Code_can_only_be_numbers_and_\"-\"._Please_enter_it_again."),
                                 rb.getString("Information"), 
                                 JOptionPane.INFORMATION_MESSAGE); 
                                 jTextFieldPostalCode.requestFocus(); return false;  }
        	}

            if (jComboBoxCountry.getSelectedItem().equals("U.S.A."))
            {
                // For example, a 16-character code made of digits and dashes fails only for the
                // U.S.A. selection.
                if (intLength > 15)
                {
                    JOptionPane.showMessageDialog(this,
                            rb.getString("Postal_Code_cannot_be_longer_than_15_characters._Please_enter_it_again."),
                            rb.getString("Information"),
                            JOptionPane.INFORMATION_MESSAGE);
                    jTextFieldPostalCode.requestFocus();
                        return false;
                }
            }
        	
        	
        	for (int i = 0; i < FIRST_CHAR.length; i++)
        	{
                if (strTemp.startsWith(FIRST_CHAR[i]))
                {
                    JOptionPane.showMessageDialog(this, 
                            rb.getString("Postal_Code_can_only_be_numbers_and_\"-\"._Please_enter_it_again."),
                            rb.getString("Information"),
                            JOptionPane.INFORMATION_MESSAGE);
                    jTextFieldPostalCode.setText("");
                    jTextFieldPostalCode.requestFocus(); 
                return false;
                }
            }

        	// Uses the same failure message as the digit rule above, even for countries where that
        	// rule does not apply.
        	if (!(InputCheck.validateSpecialChar(strTemp)))
        	{
                    JOptionPane.showMessageDialog(this, 
                            rb.getString("Postal_Code_can_only_be_numbers_and_\"-\"._Please_enter_it_again."),
                            rb.getString("Information"),
                            JOptionPane.INFORMATION_MESSAGE);
                    jTextFieldPostalCode.setText("");
                    jTextFieldPostalCode.requestFocus(); 
                return false; 
        	}
        }
        else
        {
              // Reached when the domain has no '.' at index 2 or later, or exactly one character
              // follows its last '.'. For example, "a.bc" fails the first test and "ab.c" the
              // second. The field is cleared.
              JOptionPane.showMessageDialog(this,
                      rb.getString("Please_enter_a_valid_email_domain"),
                      rb.getString("Information"), 
                      JOptionPane.INFORMATION_MESSAGE);
              jTextFieldEmailDomain.setText("");	
              jTextFieldEmailDomain.requestFocus();
              return false;
        
           }
        // Reached only when every check above has passed, which lets the Next listener go on to
        // store and send the request.
        return true;
    }
   
}    //end of requestor info
