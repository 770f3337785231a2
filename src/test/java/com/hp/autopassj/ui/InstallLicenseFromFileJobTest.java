package com.hp.autopassj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.autopassj.core.license.License;

import java.util.List;

import org.junit.Test;

public class InstallLicenseFromFileJobTest extends LicenseManagerJobs {

	@Test
	public void viewingAFileListsNoKeyTheCheckRefuses() throws Exception {
		final List<?> shown = (List<?>) send(110, 3, "STR_LICS", list("AAAA BBBB CCCC \"refused\""), "IMPORT_FILE_PATH", "keys.dat").get("PWD_LIST");
		assertTrue(shown.isEmpty());
		assertEquals(0, table().getRowCount());
	}

	@Test
	public void installsTheCheckedLicense() throws Exception {
		final License checked = license(10002, "1", -1, "RAW-CHECKED");
		paint(3, "PWD_LIST", list(checked, license(10011, "X", -1, "RAW-UNCHECKED")), "IMPORT_FILE_PATH", "keys.dat");
		table().setValueAt(Boolean.TRUE, 0, 0);
		button("Install").doClick();
		assertEquals(list(checked), m_store.getLicenses());
		assertEquals(list("RAW-CHECKED"), lines("LicFile.txt"));
	}
}
