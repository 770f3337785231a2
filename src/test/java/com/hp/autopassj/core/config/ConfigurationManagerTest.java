package com.hp.autopassj.core.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.hp.autopassj.common.util.Utilities;
import com.hp.autopassj.core.AutopassJ;
import com.hp.autopassj.core.pdf.ProductDefinition;

import java.io.File;
import java.util.Locale;
import java.util.Properties;

import org.junit.Test;

public class ConfigurationManagerTest {

	@Test
	public void sampleConfigurationReachesItsGroup() throws Exception {
		final Properties properties = Utilities.getProperties("conf/autopassj.properties");
		properties.setProperty("autopass.group", "SAMPLE_TEST_GROUP");
		properties.setProperty("autopass.locale", "fr_FR");
		final AutopassJ autopassJ = new AutopassJ(properties);

		final AutopassJConfiguration configuration = ConfigurationManager.getConfiguration(autopassJ.getAutopassGroup());
		final ConfigurationManager manager = configuration.getConfigurationManager();
		assertEquals("SAMPLE_TEST_GROUP", autopassJ.getAutopassGroup());
		assertEquals(Locale.FRANCE, manager.getUserLocale());
		assertEquals("data/LicFile.txt", manager.getLicenseFile());
		assertEquals("http://127.0.0.1:8890/pds", manager.getLicenseServerURLName());
		assertSame(configuration.getLicenseStore(), manager.getLicenseStore());

		final ProductDefinition pd = ConfigurationManager.getProductDefinitionStore().getProductDefinition(autopassJ.getProductDefinitionPath());
		assertEquals(1001, pd.getPdfId());
		assertEquals("1", pd.getServerLockType().get(0));
		assertEquals(2, autopassJ.getAllFeatures().size());
		assertEquals("X", autopassJ.getAllFeatures().get(0).getFeatureVersion());
	}

	@Test
	public void unknownGroupGetsDefaults() {
		final ConfigurationManager manager = ConfigurationManager.getConfiguration("NOT_REGISTERED_GROUP").getConfigurationManager();
		assertEquals(DefaultValues.DEFAULT_AUTOPASSJ_LOCALE, manager.getUserLocale());
		assertEquals("data" + File.separator + DefaultValues.DEFAULT_LICENSE_FILE_NAME, manager.getLicenseFile());
	}

	@Test(expected = com.hp.autopassj.exception.AutopassJException.class)
	public void productDefinitionWithoutKeysIsRefused() throws Exception {
		final File pd = File.createTempFile("bad", ".pd");
		pd.deleteOnExit();
		ConfigurationManager.getProductDefinitionStore().getProductDefinition(pd.getPath());
	}
}
