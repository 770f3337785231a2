package com.hp.autopassj.core.pdf.helper;

import java.util.Properties;

/**
 * A feature the product definition declares: read from the keys feature.N.id, .version,
 * .description, .license.model (1 = concurrent), .explicit and .min.capacity.
 */
public class Feature {

	private final int m_featureID;
	private final String m_featureVersion;
	private final String m_featureDescription;
	private final int m_licenseModel;
	private final boolean m_explicit;
	private final int m_minCapacity;

	public Feature(final Properties argProperties, final String argPrefix) {
		m_featureID = Integer.parseInt(argProperties.getProperty(argPrefix + "id").trim());
		m_featureVersion = argProperties.getProperty(argPrefix + "version", "").trim();
		m_featureDescription = argProperties.getProperty(argPrefix + "description", "").trim();
		m_licenseModel = Integer.parseInt(argProperties.getProperty(argPrefix + "license.model", "0").trim());
		m_explicit = Boolean.parseBoolean(argProperties.getProperty(argPrefix + "explicit", "false").trim());
		m_minCapacity = Integer.parseInt(argProperties.getProperty(argPrefix + "min.capacity", "-1").trim());
	}

	public int getFeatureID() {
		return m_featureID;
	}

	public String getFeatureVersion() {
		return m_featureVersion;
	}

	public String getFeatureDescription() {
		return m_featureDescription;
	}

	public int getLicenseModel() {
		return m_licenseModel;
	}

	public boolean isExplicit() {
		return m_explicit;
	}

	public int getMinCapacity() {
		return m_minCapacity;
	}
}
