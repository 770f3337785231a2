package com.hp.autopassj.ui;

import static org.junit.Assert.assertEquals;

import com.hp.autopassj.core.license.LicenseUtility;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

public class BackupLicenseFileJobTest extends LicenseManagerJobs {

	@Test
	public void copiesTheLicenseFile() throws Exception {
		m_store.addLicense(Arrays.asList(license(10002, "1", LicenseUtility.FOREVER, "RAW-A")));
		send(114, 0, "BACKUP_FILE_PATH", new File(m_dataDir.getRoot(), "copy.dat").getPath(), "OVERWRITE_FILE", "true");
		assertEquals(lines("LicFile.txt"), lines("copy.dat"));
	}
}
