package com.hp.autopass.ui.panels;

import com.hp.autopassj.bean.LicenseServer;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

/**
 * Holds display strings "host:port" while keeping the LicenseServer objects in a parallel list.
 */
@SuppressWarnings("serial")
class LicenseServerComboModel extends DefaultComboBoxModel {

	List<LicenseServer> m_licenseServer = new ArrayList<LicenseServer>();

	public LicenseServerComboModel() {

	}

	public void addLicenseServer(LicenseServer argServer) {
		// Adding a server already present moves it to the end instead of duplicating it; equality
		// is LicenseServer.equals.
		int index = m_licenseServer.indexOf(argServer);
		if (index != -1) {
			m_licenseServer.remove(argServer);
			removeElement(getDisplayName(argServer));
		}
		m_licenseServer.add(argServer);
		addElement(getDisplayName(argServer));
	}

	public String getDisplayName(LicenseServer argServer) {
		return argServer.getHostName() + ":" + argServer.getPort();
	}

	public LicenseServer getLicenseServer(String argServerStr) {

		// The combo shows "host:port"; a name without a port means port 5814.
		int colon = argServerStr.lastIndexOf(':');
		String name = colon == -1 ? argServerStr : argServerStr.substring(0, colon);
		int port = colon == -1 ? LicenseServer.DEFAULT_PORT : Integer.parseInt(argServerStr.substring(colon + 1).trim());
		LicenseServer server = new LicenseServer(name, port);
		int indexVal = m_licenseServer.indexOf(server);
		if (indexVal != -1) {
			server = m_licenseServer.get(indexVal);
		} else if (getIndexOf(argServerStr) == -1) {
			// An unknown name is added to the combo, once and as entered, but not to the server
			// list; the new unsaved LicenseServer is returned.
			addElement(argServerStr);
		}
		return server;
	}
}
