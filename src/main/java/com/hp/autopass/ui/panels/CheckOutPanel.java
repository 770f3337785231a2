package com.hp.autopass.ui.panels;

import com.hp.autopass.ui.ContextManager;
import com.hp.autopass.ui.OutputConsole;
import com.hp.autopass.ui.bean.DisplayFeature;
import com.hp.autopass.utilities.AutopassJUtils;
import com.hp.autopassj.core.AutopassJ;
import com.hp.autopassj.core.AutopassJConcurrent;
import com.hp.autopassj.core.FeatureDetails;
import com.hp.autopassj.core.Result;
import com.hp.autopassj.core.license.License;
import com.hp.autopassj.core.license.Lock;
import com.hp.autopassj.core.license.server.FloatingLicense;
import com.hp.autopassj.core.pdf.helper.Feature;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.exception.ErrorDetails;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Lets the user check out, check in and renew floating licenses for the concurrent features of the
 * loaded properties; features are read once, at construction.
 */
public class CheckOutPanel extends JPanel {

	JTextField textField[] = new JTextField[3];
	JComboBox m_comboBox = null;
	JTable m_licenseTable;
	LicenseTableModel m_licenseTableModel;
	JCheckBox m_commuter = new JCheckBox("Commuter License");
	
	/**
	 * Returns the first feature's minimum capacity, or 1 for an empty list or a minimum of -1.
	 */
	public int getFirstCapacity(List<DisplayFeature> concurrentFeatureList){
		int capacity = 1;
		if ((concurrentFeatureList.size())>0) {
			capacity = concurrentFeatureList.get(0).getFeature()
					.getMinCapacity();
			capacity = (capacity == -1) ? 1
					: capacity;
		}
		
		return capacity;
	}
	
