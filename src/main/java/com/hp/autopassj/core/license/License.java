package com.hp.autopassj.core.license;

/**
 * One license (password) as the license store, the screens and the concurrent client see it. The
 * dates are seconds since the epoch; the expiry value is the first second the license is no longer
 * valid, 900703 stands for 'forever' and -1 for unset.
 */
public class License {

	private int m_featureID = -1;
	private String m_featureVersion;
	private String m_featureDescription;
	private long m_capacityLong = -1;
	private long m_actualCapacityLong = -1;
	private long m_extStartDate = -1;
	private long m_extExpiryDate = -1;
	private int m_passwordType = -1;
	private int m_IODuration = -1;
	private int m_LTU = -1;
	private String m_productNumber;
	private String m_annotation;
	private String m_hostID;
	private String m_IPAddress;
	private String m_deviceID;
	private String m_rawLicense;
	private boolean m_valid = true;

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

	public String getFeatureDescription() {
		return m_featureDescription;
	}

	public void setFeatureDescription(final String argFeatureDescription) {
		m_featureDescription = argFeatureDescription;
	}

	public long getCapacityLong() {
		return m_capacityLong;
	}

	public void setCapacityLong(final long argCapacityLong) {
		m_capacityLong = argCapacityLong;
	}

	public long getActualCapacityLong() {
		return m_actualCapacityLong;
	}

	public void setActualCapacityLong(final long argActualCapacityLong) {
		m_actualCapacityLong = argActualCapacityLong;
	}

	public long getExtStartDate() {
		return m_extStartDate;
	}

	public void setExtStartDate(final long argExtStartDate) {
		m_extStartDate = argExtStartDate;
	}

	public long getExtExpiryDate() {
		return m_extExpiryDate;
	}

	public void setExtExpiryDate(final long argExtExpiryDate) {
		m_extExpiryDate = argExtExpiryDate;
	}

	public int getPasswordType() {
		return m_passwordType;
	}

	public void setPasswordType(final int argPasswordType) {
		m_passwordType = argPasswordType;
	}

	public int getIODuration() {
		return m_IODuration;
	}

	public void setIODuration(final int argIODuration) {
		m_IODuration = argIODuration;
	}

	public int getLTU() {
		return m_LTU;
	}

	public void setLTU(final int argLTU) {
		m_LTU = argLTU;
	}

	public String getProductNumber() {
		return m_productNumber;
	}

	public void setProductNumber(final String argProductNumber) {
		m_productNumber = argProductNumber;
	}

	public String getAnnotation() {
		return m_annotation;
	}

	public void setAnnotation(final String argAnnotation) {
		m_annotation = argAnnotation;
	}

	public String getHostID() {
		return m_hostID;
	}

	public void setHostID(final String argHostID) {
		m_hostID = argHostID;
	}

	public String getIPAddress() {
		return m_IPAddress;
	}

	public void setIPAddress(final String argIPAddress) {
		m_IPAddress = argIPAddress;
	}

	public String getDeviceID() {
		return m_deviceID;
	}

	public void setDeviceID(final String argDeviceID) {
		m_deviceID = argDeviceID;
	}

	public String getRawLicense() {
		return m_rawLicense;
	}

	public void setRawLicense(final String argRawLicense) {
		m_rawLicense = argRawLicense;
	}

	public boolean isValid() {
		return m_valid;
	}

	public void setValid(final boolean argValid) {
		m_valid = argValid;
	}

	@Override
	public String toString() {
		return "License[feature " + m_featureID + ":" + m_featureVersion + ", type " + m_passwordType + ", capacity " + m_capacityLong
				+ ", expiry " + m_extExpiryDate + (m_productNumber == null ? "" : ", product " + m_productNumber) + "]";
	}
}
