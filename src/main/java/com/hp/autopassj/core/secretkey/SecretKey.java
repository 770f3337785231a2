package com.hp.autopassj.core.secretkey;

/**
 * The secret key of an Instant-On license: how many days of its period are used and whether it has
 * been migrated to this system.
 */
public class SecretKey {

	private final int m_usedDayCount;
	private final boolean m_bIsMigrated;

	SecretKey(final int argUsedDayCount, final boolean argIsMigrated) {
		m_usedDayCount = argUsedDayCount;
		m_bIsMigrated = argIsMigrated;
	}

	public int getUsedDayCount() {
		return m_usedDayCount;
	}

	public boolean isbIsMigrated() {
		return m_bIsMigrated;
	}
}
