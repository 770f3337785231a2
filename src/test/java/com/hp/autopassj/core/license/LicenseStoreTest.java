package com.hp.autopassj.core.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.autopassj.core.LicenseHandler;
import com.hp.autopassj.core.config.AutopassJConfiguration;
import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.exception.AutopassJException;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The license store, backup, expiry rules and the refusing decryption; licenses are built directly
 * behind the decryption.
 */
public class LicenseStoreTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private AutopassJConfiguration configure(final String argGroup) {
		final Properties properties = new Properties();
		properties.setProperty("autopass.group", argGroup);
		properties.setProperty("autopass.data.dir", folder.getRoot().getPath());
		ConfigurationManager.register(properties);
		return ConfigurationManager.getConfiguration(argGroup);
	}

	static License license(final String argRaw, final int argType, final long argExpiry) {
		final License license = new License();
		license.setRawLicense(argRaw);
		license.setFeatureID(10002);
		license.setFeatureVersion("1");
		license.setPasswordType(argType);
		license.setExtExpiryDate(argExpiry);
		return license;
	}

	private List<String> fileLines(final AutopassJConfiguration argConfiguration) throws Exception {
		return Files.readAllLines(new File(argConfiguration.getConfigurationManager().getLicenseFile()).toPath());
	}

	@Test
	public void addedLicensesAreWrittenListedAndRemoved() throws Exception {
		final AutopassJConfiguration configuration = configure("STORE_TEST");
		final License first = license("KEY-ONE \"note\"", 1, -1);
		final License second = license("KEY-TWO", 2, -1);
		final LicenseStore store = configuration.getLicenseStore();
		store.addLicense(Arrays.asList(first, second));
		store.addLicense(Arrays.asList(license("KEY-ONE \"note\"", 1, -1)));
		assertEquals(Arrays.asList("KEY-ONE \"note\"", "KEY-TWO"), fileLines(configuration));
		assertEquals(2, store.getLicenses().size());

		store.removeLicense(license("KEY-ONE \"note\"", 1, -1));
		assertEquals(Arrays.asList("KEY-TWO"), fileLines(configuration));
		assertEquals(Arrays.asList(second), store.getLicenses());
		try {
			store.removeLicense(first);
			fail("a license that is not in the store was removed");
		} catch (final AutopassJException e) {
			assertEquals(5979, e.getAutopassJErrorDetails().getErrorCode());
		}
	}

	@Test
	public void linesThatDoNotDecryptStayInTheFile() throws Exception {
		final AutopassJConfiguration configuration = configure("FOREIGN_LINE_TEST");
		try (FileWriter writer = new FileWriter(configuration.getConfigurationManager().getLicenseFile())) {
			writer.write("FOREIGN-KEY\n");
		}
		final LicenseStore store = configuration.getLicenseStore();
		assertTrue(store.getLicenses().isEmpty());
		store.addLicense(Arrays.asList(license("KEY-THREE", 1, -1)));
		store.synchronize();
		assertEquals(Arrays.asList("KEY-THREE", "FOREIGN-KEY"), fileLines(configuration));
	}

	@Test
	public void backupCopiesTheLicenseFileAndRefusesToOverwriteWhenTold() throws Exception {
		final AutopassJConfiguration configuration = configure("BACKUP_TEST");
		final LicenseHandler handler = configuration.getLicenseHandler();
		final File backup = new File(folder.getRoot(), "backup.dat");
		try {
			handler.backUpLicenseFile("conf/product.pd", backup.getPath(), true);
			fail("a missing license file was backed up");
		} catch (final AutopassJException e) {
			assertEquals(5994, e.getAutopassJErrorDetails().getErrorCode());
		}
		configuration.getLicenseStore().addLicense(Arrays.asList(license("KEY-FOUR", 1, -1)));
		handler.backUpLicenseFile("conf/product.pd", backup.getPath(), true);
		assertEquals(Arrays.asList("KEY-FOUR"), Files.readAllLines(backup.toPath()));
		try {
			handler.backUpLicenseFile("conf/product.pd", backup.getPath(), false);
			fail("an existing backup was overwritten");
		} catch (final AutopassJException e) {
			assertEquals(5983, e.getAutopassJErrorDetails().getErrorCode());
		}
	}

	@Test
	public void expiryRulesKeepValidAndDropExpiredLicenses() {
		final long now = System.currentTimeMillis() / 1000;
		assertTrue(LicenseUtility.validateExpDate(license("A", 1, now + 3600)));
		assertFalse(LicenseUtility.validateExpDate(license("B", 2, now - 1)));
		assertFalse(LicenseUtility.validateExpDate(license("C", 2, now)));
		assertTrue(LicenseUtility.validateExpDate(license("D", 1, LicenseUtility.FOREVER)));
		assertTrue(LicenseUtility.validateExpDate(license("E", 1, -1)));
	}

	@Test
	public void instantOnNeedsAMigratedSecretKeyWithDaysLeft() throws Exception {
		configure("IO_TEST");
		final License io = license("IO", 0, -1);
		io.setIODuration(30);
		assertFalse(LicenseUtility.validateExpDateForIO(io, "IO_TEST"));
		final File keys = new File(folder.getRoot(), "SecretKeys.properties");
		Files.write(keys.toPath(), "10002\\:1=29,true\n".getBytes());
		assertTrue(LicenseUtility.validateExpDateForIO(io, "IO_TEST"));
		Files.write(keys.toPath(), "10002\\:1=30,true\n".getBytes());
		assertFalse(LicenseUtility.validateExpDateForIO(io, "IO_TEST"));
		Files.write(keys.toPath(), "10002\\:1=1,false\n".getBytes());
		assertFalse(LicenseUtility.validateExpDateForIO(io, "IO_TEST"));
	}
}
