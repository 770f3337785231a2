package com.hp.autopassj.exception.core;

/**
 * No secret key is stored for the feature.
 */
public class SecretKeyNotFoundException extends SecretKeyException {

	private static final long serialVersionUID = 1L;

	public SecretKeyNotFoundException(final int argErrorCode, final String argMessage) {
		super(argErrorCode, argMessage);
	}
}
