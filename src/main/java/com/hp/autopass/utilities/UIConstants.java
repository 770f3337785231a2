package com.hp.autopass.utilities;

public class UIConstants {

	public UIConstants() {
		
	}
	
	public static final String FRAME_TITLE = "Acme AutoPass Demo Kit";

	/**
	 * The leading slash makes this path absolute within the classpath when resolved through
	 * Class.getResource.
	 */
	public static final String FRAME_ICON = "/com/hp/autopass/icon.jpg";
	
	public static final String COPYRIGHT = "(c) 2011 Acme Vendor Inc.";

	public static final String ABOUT_MSG = "Acme AutoPass Development Demo Kit ver. 8.0";
	
	public static final String VERSION = "8.0";
	
}
