package com.hp.autopassj.core.pdf;

import com.hp.autopassj.core.pdf.helper.Feature;
import com.hp.autopassj.exception.AutopassJException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

/**
 * A product definition (PD) file, a properties file with the keys pd.id, pd.version,
 * pd.product.type (OEM or STANDARD), pd.node.type, pd.server.lock.type, pd.ipv4.filters,
 * pd.ipv6.filters (comma lists) and the features feature.1.*, feature.2.*, ...
 */
public class ProductDefinition {

	private final String m_path;
	private final Properties m_properties = new Properties();
	private final List<Feature> m_features = new ArrayList<Feature>();

	ProductDefinition(final String argPath) throws AutopassJException {
		m_path = argPath;
		try (InputStream in = new FileInputStream(new File(argPath))) {
			m_properties.load(in);
		} catch (final IOException e) {
			throw new AutopassJException(5995, "PD File not found: " + argPath);
		}
		if (m_properties.getProperty("pd.id") == null || m_properties.getProperty("pd.version") == null) {
			throw new AutopassJException(5995, "Missing keys in PD File " + argPath);
		}
		try {
			getPdfId();
			for (int n = 1; m_properties.getProperty("feature." + n + ".id") != null; n++) {
				m_features.add(new Feature(m_properties, "feature." + n + "."));
			}
		} catch (final NumberFormatException e) {
			throw new AutopassJException(5996, "Failed to initialize the PD File " + argPath + ": " + e.getMessage());
		}
		if (getNodeType().isEmpty() || getServerLockType().isEmpty()) {
			throw new AutopassJException(5995, "Missing keys in PD File " + argPath);
		}
	}

	public int getPdfId() {
		return Integer.parseInt(m_properties.getProperty("pd.id").trim());
	}

	public String getProductCurrentVersionStr() {
		return m_properties.getProperty("pd.version").trim();
	}

	public String getProductCurrentVersion() {
		return getProductCurrentVersionStr();
	}

	public boolean isProductTypeOEM() {
		return "OEM".equalsIgnoreCase(m_properties.getProperty("pd.product.type", "").trim());
	}

	public List<String> getNodeType() {
		return list("pd.node.type");
	}

	public List<String> getServerLockType() {
		return list("pd.server.lock.type");
	}

	public List<String> getIpv4Filters() {
		return list("pd.ipv4.filters");
	}

	public List<String> getIpv6Filters() {
		return list("pd.ipv6.filters");
	}

	public List<Feature> getFeatures() {
		return Collections.unmodifiableList(m_features);
	}

	private List<String> list(final String argKey) {
		final String value = m_properties.getProperty(argKey, "").trim();
		return value.length() == 0 ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(value.split("\\s*,\\s*")));
	}

	@Override
	public String toString() {
		return "ProductDefinition[" + m_path + "]";
	}
}
