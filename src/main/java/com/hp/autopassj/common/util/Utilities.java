package com.hp.autopassj.common.util;

import com.hp.autopassj.exception.AutopassJException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Utilities {

	/**
	 * Loads a properties file.
	 * 
	 * @throws AutopassJException 5994 when it cannot be read
	 */
	public static Properties getProperties(final String argPath) throws AutopassJException {
		final Properties properties = new Properties();
		try (InputStream in = new FileInputStream(argPath)) {
			properties.load(in);
		} catch (final IOException e) {
			throw new AutopassJException(5994, "Cannot read properties file " + argPath + ": " + e.getMessage());
		}
		return properties;
	}
}
