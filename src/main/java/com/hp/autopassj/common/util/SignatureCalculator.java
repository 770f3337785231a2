package com.hp.autopassj.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureCalculator {

	/**
	 * @return the lower-case hex SHA-256 digest of the password's UTF-8 bytes
	 */
	public static String passwordSignature(final String argPassword) throws NoSuchAlgorithmException {
		final byte[] digest = MessageDigest.getInstance("SHA-256").digest(argPassword.getBytes(StandardCharsets.UTF_8));
		final StringBuilder hex = new StringBuilder();
		for (final byte b : digest) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
