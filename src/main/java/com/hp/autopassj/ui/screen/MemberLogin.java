/*
 * Drives the member-login step of a license-retrieval wizard: the panel collects an email address
 * and password, validates them, fills a shared Request and hands it to the client stub. The
 * constructor builds the widgets, then copies the incoming Response into requestObj, so that later
 * requests carry the earlier screen data. Radio buttons switch between the member and
 * first-time-user modes through the firstTimeUser flag. The Next, Back and Forgot buttons share
 * one listener body that branches on the event source, and each branch sets its own request ID and
 * next screen before the request is sent.
 */
package com.hp.autopassj.ui.screen;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.config.DefaultValues;
import com.hp.autopassj.core.pdf.ProductDefinition;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.services.logger.Logger;
import com.hp.autopassj.ui.data.Customer;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.framework.OvLicJButton;
import com.hp.autopassj.ui.framework.OvLicJLabel;
import com.hp.autopassj.ui.framework.OvLicJPanel;
import com.hp.autopassj.ui.framework.OvLicJPasswordField;
import com.hp.autopassj.ui.framework.OvLicJRadioButton;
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
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Panel for one wizard screen; it uses absolute positioning, and its ResourceBundle is reloaded
 * for the group's user locale whenever a listener is registered or input is validated.
 */
public class MemberLogin extends OvLicJPanel
{
	/**
	 * Request built in jbInit and filled by every later step; it is only ever replaced by a new
	 * instance in jbInit, so keys put earlier stay in it for each send.
	 */
	private Request requestObj;
	/**
	 * True once the First-time user radio button has fired; Next reads it to choose the
	 * new-account path (request 104) or the member path (request 103).
	 */
	boolean firstTimeUser;
	/**
	 * Characters that cause validateScr to reject an email address.
	 */
	public static final String EMAIL_SPECIAL[] = { "!", "#", "$", "%", "^", "&", "*", "(", ")", "+", "|", "=", "{", "}", "<", ">", ",", "`" };
	public static final char MAIL_SEPARATOR = '@';
	/**
	 * Adjacent-character pairs that validateScr forbids anywhere in the address, so a dot cannot
	 * touch the '@' and two dots cannot be adjacent.
	 */
	public static final String STR_MAIL_CHAR_1 = "@.";
	public static final String STR_MAIL_CHAR_2 = ".@";
	public static final String STR_MAIL_CHAR_3 = "..";
	public static final char SUBSTRING_1 = '.';

	OvLicJLabel jLabelTitle = new OvLicJLabel();
	JPanel jPanel1 = new JPanel();
	GridLayout gridLayout1 = new GridLayout(1, 2);
	OvLicJLabel jLabelEmail = new OvLicJLabel();
	/**
	 * Static, so one field is shared by every instance of this screen, which lets the static
	 * setfocusElem reach it without an instance.
	 */
	public static OvLicJTextField jTextFieldEmail = new OvLicJTextField();
	Border border1;
	TitledBorder titledBorder1;
	OvLicJTextArea jTextAreaInstructions = new OvLicJTextArea();
	JPanel jPanel2 = new JPanel();
	Border border2;
	TitledBorder titledBorder2;
	OvLicJRadioButton jRadioButtonMember = new OvLicJRadioButton();
	GridLayout gridLayout2 = new GridLayout(3, 3);
	OvLicJLabel jLabelPassword = new OvLicJLabel();
	OvLicJLabel jLabelConfirmPassword = new OvLicJLabel();
	ButtonGroup buttonGroup;
	OvLicJRadioButton jRadioButtonFirstTimeUser = new OvLicJRadioButton();
	OvLicJButton jButton1 = new OvLicJButton();
	OvLicJButton jButtonForgot = new OvLicJButton();
	OvLicJTextArea jTextAreaEmailUse = new OvLicJTextArea();
	OvLicJPasswordField jPasswordFieldPassword = new OvLicJPasswordField();
	OvLicJPasswordField jPasswordFieldConfirm = new OvLicJPasswordField();
	JPanel jPanel3 = new JPanel();
	OvLicJButton jButtonBack = new OvLicJButton();
	OvLicJButton jButtonNext = new OvLicJButton();

