package com.hp.autopassj.exception;

/**
 * The checked exception of the AutopassJ library. It carries an error code; a message without a
 * code gets 7998 (unknown exception).
 */
public class AutopassJException extends Exception {

	private static final long serialVersionUID = 1L;

	public static final int UNKNOWN_EXCEPTION = 7998;

	private final int m_errorCode;

	public AutopassJException(final int argErrorCode, final String argMessage) {
		super(argMessage);
		m_errorCode = argErrorCode;
	}

	public AutopassJException(final String argMessage) {
		this(UNKNOWN_EXCEPTION, argMessage);
	}

	public ErrorDetails getAutopassJErrorDetails() {
		return new ErrorDetails(m_errorCode, "AutopassJ error " + m_errorCode, getMessage());
	}
}
