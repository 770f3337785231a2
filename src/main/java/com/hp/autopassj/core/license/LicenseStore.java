package com.hp.autopassj.core.license;

import com.hp.autopassj.common.util.StringUtils;
import com.hp.autopassj.core.config.AutopassJConfigData;
import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.exception.license.DataSourcePersistException;
import com.hp.autopassj.services.crypto.HPCrypto;
import com.hp.autopassj.services.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The licenses of a group, kept in its license file as one raw license string a line. Lines that do
 * not decrypt are kept in the file untouched.
 */
public class LicenseStore {

	private static final Logger LOG = Logger.getLogger(LicenseStore.class.getName());
	private static final String SOURCE = "ErrorSource:- LicenseStore::";

	private final ConfigurationManager m_configurationManager;
	private final AutopassJConfigData m_configData;
	private final List<License> m_licenses = new ArrayList<License>();
	private final Set<String> m_undecryptedLines = new LinkedHashSet<String>();
	private boolean m_loaded = false;

	public LicenseStore(final ConfigurationManager argConfigurationManager, final AutopassJConfigData argConfigData) {
		m_configurationManager = argConfigurationManager;
		m_configData = argConfigData;
	}

	public synchronized List<License> getLicenses() throws AutopassJException {
		if (!m_loaded) {
			readNewLines();
			m_loaded = true;
		}
		return new ArrayList<License>(m_licenses);
	}

	/**
	 * Adds the licenses not yet in the store, compared by their raw strings, and writes the file.
	 */
	public synchronized void addLicense(final List<License> argLicenses) throws AutopassJException {
		getLicenses();
		for (final License license : argLicenses) {
			if (!contains(license.getRawLicense())) {
				m_licenses.add(license);
			}
		}
		write();
	}

	public synchronized void removeLicense(final License argLicense) throws AutopassJException {
		getLicenses();
		for (int i = 0; i < m_licenses.size(); i++) {
			final License license = m_licenses.get(i);
			if (license == argLicense || license.getRawLicense().trim().equals(argLicense.getRawLicense().trim())) {
				m_licenses.remove(i);
				write();
				return;
			}
		}
		throw new AutopassJException(5979, "License is not in the license file: " + argLicense);
	}

	/**
	 * Takes in the lines other programs added to the license file and writes the store back.
	 */
	public synchronized void synchronize() throws AutopassJException {
		getLicenses();
		readNewLines();
		write();
	}

	private boolean contains(final String argRawLicense) {
		final String raw = argRawLicense.trim();
		if (m_undecryptedLines.contains(raw)) {
			return true;
		}
		for (final License license : m_licenses) {
			if (license.getRawLicense().trim().equals(raw)) {
				return true;
			}
		}
		return false;
	}

	private void readNewLines() throws AutopassJException {
		final File file = new File(m_configurationManager.getLicenseFile());
		if (!file.exists()) {
			return;
		}
		final List<String> lines;
		try {
			lines = Files.readAllLines(file.toPath(), Charset.defaultCharset());
		} catch (final IOException e) {
			throw new DataSourcePersistException(5994, "Cannot read license file " + file + ": " + e.getMessage());
		}
		for (final String line : lines) {
			final String raw = line.trim();
			if (raw.length() == 0 || contains(raw)) {
				continue;
			}
			try {
				final License license;
				if (StringUtils.isNullOrWhitespace(m_configData.getSymmetricKey()) && m_configData.getCommonName() == null) {
					license = HPCrypto.decryptLicense(raw, m_configData.getEnableAutoPassCryptoType());
				} else {
					license = HPCrypto.decryptLicense(raw, m_configData.getEnableAutoPassCryptoType(), m_configData.getSymmetricKey(), m_configData.getCommonName());
				}
				license.setRawLicense(raw);
				m_licenses.add(license);
			} catch (final AutopassJException e) {
				LOG.error(SOURCE, "readNewLines() kept a line that does not decrypt", e.getMessage());
				m_undecryptedLines.add(raw);
			}
		}
	}

	private void write() throws DataSourcePersistException {
		final StringBuilder text = new StringBuilder();
		for (final License license : m_licenses) {
			text.append(license.getRawLicense().trim()).append(System.lineSeparator());
		}
		for (final String line : m_undecryptedLines) {
			text.append(line).append(System.lineSeparator());
		}
		final File file = new File(m_configurationManager.getLicenseFile());
		try (FileOutputStream out = new FileOutputStream(file); FileChannel channel = out.getChannel();
				FileLock lock = channel.lock(0, m_configurationManager.getFileLockSize(), false)) {
			out.write(text.toString().getBytes(Charset.defaultCharset()));
		} catch (final IOException e) {
			throw new DataSourcePersistException(5993, "Cannot write license file " + file + ": " + e.getMessage());
		}
	}
}
