package com.hp.autopassj.core.pdf;

import com.hp.autopassj.core.Feature;

/**
 * The features of one product definition, as the concurrent license calls name them.
 */
public class ProductDefinitionCache {

	private final ProductDefinition m_definition;

	ProductDefinitionCache(final ProductDefinition argDefinition) {
		m_definition = argDefinition;
	}

	/**
	 * @return the feature, or null when the product definition does not declare it
	 */
	public Feature getCoreFeature(final int argFeatureID, final String argFeatureVersion) {
		for (final com.hp.autopassj.core.pdf.helper.Feature feature : m_definition.getFeatures()) {
			if (feature.getFeatureID() == argFeatureID && feature.getFeatureVersion().equals(argFeatureVersion)) {
				return new Feature(argFeatureID, argFeatureVersion);
			}
		}
		return null;
	}
}
