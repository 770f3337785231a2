package com.hp.autopass.ui.bean;

import com.hp.autopassj.bean.LicenseServer;

public class LicenseServerBean {

	private String m_licenseServer;
	/**
	 * Defaults to 5814, the same port LicenseServerComboModel assumes when looking a server up by
	 * name.
	 */
	private int m_port = LicenseServer.DEFAULT_PORT;

	public String getLicenseServer() {
		return m_licenseServer;
	}

	public void setLicenseServer(String argLicenseServer) {
		m_licenseServer = argLicenseServer;
	}

	public int getPort() {
		return m_port;
	}

	public void setPort(int argPort) {
		m_port = argPort;
	}

}
