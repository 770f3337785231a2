package com.hp.autopass.ui.bean;

import com.hp.autopassj.core.pdf.helper.Feature;

/**
 * Wraps a Feature for list and combo display; toString yields "description (id:version) (E)" for
 * explicit features, "(I)" otherwise.
 */
public class DisplayFeature {
	private Feature m_feature;

	public DisplayFeature(Feature argFeature) {
		m_feature = argFeature;
	}

	public Feature getFeature() {
		return m_feature;
	}

	public String toString() {
		String type = m_feature.isExplicit() ? " (E)" : " (I)";
		StringBuilder builder = new StringBuilder();
		builder.append(m_feature.getFeatureDescription());
		builder.append(" (");
		builder.append(m_feature.getFeatureID());
		builder.append(":");
		builder.append(m_feature.getFeatureVersion());
		builder.append(")");
		builder.append(type);

		return builder.toString();

	}
}
