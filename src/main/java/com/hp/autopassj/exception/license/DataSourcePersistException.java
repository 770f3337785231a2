package com.hp.autopassj.exception.license;

import com.hp.autopassj.exception.AutopassJException;

/**
 * The license data source cannot be written.
 */
public class DataSourcePersistException extends AutopassJException {

	private static final long serialVersionUID = 1L;

	public DataSourcePersistException(final int argErrorCode, final String argMessage) {
		super(argErrorCode, argMessage);
	}
}
