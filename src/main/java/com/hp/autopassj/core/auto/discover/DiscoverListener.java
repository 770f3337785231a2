package com.hp.autopassj.core.auto.discover;

import com.hp.autopassj.bean.LicenseServer;

/**
 * Told of each license server a discovery finds, and of its end.
 */
public interface DiscoverListener {

	void discoveryStarted();

	void discovered(LicenseServer argServer);

	void discoveryEnded();
}
