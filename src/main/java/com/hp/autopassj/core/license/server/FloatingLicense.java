package com.hp.autopassj.core.license.server;

import com.hp.autopassj.core.license.License;

/**
 * A license token checked out from a concurrent license server (type 101 live, 201 commuter).
 */
public class FloatingLicense extends License {

	private String m_serverHostName;
	private int m_serverPort;

	public String getServerHostName() {
		return m_serverHostName;
	}

	public void setServerHostName(final String argServerHostName) {
		m_serverHostName = argServerHostName;
	}

	public int getServerPort() {
		return m_serverPort;
	}

	public void setServerPort(final int argServerPort) {
		m_serverPort = argServerPort;
	}
}
