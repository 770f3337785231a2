package com.hp.autopassj.exception.core;

import com.hp.autopassj.exception.AutopassJException;

/**
 * A secret key of an Instant-On license could not be used.
 */
public class SecretKeyException extends AutopassJException {

	private static final long serialVersionUID = 1L;

	public SecretKeyException(final int argErrorCode, final String argMessage) {
		super(argErrorCode, argMessage);
	}
}
