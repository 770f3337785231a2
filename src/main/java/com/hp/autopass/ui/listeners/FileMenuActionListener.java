package com.hp.autopass.ui.listeners;

import com.hp.autopass.ui.AutopassUI;
import com.hp.autopass.ui.ContextManager;
import com.hp.autopass.utilities.ImageUtilities;
import com.hp.autopassj.common.util.FileUtils;
import com.hp.autopassj.core.AutopassJ;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class FileMenuActionListener implements ActionListener {
	private AutopassUI m_frame = null;
	private File lastOpenDir = null;

	public FileMenuActionListener(AutopassUI argFrame) {
		m_frame = argFrame;
	}

	/**
	 * Starts in the last chosen file, which JFileChooser treats as its parent directory.
	 */
	protected void openFileDailog() {
		JFileChooser fileChooser = new JFileChooser(lastOpenDir);
		int result = fileChooser.showOpenDialog(m_frame);
		if (result == JFileChooser.APPROVE_OPTION) {
			File f = fileChooser.getSelectedFile();
			lastOpenDir = f;
			loadProperties(f);
		}
	}

	public void loadProperties(File argFile) {
		try {
			Properties prop = new Properties();
			// The file is read into memory once so the same bytes feed both Properties.load and
			// the console echo.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try (FileInputStream fis = new FileInputStream(argFile)) {
				FileUtils.copy(fis, baos);
			}
			ByteArrayInputStream bais = new ByteArrayInputStream(
					baos.toByteArray());
			prop.load(bais);
			bais.close();
			// The context is only updated after the properties load and AutopassJ is built; any
			// failure leaves the previous context in place and shows the error dialog.
			AutopassJ autopassJ = new AutopassJ(prop);
			ContextManager contextMgr = ContextManager.getInstance();
			contextMgr.setAutopassJ(autopassJ);
			contextMgr.setPdFile(argFile);
			contextMgr.setProperties(prop);
			// Uses the platform default charset, while Properties.load reads ISO-8859-1, so
			// non-ASCII text may be shown differently from how it was parsed.
			String text = new String(baos.toByteArray());
			m_frame.getOutputConsole().appendText(text);
		} catch (Exception argE) {
			JOptionPane
					.showMessageDialog(
							m_frame,
							"Not a valid autopass properties file, please select a valid properties file",
							"Error reading properties",
							JOptionPane.ERROR_MESSAGE);

		}

	}

	public void actionPerformed(ActionEvent argEvent) {

		String command = argEvent.getActionCommand();
		if (command.equalsIgnoreCase("New")) {

		} else if (command.equalsIgnoreCase("Open")) {
			openFileDailog();

		} else if (command.equalsIgnoreCase("Line No")) {

		} else if (command.equalsIgnoreCase("About")) {
			ImageIcon imageIcon = ImageUtilities
					.getImageIcon("/com/hp/autopass/icon.jpg");

			StringBuilder message = new StringBuilder();
			message.append("<HTML><B>");
			message.append("Acme AutoPass Development Demo Kit ver. 8.0");
			message.append("</B><BR/><BR/>");
			message.append("(c) 2011 Acme Corporation");
			message.append("</HTML>");

			JOptionPane.showMessageDialog(m_frame, message.toString(),
					"About", JOptionPane.INFORMATION_MESSAGE, imageIcon);
		} else if (command.equalsIgnoreCase("Exit")) {
			System.exit(0);
		}

	}

}
