package com.hp.autopassj.bean;

/**
 * A server AutopassJ talks to, with what was seen when it was last reached.
 */
public class AutopassServer {

	public enum Status {
		ACTIVE, DOWN, INACTIVE, UNKNOWN
	}

	private String m_hostName;
	private int m_port;
	private volatile Status m_status = Status.UNKNOWN;
	private volatile String m_version = "-";
	private volatile long m_lastPollTime = -1;

	public AutopassServer(final String argHostName, final int argPort) {
		m_hostName = argHostName;
		m_port = argPort;
	}

	public String getHostName() {
		return m_hostName;
	}

	public void setHostName(final String argHostName) {
		m_hostName = argHostName;
	}

	public int getPort() {
		return m_port;
	}

	public void setPort(final int argPort) {
		m_port = argPort;
	}

	public Status getStatus() {
		return m_status;
	}

	public String getVersion() {
		return m_version;
	}

	/**
	 * @return when the server was last reached or found down, in ms since the epoch; -1 = never
	 */
	public long getLastPollTime() {
		return m_lastPollTime;
	}

	/**
	 * Records the outcome of reaching the server now.
	 */
	public void polled(final Status argStatus, final String argVersion) {
		m_status = argStatus;
		if (argVersion != null) {
			m_version = argVersion;
		}
		m_lastPollTime = System.currentTimeMillis();
	}
}
