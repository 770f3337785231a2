package com.hp.autopassj.exception;

/**
 * Error code, the standard text for it and the detail text the thrower gave.
 */
public class ErrorDetails {

	private final int m_errorCode;
	private final String m_errorMessage;
	private final String m_customMessage;

	public ErrorDetails(final int argErrorCode, final String argErrorMessage, final String argCustomMessage) {
		m_errorCode = argErrorCode;
		m_errorMessage = argErrorMessage;
		m_customMessage = argCustomMessage;
	}

	public int getErrorCode() {
		return m_errorCode;
	}

	public String getErrorMessage() {
		return m_errorMessage;
	}

	public String getCustomMessage() {
		return m_customMessage;
	}

	@Override
	public String toString() {
		return m_errorCode + ":" + m_errorMessage + " " + m_customMessage;
	}
}
