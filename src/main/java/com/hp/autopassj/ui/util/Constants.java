package com.hp.autopassj.ui.util;

/**
 * Holds only static values and is final, so it is never subclassed.
 */
public final class Constants {

	/**
	 * Bundle Path
	 */
	public static final String BUNDLE_PATH = "com.hp.ov.lic.util.messages";

	/**
	 * Bundle Name
	 */
	public static final String BUNDLE_NAME = "MyResource";

	/**
	 * Package Seperater
	 */
	public static final String PACKAGE_SEPERATOR = ".";

	/**
	 * Empty String
	 */
	public static final String EMPTY_STIRNG = "";

	/**
	 * Default Language
	 */
	public static final String DEFAULT_LANGUAGE = "en";

	/**
	 * DefaultCountory
	 */
	public static final String DEFAULT_COUNTRY = "US";

	/**
	 * Bullet File name
	 */
	public static final String BULLET_FILE_NAME = "bullet_d.gif";

	/**
	 * Bullet File Path
	 */
	public static final String BULLET_FILE_PATH = "/com/hp/autopassj/ui/util/images/";

	/**
	 * To get the File Seperator
	 */
	public static String FILE_SEPERATOR = System.getProperty("file.separator");
	/**
	 * Back up file name
	 */
	public static String DEFAULT_BACKUP_FILE_NAME = ".backup";

	/**
	 * New line.
	 */
	public static final String NEW_LINE = System.getProperty("line.separator");

        /**
         * name of HttpProxy.properties file
         */
        public static String HTTPPROXY_PROPERTIES_FILE_NAME = "HttpProxy.properties";
}
