package com.hp.autopassj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.autopassj.core.AutopassJ;
import com.hp.autopassj.core.AutopassJUI;
import com.hp.autopassj.demo.AutopassJUIAPI;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.ui.data.Machine;
import com.hp.autopassj.ui.data.OvLicDeviceID;
import com.hp.autopassj.ui.screen.InstallLicenseFromFile;
import com.hp.autopassj.ui.screen.OvLicErrorMsg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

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

	@Test
	public void opensOnInstallFromFileWithItsErrorMessages() throws Exception {
		launchDemo();
		final UIManager frame = UIManager.getDisplayFrame(GROUP);
		assertEquals("AutoPassJ License Management", frame.getTitle());
		assertTrue(frame.isShowing());
		assertTrue(button("View file contents").getParent() instanceof InstallLicenseFromFile);
		assertEquals("Invalid license encountered", OvLicErrorMsg.getMessage(OvLicErrorMsg.ERR_LIC_DECRYPT_FAILED));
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
