package com.hp.autopassj.core.license;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.secretkey.SecretKey;
import com.hp.autopassj.exception.core.SecretKeyException;
import com.hp.autopassj.exception.license.DataSourcePersistException;

import java.io.File;

public class LicenseUtility {

	/** The expiry date of a license that never expires. */
	public static final long FOREVER = 900703;

	/**
	 * @return true while the license has not expired; the expiry date is the first second it is no
	 *         longer valid, and an unset date or 'forever' never expires
	 */
	public static boolean validateExpDate(final License argLicense) {
		final long expiry = argLicense.getExtExpiryDate();
		return expiry == -1 || expiry == FOREVER || System.currentTimeMillis() / 1000 < expiry;
	}

	/**
	 * @return true while days of the Instant-On period are left; a license without a secret key, or
	 *         with one not migrated, is not valid
	 */
	public static boolean validateExpDateForIO(final License argLicense, final String argAutopassGroup) {
		try {
			final SecretKey key = ConfigurationManager.getConfiguration(argAutopassGroup).getSecretKeyStore()
					.getSecretKey(argLicense.getFeatureID(), argLicense.getFeatureVersion());
			return key.isbIsMigrated() && argLicense.getIODuration() - key.getUsedDayCount() > 0;
		} catch (final SecretKeyException e) {
			return false;
		}
	}

	/**
	 * Refuses a path whose writes Windows would redirect to the user's VirtualStore: a copy there
	 * already, or a folder this process may not write.
	 */
	public static void vistaFileVirtualizationCheck(final String argFilePath) throws DataSourcePersistException {
		final File file = new File(argFilePath).getAbsoluteFile();
		final String localAppData = System.getenv("LOCALAPPDATA");
		final String path = file.getPath();
		if (localAppData != null && path.length() > 2 && path.charAt(1) == ':'
				&& new File(localAppData + File.separator + "VirtualStore" + path.substring(2)).exists()) {
			throw new DataSourcePersistException(5993, "The file is virtualized: " + argFilePath);
		}
		final File folder = file.getParentFile();
		if ((file.exists() && !file.canWrite()) || (folder != null && !folder.canWrite())) {
			throw new DataSourcePersistException(5993, "The file cannot be written: " + argFilePath);
		}
	}
}
