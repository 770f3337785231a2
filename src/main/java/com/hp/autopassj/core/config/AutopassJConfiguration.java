package com.hp.autopassj.core.config;

import com.hp.autopassj.core.LicenseHandler;
import com.hp.autopassj.core.license.LicenseStore;
import com.hp.autopassj.core.secretkey.SecretKeyStore;

/**
 * Everything one AutopassJ group is configured with: its settings, its license store, its license
 * handler and its secret keys.
 */
public class AutopassJConfiguration {

	private final ConfigurationManager m_configurationManager;
	private final AutopassJConfigData m_configData;
	private final LicenseStore m_licenseStore;
	private final LicenseHandler m_licenseHandler;
	private final SecretKeyStore m_secretKeyStore;

	AutopassJConfiguration(final ConfigurationManager argConfigurationManager) {
		m_configurationManager = argConfigurationManager;
		m_configData = new AutopassJConfigData(argConfigurationManager.getProperties());
		m_licenseStore = new LicenseStore(argConfigurationManager, m_configData);
		m_licenseHandler = new LicenseHandler(argConfigurationManager.getLicenseFile());
		m_secretKeyStore = new SecretKeyStore(argConfigurationManager.getDataDir());
	}

	public ConfigurationManager getConfigurationManager() {
		return m_configurationManager;
	}

	public AutopassJConfigData getAutopassJConfigData() {
		return m_configData;
	}

	public LicenseStore getLicenseStore() {
		return m_licenseStore;
	}

	public LicenseHandler getLicenseHandler() {
		return m_licenseHandler;
	}

	public SecretKeyStore getSecretKeyStore() {
		return m_secretKeyStore;
	}
}
