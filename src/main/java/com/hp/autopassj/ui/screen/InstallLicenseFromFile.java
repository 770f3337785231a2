/*
 * A Swing panel that lets the user pick a file of license lines, list them in a table with check
 * boxes, and install the checked ones through the client stub. Browse fills the path field. View
 * reads the file's lines, removes duplicates and sends them as request 110; the returned PWD_LIST
 * of License objects then replaces the shared list. paintData turns the panel's current response
 * into table rows. Install first asks via request 113 whether the license file is writable, then
 * sends request 111 with the checked lines, the full list and the per-row installed flags. The
 * static fields filePath, data, arlStrLics and isInstalled are shared by all instances and carried
 * between requests, so row i of data must always describe element i of arlStrLics.
 */
package com.hp.autopassj.ui.screen;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.config.DefaultValues;
import com.hp.autopassj.core.license.License;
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
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.ResourceBundle;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableCellRenderer;

public class InstallLicenseFromFile extends OvLicJPanel {
	
	OvLicJLabel jlblHeading = new OvLicJLabel();
	OvLicJTextArea jLblDescription = new OvLicJTextArea();
	
	JPanel jPanel1 = new JPanel();
	OvLicJLabel jLblInformation = new OvLicJLabel();
	
	OvLicJLabel jLblColorRed = new OvLicJLabel();
	OvLicJLabel jLblColorGreen = new OvLicJLabel();
	
	Border border1;
	Border border2;
	JScrollPane jScrollPane = new JScrollPane();

	private OvLicJTable jTableImport;
	/**
	 * Static, and replaced with a new model on every paintData call.
	 */
	private static OvLicJTableModel objTablModel;
	
	OvLicJLabel jLblUPwds = new OvLicJLabel();
	OvLicJLabel jLblIPwds = new OvLicJLabel();
	OvLicJButton jbtnInstall = new OvLicJButton();
	
	JPanel jPanel3 = new JPanel();
	OvLicJLabel jLabelFilePath = new OvLicJLabel();

	TitledBorder titledBorder1;
	OvLicJTextField jTxtPath = new OvLicJTextField();
	OvLicJButton jbtnBrowse = new OvLicJButton();
	Border border3;
	OvLicJButton jbtnView = new OvLicJButton();

	/**
	 * Last path chosen or read; being static it outlives the screen instance and seeds the
	 * chooser's starting directory.
	 */
	private static String filePath;
	/**
	 * Table rows: column 0 holds a Boolean check state and columns 1 to 5 hold display strings;
	 * row i matches arlStrLics index i.
	 */
	private static Object data[][];
	/**
	 * Holds the raw text lines right after a file is read, and License objects once a response's
	 * PWD_LIST has been taken in.
	 */
	private static ArrayList arlStrLics;
	private JFileChooser chooser;
	/**
	 * One flag per row, marking rows already installed; null until the first install, and reset to
	 * null whenever a file is read.
	 */
	private static boolean isInstalled[];
	private OvLicFileFilter datFilter;
	Response response;
	
	/** The Locale Resource Bundle which holds the strings to be internationalized. */
	private static ResourceBundle rb = ResourceBundle.getBundle("Locale_resource", DefaultValues.DEFAULT_AUTOPASSJ_LOCALE);

	/**
	 * Initial value only; paintData recomputes it from the list size minus the invalid licenses.
	 */
	private int arrNoRows = 10;
	private int arrNoColumns = 6;
	