	private static final String CLASS = MemberLogin.class.getName();
	private static final Logger LOG = Logger.getLogger(CLASS);
	private static String strErrorSource = "ErrorSource:- MemberLogin::";
	/**
	 * Loaded once with the default locale; jbInit and the listener methods replace it with the
	 * bundle for the group's user locale.
	 */
	private static ResourceBundle rb = ResourceBundle.getBundle("Locale_resource", DefaultValues.DEFAULT_AUTOPASSJ_LOCALE);

	/**
	 * Moves keyboard focus to the shared email field; it can be called without a MemberLogin
	 * instance.
	 */
	public static void setfocusElem()
	{
		LOG.debug(strErrorSource, " setfocusElem :: Entered");
		MemberLogin.jTextFieldEmail.requestFocus();

		LOG.debug(strErrorSource, "setfocusElem :: Exit");
	}

	/**
	 * Any exception from building or populating the screen is only logged, so the panel can be
	 * returned partly initialised.
	 */
	public MemberLogin(Response res, final String argAutopassGroup)
	{
		super(res);
		LOG.debug(strErrorSource, "Constructor :: Entered");
		try
		{
			// jbInit must run first: it creates requestObj, which populateScreen then fills with
			// putAll.
			jbInit(argAutopassGroup);
			populateScreen();
			// Adding help Keys
			CSH.setHelpIDString(jTextFieldEmail, "Text_Email");
			CSH.setHelpIDString(jRadioButtonMember, "Chekbox_Member");
			CSH.setHelpIDString(jRadioButtonFirstTimeUser, "Chekbox_First_time_user");
			CSH.setHelpIDString(jPasswordFieldPassword, "Text_Password");
			CSH.setHelpIDString(jPasswordFieldConfirm, "Text_Confirm_Password");
			CSH.setHelpIDString(jButtonForgot, "Button_Forgot");
		}
		catch (Exception ex)
		{
			LOG.debug(strErrorSource, " Constructor :: Exception [" + ex.getMessage() + "]");
		}
		LOG.debug(strErrorSource, " Constructor :: Exit");
	}

	/**
	 * Resets the screen to member mode: the password field is editable and the confirm field is
	 * disabled.
	 */
	private void populateScreen()
	{
		LOG.debug(strErrorSource, "populateScreen :: Entered");
		Response response = getResponse();
		jRadioButtonMember.setSelected(true);
		jRadioButtonFirstTimeUser.setSelected(false);
		jPasswordFieldPassword.setEditable(true);
		jPasswordFieldPassword.setEnabled(true);
		jPasswordFieldConfirm.setEditable(false);
		jPasswordFieldConfirm.setEnabled(false);
		// Prefills the email field from a Customer stored under USER_INFO, for example when the
		// wizard returns to this screen.
		if (response.containsKey("USER_INFO"))
		{
			MemberLogin.jTextFieldEmail.setText(((Customer) response.get("USER_INFO")).getEmail());
		}
		// Copies every entry of the incoming Response into requestObj, so data from earlier
		// screens is sent again with this screen's request.
		requestObj.putAll(response);
		LOG.debug(strErrorSource, " populateScreen :: Exit :: [" + requestObj + "]");
	}

