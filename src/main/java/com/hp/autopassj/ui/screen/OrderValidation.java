/*
 * A wizard panel that takes an order number, checks it, and sends it as a request through the
 * client stub. The constructor builds the widgets in jbInit and then fills them from the incoming
 * Response in populateData. Clicking Next runs the listener from ButtonActionListener, but only
 * while boolInternetConnection is true. The listener first asks the stub whether the license file
 * is writable. It then checks the typed number with validateScr, fills requestObj in
 * storeRequestInfo and sends it in processRequest. The static rb bundle is shared by all instances
 * and is reloaded for the group's user locale by several methods.
 */
package com.hp.autopassj.ui.screen;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.config.DefaultValues;
import com.hp.autopassj.core.pdf.ProductDefinition;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.framework.OvLicJButton;
import com.hp.autopassj.ui.framework.OvLicJLabel;
import com.hp.autopassj.ui.framework.OvLicJPanel;
import com.hp.autopassj.ui.framework.OvLicJTextArea;
import com.hp.autopassj.ui.framework.OvLicJTextField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ResourceBundle;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.border.TitledBorder;

/**
 * The Class OrderValidation. Panel for accepting the Order No
 */
@SuppressWarnings("serial") public class OrderValidation extends OvLicJPanel {
    /**
     * The request object.
     */
    private Request requestObj;

    /**
     * Whether an Internet connection is available.
     */
    private boolean boolInternetConnection = true;

    /**
     * The jPanel1.
     */
    OvLicJPanel jPanel1;

    /**
     * The jPanel2.
     */
    OvLicJPanel jPanel2;

    /**
     * The jPanel3.
     */
    OvLicJPanel jPanel3;

    /**
     * The jTextField.
     */
    OvLicJTextField jTextFieldOrderNumber;

    /**
     * The jLabelTitle.
     */
    OvLicJLabel jLabelTitle;

    /**
     * The jTextAreaDescription.
     */
    OvLicJTextArea jTextAreaDescription;

    /**
     * The jButtonBack.
     */
    OvLicJButton jButtonBack = new OvLicJButton();

    /**
     * The jButtonNext.
     */
    OvLicJButton jButtonNext = new OvLicJButton();

    /**
     * The Constant CONF_DIR.
     */
    private static final String CONF_DIR = "conf";

    /**
     * The Constant FILE_SEPERATOR.
     */
    private static final String FILE_SEPERATOR = "file.separator";

    /**
     * ResouceBundle object for locale specific content.
     */
    private static ResourceBundle rb = ResourceBundle.getBundle("Locale_resource", DefaultValues.DEFAULT_AUTOPASSJ_LOCALE);

    /**
     * Instantiates a new order validation.
     *
     * @param res
     *            the res
     * @param argAutopassGroup
     *            the arg autopass group
     */
    public OrderValidation(Response res, String argAutopassGroup) {
        // The Response handed to the superclass is what getResponse returns later in populateData
        // and processRequest.
        super(res);
        try {
            // jbInit must run before populateData, because populateData writes into jTextFieldOrderNumber,
            // jLabelTitle and jTextAreaDescription and into requestObj, all of which jbInit creates.
            jbInit(argAutopassGroup);
            populateData(argAutopassGroup);
            // Attaches a JavaHelp context-sensitive help ID to the order field, so help invoked on
            // that field opens the "Text_Order_Number" topic.
            CSH.setHelpIDString(jTextFieldOrderNumber, "Text_Order_Number");
        } catch (Exception exception) {
            // Any exception from building or filling the panel is only printed, and the
            // constructor still returns. If jbInit fails part way, widgets it had not reached yet,
            // such as jTextFieldOrderNumber, may stay null.
            exception.printStackTrace();
        }
    }

