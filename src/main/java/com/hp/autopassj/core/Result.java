package com.hp.autopassj.core;

import com.hp.autopassj.core.license.License;
import com.hp.autopassj.exception.ErrorDetails;

/**
 * The outcome of a concurrent call for one feature: the license, or why there is none.
 */
public class Result {

	private final FeatureDetails m_featureDetails;
	private final License m_license;
	private final ErrorDetails m_errorDetails;

	public Result(final FeatureDetails argFeatureDetails, final License argLicense, final ErrorDetails argErrorDetails) {
		m_featureDetails = argFeatureDetails;
		m_license = argLicense;
		m_errorDetails = argErrorDetails;
	}

	public boolean isValid() {
		return m_errorDetails == null;
	}

	public FeatureDetails getFeatureDetails() {
		return m_featureDetails;
	}

	public License getLicense() {
		return m_license;
	}

	public ErrorDetails getErrorDetails() {
		return m_errorDetails;
	}
}
