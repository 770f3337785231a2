/*
 * Builds a fixed-size Swing summary screen from the Response given to the constructor, then
 * forwards a Request built from it when the user presses Next or Back. The machine data fills an
 * installation-target box, the selected products fill a three-column table, and the requestor and
 * owner details of the customer fill a two-column label grid. jbInit runs the build in a fixed
 * order: locale bundle, request object, customer grid, machine fields, product table, then layout
 * and buttons. requestObj receives every response entry in populateData, is updated by
 * storeRequestInfo, and is handed to the client stub by processRequest or processRequestBack.
 */
package com.hp.autopassj.ui.screen;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.config.DefaultValues;
import com.hp.autopassj.core.pdf.ProductDefinition;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.services.logger.Logger;
import com.hp.autopassj.ui.data.Customer;
import com.hp.autopassj.ui.data.Machine;
import com.hp.autopassj.ui.data.OvLicList;
import com.hp.autopassj.ui.data.Product;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.framework.OvLicJButton;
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
import java.util.Arrays;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 InformationSummary screen shows a summary of the installation target, the selected products
 and the customer profile. Back returns to the previous screen, Next submits the request.
*/

public class InformationSummary extends OvLicJPanel {
    /**
     * Created in jbInit before populateData copies all response entries into it; the Next and Back
     * handlers both send this same object, so values set by one pass stay in it for the next.
     */
    private Request requestObj;
    /**
     * Static, so it is shared by every instance; it starts with the default locale and each jbInit
     * replaces it with the user locale of its group, so the last screen built decides the locale
     * for all.
     */
    private static ResourceBundle rb =
	ResourceBundle.getBundle("Locale_resource",DefaultValues.DEFAULT_AUTOPASSJ_LOCALE);

    /**
     * Rows of [product number, LTU as Integer, description]; it stays a 0-by-0 array when the
     * response has no ARL_PRODUCTS, giving a table with no rows.
     */
    private Object[][] data = new Object[0][0];
    private int intRowSize;
    /**
     * Must match the three column names built in jbInit.
     */
    private int intColSize = 3;
    private OvLicJTableModel jTableModel;

    OvLicJLabel jLabelIPAddress= new OvLicJLabel();
    JPanel labelPanel= new JPanel();
    /**
     * Set in jbInit to 33 rows by 2 columns, which is exactly what createPanel fills when a
     * customer is present: 16 requestor rows, one spacer row and 16 owner rows.
     */
    GridLayout gridlayout;
    OvLicJLabel jLabelInformationsummary= new OvLicJLabel();
    OvLicJTextArea jTextAreaInstruction= new OvLicJTextArea();
    JPanel jPanelInstallationTarget= new JPanel();
    GridLayout gridLayout1;
    Border border1;
    TitledBorder titledBorder1;
    OvLicJLabel jLabelHostName= new OvLicJLabel();
    OvLicJLabel jLabelPlatform= new OvLicJLabel();
    OvLicJTextField jTextFieldIPAddress= new OvLicJTextField();
    OvLicJTextField jTextFieldHostName= new OvLicJTextField();
    OvLicJTextField jTextFieldPlatform= new OvLicJTextField();
    JScrollPane jScrollPaneCustomer= new JScrollPane();
    Border border2;
    TitledBorder titledBorder2;
    OvLicJButton jButtonBack= new OvLicJButton();
    OvLicJButton jButtonNext= new OvLicJButton();
    JPanel jPanelButtons = new JPanel();
    Border border3;
    TitledBorder titledBorder3;
    JScrollPane jScrollPaneProducts= new JScrollPane();
    /**
     * Static and replaced each time populateProductTable builds a table, so it always refers to
     * the table built most recently by any instance.
     */
    public static OvLicJTable jTableProducts;
    OvLicJTable jTable2 = new OvLicJTable();;
    OvLicJLabel jLabelDeviceID = new OvLicJLabel();
    OvLicJTextField jTextFieldDeviceID = new OvLicJTextField();

    private static final String CLASS = InformationSummary.class.getName();
    private static final Logger LOG = Logger.getLogger(CLASS);
    /**
     * Prefix passed as the first argument of every log call in this class.
     */
    private static String strErrorSource = "ErrorSource:- InformationSummary::";

