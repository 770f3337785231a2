package com.hp.autopassj.services.logger;

/**
 * Named logger of the library. Each call joins its source, message and detail; debug lines are
 * written only when the system property autopassj.debug is true.
 */
public class Logger {

	private final java.util.logging.Logger m_logger;

	private Logger(final String argName) {
		m_logger = java.util.logging.Logger.getLogger(argName);
	}

	public static Logger getLogger(final String argClassName) {
		return new Logger(argClassName);
	}

	public void debug(final String argSource, final String argMessage) {
		if (Boolean.getBoolean("autopassj.debug")) {
			m_logger.info(argSource + " " + argMessage);
		}
	}

	public void debug(final String argSource, final String argMessage, final String argDetail) {
		debug(argSource, argMessage + " " + argDetail);
	}

	public void info(final String argSource, final String argMessage) {
		m_logger.info(argSource + " " + argMessage);
	}

	public void info(final String argSource, final String argMessage, final String argDetail) {
		info(argSource, argMessage + " " + argDetail);
	}

	public void error(final String argSource, final String argMessage) {
		m_logger.severe(argSource + " " + argMessage);
	}

	public void error(final String argSource, final String argMessage, final String argDetail) {
		error(argSource, argMessage + " " + argDetail);
	}
}
