package com.hp.autopassj.services.crypto;

import com.hp.autopassj.core.license.License;
import com.hp.autopassj.exception.AutopassJException;

/**
 * STAND-IN for the licence-key decryption, which can't be had here. It refuses every key with error
 * 5980 (license decryption failed); no key is made for it and nothing passes it. Tests that need
 * License objects build them directly.
 */
public class HPCrypto {

	public static License decryptLicense(final String argRawLicense, final int argCryptoType) throws AutopassJException {
		throw new AutopassJException(5980, "License key cannot be decrypted: " + argRawLicense);
	}

	public static License decryptLicense(final String argRawLicense, final int argCryptoType, final String argSymmetricKey, final String argCommonName)
			throws AutopassJException {
		return decryptLicense(argRawLicense, argCryptoType);
	}
}
