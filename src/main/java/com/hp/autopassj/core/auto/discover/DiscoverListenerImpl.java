package com.hp.autopassj.core.auto.discover;

import com.hp.autopassj.bean.LicenseServer;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the servers of one discovery for a caller that looks at it from another thread.
 */
public class DiscoverListenerImpl implements DiscoverListener {

	private final List<LicenseServer> m_discovered = new ArrayList<LicenseServer>();
	private volatile boolean m_discovering = false;
	private LicenseServer m_lastDiscovered = null;

	public synchronized void discoveryStarted() {
		m_discovering = true;
	}

	public synchronized void discovered(final LicenseServer argServer) {
		m_discovered.add(argServer);
		m_lastDiscovered = argServer;
	}

	public synchronized void discoveryEnded() {
		m_discovering = false;
	}

	public boolean isDiscovering() {
		return m_discovering;
	}

	/**
	 * @return the server found since the last call, or null
	 */
	public synchronized LicenseServer getLastDiscovered() {
		final LicenseServer server = m_lastDiscovered;
		m_lastDiscovered = null;
		return server;
	}

	/**
	 * @return the servers found, or null when none was
	 */
	public synchronized List<LicenseServer> getDiscoverList() {
		return m_discovered.isEmpty() ? null : new ArrayList<LicenseServer>(m_discovered);
	}
}
