package com.hp.autopassj.core.config;

import java.util.Properties;

/**
 * The license-key settings of a group: crypto type, symmetric key, public certificate and common name.
 */
public class AutopassJConfigData {

	private final Properties m_properties;

	AutopassJConfigData(final Properties argProperties) {
		m_properties = argProperties;
	}

	public int getEnableAutoPassCryptoType() {
		return Integer.parseInt(m_properties.getProperty("autopass.crypto.type", "0").trim());
	}

	public String getSymmetricKey() {
		return m_properties.getProperty("autopass.symmetric.key", "");
	}

	public String getPublicCertificate() {
		return m_properties.getProperty("autopass.public.certificate");
	}

	public String getCommonName() {
		return m_properties.getProperty("autopass.common.name");
	}
}
