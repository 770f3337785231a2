package com.hp.autopassj.core.pdf;

import com.hp.autopassj.exception.AutopassJException;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads each product definition file once and keeps it by its path.
 */
public class ProductDefinitionStore {

	private static final ProductDefinitionStore INSTANCE = new ProductDefinitionStore();

	private final Map<String, ProductDefinition> m_definitions = new HashMap<String, ProductDefinition>();

	public static ProductDefinitionStore getInstance() {
		return INSTANCE;
	}

	public synchronized ProductDefinition getProductDefinition(final String argPath) throws AutopassJException {
		ProductDefinition definition = m_definitions.get(argPath);
		if (definition == null) {
			definition = new ProductDefinition(argPath);
			m_definitions.put(argPath, definition);
		}
		return definition;
	}
}
