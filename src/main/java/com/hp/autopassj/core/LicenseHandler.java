package com.hp.autopassj.core;

import com.hp.autopassj.exception.AutopassJException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Backs up the license file of a group.
 */
public class LicenseHandler {

	private final String m_licenseFile;

	public LicenseHandler(final String argLicenseFile) {
		m_licenseFile = argLicenseFile;
	}

	/**
	 * Copies the license file to the backup path.
	 * 
	 * @throws AutopassJException 5983 when the backup file exists and may not be overwritten, or
	 *             cannot be written; 5994 when there is no license file
	 */
	public void backUpLicenseFile(final String argPDPath, final String argBackupFilePath, final boolean argOverwrite) throws AutopassJException {
		final File licenseFile = new File(m_licenseFile);
		final File backup = new File(argBackupFilePath);
		if (!licenseFile.isFile()) {
			throw new AutopassJException(5994, "License file not found: " + m_licenseFile);
		}
		if (backup.exists() && !argOverwrite) {
			throw new AutopassJException(5983, "Backup file exists: " + argBackupFilePath);
		}
		try {
			Files.copy(licenseFile.toPath(), backup.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (final IOException e) {
			throw new AutopassJException(5983, "Cannot write backup file " + argBackupFilePath + ": " + e.getMessage());
		}
	}
}
