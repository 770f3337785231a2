package com.hp.autopassj.core;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.license.License;
import com.hp.autopassj.core.license.LicenseUtility;
import com.hp.autopassj.core.license.Lock;
import com.hp.autopassj.core.pdf.ProductDefinition;
import com.hp.autopassj.core.pdf.ProductDefinitionStore;
import com.hp.autopassj.core.pdf.helper.Feature;
import com.hp.autopassj.core.pdf.helper.ProductDefinitionUtility;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.services.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The entry object of the library, built from the AutopassJ properties: it registers the group's
 * configuration and reads the product definition the properties name (autopass.pd.file).
 */
public class AutopassJ {

	/** License model flag of concurrent (floating) licenses. */
	public static final int CONCURRENT_LICENSE_MODEL = 1;

	private static final Logger LOG = Logger.getLogger(AutopassJ.class.getName());
	private static final List<AutopassJ> INSTANCES = new ArrayList<AutopassJ>();

	private final String m_autopassGroup;
	private final String m_productDefinitionPath;
	private final ProductDefinition m_productDefinition;
	private int m_licenseModel = 7;
	private AutopassJConcurrent m_concurrent = null;

	public AutopassJ(final Properties argProperties) throws AutopassJException {
		m_productDefinitionPath = argProperties.getProperty("autopass.pd.file");
		if (m_productDefinitionPath == null) {
			throw new AutopassJException(5995, "autopass.pd.file is not set");
		}
		m_productDefinition = ProductDefinitionStore.getInstance().getProductDefinition(m_productDefinitionPath);
		m_autopassGroup = ConfigurationManager.register(argProperties);
		synchronized (INSTANCES) {
			INSTANCES.add(this);
		}
	}

	/**
	 * Shuts the library down: the license store of every AutopassJ is written back.
	 */
	public static void exitAutoPass() {
		synchronized (INSTANCES) {
			for (final AutopassJ autopassJ : INSTANCES) {
				try {
					ConfigurationManager.getConfiguration(autopassJ.m_autopassGroup).getLicenseStore().synchronize();
				} catch (final AutopassJException e) {
					LOG.error("AutopassJ::exitAutoPass", e.getMessage());
				}
			}
			INSTANCES.clear();
		}
	}

	public String getAutopassGroup() {
		return m_autopassGroup;
	}

	public String getProductDefinitionPath() {
		return m_productDefinitionPath;
	}

	public List<Feature> getAllFeatures() {
		return m_productDefinition.getFeatures();
	}

	/**
	 * @param argLicenseModel the license model flags in use; 1 is concurrent
	 */
	public void setLicenseModel(final int argLicenseModel) {
		m_licenseModel = argLicenseModel;
	}

	/**
	 * @return the client of the concurrent license servers, or null when the product has no
	 *         concurrent feature or the concurrent license model is off
	 */
	public synchronized AutopassJConcurrent getAutopassJConcurrentInstance() {
		if (m_concurrent == null && (m_licenseModel & CONCURRENT_LICENSE_MODEL) != 0) {
			for (final Feature feature : getAllFeatures()) {
				if (feature.getLicenseModel() == CONCURRENT_LICENSE_MODEL) {
					m_concurrent = new AutopassJConcurrent(this);
					break;
				}
			}
		}
		return m_concurrent;
	}

	/**
	 * @return the licenses of the license store that belong to this product; expired ones only when
	 *         argIncludeInvalid is set
	 */
	public ArrayList<License> getLicenseDetailSet(final Lock argLock, final boolean argIncludeInvalid) throws AutopassJException {
		final ArrayList<License> licenses = new ArrayList<License>();
		for (final License license : ConfigurationManager.getConfiguration(m_autopassGroup).getLicenseStore().getLicenses()) {
			if (ProductDefinitionUtility.isLicenseBelongs(m_productDefinition, license.getFeatureID(), license.getFeatureVersion())
					&& (argIncludeInvalid || (license.getPasswordType() == 0 ? LicenseUtility.validateExpDateForIO(license, m_autopassGroup)
							: LicenseUtility.validateExpDate(license)))) {
				licenses.add(license);
			}
		}
		return licenses;
	}
}
