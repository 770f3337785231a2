package com.hp.autopassj.exception.core;

/**
 * The stored secret key may not be used.
 */
public class SecretKeyNotValidException extends SecretKeyException {

	private static final long serialVersionUID = 1L;

	public SecretKeyNotValidException(final int argErrorCode, final String argMessage) {
		super(argErrorCode, argMessage);
	}
}