    /**
     * Populate data.
     *
     * @param argAutopassGroup
     *            the arg autopass group
     */
    // Retrieving initial values.
    private void populateData(String argAutopassGroup) {
        // Replaces the default-locale bundle with one for the group's user locale. Because rb is
        // static, this also changes the bundle seen by every other OrderValidation instance.
        rb = ResourceBundle.getBundle("Locale_resource", ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());

        Response response = this.getResponse();

        // Set the order number.
        if (response.containsKey("ORDER_NUMBER")) {
            // A prefilled order number is trimmed and upper-cased, so " ab12 " shows as "AB12",
            // matching what the focus-lost handler does to typed text.
            jTextFieldOrderNumber.setText(response.get("ORDER_NUMBER").toString().trim().toUpperCase());
        }

        // See whether "No Internet Connection" flag is set or not.
        if (response.containsKey("NO_INTERNET_CONNECTION")) {
            // With this flag false, the Next button's listener skips all of its steps.
            boolInternetConnection = false;

            // Overwrites the title and description set in jbInit with the wording for requesting a
            // key without an Internet connection.
            jLabelTitle.setText(rb.getString("Request_License_Key_through_Email/Fax"));
            jTextAreaDescription.setText(rb.getString("This_process_will_guide_you_in_collecting_the_details_for_requesting_password_when_there_is_no_Internet_connection."));
        }

        // Copies every response entry into requestObj, so keys such as NO_INTERNET_CONNECTION and
        // ORDER_NUMBER travel with the outgoing request. storeRequestInfo later overwrites
        // ORDER_NUMBER with the field's text.
        requestObj.putAll(response);
    }

    /**
     * Jb init.
     *
     * @param argAutopassGroup
     *            the arg autopass group
     * @throws Exception
     *             the exception
     */
    private void jbInit(String argAutopassGroup) throws Exception {
        rb = ResourceBundle.getBundle("Locale_resource", ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
        requestObj = new Request();
        // With a null layout, each child panel is placed only by its setBounds rectangle inside
        // the fixed 416 by 480 area.
        setLayout(null);
        setBackground(Color.white);
        setBorder(BorderFactory.createEtchedBorder());
        setMaximumSize(new Dimension(416, 480));
        setMinimumSize(new Dimension(416, 480));
        setPreferredSize(new Dimension(416, 480));

        // jPanel1 holds the title and description at the top, jPanel2 holds the order form under a
        // titled border, and jPanel3 holds the buttons at y 416 near the bottom.
        jPanel1 = new OvLicJPanel(410, 45);

        TitledBorder titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(178, 178, 178)), rb.getString("Order_number_validation"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.PLAIN, 12));
        BorderLayout borderLayout1 = new BorderLayout();

        jPanel1.setAlignmentX(0.5f);
        jPanel1.setDebugGraphicsOptions(0);
        jPanel1.setDoubleBuffered(true);
        jPanel1.setBounds(new Rectangle(30, 14, 360, 60));
        jPanel1.setLayout(borderLayout1);

        jPanel2 = new OvLicJPanel(407, 338);
        jPanel2.setBorder(titledBorder1);
        jPanel2.setDebugGraphicsOptions(0);
        jPanel2.setRequestFocusEnabled(true);
        jPanel2.setBounds(new Rectangle(30, 82, 360, 129));
        jPanel2.setLayout(new GridBagLayout());

        jPanel3 = new OvLicJPanel(410, 30);
        jPanel3.setLayout(new GridBagLayout());
        jPanel3.setBounds(new Rectangle(10, 416, 393, 35));

        jLabelTitle = new OvLicJLabel(rb.getString("Retrieve/Install_License_Key"));
        jLabelTitle.setFont(new Font("SansSerif", Font.BOLD, 12));
        jLabelTitle.setBounds(new Rectangle(30, 72, 407, 129));

        String strMsg = rb.getString("Retrieves_password_from_HP_Password_Distribution_Center_and_installs_on_your_system.");

        jTextAreaDescription = new OvLicJTextArea(strMsg, 380, 30);
        jTextAreaDescription.setEditable(false);
        jTextAreaDescription.setLineWrap(true);
        // Read-only and disabled, so the description text can be neither edited nor focused.
        jTextAreaDescription.setEnabled(false);

