package com.hp.autopassj.core;

/**
 * What a concurrent call asks for one feature.
 */
public class FeatureDetails {

	private int m_featureID;
	private String m_featureVersion;
	private long m_capacity = 1;
	private int m_noOfCommuterDays = 0;
	private int m_expiryInMinutes = 0;

	public int getFeatureID() {
		return m_featureID;
	}

	public void setFeatureID(final int argFeatureID) {
		m_featureID = argFeatureID;
	}

	public String getFeatureVersion() {
		return m_featureVersion;
	}

	public void setFeatureVersion(final String argFeatureVersion) {
		m_featureVersion = argFeatureVersion;
	}

	public long getCapacity() {
		return m_capacity;
	}

	public void setCapacity(final long argCapacity) {
		m_capacity = argCapacity;
	}

	public int getNoOfCommuterDays() {
		return m_noOfCommuterDays;
	}

	public void setNoOfCommuterDays(final int argNoOfCommuterDays) {
		m_noOfCommuterDays = argNoOfCommuterDays;
	}

	public int getExpiryInMinutes() {
		return m_expiryInMinutes;
	}

	public void setExpiryInMinutes(final int argExpiryInMinutes) {
		m_expiryInMinutes = argExpiryInMinutes;
	}

	@Override
	public String toString() {
		return m_featureID + " version:" + m_featureVersion + " capacity:" + m_capacity;
	}
}