    /**
     * Static, so it moves focus to whichever product table was built last, not to a particular
     * screen's table.
     */
    public static void setfocusElem(){
	LOG.debug(strErrorSource,"Confirmation :: setfocusElem :: Entered");
	jTableProducts.requestFocus();
	LOG.debug(strErrorSource,"Confirmation :: setfocusElem :: Exit");
    }

    /**
     * The group name selects the configuration whose user locale is used for all text, and it is
     * captured by both button handlers.
     */
    public InformationSummary(Response res, String argAutopassGroupName) {
	super(res);
	// An exception from jbInit is logged and reported; the panel stays partly built.
	try {
	    jbInit(argAutopassGroupName);
	}
	catch(Exception ex) {
	    LOG.error(strErrorSource,"InformationSummary :: jbInit :: Exception Caught: "+ex);
	    // If jbInit failed before it reassigned rb, this dialog title comes from the bundle loaded
	    // earlier.
	    JOptionPane.showMessageDialog(this,OvLicErrorMsg.getMessage(OvLicErrorMsg.ERR_CRT_SCR),rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
	}
    }

    /**
     * Reads the Machine stored under LIC_SYSTEM and writes its values into read-only fields, then
     * copies the whole response into requestObj; requestObj must already exist, which jbInit
     * ensures by creating it first.
     */
    private void populateData(){
	Response response = getResponse();
	Machine mach = (Machine)response.get("LIC_SYSTEM");
	Customer cust=(Customer)response.get("USER_INFO");
	// This call is outside the try, so a missing LIC_SYSTEM entry throws out of jbInit and is
	// handled by the constructor's catch.
	String strSelectedNodeLockValue = mach.getPrimaryIPAddress();
	ArrayList arlProducts=new ArrayList();
	Product product = new Product();
	
	try{
	    jTextFieldIPAddress.setText(strSelectedNodeLockValue);
	    jTextFieldIPAddress.setEditable(false);

	    // make IP address text box unselectable
	    jTextFieldIPAddress.setEnabled(false);
	    // The field is disabled, and the white background keeps it matching the panel's white
	    // background.
	    jTextFieldIPAddress.setBackground(Color.white);

	    jTextFieldHostName.setText(mach.getHostName());		        //to display machine name
	    jTextFieldHostName.setEditable(false);

	    // make host name text box unselectable
	    jTextFieldHostName.setEnabled(false);
	    jTextFieldHostName.setBackground(Color.white);	

	    jTextFieldPlatform.setText(mach.getOSName());		
	    jTextFieldPlatform.setEditable(false);
	    jTextFieldPlatform.setBackground(Color.white);	

	    jTextFieldPlatform.setEnabled(false);

	    // Only the first device ID is shown; with an empty list the field keeps the empty text
	    // jbInit set before calling this method.
	    if (mach.getDeviceIDList().size()>0){
		jTextFieldDeviceID.setText(((String)mach.getDeviceIDList().get(0)));
		jTextFieldDeviceID.setEditable(false);
		jTextFieldDeviceID.setBackground(Color.white);
		jTextFieldDeviceID.setEnabled(false);
	    }
	} catch (Exception execp){}

	// This runs even when filling a field failed, because the empty catch above absorbs that
	// exception.
	requestObj.putAll(response);
    }

    /**
     * Builds the table model from products flagged as selected, in list order, and sizes the
     * description column to the longest selected description. Example: 5 products of which 2 are
     * selected give a 5-row array with rows 0 and 1 written, cut down to 2 rows.
     */
    private void populateProductTable(String[] columnNames){
	try{
	    Response response = getResponse();
	    // Without an ARL_PRODUCTS list there are no rows, and the table is built empty.
	    int i = response.containsKey("ARL_PRODUCTS") ? ((ArrayList)response.get("ARL_PRODUCTS")).size() : 0;
	    // The floor for the description column width; a selected description longer than 350
	    // characters raises the width to its character count, e.g. 420 characters gives 420.
	    int intMaxLenDesc=350;
	    int intlenDescription = 0;
	    int intSelectedRow=0;
	    int itable_lenght=0;

	    if(response.containsKey("ARL_PRODUCTS")){
		// Rows are sized for all products, but only selected ones are written, packed from row 0;
		// the unwritten trailing rows are cut off after the loop.
		data = new Object[i][intColSize];
		for (int j=0; j<i;j++){
		    Product product = (Product)((ArrayList)response.get("ARL_PRODUCTS")).get(j);
		    if (product.getSelected()){
			data[itable_lenght][0] = product.getProductNumber();
			data[itable_lenght][1] =  new Integer(product.getLTU());
			data[itable_lenght][2] =  product.getProductDescription();
			itable_lenght++;

			intSelectedRow++;
			intlenDescription = product.getProductDescription().length();

			if (intlenDescription > intMaxLenDesc) 
			    intMaxLenDesc=intlenDescription;
		    }				
		}		
		// Keeps only the first itable_lenght rows, the ones filled, so the table shows no empty
		// rows.
		data = Arrays.copyOf(data, itable_lenght);
	    }				

	    int screenID = ScreenFactory.RET_INFORMATION_SUMMARY_SCR;
	    // The screen ID is passed so the model knows which screen it serves.
	    jTableModel = new OvLicJTableModel(data,columnNames,screenID);
	    jTableProducts = new OvLicJTable(jTableModel);
	    // Product and LTU columns get 60 each; only the description column varies.
	    jTableProducts.getColumnModel().getColumn(0).setPreferredWidth(60);
	    jTableProducts.getColumnModel().getColumn(1).setPreferredWidth(60);
	    jTableProducts.getColumnModel().getColumn(2).setPreferredWidth(intMaxLenDesc);
	}
	catch(ArrayIndexOutOfBoundsException e){LOG.error(strErrorSource,"populateProductTable() :: Exception Caught: "+e);}
	catch(Exception e){LOG.error(strErrorSource,"populateProductTable() :: Exception Caught: "+e);}
    }	   

    /**
     * Order matters: rb must be reloaded before any text is read, requestObj must exist before
     * populateData, and gridlayout plus a fresh labelPanel must be set before createPanel applies
     * them.
     */
    void jbInit(String argAutopassGroupName) throws Exception {

	// Replaces the static bundle with the configured user locale, so the column names built next
	// use that locale.
	rb =
	ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getConfiguration(argAutopassGroupName).getConfigurationManager().getUserLocale());
	String[] columnNames = {rb.getString("Product"),rb.getString("LTU"),rb.getString("Description")} ;
	requestObj = new Request();
	this.gridlayout= new GridLayout(33,2);
	// Replaces the panel created by the field initializer, so createPanel fills a new, empty grid.
	this.labelPanel= new JPanel();
	createPanel();
	// Three label/field pairs fit: IP address, host name and platform, or device ID and platform.
	this.gridLayout1=new GridLayout(3, 2);
	// Each border is an etched line in the same two colours with a bold 12-point title;
	// titledBorder1 frames the target box and titledBorder3 the customer pane.
	this.border1 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
	titledBorder1 = new TitledBorder(border1, rb.getString("Installation_Target"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12));
	this.border2 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)); 
	titledBorder2 = new TitledBorder(border2, rb.getString("Product_Profile"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12));
	this.border3 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)); 
	titledBorder3 = new TitledBorder(border3,rb.getString("Customer_Profile"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12));
	jPanelButtons.setToolTipText("");
	// Bounds are absolute because the panel uses a null layout. The GridBagConstraints given to
	// jPanelButtons below are passed to its default layout.
	jPanelButtons.setBounds(new Rectangle(3, 418, 411, 40));
	jPanelButtons.setPreferredSize(new Dimension(410,30));
	jPanelButtons.setMinimumSize(new Dimension(410,30));
	jPanelButtons.setMaximumSize(new Dimension(410,30));
	jPanelButtons.setBackground(Color.white);
	jButtonNext.setText( rb.getString("Next>" ));  
	// Registers the Next handler, which runs storeRequestInfo, storeResponsInfo and
	// processRequest.
	ButtonActionListener (jButtonNext,argAutopassGroupName);

	jButtonBack.setText( rb.getString( "<Back"));
	BackButtonActionListener(jButtonBack, argAutopassGroupName);
	jLabelInformationsummary.setFont(new Font("SansSerif",Font.BOLD,13));
	jLabelInformationsummary.setText(rb.getString("Information_summary"));
	jLabelInformationsummary.setBounds(new Rectangle(25, 16, 200, 18));
	setBackground(Color.white);
	setMaximumSize(new Dimension(416, 480));
	setMinimumSize(new Dimension(416, 480));
	setPreferredSize(new Dimension(416, 480));
	setLayout(null);
	jTextAreaInstruction.setText( rb.getString("Check_the_following_summary_and_use_the_'Back_button'_to_make_any_changes."));
	jTextAreaInstruction.setLineWrap(true);
	// Disabled and not editable, so the instruction text is for display only.
	jTextAreaInstruction.setEnabled(false);
	jTextAreaInstruction.setTabSize(8);
	jTextAreaInstruction.setBounds(new Rectangle(25, 45, 332, 39));
	jTextAreaInstruction.setEditable(false);
	jPanelInstallationTarget.setLayout(gridLayout1);
	jPanelInstallationTarget.setBackground(Color.white);
	jPanelInstallationTarget.setBorder(titledBorder1);
	jPanelInstallationTarget.setDebugGraphicsOptions(0);
	jPanelInstallationTarget.setBounds(new Rectangle(25, 91, 356, 94));
	jLabelIPAddress.setText( rb.getString("IP_Address"));
	jLabelHostName.setText( rb.getString("Host_Name"));
	jLabelPlatform.setText( rb.getString("Platform"));
	jTextFieldIPAddress.setText("");
	jTextFieldHostName.setText("");
	jTextFieldPlatform.setText("");
	jLabelDeviceID.setText(rb.getString("Device_ID"));
	jTextFieldDeviceID.setText("");
	// Device ID is hidden unless the node-type check further down selects it.
	jTextFieldDeviceID.setVisible(false);
	jLabelDeviceID.setVisible(false);
	// Both fill their parts from the response before the layout below places them.
	populateData();
	populateProductTable(columnNames);
	// The product definition is looked up by the client stub's PDF path, so its node type decides
	// which target fields appear.
	String strPDFPath = getClientStub().getPDFilePath();
	ProductDefinition objPDF = getProductDefinition(strPDFPath);
	// node type "4" with a device ID: show the device ID instead of IP address and host name
	if(objPDF.getNodeType().get(0).compareTo("4") == 0 && (Machine.getLocalMachine(strPDFPath, argAutopassGroupName).getDeviceIDList().size()>0)){
	    jLabelIPAddress.setVisible(false);
	    jLabelHostName.setVisible(false);
	    jTextFieldIPAddress.setVisible(false);
	    jTextFieldHostName.setVisible(false);
	    jTextFieldDeviceID.setVisible(true);
	    jLabelDeviceID.setVisible(true);
	}
	jScrollPaneCustomer.getViewport().setBackground(Color.white);
	jScrollPaneCustomer.setBorder(titledBorder3);
	jScrollPaneCustomer.setBackground(Color.white);
	jScrollPaneCustomer.setForeground(Color.black);  
	// Vertical stacking within the 480-pixel panel: target box 91 to 185, products 187 to 277,
	// customer 285 to 400, buttons 418 to 458.
	jScrollPaneCustomer.setBounds(new Rectangle(28, 285, 354, 115));
	// The 33-row grid goes into the viewport, so the pane scrolls when the grid is taller than its
	// 115 pixels.
	jScrollPaneCustomer.getViewport().add(labelPanel);
	jScrollPaneCustomer.setFont(new Font("SansSerif",Font.PLAIN,12));    
	jScrollPaneProducts.setBounds(new Rectangle(28, 187, 353, 90));
	jScrollPaneProducts.getViewport().setBackground(Color.white);
	jScrollPaneProducts.setBorder(BorderFactory.createEtchedBorder());
	// jTableProducts was built in populateProductTable. If that failed, the viewport shows nothing.
	jScrollPaneProducts.setViewportView(jTableProducts);

	// With the null layout the constraint is ignored and each component's bounds set above decide
	// its position.
	add(jLabelInformationsummary, null);
	add(jTextAreaInstruction, null);
	add(jPanelInstallationTarget, null);
	// This must test the same condition as the one above. Otherwise the visible fields and the
	// fields added to jPanelInstallationTarget would disagree.
	if(objPDF.getNodeType().get(0).compareTo("4") == 0 && (Machine.getLocalMachine(strPDFPath, argAutopassGroupName).getDeviceIDList().size()>0)){
	    jPanelInstallationTarget.add(jLabelDeviceID, null);
	    jPanelInstallationTarget.add(jTextFieldDeviceID, null);
	}else{	
	    jPanelInstallationTarget.add(jLabelIPAddress, null);
	    jPanelInstallationTarget.add(jTextFieldIPAddress, null);
	    jPanelInstallationTarget.add(jLabelHostName, null);
	    jPanelInstallationTarget.add(jTextFieldHostName, null);
	}
	// Platform is always added last, so it fills the last row of the target grid in both cases.
	jPanelInstallationTarget.add(jLabelPlatform, null);
	jPanelInstallationTarget.add(jTextFieldPlatform, null);
	add(jPanelButtons, null);
	// Back is added before Next, so it comes first in the button row.
	jPanelButtons.add(jButtonBack,  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
	    ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	jPanelButtons.add(jButtonNext,  new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
	    ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));  
	add(jScrollPaneCustomer, null);
	add(jScrollPaneProducts, null);
    }    

    /**
     * Always true, so the Next handler never stops on validation.
     */
    public boolean validateScr(){
	return true;
    }

    /**
     * Empty; the Next handler still calls it between storeRequestInfo and processRequest.
     */
    public void storeResponsInfo(){
    }

    /**
     * Reads the Customer that populateData copied into requestObj under USER_INFO, then stores the
     * product definition and chooses the next screen. Online, it copies email and password from
     * the USER_VALIDATE customer in the response and sets request ID 106; offline, it sets only
     * the next screen.
     */
    public void storeRequestInfo() throws AutopassJException {
	LOG.debug(strErrorSource,"storeRequestInfo() :: Entered");
	Customer objCustomer = (Customer)requestObj.get("USER_INFO");
	requestObj.setCurrentScrID(ScreenFactory.RET_INFORMATION_SUMMARY_SCR);
	String strPDFPath = getClientStub().getPDFilePath();
	ProductDefinition objPDF = getProductDefinition(strPDFPath);
	requestObj.put("PD_FILE",objPDF);
	// Only the key's presence counts; nothing in this class adds it, so it can come only from the
	// response copied in populateData.
	if(!requestObj.containsKey("NO_INTERNET_CONNECTION")){
	    LOG.debug(strErrorSource,"storeRequestInfo() :: Internet Connection");
	    objCustomer.setEmail((((Customer)this.getResponse().get("USER_VALIDATE")).getEmail()));
	    objCustomer.setPassword((((Customer)this.getResponse().get("USER_VALIDATE")).getPassword()));
	    requestObj.setNextScrID(ScreenFactory.RET_CONFIRMATION_SCR);
	    requestObj.setRequestID(106);
	}else {
	    LOG.debug(strErrorSource,"storeRequestInfo() :: No Internet Connection");
	    requestObj.setNextScrID(ScreenFactory.RET_PASSWORD_CENTER_INFORMATION);
	}
	// Puts the customer back under USER_INFO, so any email and password copied above travel with
	// the request.
	requestObj.put("USER_INFO",objCustomer);
	LOG.debug(strErrorSource,"storeRequestInfo() :: Exit = ["+requestObj+"]");
    }

    /**
     * Performs the same lookup as getProductDefinition.
     */
    private ProductDefinition getProductDefinition1(String argProductContext) throws AutopassJException{return (ConfigurationManager.getProductDefinitionStore().getProductDefinition(argProductContext));}

    /**
     * Sends requestObj locally when NO_INTERNET_CONNECTION is present and remotely otherwise; on
     * an AutopassJException it shows the error and returns false, leaving the key in place.
     */
    public boolean processRequest(String argAutopassGroupName){
	LOG.debug(strErrorSource,"processRequest() :: Entered");
	try {
	    if(requestObj.containsKey("NO_INTERNET_CONNECTION")){
		LOG.debug(strErrorSource,"processRequest() :: No Internet Connnection");
		getClientStub().processRequestAtClient(requestObj,argAutopassGroupName);
	    }	else {
		LOG.debug(strErrorSource,"InformationSummary :: processRequest() :: Internet Connection");
		getClientStub().processRequest(requestObj,argAutopassGroupName);
	    }
	} catch (AutopassJException e) {
	    JOptionPane.showMessageDialog(this,OvLicErrorMsg.getMessage(e.getAutopassJErrorDetails().getErrorCode()),"><Error", JOptionPane.ERROR_MESSAGE);
	    return false;
	}
	// Removed only after a successful send, so a later send of requestObj takes the online branch.
	requestObj.remove("NO_INTERNET_CONNECTION");
	LOG.debug(strErrorSource,"processRequest() :: Exit = ["+requestObj+"]");
	return true;
    }

    /**
     * On each click, an AutopassJException from storeRequestInfo shows its error and stops;
     * otherwise processRequest sends the request and shows any error itself.
     */
    public void ButtonActionListener (OvLicJButton button,final String argAutopassGroup){
	button.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) {
	    if(!validateScr()) {
	    }
	    // If storeRequestInfo fails, the error is shown and the request is not sent.
	    try{
		storeRequestInfo();
	    }catch(AutopassJException exception){
		exception.printStackTrace();
		JOptionPane.showMessageDialog(InformationSummary.this,OvLicErrorMsg.getMessage(exception.getAutopassJErrorDetails().getErrorCode()),rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
		return;
	    }

	    storeResponsInfo();	
	    if(!processRequest(argAutopassGroup)) {}
	}
	});
    }

    /**
     * Back always goes from screen 25 to 24 at the client. Any error gives false.
     */
    public boolean processRequestBack(String argAutopassGroupName){
	// Overwrites both screen IDs on the same requestObj, so any PD_FILE or customer changes stored
	// by an earlier Next stay in it.
	requestObj.setCurrentScrID(ScreenFactory.RET_INFORMATION_SUMMARY_SCR);
	requestObj.setNextScrID(ScreenFactory.RET_LICENSE_OWNER_INFO_SCR);
	try{
	    // Any exception, not only AutopassJException, ends in false, and the Back handler then
	    // shows the generic screen error.
	    getClientStub().processRequestAtClient(requestObj,argAutopassGroupName);
	}catch (Exception e){return false;}
	return true;
    }

    /**
     * Shows the generic screen error when processRequestBack returns false; on success it does
     * nothing further here.
     */
    public void BackButtonActionListener (OvLicJButton button,final String argAutopassGroupName){
	button.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) { 
		if(!processRequestBack(argAutopassGroupName)) {
		    JOptionPane.showMessageDialog(InformationSummary.this,OvLicErrorMsg.getMessage(OvLicErrorMsg.ERR_CRT_SCR),rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
		}
	    }
	});
    }
    /**
     * Fills labelPanel row by row, left to right, so every caption must be followed by exactly one
     * value cell; adding a row means raising the 33 rows set in jbInit. With no USER_INFO customer
     * only the layout and background are set.
     */
    public void createPanel(){
	this.labelPanel.setLayout(this.gridlayout);
	Customer cust = (Customer) this.getResponse().get("USER_INFO");
	if(cust !=null){

	    // requestor details
	    OvLicJLabel  tempLableLeft=new OvLicJLabel(rb.getString("Requestor_Information"));
	    tempLableLeft.setFont(new Font("SansSerif",Font.BOLD,12));
	    labelPanel.add(tempLableLeft,null);
	    // Three blank cells complete the header row and add one blank row, 4 cells in all.
	    labelPanel.add(new OvLicJLabel(""),null);
	    labelPanel.add(new OvLicJLabel(""),null);
	    labelPanel.add(new OvLicJLabel(""),null);
	    // A null first name is shown as empty text instead of being passed to the label.
	    if(cust.getFirstName() != null ){
		tempLableLeft=new OvLicJLabel(rb.getString("First_Name"));
		labelPanel.add(tempLableLeft,null);
		OvLicJLabel tempLableRight=new OvLicJLabel(cust.getFirstName());
		labelPanel.add(tempLableRight,null);
	    }
	    else{
		tempLableLeft=new OvLicJLabel(rb.getString("First_Name"));
		labelPanel.add(tempLableLeft,null);
		OvLicJLabel tempLableRight=new OvLicJLabel("");
		labelPanel.add(tempLableRight,null);
	    }
	    if(cust.getMiddleName() !=null){
		tempLableLeft=new OvLicJLabel(rb.getString("Middle_Initial"));
		labelPanel.add(tempLableLeft,null);
		OvLicJLabel tempLableRight=new OvLicJLabel(cust.getMiddleName());
		labelPanel.add(tempLableRight,null);
	    }
	    else{
		tempLableLeft=new OvLicJLabel(rb.getString("Middle_Initial"));
		labelPanel.add(tempLableLeft,null);
		OvLicJLabel tempLableRight=new OvLicJLabel("");
		labelPanel.add(tempLableRight,null);
	    }
	    tempLableLeft=new OvLicJLabel(rb.getString("Last_Name"));
	    labelPanel.add(tempLableLeft,null);
	    OvLicJLabel tempLableRight=new OvLicJLabel(cust.getLastName());
	    labelPanel.add(tempLableRight,null);
	    tempLableLeft=new OvLicJLabel(rb.getString("Title"));
	    labelPanel.add(tempLableLeft,null);
	    tempLableRight=new OvLicJLabel(cust.getTitle());
	    labelPanel.add(tempLableRight,null);
	    tempLableLeft=new OvLicJLabel(rb.getString("Company"));
	    labelPanel.add(tempLableLeft,null);
	    tempLableRight=new OvLicJLabel(cust.getCompanyName());
	    labelPanel.add(tempLableRight,null);
	    tempLableLeft=new OvLicJLabel(rb.getString("Phone"));
	    labelPanel.add(tempLableLeft,null);
	    tempLableRight=new OvLicJLabel(cust.getPhone());
	    labelPanel.add(tempLableRight,null);
	    tempLableLeft=new OvLicJLabel(rb.getString("Phone_Extn"));
	    tempLableLeft.setFont(new Font("SansSerif",Font.PLAIN,12));
	    labelPanel.add(tempLableLeft,null);
	    tempLableRight=new OvLicJLabel(cust.getPhoneExt());
	    labelPanel.add(tempLableRight,null);
	    tempLableLeft=new OvLicJLabel(rb.getString("Fax"));
	    labelPanel.add(tempLableLeft,null);
	    tempLableRight=new OvLicJLabel(cust.getFax());
	    labelPanel.add(tempLableRight,null);
	    tempLableLeft=new OvLicJLabel(rb.getString("Address"));
	    labelPanel.add(tempLableLeft,null);
	    tempLableRight=new OvLicJLabel(cust.getAddress1());
	    labelPanel.add(tempLableRight,null);

	    tempLableLeft=new OvLicJLabel("");
	    labelPanel.add(tempLableLeft,null);
	    tempLableRight=new OvLicJLabel(cust.getAddress2());
	    labelPanel.add(tempLableRight,null);
	    tempLableLeft=new OvLicJLabel(rb.getString("City"));
	    labelPanel.add(tempLableLeft,null);
	    tempLableRight=new OvLicJLabel(cust.getCity());
	    labelPanel.add(tempLableRight,null);
	    // show an empty state value when none is set
	    if (cust.getStateCode() != null) {
		tempLableLeft=new OvLicJLabel(rb.getString("State"));
		labelPanel.add(tempLableLeft,null);
		tempLableRight=new OvLicJLabel(cust.getStateCode());
		labelPanel.add(tempLableRight,null);
	    }
	    else {
		tempLableLeft=new OvLicJLabel(rb.getString("State"));
		labelPanel.add(tempLableLeft,null);
		tempLableRight=new OvLicJLabel("");
		labelPanel.add(tempLableRight,null);
	    }
	    tempLableLeft=new OvLicJLabel(rb.getString("Country"));
	    labelPanel.add(tempLableLeft,null);
	    // The stored country code is shown as its country name, looked up through OvLicList.
	    tempLableRight=new OvLicJLabel(OvLicList.getCountryName(cust.getCountryCode()));
	    labelPanel.add(tempLableRight,null);

	    tempLableLeft=new OvLicJLabel(rb.getString("Postal_Code"));
	    labelPanel.add(tempLableLeft,null);
	    tempLableRight=new OvLicJLabel(cust.getPostalCode());
	    labelPanel.add(tempLableRight,null);
	    // Two blank cells make one spacer row between the requestor and owner sections.
	    labelPanel.add(new OvLicJLabel(""),null);
	    labelPanel.add(new OvLicJLabel(""),null);
	    tempLableLeft=new OvLicJLabel(rb.getString("Owner_Information"));
	    tempLableLeft.setFont(new Font("SansSerif",Font.BOLD,12));
	    labelPanel.add(tempLableLeft,null);
	    labelPanel.add(new OvLicJLabel(""),null);
	    labelPanel.add(new OvLicJLabel(""),null);
	    labelPanel.add(new OvLicJLabel(""),null);
	    // owner details from the customer
	    tempLableLeft=new OvLicJLabel(rb.getString("First_Name"));
	    labelPanel.add(tempLableLeft,null);
	    tempLableRight=new OvLicJLabel(cust.getCSFirstName());
	    labelPanel.add(tempLableRight,null);
	    tempLableLeft=new OvLicJLabel(rb.getString("Middle_Initial"));
	    labelPanel.add(tempLableLeft,null);
	    tempLableRight=new OvLicJLabel(cust.getCSMiddleName());
	    labelPanel.add(tempLableRight,null);
	    tempLableLeft=new OvLicJLabel(rb.getString("Last_Name"));
	    labelPanel.add(tempLableLeft,null);
	    tempLableRight=new OvLicJLabel(cust.getCSLastName());
	    labelPanel.add(tempLableRight,null);
	    tempLableLeft=new OvLicJLabel(rb.getString("Title"));
	    labelPanel.add(tempLableLeft,null);
	    tempLableRight=new OvLicJLabel(cust.getCSTitle());
	    labelPanel.add(tempLableRight,null);
	    tempLableLeft=new OvLicJLabel(rb.getString("Company"));
	    labelPanel.add(tempLableLeft,null);
	    tempLableRight=new OvLicJLabel(cust.getCSCompanyName());
	    labelPanel.add(tempLableRight,null);
	    tempLableLeft=new OvLicJLabel(rb.getString("Phone"));
	    labelPanel.add(tempLableLeft,null);
	    tempLableRight=new OvLicJLabel(cust.getCSPhone());
	    labelPanel.add(tempLableRight,null);
	    tempLableLeft=new OvLicJLabel(rb.getString("Phone_Extn"));
	    labelPanel.add(tempLableLeft,null);
	    tempLableRight=new OvLicJLabel(cust.getCSPhoneExt());
	    labelPanel.add(tempLableRight,null);
	    tempLableLeft=new OvLicJLabel(rb.getString("Fax"));
	    labelPanel.add(tempLableLeft,null);
	    tempLableRight=new OvLicJLabel(cust.getCSFax());
	    labelPanel.add(tempLableRight,null);
	    tempLableLeft=new OvLicJLabel(rb.getString("Address"));
	    labelPanel.add(tempLableLeft,null);
	    tempLableRight=new OvLicJLabel(cust.getCSAddress1());
	    labelPanel.add(tempLableRight,null);
	    tempLableLeft=new OvLicJLabel("");
	    labelPanel.add(tempLableLeft,null);
	    tempLableRight=new OvLicJLabel(cust.getCSAddress2());
	    labelPanel.add(tempLableRight,null);
	    tempLableLeft=new OvLicJLabel(rb.getString("City"));
	    labelPanel.add(tempLableLeft,null);
	    tempLableRight=new OvLicJLabel(cust.getCSCity());
	    labelPanel.add(tempLableRight,null);
	    // show an empty state value when none is set
	    if (cust.getCSStateCode() != null) {
		tempLableLeft=new OvLicJLabel(rb.getString("State"));
		labelPanel.add(tempLableLeft,null);
		tempLableRight=new OvLicJLabel(cust.getCSStateCode());
		labelPanel.add(tempLableRight,null);
	    }
	    else {
		tempLableLeft=new OvLicJLabel(rb.getString("State"));
		labelPanel.add(tempLableLeft,null);
		tempLableRight=new OvLicJLabel("");
		labelPanel.add(tempLableRight,null);
	    }
	    tempLableLeft=new OvLicJLabel(rb.getString("Country"));
	    labelPanel.add(tempLableLeft,null);
	    tempLableRight=new OvLicJLabel(OvLicList.getCountryName(cust.getCSCountryCode()));
	    labelPanel.add(tempLableRight,null);
	    tempLableLeft=new OvLicJLabel(rb.getString("Postal_Code"));
	    labelPanel.add(tempLableLeft,null);
	    tempLableRight=new OvLicJLabel(cust.getCSPostalCode());
	    labelPanel.add(tempLableRight,null);

	}
	// Runs whether or not a customer was found.
	labelPanel.setBackground(Color.white);
    }
    /**
     * Looks up the definition for the given PDF path in ConfigurationManager's product definition
     * store; jbInit and storeRequestInfo use it, and an AutopassJException passes on to them.
     */
    private ProductDefinition getProductDefinition(String argProductContext) throws AutopassJException{return (ConfigurationManager.getProductDefinitionStore().getProductDefinition(argProductContext));}

}
