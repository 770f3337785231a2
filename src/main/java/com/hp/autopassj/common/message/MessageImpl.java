package com.hp.autopassj.common.message;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The messages of one package, read from the bundle "&lt;package&gt;.messages". A key without a
 * message gives the key back.
 */
public class MessageImpl {

	private final ResourceBundle m_bundle;

	MessageImpl(final String argPackageName) {
		ResourceBundle bundle = null;
		try {
			bundle = ResourceBundle.getBundle(argPackageName + ".messages");
		} catch (final MissingResourceException e) {
			// a package without messages answers with its keys
		}
		m_bundle = bundle;
	}

	public String getMessage(final String argKey) {
		if (m_bundle == null || !m_bundle.containsKey(argKey)) {
			return argKey;
		}
		return m_bundle.getString(argKey);
	}

	public String getFormattedMessage(final String argKey, final Object... argValues) {
		return MessageFormat.format(getMessage(argKey), argValues);
	}
}