        add(jPanel1, null);
        jPanel1.add(jLabelTitle, BorderLayout.NORTH);
        jPanel1.add(jTextAreaDescription, BorderLayout.CENTER);

        OvLicJLabel jLabelOrderNumber = new OvLicJLabel(rb.getString("HP_Order_Number"), 150, 30);
        jLabelOrderNumber.setFont(new Font("SansSerif", Font.PLAIN, 12));

        // "Enter the Order Number as shown on Software Entitlement Certificate"
        OvLicJTextArea jTextAreaOrderHint = new OvLicJTextArea(rb.getString("Enter_the_Order_Number_as_shown_on_Software_Entitlement_Certificate"), 250, 40);
        jTextAreaOrderHint.setEditable(false);
        jTextAreaOrderHint.setEnabled(false);

        jTextFieldOrderNumber = new OvLicJTextField(170, 30);
        jTextFieldOrderNumber.setMargin(new Insets(1, 1, 1, 1));
        jTextFieldOrderNumber.setDoubleBuffered(true);
        jTextFieldOrderNumber.setEditable(true);
        jTextFieldOrderNumber.setEnabled(true);
        jTextFieldOrderNumber.setText("");
        jTextFieldOrderNumber.setVisible(true);

        jTextFieldOrderNumber.setToolTipText(rb.getString("Please_enter_HP_Order_Number."));
        jTextFieldOrderNumber.requestFocus();
        
        add(jPanel2, null);
        // In jPanel2's grid, the hint spans three columns in row 0, and the label and field sit in
        // columns 0 and 1 of row 1. The hint's ipadx of 306 widens it, and its ipady of -7 shrinks
        // its height below the preferred size.
        jPanel2.add(jLabelOrderNumber, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.8, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        jPanel2.add(jTextFieldOrderNumber, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.8, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        jPanel2.add(jTextAreaOrderHint, new GridBagConstraints(0, 0, 3, 1, 0.1, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 306, -7));

        jButtonBack.setText(rb.getString("<Back"));
        // Back stays hidden, though it still occupies column 0 of jPanel3's grid.
        jButtonBack.setVisible(false);

        jButtonNext.setText(rb.getString("Next>"));
        // Binds the Next button to the group name so every step of its listener reads the same
        // group's configuration.
        ButtonActionListener(jButtonNext, argAutopassGroup);

        add(jPanel3, null);
        jPanel3.add(jButtonBack, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        jPanel3.add(jButtonNext, new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        // Upper-cases the text whenever the field loses focus, so "ab12" becomes "AB12". Trimming
        // happens later, in validateScr and storeRequestInfo.
        jTextFieldOrderNumber.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                String strOrder = jTextFieldOrderNumber.getText();
                jTextFieldOrderNumber.setText(strOrder.toUpperCase());
            }
        });
        jTextFieldOrderNumber.requestFocus();
    }

