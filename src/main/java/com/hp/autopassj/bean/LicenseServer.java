package com.hp.autopassj.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A concurrent license server, known by host name and port (5814 unless given).
 */
public class LicenseServer extends AutopassServer {

	public static final int DEFAULT_PORT = 5814;

	private final List<LicenseServer> m_secondaryList = new ArrayList<LicenseServer>();

	public LicenseServer(final String argHostName, final int argPort) {
		super(argHostName, argPort);
	}

	public LicenseServer(final String argHostName) {
		this(argHostName, DEFAULT_PORT);
	}

	/**
	 * @return the redundant servers standing behind this one
	 */
	public List<LicenseServer> getSecondaryList() {
		return m_secondaryList;
	}

	/**
	 * @return 0 for a primary server, n > 1 for the n-th server of a redundant group
	 */
	public int getOrder() {
		return 0;
	}

	public String display() {
		return getHostName() + ":" + getPort() + " (" + getStatus() + ", version " + getVersion() + ")";
	}

	@Override
	public boolean equals(final Object argOther) {
		return argOther instanceof LicenseServer && ((LicenseServer) argOther).getHostName().equalsIgnoreCase(getHostName())
				&& ((LicenseServer) argOther).getPort() == getPort();
	}

	@Override
	public int hashCode() {
		return getHostName().toLowerCase().hashCode() * 31 + getPort();
	}

	@Override
	public String toString() {
		return getHostName() + ":" + getPort();
	}
}