	/**
	 * Builds the layout and then registers the context-help IDs; an exception during setup is
	 * printed and leaves the panel partly built.
	 */
	public InstallLicenseFromFile(Response res, String argAutopassGroup) {
		super(res);
		try {
			jbInit(argAutopassGroup);
			CSH.setHelpIDString(jTableImport, "Table_install_license");
			CSH.setHelpIDString(jTxtPath, "Text_install_license_from_file");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Every listener added here captures the group argument so later requests use the same
	 * configuration.
	 */
	void jbInit(final String argAutopassGroup) throws Exception {
		
		//Get the Locale info
		rb = ResourceBundle.getBundle("Locale_resource", ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
		
		border1 = new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(178, 178, 178));
		border2 = BorderFactory.createEtchedBorder(Color.white,new Color(178, 178, 178));
		titledBorder1 = new TitledBorder("");
		border3 = BorderFactory.createEmptyBorder();

		jlblHeading.setFont(new Font("SansSerif", Font.BOLD, 12));
		jlblHeading.setText(rb.getString("Install/Restore_License_Key_from_file"));
		jlblHeading.setBounds(new Rectangle(24, 18, 400, 18));
		setBackground(Color.white);
		
		// The fixed size matches the null layout below, where every child is placed by absolute
		// setBounds rectangles.
		setMaximumSize(new Dimension(416, 480));
		setMinimumSize(new Dimension(416,480));
		setPreferredSize(new Dimension(416,480));
		setLayout(null);
		
		jLblDescription.setText(rb.getString("Enter_the_file_name_containing_licenses_to_install_in_this_system"));
		jLblDescription.setBounds(new Rectangle(24, 45, 350, 45));
		
		jLblInformation.setText(rb.getString("Please_check_the_licenses_to_be_installed"));
		jLblInformation.setBounds(new Rectangle(24, 195, 350, 20));
		
		jLblColorRed.setBackground(Color.red);
		jLblColorRed.setForeground(Color.red);
		jLblColorRed.setAlignmentX((float) 0.5);
		jLblColorRed.setOpaque(true);
		jLblColorRed.setText("" );
		jLblColorRed.setBounds(new Rectangle(25, 373, 15, 15));
		
		jLblColorGreen.setBackground(Color.green.brighter().darker());
		jLblColorGreen.setForeground(Color.green.brighter().darker());
		jLblColorGreen.setAlignmentX((float) 0.5);
		jLblColorGreen.setOpaque(true);
		jLblColorGreen.setText("" );
		jLblColorGreen.setBounds(new Rectangle(25, 396, 15, 15));
		
		
		jPanel1.setLayout(null);
		jPanel1.setBackground(Color.white);
		jPanel1.setBorder(BorderFactory.createEtchedBorder());
		jPanel1.setBounds(new Rectangle(24, 90, 360, 50));
		
		jLblIPwds.setRequestFocusEnabled(true);
		jLblIPwds.setText(rb.getString("Installed_licenses"));
		jLblIPwds.setBounds(new Rectangle(50, 394, 250, 17));
				
		jbtnInstall.setText(rb.getString("Install"));
		// The writability check runs first so no install request is sent when the license file
		// can't be written.
		jbtnInstall.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae){
				if(isLicFileWritable(argAutopassGroup)){
					processAction(false, argAutopassGroup);
				}
			}
		});
		
		
		jPanel3.setToolTipText("");
		jPanel3.setBounds(new Rectangle(2, 416, 411, 40));
		jPanel3.setPreferredSize(new Dimension(410,30));
		jPanel3.setMinimumSize(new Dimension(410,30));
		jPanel3.setMaximumSize(new Dimension(410,30));
		jPanel3.setBackground(Color.white);
		
		jLabelFilePath.setText(rb.getString("File_path"));
		jLabelFilePath.setBounds(new Rectangle(6, 13, 88, 25));
		
		jTxtPath.setBounds(new Rectangle(100, 15, 160, 22));
		jTxtPath.requestFocus();
		