    /**
     * Sets the Enabled state of the buttons.
     */
    public void setButtonsEnabled() {
        // Turns both buttons back on and resets the cursor to the default arrow. Nothing in this
        // class disables them, so this undoes a state set elsewhere.
        jButtonBack.setEnabled(true);
        jButtonNext.setEnabled(true);

        // To display the default cursor.
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * validateScr.
     * 
     * @param argAutopassGroup
     * 
     * @return validatedversion of the screen
     */
    public boolean validateScr(String argAutopassGroup) {
        rb = ResourceBundle.getBundle("Locale_resource", ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
        // Trimming first keeps surrounding spaces out of the length limit, so "  AB12  " counts as
        // 4 characters.
        String strOrderNumber = jTextFieldOrderNumber.getText().trim();

        // Check for English language only for 2 Byte data.
        if (!InputCheck.englishCharCheck(strOrderNumber)) {
            // When InputCheck.englishCharCheck rejects the text, the user sees an information
            // dialog, the field is emptied and validation fails.
            JOptionPane.showMessageDialog(this, rb.getString("Please_enter_your_HP_Order_Number_in_English_only"), rb.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
            jTextFieldOrderNumber.setText("");
            return false; // Non English characters contained in the String.
        }

        // Check for blank string and strings with length greater than 16.
        if (strOrderNumber.length() == 0 | strOrderNumber.length() > 16) {
            // Reached for an empty string or one longer than 16 characters. Accepted lengths are 1
            // through 16, so 16 characters pass and 17 fail; the field is cleared and false
            // returned.
            JOptionPane.showMessageDialog(this, rb.getString("Please_enter_HP_Order_Number."), rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
            jTextFieldOrderNumber.setText("");
            return false;
        }
        // True only after both the character check and the length check have passed.
        return true; // String is OK.
    }

    /**
     * storeResponsInfo.
     */
    public void storeResponsInfo() {

    }

    /**
     * storeRequestInfo.
     * 
     * @throws AutopassJException
     *             the ovlic ex
     */
    public void storeRequestInfo() throws AutopassJException {
        // Concatenating with an empty string turns the stub's path into a String; a null path
        // becomes the text "null". The same string is the lookup key for the product definition
        // and is stored under PDFPATH.
        String strPdfPath = "" + getClientStub().getPDFilePath();
        ProductDefinition objProdDefinition = getProductDefinition(strPdfPath);
        // The definition's integer PDF ID is sent as decimal text, for example 42 becomes "42".
        String strPDFID = Integer.toString(objProdDefinition.getPdfId());

        requestObj.setCurrentScrID(ScreenFactory.RET_INET_ORD_VAL_SCR);
        requestObj.setNextScrID(ScreenFactory.RET_PRODUCT_PROFILE_SCR);
        String productVersion = objProdDefinition.getProductCurrentVersionStr();
        requestObj.put("PRODUCT_VERSION", productVersion);

        // NO_INTERNET_CONNECTION can be in requestObj only if populateData copied it from the
        // response, so the request ID follows the same key that cleared boolInternetConnection.
        if (requestObj.containsKey("NO_INTERNET_CONNECTION")) {
            requestObj.setRequestID(112);
        } else {
            requestObj.setRequestID(101);
        }

        // Stores the trimmed text from the field, replacing any ORDER_NUMBER copied from the
        // response.
        requestObj.put("ORDER_NUMBER", jTextFieldOrderNumber.getText().trim());
        requestObj.put("PDF_ID", strPDFID);

        requestObj.put("PDFPATH", strPdfPath);
        requestObj.put("PD_FILE", objProdDefinition);
    }

    /**
     * processRequest.
     * 
     * @param argAutopassGroup
     *            the arg autopass group
     * @return boolean Value
     */
    public boolean processRequest(String argAutopassGroup) {
        try {
            // The stub's reply is not used here; success means only that no exception was thrown.
            getClientStub().processRequest(requestObj, argAutopassGroup);
            return true;
        } catch (AutopassJException autopassJException) {
            if (autopassJException.getAutopassJErrorDetails().getErrorCode() == OvLicErrorMsg.PDS_COMM_EXCEPTION) {
                // A backend communication failure shows its message and then opens the proxy
                // configuration, so the user can change proxy settings before clicking Next again.
                JOptionPane.showMessageDialog(this, OvLicErrorMsg.getMessage(autopassJException.getAutopassJErrorDetails().getErrorCode()), "Error",
                        JOptionPane.ERROR_MESSAGE);
                // To configure Proxy settings.
                OvLicJToolBar.ConfigureProxyActionListener(argAutopassGroup);
                new OrderValidation(this.getResponse(), argAutopassGroup);

                return false;
            } else {
                // Other error codes show their mapped text. OvLicErrorMsg.getMessage returns null
                // for a code missing from its table.
                JOptionPane.showMessageDialog(this, OvLicErrorMsg.getMessage(autopassJException.getAutopassJErrorDetails().getErrorCode()), "Error",
                        JOptionPane.ERROR_MESSAGE);
                return false;
            }

        } catch (Exception exception) {

            // Any exception that is not an AutopassJException is only printed, with no dialog, and
            // the request counts as failed.
            exception.printStackTrace();
            return false;
        }

    }

    /**
     * ButtonActionListener.
     * 
     * @param button
     *            the button
     * @param argAutopassGroup
     *            the arg autopass group
     */
    public void ButtonActionListener(OvLicJButton button, final String argAutopassGroup) {
        // The steps run in a fixed order: writability check, license server URL lookup,
        // validation, storing the request, sending it. Each step that fails refocuses the order
        // field and stops the rest.
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                if (boolInternetConnection) {

                    // Checking the license file first means no validation dialog appears when the
                    // key could not be written anyway.
                    if (!isLicFileWritable(argAutopassGroup)) {
                        jTextFieldOrderNumber.requestFocus();
                        return;
                    }

                    // Stub is invoked only in case of Internet Connection is present.
                    // Check if License Server URL is present in config.
                    ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getLicenseServerURLName();

                    // Validate information entered in the text fields.
                    if (!OrderValidation.this.validateScr(argAutopassGroup)) {
                        jTextFieldOrderNumber.requestFocus();
                        return;
                    }
                    // Store the request and response informations.
                    try {
                        OrderValidation.this.storeRequestInfo();
                    } catch (AutopassJException e1) {
                        // After this message, execution continues to storeResponsInfo and
                        // processRequest with whatever requestObj holds at that point.
                        JOptionPane.showMessageDialog(null, OvLicErrorMsg.getMessage(OvLicErrorMsg.INVALID_HPORDER_ERRNUM), "Error", JOptionPane.ERROR_MESSAGE);
                    }
                    OrderValidation.this.storeResponsInfo();

                    if (!OrderValidation.this.processRequest(argAutopassGroup)) {
                        jTextFieldOrderNumber.requestFocus();
                        return;
                    }
                }
            } // end of actionPerformed()
        }); // end of ActionListener
    }

    /**
     * The Class ShowMenu.
     */
    class ShowMenu extends FocusAdapter {

        /*
         * (non-Javadoc)
         * 
         * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
         */
        public void focusGained(FocusEvent fe) {

        }
    }

    /**
     * This method checks whether the License File is writable or not.
     *
     * @param argAutopassGroup
     *            the arg autopass group
     * @return boolean true or false
     */
    public boolean isLicFileWritable(String argAutopassGroup) {
        // Reloads the shared bundle so the permission message below uses the group's user locale.
        rb = ResourceBundle.getBundle("Locale_resource", ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());

        // Uses a separate Request with ID 113, so the writability query leaves requestObj
        // untouched. It names RET_LICENSE_FROM_FILE as the current screen, 0 as the next, and
        // passes the configured license file path.
        Request objRequest = new Request();
        objRequest.setCurrentScrID(ScreenFactory.RET_LICENSE_FROM_FILE);
        objRequest.setRequestID(113);

        objRequest.put("LIC_FILE_PATH", ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getLicenseFile());
        objRequest.setNextScrID(0);
        try {
            Response res = getClientStub().processRequest(objRequest, argAutopassGroup);

            // The reply's LIC_WRITABLE value is compared to "true" ignoring case, so "TRUE"
            // passes; any other value shows the permission error.
            String option = res.get("LIC_WRITABLE").toString();

            if (option.equalsIgnoreCase("true")) {
                return true;
            } else {
                JOptionPane.showMessageDialog(this, rb.getString("Sorry,_you_do_not_have_sufficient_permissions_to_do_this_operation."), rb.getString("Error"),
                        JOptionPane.ERROR_MESSAGE);
                return false;
            }
        } catch (Exception ovlicex) {

        }
        // Reached when processRequest or reading LIC_WRITABLE throws, for example when the reply
        // has no LIC_WRITABLE key and toString throws NullPointerException. The exception is
        // swallowed and no dialog appears.
        return false;
    }
    /**
     * Looks up the product definition in the store held by ConfigurationManager, keyed by the PD
     * file path, and passes on any AutopassJException from that lookup.
     */
    private ProductDefinition getProductDefinition(String argProductContext) throws AutopassJException {
        return ConfigurationManager.getProductDefinitionStore().getProductDefinition(argProductContext);
    }

}
