package com.hp.autopassj.core.pdf;

import com.hp.autopassj.core.Feature;
import com.hp.autopassj.core.pdf.helper.ProductDefinitionUtility;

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
		return ProductDefinitionUtility.isLicenseBelongs(m_definition, argFeatureID, argFeatureVersion) ? new Feature(argFeatureID, argFeatureVersion)
				: null;
	}
}
