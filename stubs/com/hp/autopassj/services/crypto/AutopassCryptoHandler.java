package com.hp.autopassj.services.crypto;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the wrapping of the password-delivery service's requests and replies, which can't
 * be had. It is a plain transport encoding, not a secret: URL-encoding of the text's UTF-8 bytes,
 * which keeps a line's content on one line. The stand-in server (com.hp.autopassj.stubs.PdsStandInServer)
 * unwraps requests and wraps its replies with it.
 */
public class AutopassCryptoHandler {

	public enum CryptoType { PDF }

	public static String getEncryptedString(CryptoType argType, String argText) {
		return URLEncoder.encode(argText, StandardCharsets.UTF_8);
	}

	public static String getDecryptedString(CryptoType argType, String argText) {
		return URLDecoder.decode(argText, StandardCharsets.UTF_8);
	}
}
