package com.hp.autopass.utilities;

import com.hp.autopass.ui.bean.DisplayFeature;
import com.hp.autopassj.core.AutopassJ;
import com.hp.autopassj.core.pdf.helper.Feature;

import java.util.ArrayList;
import java.util.List;

public final class AutopassJUtils {

	/**
	 * getConcurrentFeatures.
	 * @param argAutopassJ Autopass
	 * @return returns all concurrent features
	 */
	public static List<DisplayFeature> getConcurrentFeatures(final AutopassJ argAutopassJ) {

		// Every call re-reads the full feature list and builds a new result list, so callers may
		// modify the returned list freely; an empty input yields an empty list, never null.
		List<Feature> features = argAutopassJ.getAllFeatures();
		List<DisplayFeature> concurrentFeatures = new ArrayList<DisplayFeature>();

		DisplayFeature displayFeature = null;

		for (Feature feature : features) {
			// License model 1 is treated as concurrent here and in the two methods below, so all
			// three must change together.
			if (feature.getLicenseModel() == AutopassJ.CONCURRENT_LICENSE_MODEL) {
				displayFeature = new DisplayFeature(feature);
				concurrentFeatures.add(displayFeature);
			}
		}

		return concurrentFeatures;

	}

	/**
	 * getConcurrentExplicitFeatures.
	 * @param argAutopassJ Autopass
	 * @return returns all concurrent explicit features
	 */
	public static List<DisplayFeature> getConcurrentExplicitFeatures(final AutopassJ argAutopassJ) {

		List<Feature> features = argAutopassJ.getAllFeatures();
		List<DisplayFeature> concurrentExplicitFeature = new ArrayList<DisplayFeature>();

		DisplayFeature displayFeature = null;

		for (Feature feature : features) {
			// Explicit and implicit results are disjoint, and together they equal the list
			// returned by getConcurrentFeatures.
			if ((feature.getLicenseModel() == AutopassJ.CONCURRENT_LICENSE_MODEL) && (feature.isExplicit())) {
				displayFeature = new DisplayFeature(feature);
				concurrentExplicitFeature.add(displayFeature);
			}
		}

		return concurrentExplicitFeature;

	}

	/**
	 * Get the concurrent implicit features.
	 * @param argAutopassJ Autopass
	 * @return returns all concurrent implicit features 
	 */
	public static List<DisplayFeature> getConcurrentImplicitFeatures(final AutopassJ argAutopassJ) {

		List<Feature> features = argAutopassJ.getAllFeatures();
		List<DisplayFeature> concurrentImplicitFeatures = new ArrayList<DisplayFeature>();

		DisplayFeature displayFeature = null;

		for (Feature feature : features) {
			// Same filter as getConcurrentExplicitFeatures with the explicit test negated.
			if ((feature.getLicenseModel() == AutopassJ.CONCURRENT_LICENSE_MODEL) && !(feature.isExplicit())) {
				displayFeature = new DisplayFeature(feature);
				concurrentImplicitFeatures.add(displayFeature);
			}
		}

		return concurrentImplicitFeatures;

	}

	/**
	 * Find a display feature by its feature description.
	 * @param argFeatureList List of features
	 * @param argName Feature name
	 * @return returns display feature, or null if none matches
	 */
	public static DisplayFeature getFeatureByName(final List<DisplayFeature> argFeatureList, final String argName) {

		DisplayFeature returnDisplayFeature = null;

		for (DisplayFeature displayFeature : argFeatureList) {
			final Feature feature = displayFeature.getFeature();
			// Calling equals on the description means a feature with a null description throws
			// here; a null argName just never matches. The first match wins when descriptions
			// repeat.
			if (feature.getFeatureDescription().equals(argName)) {
				returnDisplayFeature = displayFeature;
				break;
			}
		}

		return returnDisplayFeature;

	}

	/**
	 * getFeatureByName.
	 * @param argAutopassJ Autopass
	 * @param argName Feature name
	 * @return returns feature
	 */
	public static Feature getFeatureByName(final AutopassJ argAutopassJ, final String argName) {

		final List<Feature> featureList = argAutopassJ.getAllFeatures();
		Feature returnFeature = null;

		for (Feature feature : featureList) {
			// Same first-match, exact-case rule as the list overload, but applied to every feature
			// rather than only concurrent ones.
			if (feature.getFeatureDescription().equals(argName)) {
				returnFeature = feature;
				break;
			}
		}

		return returnFeature;

	}

}
