package com.hp.autopassj.core.config;

import com.hp.autopassj.core.license.LicenseStore;
import com.hp.autopassj.core.pdf.ProductDefinitionStore;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Keeps the configuration of each AutopassJ group, registered from the properties an AutopassJ is
 * built with; an instance holds the settings of one group. A group nobody registered gets the
 * defaults.
 */
public class ConfigurationManager {

	private static final Map<String, AutopassJConfiguration> CONFIGURATIONS = new HashMap<String, AutopassJConfiguration>();

	private final Properties m_properties;

	private ConfigurationManager(final Properties argProperties) {
		m_properties = argProperties;
		new File(getDataDir()).mkdirs();
	}

	/**
	 * Registers the configuration of the group the properties name, replacing an earlier one.
	 * 
	 * @return the group name
	 */
	public static synchronized String register(final Properties argProperties) {
		final String group = argProperties.getProperty("autopass.group", DefaultValues.DEFAULT_AUTOPASS_GROUP);
		CONFIGURATIONS.put(group, new AutopassJConfiguration(new ConfigurationManager(argProperties)));
		return group;
	}

	public static synchronized AutopassJConfiguration getConfiguration(final String argGroupName) {
		AutopassJConfiguration configuration = CONFIGURATIONS.get(argGroupName);
		if (configuration == null) {
			final Properties defaults = new Properties();
			defaults.setProperty("autopass.group", argGroupName);
			register(defaults);
			configuration = CONFIGURATIONS.get(argGroupName);
		}
		return configuration;
	}

	public static ProductDefinitionStore getProductDefinitionStore() {
		return ProductDefinitionStore.getInstance();
	}

	public Properties getProperties() {
		return m_properties;
	}

	public Locale getUserLocale() {
		final String locale = m_properties.getProperty("autopass.locale");
		return locale == null ? DefaultValues.DEFAULT_AUTOPASSJ_LOCALE : Locale.forLanguageTag(locale.trim().replace('_', '-'));
	}

	public String getDataDir() {
		return m_properties.getProperty("autopass.data.dir", "data");
	}

	public long getFileLockSize() {
		return Long.parseLong(m_properties.getProperty("autopass.file.lock.size", String.valueOf(Long.MAX_VALUE)).trim());
	}

	public String getLicenseFile() {
		return m_properties.getProperty("autopass.license.file", getDataDir() + File.separator + DefaultValues.DEFAULT_LICENSE_FILE_NAME);
	}

	public String getClusterIP() {
		return m_properties.getProperty("autopass.cluster.ip");
	}

	public String getLicenseServerURLName() {
		return m_properties.getProperty("autopass.pds.url");
	}

	public LicenseStore getLicenseStore() {
		return getConfiguration(m_properties.getProperty("autopass.group", DefaultValues.DEFAULT_AUTOPASS_GROUP)).getLicenseStore();
	}
}
