package com.hp.autopassj.ui;

import com.hp.autopassj.core.AutopassJ;
import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.license.License;
import com.hp.autopassj.core.license.LicenseStore;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.framework.OvLicJPanel;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Launches the license manager on a fresh data directory, as AutopassJUIAPI does, and works it as
 * its screens do. Needs a display (xvfb-run).
 */
public abstract class LicenseManagerJobs {

	protected static final String GROUP = "GUI_JOB_TEST";
	protected static final String PD = "conf/product.pd";

	@Rule
	public TemporaryFolder m_dataDir = new TemporaryFolder();
	protected final Properties m_properties = new Properties();
	protected LicenseStore m_store;

	@Before
	public void launch() throws Exception {
		m_properties.setProperty("autopass.group", GROUP);
		m_properties.setProperty("autopass.pd.file", PD);
		m_properties.setProperty("autopass.data.dir", m_dataDir.getRoot().getPath());
		m_store = ConfigurationManager.getConfiguration(new AutopassJ(m_properties).getAutopassGroup()).getLicenseStore();
		GUIDelegator.showLicManager(PD, GROUP);
	}

	/** A license as a decrypted key gives it, built directly: the stand-in HPCrypto refuses every key. */
	protected static License license(final int argFeatureID, final String argVersion, final long argExpiry, final String argRaw) {
		final License license = new License();
		license.setFeatureID(argFeatureID);
		license.setFeatureVersion(argVersion);
		license.setPasswordType(1);
		license.setExtExpiryDate(argExpiry);
		license.setRawLicense(argRaw);
		return license;
	}

	protected static ArrayList<Object> list(final Object... argItems) {
		return new ArrayList<Object>(Arrays.asList(argItems));
	}

	/** Sends a request through the client stub the screens share; a next screen is repainted with the reply. */
	protected Response send(final int argRequestID, final int argNextScreen, final Object... argKeyValues) throws AutopassJException {
		final Request request = new Request();
		request.setRequestID(argRequestID);
		request.setNextScrID(argNextScreen);
		request.put("PDFPATH", PD);
		for (int i = 0; i < argKeyValues.length; i += 2) {
			request.put(argKeyValues[i], argKeyValues[i + 1]);
		}
		return OvLicJPanel.getClientStub().processRequest(request, GROUP);
	}

	/** Paints a screen as the tree does on a click, or with the reply a request gave. */
	protected void paint(final int argScreen, final Object... argKeyValues) throws AutopassJException {
		final Response response = new Response();
		if (argKeyValues.length == 0) {
			response.put("PAINT_DIRECT", "true");
		}
		for (int i = 0; i < argKeyValues.length; i += 2) {
			response.put(argKeyValues[i], argKeyValues[i + 1]);
		}
		UIManager.getDisplayFrame(GROUP).paintScreen(argScreen, response, GROUP);
	}

	protected JTable table() {
		return find(JTable.class, null, UIManager.getDisplayFrame(GROUP).getContentPane());
	}

	protected AbstractButton button(final String argText) {
		return find(AbstractButton.class, argText, UIManager.getDisplayFrame(GROUP).getContentPane());
	}

	protected List<String> lines(final String argFile) throws Exception {
		return Files.readAllLines(new File(m_dataDir.getRoot(), argFile).toPath());
	}

	protected static <T> T find(final Class<T> argClass, final String argText, final Container argContainer) {
		for (final Component component : argContainer.getComponents()) {
			if (argClass.isInstance(component) && (argText == null || argText.equals(((AbstractButton) component).getText()))) {
				return argClass.cast(component);
			}
			final T found = component instanceof Container ? find(argClass, argText, (Container) component) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
