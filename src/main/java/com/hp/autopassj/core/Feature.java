package com.hp.autopassj.core;

/**
 * A feature of the product as the concurrent license calls name it: ID and version.
 */
public class Feature {

	private final int m_featureID;
	private final String m_featureVersion;

	public Feature(final int argFeatureID, final String argFeatureVersion) {
		m_featureID = argFeatureID;
		m_featureVersion = argFeatureVersion;
	}

	public int getFeatureID() {
		return m_featureID;
	}

	public String getFeatureVersion() {
		return m_featureVersion;
	}

	@Override
	public String toString() {
		return m_featureID + ":" + m_featureVersion;
	}
}
