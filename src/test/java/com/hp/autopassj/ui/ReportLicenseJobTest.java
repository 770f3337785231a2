package com.hp.autopassj.ui;

import static org.junit.Assert.assertEquals;

import com.hp.autopassj.core.license.License;
import com.hp.autopassj.core.license.LicenseUtility;

import java.net.InetAddress;
import java.util.Arrays;

import org.junit.Test;

public class ReportLicenseJobTest extends LicenseManagerJobs {

	@Test
	public void reportsValidLicensesAndTheInvalidOnesOnRequest() throws Exception {
		final License anyHost = license(10002, "1", LicenseUtility.FOREVER, "RAW-FOREVER");
		anyHost.setHostID("any");
		m_store.addLicense(Arrays.asList(anyHost, license(10002, "1", 1000, "RAW-EXPIRED")));
		paint(5);
		assertEquals(1, table().getRowCount());
		assertEquals("Forever", table().getValueAt(0, 3));
		// a license for any host shows this host
		assertEquals(InetAddress.getLocalHost().getHostName(), table().getValueAt(0, 6));
		button("Include invalid licenses").doClick();
		assertEquals(2, table().getRowCount());
	}
}