		jbtnBrowse.setText(rb.getString("Browse"));
		jbtnBrowse.setBounds(new Rectangle(268, 15, 77, 22));
		jbtnBrowse.requestFocus();
		jbtnBrowse.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae){
				browseAction(argAutopassGroup);
			}
		});
		
		jbtnView.setBounds(new Rectangle(24, 162, 151, 22));
		jbtnView.setText(rb.getString("View_file_contents"));
		jbtnView.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae){
				readFromFile(argAutopassGroup);
			}
		});
		
		
		add(jlblHeading, null);
		add(jLblDescription, null);
		add(jPanel3, null);
		// jPanel3 keeps JPanel's default FlowLayout, which ignores this constraints object, so the
		// button is simply centred by the flow.
		jPanel3.add(jbtnInstall, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
	            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		add(jPanel1, null);
		jPanel1.add(jLabelFilePath, null);
		jPanel1.add(jTxtPath, null);
		jPanel1.add(jbtnBrowse, null);
		add(jbtnView, null);
		add(jLblUPwds, null);
		add(jLblColorGreen, null);
		add(jLblIPwds, null);
		add(jScrollPane, null);
		add(jLblInformation, null);
		// paintData creates jTableImport, so it has to run before the table is put into the scroll
		// pane's viewport below.
		paintData(argAutopassGroup);
		jScrollPane.setBounds(new Rectangle(22, 220, 360, 135));
		jScrollPane.getViewport().setBackground(Color.white);
		jScrollPane.setBorder(BorderFactory.createEtchedBorder());
		jScrollPane.setViewportView(jTableImport);
		add(jScrollPane, null);
	}
	
	/**
	 * Adds a listener to each button for the given group; unlike the one from jbInit, this install
	 * listener skips the writability check.
	 */
	public void process(final String argAutopassGroup) {
		jbtnBrowse.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae){
				browseAction(argAutopassGroup);
			}
		});
		jbtnView.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae){
				readFromFile(argAutopassGroup);
			}
		});
		jbtnInstall.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae){
				processAction(false, argAutopassGroup);
			}
		});
	}

	/**
	 * Lets the user pick a file and copies its absolute path into the path field, refusing jar,
	 * exe and dll files.
	 */
	private void browseAction(final String argAutopassGroup){
		
		//Get the Locale info
		rb = ResourceBundle.getBundle("Locale_resource", ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
		
		chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

		String strDatExtension = "dat";
		String strDatExtensionDesc = "All Dat Files";
		datFilter = new OvLicFileFilter(strDatExtension, strDatExtensionDesc);

		chooser.addChoosableFileFilter(datFilter);

		// JFileChooser uses the parent folder when given a file, so the dialog reopens where the
		// last file was.
		if (filePath != null) {
			File fPath = new File(filePath);
			chooser.setCurrentDirectory(fPath);
		}

		// The second argument is the text on the approve button.
		int intOption = chooser.showDialog(this, "Open");
		File f = chooser.getSelectedFile();
		if (f != null) {
			if (intOption != JFileChooser.CANCEL_OPTION) {

				filePath = chooser.getSelectedFile().getAbsolutePath();
				// Takes the text after the last dot, e.g. "keys.DAT" gives "DAT"; with no dot,
				// lastIndexOf returns -1 and the whole path is compared.
				String strExtn = filePath.substring(filePath.lastIndexOf(".")+1).trim();

				// filePath already holds the refused path at this point, while the text field
				// keeps its old value.
				if( strExtn.equalsIgnoreCase("jar") || strExtn.equalsIgnoreCase("exe") || strExtn.equalsIgnoreCase("dll"))
				{
					JOptionPane.showMessageDialog(InstallLicenseFromFile.this, rb.getString("Sorry,_you_cannot_select_this_file"), rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
					jbtnBrowse.requestFocus();
					return;
				}
			}
		}

		// On cancel, filePath is left as it was, so the field shows the previous path, or nothing
		// if none was ever set.
		jTxtPath.setText(filePath);
		jbtnBrowse.requestFocus();

	}

	/**
	 * The path is taken from the text field, not the chooser, so a typed or edited path is the one
	 * read.
	 */
	private void readFromFile(final String argAutopassGroup) {
		filePath = jTxtPath.getText();
		try {
			arlStrLics.clear();
			FileReader fRead = new FileReader(filePath);
			BufferedReader fBuffRead = new BufferedReader(fRead);
			int index = 0;
			arlStrLics = new ArrayList();
			// Clearing the flags makes the next install build a fresh flag array sized to the new
			// list.
			isInstalled = null;
			String licText = new String();
			// Each line is one license string; readLine drops line terminators, and blank lines
			// come through as empty strings.
			while ((licText = fBuffRead.readLine()) != null){
				arlStrLics.add(index++, licText);
			}
			// Duplicates go but so does the file's order, because the list is rebuilt from a
			// HashSet.
			arlStrLics = checkForDuplicates(arlStrLics);
			fBuffRead.close();
			fRead.close();
		} catch (FileNotFoundException fe) {
			JOptionPane.showMessageDialog(InstallLicenseFromFile.this, rb.getString("License_file_not_found"), rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
			return;
		} catch (IOException ie) {
			JOptionPane.showMessageDialog(InstallLicenseFromFile.this, ie.toString(), rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Reached only when the file was read; a file that can't be read was reported above.
		processAction(true, argAutopassGroup);
	}

	
	/**
	 * With isInitial true this sends request 110 carrying the raw lines and takes the returned
	 * PWD_LIST as the new list; with false it sends request 111 to install the checked rows.
	 */
	public Response processAction(boolean isInitial, final String argAutopassGroup) {
		
		//Get the Locale info
		rb = ResourceBundle.getBundle("Locale_resource", ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
		
		Response res;
		Request objRequest = new Request();

		ArrayList arlImportLics = new ArrayList();
		objRequest.setCurrentScrID(ScreenFactory.RET_LICENSE_FROM_FILE);
		
		String strPDFPath = getClientStub().getPDFilePath();
		objRequest.put("PDFPATH", strPDFPath);
		objRequest.put("IMPORT_FILE_PATH", filePath);
				
		if (isInitial) {
			objRequest.setRequestID(110);
			objRequest.setNextScrID(ScreenFactory.RET_LICENSE_FROM_FILE);
			objRequest.put("STR_LICS", arlStrLics);
		} else {
			int index = 0;
			// The flags are created lazily with one entry per current list element, so their
			// length matches the table rows built from that list.
			if (isInstalled == null) {
				isInstalled = new boolean[arlStrLics.size()];
				for (int i = 0; i < arlStrLics.size(); i++) {
					isInstalled[i] = false;
				}
			}
			objRequest.put("INSTALLED_PWDS_FLAGS", isInstalled);
			
			// Collects the checked rows in order, e.g. list [A, B, C] with checks [true, false,
			// true] sends IMPORT_LICS [A, C]; data must have at least as many rows as the list.
			for (int i = 0; i < arlStrLics.size(); i++)
			{
				Boolean rowSelected = (Boolean)data[i][0];
				if (rowSelected.booleanValue())arlImportLics.add(index++, arlStrLics.get(i));
			}
		
			
			objRequest.setRequestID(111);
			objRequest.setNextScrID(ScreenFactory.RET_LICENSE_FROM_FILE);
			objRequest.put("IMPORT_LICS", arlImportLics);
			objRequest.put("OLD_PWD_LIST", arlStrLics);
			objRequest.put("SHOW_IMPORTED_LICS", "true");
		}
		try {
			res = getClientStub().processRequest(objRequest, argAutopassGroup);

			// Only the initial request replaces the list; an empty PWD_LIST triggers the "no
			// licenses" dialog.
			if (isInitial) {
				arlStrLics = (ArrayList) res.get("PWD_LIST");
				if(arlStrLics.size() == 0){
					JOptionPane.showMessageDialog(InstallLicenseFromFile.this, rb.getString("No_licenses_found"), rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
				}
			}
						
		} catch (Exception ovlicex) {
			res = new Response();
		}
		return res;
	}

	/*
	 * The method paintData () builds the Object[][] data from the licenses against the column names and passes it to 
	 * 			the OvLicJTableModel, which backs the OvLicJTable shown on this screen.
	 */
	
	public void paintData(final String argAutopassGroup) {
		
		//Get the Locale info
		rb = ResourceBundle.getBundle("Locale_resource", ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
		
		// Six headings, matching arrNoColumns.
		String[] columnNames = { rb.getString("Select"), rb.getString("Product_Number"), rb.getString("LTU"), rb.getString("Capacity"), rb.getString("Password_Type"), rb.getString("Annotation") };
		
		// The annotation column starts 200 wide and widens to the longest annotation's character
		// count, e.g. a 250-character annotation gives width 250.
		int intMaxLenDesc = 200;
		int intlenDescription = 0;
		Response res;
		res = getResponse();
		int[] arrColorCodes = new int[10];
		// After an install response the existing data and list are kept and only the row colours
		// are computed; otherwise the list and rows are rebuilt from PWD_LIST.
		if (res.get("SHOW_IMPORTED_LICS") != null) {
			String strTemp = (String)res.get("SHOW_IMPORTED_LICS");
			if (strTemp.equalsIgnoreCase("true"))
			arrColorCodes = verifyImportLicense();
		} else {
			if (res.get("PWD_LIST") != null) {
				arlStrLics = ((ArrayList) (res.get("PWD_LIST")));
				arrColorCodes = new int[arlStrLics.size()];
			} else {
				arlStrLics = new ArrayList();
			}
			// Removing an element shifts the next one into index i, so i is stepped back to check
			// it; e.g. [valid, invalid, invalid, valid] leaves 2 rows.
			arrNoRows = arlStrLics.size(); 		
			// Drop licenses that are not valid
			for(int i = 0;i<arlStrLics.size();i++){
				
				License objLicense = (License)arlStrLics.get(i);
				if(objLicense.isValid() != true){
					arlStrLics.remove(i);
					i--;
					arrNoRows--;
				}
			}
			data = new Object[arrNoRows][arrNoColumns];
		}
		// The path field shows the shared filePath only when the response carries an import path.
		if (res.get("IMPORT_FILE_PATH") != null) {
			jTxtPath.setText(filePath);
		} else {
			jTxtPath.setText("");
		}
		for (int i = 0; i < arlStrLics.size(); i++) {
			License objLicense = (License)arlStrLics.get(i);
			// Every row is blanked and its check box reset to false; in the install branch the
			// colours were already computed from the old check states.
			data[i][0] = "";data[i][1] = "";data[i][2] = "";data[i][3] = "";data[i][4] = "";data[i][5] = "";
			
			data[i][0] = new Boolean(false);
			// When there is no product number, the feature ID is shown instead.
			if (objLicense.getProductNumber() == null || objLicense.getProductNumber().length() == 0) {
				data[i][1] = (new Integer(objLicense.getFeatureID())) + "";
			} else {
				data[i][1] = objLicense.getProductNumber();
			}
			// A value of -1 marks a field as absent, and that cell stays an empty string.
			if (objLicense.getLTU() != -1) {
				data[i][2] = objLicense.getLTU() + "";
			}
			if (objLicense.getCapacityLong() != -1) {
				data[i][3] = objLicense.getCapacityLong() + "";
			}
			if (objLicense.getPasswordType() != -1) {
				data[i][4] = printPwdType(objLicense.getPasswordType()) + "";
			}
			if (objLicense.getAnnotation() != null) {
				data[i][5] = objLicense.getAnnotation();
				intlenDescription = objLicense.getAnnotation().length();
				if (intlenDescription > intMaxLenDesc)
					intMaxLenDesc = intlenDescription;
			} else {
				data[i][5] = "";
			}
		}
		int screenID = ScreenFactory.RET_LICENSE_FROM_FILE;
		// A new model and table are built on each call; the caller has to put the new table into
		// the scroll pane, as jbInit does.
		objTablModel = new OvLicJTableModel(data,columnNames,arrColorCodes,screenID);
		jTableImport = new OvLicJTable(objTablModel);
		// The colouring renderer is set only after an install response, and only for String cells.
		if(res.get("SHOW_IMPORTED_LICS") != null){
			TableCellRenderer tblCellRdr = new CustomTableCellRenderer(arrColorCodes);
			try{
				jTableImport.setDefaultRenderer(Class.forName("java.lang.String"),tblCellRdr);				
			}catch(ClassNotFoundException cf){
				cf.printStackTrace();
			}
		}
		
		jTableImport.getColumnModel().getColumn(0).setPreferredWidth(50);
		jTableImport.getColumnModel().getColumn(1).setPreferredWidth(100);
		jTableImport.getColumnModel().getColumn(2).setPreferredWidth(50);
		jTableImport.getColumnModel().getColumn(3).setPreferredWidth(100);
		jTableImport.getColumnModel().getColumn(4).setPreferredWidth(100);
		jTableImport.getColumnModel().getColumn(5).setPreferredWidth(intMaxLenDesc);
	}
	
	/**
	 * Maps password type codes to labels, e.g. 21 gives "Permanent" and 31 gives "Evaluation"; a
	 * code that matches no case returns an empty string.
	 */
	public String printPwdType(int pwdType) {
		String pwd = new String();
		if (pwdType == 0) {
			pwd = "Instant On";
		}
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

	/**
	 * Gives each row a colour code: rows already flagged stay installed; checked rows count as
	 * installed once their entry equals some element of the response's PWD_LIST, and the flag is
	 * set; unchecked rows get the non-selected code. It needs isInstalled to have been created by
	 * an install request.
	 */
	public int[] verifyImportLicense() {
		int[] arr = new int[arlStrLics.size()];
		Response res = getResponse();
		ArrayList arlNewLics;
		if (res.get("PWD_LIST") != null) {
			arlNewLics = (ArrayList) res.get("PWD_LIST");
		} else {
			arlNewLics = new ArrayList();
		}
		for (int i = 0; i < data.length; i++) {
			Boolean rowSelected = (Boolean)data[i][0];	
			if (isInstalled[i] == false){
				if (rowSelected.booleanValue()) {
					for (int j = 0; j < arlNewLics.size(); j++) {
						if (arlStrLics.get(i).equals(arlNewLics.get(j))) {
							isInstalled[i] = true;
							arr[i] = CustomTableCellRenderer.SEL_INSTALLED_PWDS;
							break;
						} else {
							isInstalled[i] = false;
							arr[i] = CustomTableCellRenderer.SEL_NON_INSTALLED_PWDS;
						}
					}
				} else {
					arr[i] = CustomTableCellRenderer.NON_SELECTED_PWDS;
				}
			} else {
				arr[i] = CustomTableCellRenderer.SEL_INSTALLED_PWDS;
			}
		}
		return arr;
	}

	/**
	 * Sends request 113 with the configured license file path and returns true only when
	 * LIC_WRITABLE reads "true" in any case; a missing key throws inside the try and also yields
	 * false, with no dialog.
	 */
	public boolean isLicFileWritable(final String argAutopassGroup) {
		
		Response res;
		Request objRequest = new Request();

		objRequest.setCurrentScrID(ScreenFactory.RET_LICENSE_FROM_FILE);
		objRequest.setRequestID(113);
		objRequest.put("LIC_FILE_PATH", ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getLicenseFile());
		objRequest.setNextScrID(0);

		try {
			res = getClientStub().processRequest(objRequest, argAutopassGroup);
			String option = res.get("LIC_WRITABLE").toString();
			if ((option).equalsIgnoreCase("true")) {
				return true;
			}
			JOptionPane.showMessageDialog(InstallLicenseFromFile.this, rb.getString("Sorry,_you_do_not_have_sufficient_permissions_to_do_this_operation."), rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
			return false;
		} catch (Exception ovlicex) {
			return false;
		}
	}
	
	/**
	 * Empties the given list and refills it from a HashSet, returning the same list object, e.g.
	 * [a, b, a] becomes two elements in unspecified order.
	 */
	public static ArrayList<String> checkForDuplicates(ArrayList<String> arlStrings){
		HashSet hashStrings = new HashSet(arlStrings);
		arlStrings.clear();
		arlStrings.addAll(hashStrings);
		return arlStrings;
	}
}
