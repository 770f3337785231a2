package com.hp.autopassj.ui;

import static org.junit.Assert.assertEquals;

import com.hp.autopassj.core.license.License;
import com.hp.autopassj.core.license.LicenseUtility;

import java.util.Arrays;

import org.junit.Test;

public class RecoverLicenseJobTest extends LicenseManagerJobs {

	@Test
	public void recoversARemovedLicense() throws Exception {
		final License removed = license(10002, "1", LicenseUtility.FOREVER, "RAW-REMOVED");
		m_store.addLicense(Arrays.asList(removed));
		send(108, 7, "REMOVED_LICS", list(removed), "OLD_PWD_LIST", list(removed));
		paint(8);
		// the backup's lines go through HPCrypto, which refuses them
		assertEquals(0, table().getRowCount());
		paint(8, "PWD_LIST", list(removed));
		table().setValueAt(Boolean.TRUE, 0, 0);
		button("Recover").doClick();
		assertEquals(list(removed), m_store.getLicenses());
		assertEquals(list(), lines(".backup"));
	}
}
