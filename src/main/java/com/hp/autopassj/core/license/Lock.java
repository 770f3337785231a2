package com.hp.autopassj.core.license;

import com.hp.autopassj.exception.AutopassJException;

import java.util.Map;
import java.util.TreeMap;

/**
 * The locking parameters a license is bound to: 1 = IP address, 2 = host name, 4 = device ID.
 */
public class Lock {

	public static final int IP_ADDRESS = 1;
	public static final int HOST_NAME = 2;
	public static final int DEVICE_ID = 4;

	private final Map<Integer, String> m_values = new TreeMap<Integer, String>();

	public void putValue(final int argLockType, final String argValue) throws AutopassJException {
		if (argLockType != IP_ADDRESS && argLockType != HOST_NAME && argLockType != DEVICE_ID) {
			throw new AutopassJException(5999, "Invalid key in the map: " + argLockType);
		}
		if (argValue == null || argValue.trim().length() == 0) {
			throw new AutopassJException(5992, "Invalid value in lock parameter " + argLockType);
		}
		m_values.put(argLockType, argValue);
	}

	public Map<Integer, String> getValues() {
		return m_values;
	}

	@Override
	public String toString() {
		return m_values.toString();
	}
}
