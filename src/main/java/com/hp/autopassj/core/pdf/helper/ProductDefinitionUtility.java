package com.hp.autopassj.core.pdf.helper;

import com.hp.autopassj.core.pdf.ProductDefinition;

public class ProductDefinitionUtility {

	/**
	 * @return true when the product definition declares the feature with this ID and version
	 */
	public static boolean isLicenseBelongs(final ProductDefinition argProductDefinition, final int argFeatureID, final String argFeatureVersion) {
		for (final Feature feature : argProductDefinition.getFeatures()) {
			if (feature.getFeatureID() == argFeatureID && feature.getFeatureVersion().equals(argFeatureVersion)) {
				return true;
			}
		}
		return false;
	}
}