	/**
	 * Builds and places every widget, then registers the listeners; the group name selects the
	 * locale for all labels and messages.
	 */
	void jbInit(String argAutopassGroup) throws Exception
	{
		rb = ResourceBundle.getBundle("Locale_resource", ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
		LOG.debug(strErrorSource, "jbInit() :: Entered");
		requestObj = new Request();

		border1 = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
		titledBorder1 = new TitledBorder(border1, rb.getString("Member_ID"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.PLAIN, 12));
		border2 = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
		titledBorder2 = new TitledBorder(border2, rb.getString("Enter_or_Create_new_USER"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.PLAIN, 12));
		jLabelTitle.setBackground(Color.white);
		jLabelTitle.setFont(new Font("SansSerif", Font.BOLD, 13));
		jLabelTitle.setText(rb.getString("Member_login"));
		jLabelTitle.setBounds(new Rectangle(30, 13, 125, 18));
		this.setBackground(Color.white);
		this.setMaximumSize(new Dimension(416, 480));
		this.setMinimumSize(new Dimension(416, 480));
		this.setPreferredSize(new Dimension(416, 480));
		// With no layout manager, each child is placed by the setBounds calls on a fixed 416 by
		// 480 panel.
		this.setLayout(null);
		jPanel1.setBackground(Color.white);
		jPanel1.setBorder(titledBorder1);
		jPanel1.setBounds(new Rectangle(30, 100, 353, 51));
		jPanel1.setLayout(gridLayout1);
		jLabelEmail.setText(rb.getString("Your_email_address"));
		jTextFieldEmail.setBorder(BorderFactory.createEtchedBorder());
		jTextFieldEmail.setText("");
		jTextAreaInstructions.setPreferredSize(new Dimension(350, 17));
		jTextAreaInstructions.setText(rb.getString("Enter_your_member_ID._Then_enter_your_password_or_create_a_new_USER_if_you_are_a_first_time_user."));
		jTextAreaInstructions.setLineWrap(true);
		jTextAreaInstructions.setTabSize(8);
		jTextAreaInstructions.setBounds(new Rectangle(30, 45, 360, 59));
		jTextAreaInstructions.setEditable(false);
		jTextAreaInstructions.setEnabled(false);
		// Three by three grid: the member and first-time-user radio buttons share row one,
		// password label, field and Forgot share row two, and the confirm label and field share
		// row three.
		jPanel2.setLayout(gridLayout2);
		jPanel2.setBackground(Color.white);
		jPanel2.setBorder(titledBorder2);
		jPanel2.setBounds(new Rectangle(30, 256, 353, 103));
		jRadioButtonMember.setText(rb.getString("Member"));
		jRadioButtonMember.setSelected(true);
		jLabelPassword.setText(rb.getString("Password"));
		jLabelConfirmPassword.setText(rb.getString("Confirm_Password"));
		jLabelConfirmPassword.setEnabled(false);
		jRadioButtonFirstTimeUser.setText(rb.getString("First-time_user_"));
		buttonGroup = new ButtonGroup();
		buttonGroup.add(jRadioButtonMember);
		buttonGroup.add(jRadioButtonFirstTimeUser);
		// This button is disabled and hidden but still takes the third cell of row one, so the
		// password label starts row two.
		jButton1.setText("jButton1");
		jButton1.setEnabled(false);
		jButton1.setVisible(false);
		jButtonForgot.setRolloverEnabled(false);
		jButtonForgot.setText(rb.getString("Forgot..."));
		jButtonForgot.setSelected(false);
		// Registered before Back and Next; each call attaches a separate listener, and the
		// listener body chooses its branch by the event source.
		ButtonActionListener(jButtonForgot, argAutopassGroup);
		jTextAreaEmailUse.setPreferredSize(new Dimension(350, 75));
		jTextAreaEmailUse.setText(rb.getString("Your_email_address_will_be_used_to_provide_you_with_an_electronic_confirmation_that_lists_your_member_password_and_important_support_information.__"));
		jTextAreaEmailUse.setLineWrap(true);
		jTextAreaEmailUse.setBounds(new Rectangle(30, 178, 332, 73));
		jTextAreaEmailUse.setEditable(false);
		jTextAreaEmailUse.setEnabled(false);
		jPasswordFieldConfirm.setText("");
		jPasswordFieldPassword.setSelectionStart(0);
		jPasswordFieldPassword.setText("");
		jPanel1.add(jLabelEmail, null);
		jPanel1.add(jTextFieldEmail, null);
		this.add(jPanel2, null);
		this.add(jPanel3, null);

		this.add(jTextAreaEmailUse, null);
		jButtonBack.setText(rb.getString("<Back"));
		jButtonNext.setText(rb.getString("Next>"));
		jPanel3.setBackground(Color.white);
		jPanel3.setMaximumSize(new Dimension(410, 30));
		jPanel3.setMinimumSize(new Dimension(410, 30));
		jPanel3.setPreferredSize(new Dimension(410, 30));
		jPanel3.setToolTipText("");
		// Button strip along the bottom of the panel; with JPanel's default flow layout Back and
		// Next sit side by side.
		jPanel3.setBounds(new Rectangle(-2, 416, 413, 43));
		jPanel3.add(jButtonBack, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0 ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		jPanel3.add(jButtonNext, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0 ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		jPanel2.add(jRadioButtonMember, null);
		jPanel2.add(jRadioButtonFirstTimeUser, null);
		jPanel2.add(jButton1, null);
		jPanel2.add(jLabelPassword, null);
		jPanel2.add(jPasswordFieldPassword, null);
		jPanel2.add(jButtonForgot, null);
		jPanel2.add(jLabelConfirmPassword, null);
		jPanel2.add(jPasswordFieldConfirm, null);

		this.add(jTextAreaInstructions, null);
		this.add(jLabelTitle, null);
		this.add(jPanel1, null);
		// Both radio buttons are in one ButtonGroup, so selecting one deselects the other before
		// its listener runs.
		RadioButtonActionListener(jRadioButtonMember, argAutopassGroup);
		RadioButtonActionListener(jRadioButtonFirstTimeUser, argAutopassGroup);
		TextActionListener(jTextFieldEmail);
		TextActionListener(jPasswordFieldPassword);
		ButtonActionListener(jButtonBack, argAutopassGroup);
		ButtonActionListener(jButtonNext, argAutopassGroup);
		jTextFieldEmail.requestFocus();

		LOG.debug(strErrorSource, " jbInit() :: Exit");
	}

	/**
	 * Attaches a listener that does nothing, so pressing Enter in the password field triggers no
	 * action.
	 */
	public void TextActionListener(final OvLicJPasswordField textField)
	{
		textField.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
			}
		});
	}

