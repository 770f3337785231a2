package com.hp.autopassj.ui.net.xml;

/**
 * Quoted XML version attribute value.
 *
 */
public class XMLTags {
	/**
	 * The quotes are part of the value, for embedding directly as an attribute value.
	 */
	public static final String XML_VERSION = "\"2.2\""; //$NON-NLS-1$
}
