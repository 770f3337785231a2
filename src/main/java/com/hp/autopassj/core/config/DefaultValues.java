package com.hp.autopassj.core.config;

import java.util.Locale;

/**
 * Defaults of the configuration.
 */
public class DefaultValues {

	public static final Locale DEFAULT_AUTOPASSJ_LOCALE = Locale.US;

	public static final String DEFAULT_AUTOPASS_GROUP = "AUTOPASS_DEFAULT_GROUP";

	public static final String DEFAULT_LICENSE_FILE_NAME = "LicFile.txt";
}
