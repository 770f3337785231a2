package com.hp.autopassj.core.secretkey;

import com.hp.autopassj.exception.core.SecretKeyNotFoundException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The secret keys of the Instant-On licenses, kept in the data directory's SecretKeys.properties as
 * lines "featureID:featureVersion=usedDayCount,migrated".
 */
public class SecretKeyStore {

	public static final String FILE_NAME = "SecretKeys.properties";

	private final File m_file;

	public SecretKeyStore(final String argDataDir) {
		m_file = new File(argDataDir, FILE_NAME);
	}

	public SecretKey getSecretKey(final int argFeatureID, final String argFeatureVersion) throws SecretKeyNotFoundException {
		final Properties keys = new Properties();
		if (m_file.isFile()) {
			try (InputStream in = new FileInputStream(m_file)) {
				keys.load(in);
			} catch (final IOException e) {
				throw new SecretKeyNotFoundException(7015, "Secret keys cannot be read: " + e.getMessage());
			}
		}
		final String value = keys.getProperty(argFeatureID + ":" + argFeatureVersion);
		if (value == null) {
			throw new SecretKeyNotFoundException(7015, "No Secret Key " + argFeatureID + ":" + argFeatureVersion);
		}
		final String[] parts = value.split(",");
		return new SecretKey(Integer.parseInt(parts[0].trim()), parts.length > 1 && Boolean.parseBoolean(parts[1].trim()));
	}
}
