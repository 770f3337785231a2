package com.hp.autopassj.common.message;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one message source per package.
 */
public class MessageFactory {

	private static final Map<String, MessageImpl> SOURCES = new HashMap<String, MessageImpl>();

	public static synchronized MessageImpl getMessageSource(final Package argPackage) {
		MessageImpl source = SOURCES.get(argPackage.getName());
		if (source == null) {
			source = new MessageImpl(argPackage.getName());
			SOURCES.put(argPackage.getName(), source);
		}
		return source;
	}
}
