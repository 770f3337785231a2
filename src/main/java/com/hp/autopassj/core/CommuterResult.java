package com.hp.autopassj.core;

import java.util.List;

/**
 * The outcome of a commuter check-out: one Result a feature.
 */
public class CommuterResult {

	private final List<Result> m_results;

	public CommuterResult(final List<Result> argResults) {
		m_results = argResults;
	}

	public List<Result> getResults() {
		return m_results;
	}
}
