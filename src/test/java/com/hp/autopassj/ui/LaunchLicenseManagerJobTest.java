package com.hp.autopassj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.autopassj.core.AutopassJ;
import com.hp.autopassj.core.AutopassJUI;
import com.hp.autopassj.demo.AutopassJUIAPI;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.ui.data.Machine;
import com.hp.autopassj.ui.data.OvLicDeviceID;
import com.hp.autopassj.ui.screen.InstallLicenseFromFile;
import com.hp.autopassj.ui.screen.OrderValidation;
import com.hp.autopassj.ui.screen.OvLicErrorMsg;
import com.hp.autopassj.ui.screen.OvLicJTree;
import com.hp.autopassj.ui.screen.ReportLicense;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class LaunchLicenseManagerJobTest extends LicenseManagerJobs {

	/** As AutopassJUIDemo runs it: the configuration file, launchUI, the device ID if any. */
	private void launchDemo(final String... argDeviceID) throws Exception {
		final File file = new File(m_dataDir.getRoot(), "autopassj.properties");
		try (OutputStream out = new FileOutputStream(file)) {
			m_properties.store(out, null);
		}
		final ArrayList<String> args = new ArrayList<String>(Arrays.asList(file.getPath(), "launchUI"));
		args.addAll(Arrays.asList(argDeviceID));
		new AutopassJUIAPI(file.getPath(), null, null, null, null, null).runAPI(args);
	}

	/** Closes the frame as File › Close does, answering Yes, so that the next launch builds its tree and menus anew. */
	private static void closeFrame() throws Exception {
		final JMenuItem close = UIManager.getDisplayFrame(GROUP).getJMenuBar().getMenu(0).getItem(0);
		SwingUtilities.invokeLater(close::doClick);
		while (UIManager.getDisplayFrame(GROUP) != null) {
			for (final Window window : Window.getWindows()) {
				final AbstractButton yes = window.isShowing() ? find(AbstractButton.class, "Yes", window) : null;
				if (yes != null) {
					SwingUtilities.invokeAndWait(yes::doClick);
				}
			}
			Thread.sleep(50);
		}
	}

	private static <T> T shown(final Class<T> argClass) {
		return find(argClass, null, UIManager.getDisplayFrame(GROUP).getContentPane());
	}

	@Test
	public void opensOnRetrievalWithTheProxySettingsAndItsErrorMessages() throws Exception {
		closeFrame();
		launchDemo();
		final UIManager frame = UIManager.getDisplayFrame(GROUP);
		assertEquals("AutoPassJ License Management", frame.getTitle());
		assertTrue(frame.isShowing());
		assertEquals("Retrieve/Install License Key", shown(JTree.class).getLastSelectedPathComponent().toString());
		assertNotNull(shown(OrderValidation.class));
		final JMenuBar menus = frame.getJMenuBar();
		assertEquals(Arrays.asList("File", "Tools", "Help"), Arrays.asList(menus.getMenu(0).getText(), menus.getMenu(1).getText(), menus.getMenu(2).getText()));
		assertTrue(menus.getMenu(1).getItem(0).isEnabled());
		assertEquals("Invalid license encountered", OvLicErrorMsg.getMessage(OvLicErrorMsg.ERR_LIC_DECRYPT_FAILED));
	}

	@Test
	public void anOemProductOpensOnInstallFromFileWithoutRetrievalOrProxySettings() throws Exception {
		final File pd = new File(m_dataDir.getRoot(), "oem.pd");
		Files.write(pd.toPath(), new String(Files.readAllBytes(new File(PD).toPath())).replace("=STANDARD", "=OEM").getBytes());
		m_properties.setProperty("autopass.pd.file", pd.getPath());
		closeFrame();
		launchDemo();
		final JTree tree = shown(JTree.class);
		assertEquals("Install/Restore License Key from file", tree.getLastSelectedPathComponent().toString());
		assertEquals(1, tree.getModel().getChildCount(tree.getModel().getChild(tree.getModel().getRoot(), 0)));
		assertNotNull(shown(InstallLicenseFromFile.class));
		assertFalse(UIManager.getDisplayFrame(GROUP).getJMenuBar().getMenu(1).getItem(0).isEnabled());
	}

	private static String selected(final int argID, final boolean argOnlyItsBranch) throws Exception {
		return String.valueOf(OvLicJTree.createTree(argID, argOnlyItsBranch, GROUP).getLastSelectedPathComponent());
	}

	@Test
	public void theTreeSelectsTheNodeOfTheScreenID() throws Exception {
		assertEquals("Install/Restore License Key from file", selected(3, false));
		assertEquals("Report License Key", selected(5, false));
		assertEquals("Recover License Key", selected(8, false));
		assertEquals("Install License Key", selected(4, true));
	}

	@Test
	public void aGroupWithAnotherLocaleOpensTheScreenOfItsTreeNode() throws Exception {
		final Properties french = new Properties();
		french.putAll(m_properties);
		french.setProperty("autopass.group", "GUI_JOB_TEST_FR");
		french.setProperty("autopass.locale", "fr_FR");
		final JTree tree = OvLicJTree.createTree(2, false, new AutopassJ(french).getAutopassGroup());
		tree.setSelectionRow(4);
		assertEquals("Rapport de licence", tree.getLastSelectedPathComponent().toString());
		assertNotNull(shown(ReportLicense.class));
	}

	@Test
	public void opensForADeviceID() throws Exception {
		launchDemo("DEV-1");
		assertTrue(Machine.getLocalMachine(PD, GROUP).getDeviceIDList().contains("DEV-1"));
	}

	@Test
	public void refusesAnEmptyDeviceIDListAndAny() throws Exception {
		try {
			new AutopassJUI(new AutopassJ(m_properties)).UIManager(new OvLicDeviceID());
			fail();
		} catch (final AutopassJException e) {
			assertEquals(5910, e.getAutopassJErrorDetails().getErrorCode());
		}
		try {
			launchDemo("ANY");
			fail();
		} catch (final AutopassJException e) {
			assertEquals(7017, e.getAutopassJErrorDetails().getErrorCode());
		}
	}
}
