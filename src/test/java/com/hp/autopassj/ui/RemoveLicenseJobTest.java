package com.hp.autopassj.ui;

import static org.junit.Assert.assertEquals;

import com.hp.autopassj.core.license.License;
import com.hp.autopassj.core.license.LicenseUtility;

import java.util.Arrays;

import org.junit.Test;

public class RemoveLicenseJobTest extends LicenseManagerJobs {

	@Test
	public void removesWithBackupAndPermanently() throws Exception {
		final License kept = license(10002, "1", LicenseUtility.FOREVER, "RAW-KEPT");
		final License permanent = license(10011, "X", LicenseUtility.FOREVER, "RAW-PERMANENT");
		final License otherProduct = license(55555, "9", LicenseUtility.FOREVER, "RAW-OTHER");
		m_store.addLicense(Arrays.asList(kept, permanent, otherProduct));
		paint(7);
		assertEquals(2, table().getRowCount());
		table().setValueAt(Boolean.TRUE, 0, 0);
		button("Remove").doClick();
		assertEquals(list(permanent, otherProduct), m_store.getLicenses());
		assertEquals(list("RAW-KEPT"), lines(".backup"));
		// "Remove Licenses permanently", answered Yes
		send(108, 7, "REMOVED_LICS", list(permanent), "OLD_PWD_LIST", list(permanent), "NO_BACKUP", "true");
		assertEquals(list(otherProduct), m_store.getLicenses());
		assertEquals(list("RAW-KEPT"), lines(".backup"));
	}
}
