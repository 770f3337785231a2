package com.hp.autopassj.common.util;

public class StringUtils {

	/**
	 * @return true for null, the empty string or a string of white space only
	 */
	public static boolean isNullOrWhitespace(final String argValue) {
		return argValue == null || argValue.trim().length() == 0;
	}
}