	/**
	 * Same no-op listener for the email text field.
	 */
	public void TextActionListener(final OvLicJTextField textField)
	{
		textField.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
			}
		});
	}

	public void RadioButtonActionListener(final OvLicJRadioButton radioButton, final String argAutopassGroup)
	{
		// Reloads the bundle so the tooltip text below matches the group's user locale.
		rb = ResourceBundle.getBundle("Locale_resource", ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
		radioButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{

				LOG.debug(strErrorSource, " RadioButtonActionListener :: Entered");
				// Member mode: the confirm field is cleared and locked, and Forgot is available
				// again.
				if (e.getSource() == jRadioButtonMember)
				{
					jPasswordFieldPassword.requestFocus();
					jPasswordFieldPassword.setToolTipText(rb.getString("Please_enter_your_password"));
					jPasswordFieldConfirm.setText("");
					jPasswordFieldConfirm.setEnabled(false);
					jPasswordFieldConfirm.setEditable(false);
					jButtonForgot.setEnabled(true);
					jLabelConfirmPassword.setEnabled(false);
					firstTimeUser = false;
				}

				// First-time mode: the confirm field is unlocked for the second password entry and
				// Forgot is disabled.
				if (e.getSource() == jRadioButtonFirstTimeUser)
				{
					jPasswordFieldPassword.requestFocus();
					jPasswordFieldPassword.setToolTipText(rb.getString("Please_enter_your_password"));
					jPasswordFieldConfirm.setEnabled(true);
					jPasswordFieldConfirm.setEditable(true);
					jPasswordFieldPassword.setToolTipText(rb.getString("Please_enter_your_password"));
					jButtonForgot.setEnabled(false);
					jLabelConfirmPassword.setEnabled(true);
					firstTimeUser = true;
					// This key is only ever added, so it stays in requestObj if the user switches
					// back to Member afterwards.
					requestObj.put("FIRST_TIME_USER", "true");
				}
				LOG.debug(strErrorSource, " RadioButtonActionListener :: Exit [" + requestObj + "]");
			}
		});
	}

	/**
	 * Returns false after showing a dialog and moving focus at the first failed check; email
	 * checks run for every button, password checks only for Next.
	 */
	public boolean validateScr(ActionEvent e, final String argAutopassGroup)
	{
		LOG.debug(strErrorSource, "validateScr :: Entered");
		rb = ResourceBundle.getBundle("Locale_resource", ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
		String strUserName = jTextFieldEmail.getText().trim();
		String strPassword = String.copyValueOf(jPasswordFieldPassword.getPassword()).trim();
		int intLngEmail = strUserName.trim().length();
		int intAt = strUserName.indexOf(MAIL_SEPARATOR);
		int intDot = strUserName.indexOf(SUBSTRING_1);
		// With no '@', intAt is -1 and this takes the whole string; on empty input it yields an
		// empty substring, so this runs safely before the empty check.
		String strMailAfter = strUserName.substring(intAt + 1, intLngEmail);

		if (strUserName.length() == 0)// check for empty entry
		{
			JOptionPane.showMessageDialog(this, rb.getString("Email_address_is_not_valid._Please_enter_it_again."), rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
			jTextFieldEmail.requestFocus();
			return false;
		}

		// On failure the email field is cleared, unlike the other email checks, which leave the
		// text for correction.
		if (!InputCheck.englishCharCheck(strUserName))
		{
			JOptionPane.showMessageDialog(this, rb.getString("Please_enter_your_Email_address_in_English_only"), rb.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
			jTextFieldEmail.setText("");
			jTextFieldEmail.requestFocus();
			return false;
		}

		for (int i = 0; i < EMAIL_SPECIAL.length - 1; i++)
		{
			int intSpecial = strUserName.indexOf(EMAIL_SPECIAL[i]);

			if (intSpecial > 0)
			{
				JOptionPane.showMessageDialog(this, rb.getString("Email_address_is_not_valid._Please_enter_it_again."), rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
				jTextFieldEmail.requestFocus();
				return false;
			}
		}

		if (!((intAt >= 0) && (intAt > 1) && (intAt != (intLngEmail - 1)) && intAt == strUserName.lastIndexOf(MAIL_SEPARATOR) && !(strUserName.indexOf(STR_MAIL_CHAR_2) >= 0) && !(strUserName.indexOf(STR_MAIL_CHAR_1) >= 0) && !(strUserName.indexOf(STR_MAIL_CHAR_3) >= 0)
				&& intDot != intLngEmail - 1 && strUserName.indexOf(SUBSTRING_1, intAt + 1) >= 0 && ((intLngEmail - (strUserName.lastIndexOf(SUBSTRING_1) + 1) <= 0) || (intLngEmail - (strUserName.lastIndexOf(SUBSTRING_1) + 1) >= 2))))
		{
			JOptionPane.showMessageDialog(this, rb.getString("Email_address_is_not_valid._Please_enter_it_again."), rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
			jTextFieldEmail.requestFocus();
			return false;
		}

		StringTokenizer st = new StringTokenizer(strUserName, " ");
		if (st.countTokens() > 1)
		{
			JOptionPane.showMessageDialog(this, rb.getString("Email_address_is_not_valid._Please_enter_it_again."), rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
			jTextFieldEmail.requestFocus();
			return false;
		}
		// Forgot... (jButtonForgot) only needs the email, so password checks are skipped for it; Next>
		// always runs them, for members and first-time users alike.
		if (e.getSource() != jButtonForgot) // password is not checked for forgot password
		{

			if (!InputCheck.englishCharCheck(strPassword))
			{
				JOptionPane.showMessageDialog(this, rb.getString("Please_enter_your_Password_in_English_only"), rb.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
				jPasswordFieldConfirm.setText("");
				jPasswordFieldConfirm.requestFocus();
				return false;
			}
			// The password is trimmed, so the accepted length of 4 to 10 counts characters without
			// leading or trailing spaces.
			if (strPassword.length() < 4)// check for min. password len.
			{
				JOptionPane.showMessageDialog(this, rb.getString("Password_should_be_longer_than_4_characters._Please_enter_it_again."), rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
				jPasswordFieldConfirm.setText("");
				jPasswordFieldPassword.requestFocus();
				return false;
			}

			if (strPassword.length() > 10)// check for max. password len.
			{
				JOptionPane.showMessageDialog(this, rb.getString("Password_cannot_be_longer_than_10_characters._Please_enter_it_again."), rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
				jPasswordFieldPassword.setText("");
				jPasswordFieldConfirm.setText("");
				jPasswordFieldPassword.requestFocus();
				return false;
			}
		}

		LOG.debug(strErrorSource, " validateScr :: Exit");
		return true;
	}

	/**
	 * Empty; the member path of Next calls it right after storeRequestInfo.
	 */
	public void storeResponsInfo()
	{
	}

	/**
	 * Prepares request 103 for an existing member: the Customer goes under both USER_INFO and
	 * USER_VALIDATE, and the next screen is the requester-info screen.
	 */
	public void storeRequestInfo()
	{
		LOG.debug(strErrorSource, "storeRequestInfo :: Entered");
		Customer cust = new Customer();
		cust.setEmail(jTextFieldEmail.getText());
		cust.setPassword(String.copyValueOf(jPasswordFieldPassword.getPassword()).trim());
		requestObj.setCurrentScrID(ScreenFactory.RET_MEMBER_LOGIN_SCR);
		requestObj.setNextScrID(ScreenFactory.RET_LICENSE_REQUESTER_INFO_SCR);
		requestObj.setRequestID(103);
		requestObj.put("USER_INFO", cust);
		requestObj.put("USER_VALIDATE", cust);

		// PDF id of the selected product definition file
		String strPdfPath = "" + getClientStub().getPDFilePath();
		String strPDFID = new String();
		ProductDefinition objProdDefinition;
		try
		{

			objProdDefinition = getProductDefinition(strPdfPath);
			strPDFID = Integer.toString(objProdDefinition.getPdfId());

		}

		catch (AutopassJException ae)
		{
			ae.printStackTrace();
		}
		// If the product definition cannot be read, the exception is printed and PDF_ID is still
		// put, holding the empty string created above.
		requestObj.put("PDF_ID", strPDFID);
		LOG.debug(strErrorSource, "storeRequestInfo :: Exit [" + requestObj + "]");
	}

	/**
	 * Sends requestObj through the client stub; a failure shows an error dialog built from the
	 * exception's error code and returns false, so the caller stays on this screen.
	 */
	public boolean processRequest(String argAutopassGroup)
	{
		LOG.debug(strErrorSource, "processRequest() :: Entered ");
		try
		{
			getClientStub().processRequest(requestObj, argAutopassGroup);
			return true;
		}
		catch (Exception e)
		{
			LOG.debug(strErrorSource, " processRequest() :: Exception [" + requestObj + "]");
			JOptionPane.showMessageDialog(this, OvLicErrorMsg.getMessage(((AutopassJException) e).getAutopassJErrorDetails().getErrorCode()), "Error", JOptionPane.ERROR_MESSAGE);
		}
		return false;
	}

	/**
	 * New-account path: it builds request 104 only when both trimmed passwords match; otherwise it
	 * clears both fields and restores the first-time-user controls.
	 */
	private boolean firstTimeUser(String argAutopassGroup)
	{
		LOG.debug(strErrorSource, ":: firstTimeUser :: Entered ");
		rb = ResourceBundle.getBundle("Locale_resource", ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
		Customer cust = new Customer();
		String sPasswordText1 = String.copyValueOf(jPasswordFieldPassword.getPassword()).trim();
		String sPasswordText2 = String.copyValueOf(jPasswordFieldConfirm.getPassword()).trim();
		// Comparison is after trimming, so "abcd " and "abcd" count as matching.
		if (sPasswordText1.equals(sPasswordText2))
		{
			cust.setEmail(jTextFieldEmail.getText());
			cust.setPassword(String.copyValueOf(jPasswordFieldPassword.getPassword()).trim());
			requestObj.setCurrentScrID(ScreenFactory.RET_MEMBER_LOGIN_SCR);
			requestObj.setNextScrID(ScreenFactory.RET_LICENSE_REQUESTER_INFO_SCR);
			requestObj.setRequestID(104);
			requestObj.put("USER_INFO", cust);
			requestObj.put("USER_VALIDATE", cust);
			return true;
		}
		else
		{
			JOptionPane.showMessageDialog(this, rb.getString("Passwords_typed_do_not_match._Please_enter_again."), rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
			jPasswordFieldPassword.setText("");
			jPasswordFieldConfirm.setText("");
			jPasswordFieldPassword.requestFocus();
			jPasswordFieldPassword.setToolTipText(rb.getString("Please_enter_your_password"));
			jPasswordFieldConfirm.setEnabled(true);
			jPasswordFieldConfirm.setEditable(true);
			jLabelConfirmPassword.setEnabled(true);
			jButtonForgot.setEnabled(false);
			return false;
		}
	}

	/**
	 * The listener body serves Next, Back and Forgot; each registration reloads the bundle that
	 * later dialogs in this class read.
	 */
	public void ButtonActionListener(OvLicJButton button, final String argAutopassGroup)
	{
		rb = ResourceBundle.getBundle("Locale_resource", ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
		button.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (e.getSource() == jButtonNext)
				{
					// The first-time path skips storeRequestInfo, so no PDF_ID is set for request
					// 104; the member path adds it.
					if (firstTimeUser)
					{
						if (!validateScr(e, argAutopassGroup))
							return;
						if (!firstTimeUser(argAutopassGroup))
							return;
						if (!processRequest(argAutopassGroup))
							return;
					}
					else
					{

						if (!validateScr(e, argAutopassGroup))
							return;
						storeRequestInfo();
						storeResponsInfo();
						if (!processRequest(argAutopassGroup))
							return;

					}

				}

				// Back always returns true from processRequestBack, so the empty block never runs.
				if (e.getSource() == jButtonBack)
				{
					if (!processRequestBack(argAutopassGroup))
					{
					}

				}

				// Forgot validates only the email, builds request 105, sends it, and confirms by
				// dialog only when the send succeeds.
				if (e.getSource() == jButtonForgot)
				{
					if (!validateScr(e, argAutopassGroup))
						return;
					if (!processRequestForgotPassword())
					{
					}
					if (processRequest(argAutopassGroup))
					{
						JOptionPane.showMessageDialog(null, rb.getString("Your_password_has_been_emailed,_please_check_and_continue_license_retrieval."), rb.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
					}
				}

			}
		});
	}

	/**
	 * The Customer carries only the email; the next screen is this same login screen, so the user
	 * stays here after the password is mailed.
	 */
	private boolean processRequestForgotPassword()
	{

		Customer objCustomer = new Customer();
		objCustomer.setEmail(jTextFieldEmail.getText());
		requestObj.setCurrentScrID(ScreenFactory.RET_MEMBER_LOGIN_SCR);
		requestObj.setNextScrID(ScreenFactory.RET_MEMBER_LOGIN_SCR);
		requestObj.setRequestID(105);
		requestObj.put("USER_INFO", objCustomer);
		requestObj.put("USER_VALIDATE", objCustomer);
		LOG.debug(strErrorSource, "processRequestForgotPassword() :: Exit [" + requestObj + "]");
		return true;
	}

	/**
	 * Navigates to the product-profile screen through processRequestAtClient, not processRequest;
	 * exceptions are only logged and the result is always true.
	 */
	public boolean processRequestBack(String argAutopassGroup)
	{
		requestObj.setCurrentScrID(ScreenFactory.RET_MEMBER_LOGIN_SCR);
		requestObj.setNextScrID(ScreenFactory.RET_PRODUCT_PROFILE_SCR);
		try
		{
			LOG.debug(strErrorSource, "processRequestBack() :: try [" + requestObj + "]");
			getClientStub().processRequestAtClient(requestObj, argAutopassGroup);
		}
		catch (Exception e)
		{
			LOG.debug(strErrorSource, "processRequestBack() :: catch [" + e.getMessage() + "]");
		}
		return true;
	}

	// Function to get Product Definition
	private ProductDefinition getProductDefinition(String argProductContext) throws AutopassJException
	{
		// Looks up the definition in the shared store by the path string that storeRequestInfo
		// passes.
		return ConfigurationManager.getProductDefinitionStore().getProductDefinition(argProductContext);
	}

}
