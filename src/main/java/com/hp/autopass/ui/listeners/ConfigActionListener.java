package com.hp.autopass.ui.listeners;

import com.hp.autopass.ui.AutopassUI;
import com.hp.autopass.ui.ContextManager;
import com.hp.autopass.ui.OutputConsole;
import com.hp.autopass.ui.panels.LicenseServerConfigPanel;
import com.hp.autopassj.bean.LicenseServer;
import com.hp.autopassj.core.AutopassJ;
import com.hp.autopassj.core.AutopassJConcurrent;
import com.hp.autopassj.core.FeatureDetails;
import com.hp.autopassj.core.auto.discover.DiscoverListenerImpl;
import com.hp.autopassj.core.license.Lock;
import com.hp.autopassj.exception.AutopassJException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class ConfigActionListener implements ActionListener {
	private LicenseServerConfigPanel m_configPanel;

	public ConfigActionListener(LicenseServerConfigPanel argConfigPanel) {
		m_configPanel = argConfigPanel;
	}

	/**
	 * Blocks until discovery ends, so actionPerformed runs it on its own thread to keep the Swing
	 * event thread free. Does nothing when no properties file has been loaded.
	 */
	private void discover() {
		ContextManager contextMgr = ContextManager.getInstance();
		AutopassUI mainFrame = contextMgr.getMainFrame();
		OutputConsole console = mainFrame.getOutputConsole();
		AutopassJ autopassJ = contextMgr.getAutopassJ();
		if (autopassJ != null) {
			console.appendTextInNewLine("Starting To Discover......");
			AutopassJConcurrent concurrent = autopassJ
					.getAutopassJConcurrentInstance();
			DiscoverListenerImpl msgListener = new DiscoverListenerImpl();
			try {

				concurrent.discover(msgListener);
				console.appendText("\r\n");
				LicenseServer licenseServer = null;
				// Polls every 400 ms until the listener stops discovering; a server is printed
				// each time the last-discovered one is non-null, so the same server may be printed
				// on several polls.
				while (msgListener.isDiscovering()) {

					Thread.sleep(400);
					licenseServer = msgListener.getLastDiscovered();
					if (licenseServer != null) {
						console.appendTextInNewLine("Discovered License Server: "
								+ licenseServer.display());
					}

				}
				// A null list means nothing was found and shows a dialog; an empty list adds
				// nothing and shows no dialog.
				List<LicenseServer> lsList = msgListener.getDiscoverList();
				if (lsList != null) {
					LicenseServerConfigPanel configPanel = mainFrame
							.getLsConfigPanel();
					// The combo belongs to the event thread; this method runs on its own.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							for (LicenseServer licServer : lsList) {
								configPanel.addLicenseServerInCombo(licServer);
							}
						}
					});
				} else {
					JOptionPane.showMessageDialog(mainFrame,
							"Could not find any AutoPass License Server",
							"Information", JOptionPane.INFORMATION_MESSAGE);
				}
				console.appendTextInNewLine("Discovery complete.....");
			} catch (AutopassJException e) {
				console.printException(e);
				e.printStackTrace();
			} catch (InterruptedException e) {
				console.printException(e);
				e.printStackTrace();
			}
		}

	}

	public void actionPerformed(ActionEvent argEvent) {

		String command = argEvent.getActionCommand();

		// Commands are matched case-insensitively against the button text.
		if (command.equalsIgnoreCase("Discover License Server")) {
			new Thread(new Runnable() {
				public void run() {
					discover();
				}
			}).start();
		} else if (command.equalsIgnoreCase("Add License Server")) {
			LicenseServer server = m_configPanel.getSelectedLicenseServer();
			m_configPanel.addLicenseServerToTable(server);
		} else if (command.equalsIgnoreCase("Check-Out")) {
			ContextManager contextMgr = ContextManager.getInstance();
			// Throws NullPointerException if no properties file has been loaded yet, because
			// getAutopassJ is then null.
			AutopassJ autopassJ = contextMgr.getAutopassJ();
			AutopassJConcurrent concurrent = autopassJ
					.getAutopassJConcurrentInstance();
			List<FeatureDetails> featureDetailsList = new ArrayList<FeatureDetails>();

			FeatureDetails details = new FeatureDetails();
			details.setFeatureID(10002);
			details.setFeatureVersion("1");
			details.setCapacity(1);
			featureDetailsList.add(details);
			try {
				concurrent.checkOut(false, new Lock(), featureDetailsList);

			} catch (AutopassJException e) {
				e.printStackTrace();
			}
		} else if (command.equalsIgnoreCase("Check-In")) {

		}

	}

}