	public CheckOutPanel() {
		super(true);

		JPanel packedPanel = new JPanel(true);

		GridLayout gridLayout = new GridLayout(4, 2, 5, 10);

		packedPanel.setLayout(gridLayout);
		packedPanel.setBorder(new TitledBorder("Feature Check-Out/Check-In"));

		String[] labels = { "Capacity: ", "Number Of Days" };

		// The grid has 4 rows of 2 columns but each row gets 3 components; GridLayout keeps the
		// row count and adds columns as needed.
		int numPairs = labels.length;

		AutopassJ autopassJ = ContextManager.getInstance().getAutopassJ();
		List<DisplayFeature> concurrentFeatureList = new ArrayList<DisplayFeature>();
		if (autopassJ != null) {
			concurrentFeatureList = AutopassJUtils.getConcurrentFeatures(autopassJ);
		}

		DefaultComboBoxModel comboModel = new DefaultComboBoxModel(new Vector(
				concurrentFeatureList));
		m_comboBox = new JComboBox(comboModel);

		packedPanel.add(new JLabel("Feature", JLabel.TRAILING));
		packedPanel.add(m_comboBox);
		packedPanel.add(new Box(BoxLayout.X_AXIS));
		
		int capacity = getFirstCapacity(concurrentFeatureList);

		for (int i = 0; i < numPairs; i++) {
			JLabel l = new JLabel(labels[i], JLabel.TRAILING);
			packedPanel.add(l);
			textField[i] = new JTextField(10);

			l.setLabelFor(textField[i]);
			packedPanel.add(textField[i]);
			if (labels[i].equals("Number Of Days")) {
				// The days field starts with the first feature's minimum capacity, not a day
				// count, and is editable only while the commuter box is ticked.
				textField[i].setText(""+capacity);
				textField[i].setEnabled(false);
				packedPanel.add(m_commuter);
			} else
				packedPanel.add(new Box(BoxLayout.X_AXIS));

		}

		m_commuter.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent argEvent) {
				if (m_commuter.isSelected()) {
					textField[1].setEnabled(true);
				} else {
					textField[1].setEnabled(false);
				}
			}
		});

		packedPanel.add(new Box(BoxLayout.X_AXIS));

		JButton checkOutButton = new JButton("Check-Out");
		
		checkOutButton.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent argE) {
				ContextManager contextMgr = ContextManager.getInstance();
				OutputConsole console = contextMgr.getMainFrame().getOutputConsole();
				// No loaded properties, an empty combo or a non-numeric capacity or day count
				// throws inside the try, and the catches show it on the console.
				try{
				AutopassJ autopassJ = contextMgr.getAutopassJ();
				AutopassJConcurrent concurrent = autopassJ.getAutopassJConcurrentInstance();
				List<FeatureDetails> featureDetailsList = new ArrayList<FeatureDetails>();
				
				
				FeatureDetails details = new FeatureDetails();
				DisplayFeature displayFeature = (DisplayFeature)m_comboBox.getSelectedItem();
				Feature feature = displayFeature.getFeature();
				details.setFeatureID(feature.getFeatureID());
				details.setFeatureVersion(feature.getFeatureVersion());	
				details.setCapacity(Integer.parseInt(textField[0].getText())); 
				
				boolean isExplicit = feature.isExplicit();
				
				if(m_commuter.isSelected()){
					details.setNoOfCommuterDays(Integer.parseInt(textField[1].getText()));
				}
				
				featureDetailsList.add(details);
					List<Result> resultList = new ArrayList<Result>();
		
					String description = "TEST";
					if(m_commuter.isSelected()){
						console.appendTextInNewLine("Trying to check out commuter floating license");
						resultList = concurrent.checkOutCommuter(description,new Lock(), featureDetailsList, isExplicit).getResults();
					}else{
						console.appendTextInNewLine("Trying to check out floating license");
						resultList = concurrent.checkOut(isExplicit,new Lock(),featureDetailsList);
					}		
										
					License lic = null;
					ErrorDetails errorDetails = null;
					for(Result returnResult:resultList){
						if(returnResult.isValid()){							
							lic = returnResult.getLicense();							
							console.appendTextInNewLine(lic.toString());
							// The table relies on a raw license string, so toString fills it when
							// the server result has none.
							if(lic.getRawLicense()==null){
								lic.setRawLicense(lic.toString());
							}
							m_licenseTableModel.addLicense(returnResult.getLicense());
						}else{
							errorDetails = returnResult.getErrorDetails();
							displayErrorDetails(console , errorDetails);		
						}						
					}
					
					// Each valid result adds a table row; invalid results only print their error
					// details.
					m_licenseTableModel.fireTableDataChanged();
					
				}catch(AutopassJException e){
					ContextManager.getInstance().getMainFrame().getOutputConsole().printException(e);
				}catch(Exception e){
					ContextManager.getInstance().getMainFrame().getOutputConsole().printException(e);
				}
				
			}
		});
		packedPanel.add(checkOutButton);
		packedPanel.add(new Box(BoxLayout.X_AXIS));

		JPanel licenseTablePanel = new JPanel(true);
		licenseTablePanel.setLayout(new BorderLayout());
		m_licenseTableModel = new LicenseTableModel();
		m_licenseTable = new JTable(m_licenseTableModel);
		JScrollPane jscrollPane = new JScrollPane(m_licenseTable,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		JButton checkInButton = new JButton("Check-In");

		checkInButton.setToolTipText("Check-in");
		checkInButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent argEvent) {
				int[] selectedRows = m_licenseTable.getSelectedRows();
				checkIn(selectedRows);
				m_licenseTableModel.fireTableDataChanged();

			}
		});
		
		JButton renewButton = new JButton("Renew");
		
		renewButton.setToolTipText("Renew");
		renewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent argEvent) {
				int[] selectedRows = m_licenseTable.getSelectedRows();
				renew(selectedRows);
				m_licenseTableModel.fireTableDataChanged();

			}
		});

		JPanel buttonPanel = new JPanel(true);
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(checkInButton);
		buttonPanel.add(renewButton);
		
		licenseTablePanel.add(jscrollPane, BorderLayout.CENTER);
		licenseTablePanel.add(buttonPanel, BorderLayout.SOUTH);
		licenseTablePanel.setPreferredSize(new Dimension(900, 400));

		JScrollPane scrollPane = new JScrollPane(licenseTablePanel,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		setPreferredSize(new Dimension(900, 400));

		this.setLayout(new BorderLayout());

		this.add(packedPanel, BorderLayout.NORTH);
		this.add(licenseTablePanel, BorderLayout.CENTER);
	}
	
	public void checkIn(int[] argSelectedRows){
		ContextManager contextMgr = ContextManager.getInstance();
		AutopassJ autopassJ = contextMgr.getAutopassJ();
		AutopassJConcurrent concurrent = autopassJ.getAutopassJConcurrentInstance();
			
		try{
			OutputConsole console = contextMgr.getMainFrame().getOutputConsole();
			List<License> licToRemove = new ArrayList<License>();
				
			// Rows are resolved to License objects first, so removing rows while iterating does
			// not shift the indexes still to be read.
			for(int i=0; i<argSelectedRows.length; i++){
				licToRemove.add(m_licenseTableModel.getSelectedRowObject(argSelectedRows[i]));	
			}
					
			for(License lic:licToRemove){
				
				List<Result> result = null;
					
				if(lic instanceof FloatingLicense){
					FloatingLicense floatingLicense = (FloatingLicense)lic;
					// 101 is handled as a plain floating license; 201 is skipped, so result stays
					// null and the row is kept.
					if(floatingLicense.getPasswordType()==101){
					List<FloatingLicense> licenses = new ArrayList<FloatingLicense>();
					licenses.add(floatingLicense);
					result = concurrent.checkIn(new Lock(),licenses );
					}else if(floatingLicense.getPasswordType()==201){
							//TODO : Need to write for commuter floating license
					}
						
				} else if(lic.getPasswordType()==101){
						result = concurrent.checkIn(false,true,new Lock(), lic.getFeatureID(),lic.getFeatureVersion());
				}else if(lic.getPasswordType()==201){
					//need to write code for commuter license
					
				}

				// no check-in was attempted for this license type
				if(result == null){
					continue;
				}
					
				ErrorDetails errorDetails = null;
					
				for(Result returnResult:result){
					if(returnResult.isValid()){
						console.appendTextInNewLine("Checked-in license for feature Id:"+returnResult.getFeatureDetails().toString());
						// Runs for every valid result, so a multi-result check-in removes the same
						// license repeatedly.
						m_licenseTableModel.remove(lic);
					}else{
						console.appendTextInNewLine("unable to check-in "+lic.getFeatureID()+lic.getFeatureVersion());
						errorDetails = returnResult.getErrorDetails();
						displayErrorDetails(console , errorDetails);
					}
				}
			}
		
		}catch(NumberFormatException e){
			ContextManager.getInstance().getMainFrame().getOutputConsole().printException(e);											
		}catch(AutopassJException e){
			ContextManager.getInstance().getMainFrame().getOutputConsole().printException(e);
			
		}
	}
	
	public void renew(int [] argSelectedRows){
		ContextManager contextMgr = ContextManager.getInstance();
		AutopassJ autopassJ = contextMgr.getAutopassJ();
		AutopassJConcurrent concurrent = autopassJ.getAutopassJConcurrentInstance();
			
		try{
			OutputConsole console = contextMgr.getMainFrame().getOutputConsole();
			List<License> licToRenew = new ArrayList<License>();
				
			for(int i=0; i<argSelectedRows.length; i++){
				licToRenew.add(m_licenseTableModel.getSelectedRowObject(argSelectedRows[i]));	
			}
					
			for(License lic:licToRenew){
				
				List<Result> result = null;
				
				if(lic instanceof FloatingLicense){
					FloatingLicense floatingLicense = (FloatingLicense)lic;
					if(floatingLicense.getPasswordType()==101){
					result = concurrent.renew(new Lock(), floatingLicense);
					}else if(floatingLicense.getPasswordType()==201){
						console.appendTextInNewLine("Commuter license cannot be renewed");
					}
						
				} else if(lic.getPasswordType()==101){
						result = concurrent.renew(false, new Lock(), lic.getFeatureID(),lic.getFeatureVersion());
				}else if(lic.getPasswordType()==201){
					console.appendTextInNewLine("Commuter license cannot be renewed");					
				}

				// no renewal was attempted for this license type
				if(result == null){
					continue;
				}
					
				ErrorDetails errorDetails = null;
					
				for(Result returnResult:result){
					if(returnResult.isValid()){
						console.appendTextInNewLine("Renewed license for feature Id:"+returnResult.getFeatureDetails().toString());
						// The old row is replaced by the renewed license, which may carry new
						// expiry data.
						m_licenseTableModel.remove(lic);
						lic=returnResult.getLicense();
						console.appendTextInNewLine(lic.toString());
						if(lic.getRawLicense()==null){
							lic.setRawLicense(lic.toString());
						}
						m_licenseTableModel.addLicense(returnResult.getLicense());
					}else{
						console.appendTextInNewLine("unable to Renew "+lic.getFeatureID()+lic.getFeatureVersion());
						errorDetails = returnResult.getErrorDetails();
						displayErrorDetails(console , errorDetails);
					}
				}
			}
		
		}catch(NumberFormatException e){
			ContextManager.getInstance().getMainFrame().getOutputConsole().printException(e);											
		}catch(AutopassJException e){
			ContextManager.getInstance().getMainFrame().getOutputConsole().printException(e);
			
		}
	}
	
	public void displayErrorDetails(OutputConsole argConsole, ErrorDetails argErrorDetails){
		// Error code and message on one line, the custom message on the next.
		argConsole.appendTextInNewLine(""+argErrorDetails.getErrorCode()+":"+argErrorDetails.getErrorMessage());
		argConsole.appendTextInNewLine(argErrorDetails.getCustomMessage());
	}

}
