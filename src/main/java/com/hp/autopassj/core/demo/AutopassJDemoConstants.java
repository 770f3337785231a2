package com.hp.autopassj.core.demo;

import com.hp.autopassj.exception.ErrorDetails;

/**
 * Exit code, usage and error printing of the command-line demo.
 */
public class AutopassJDemoConstants {

	public static final int FAILURE = 1;

	public static final String LAUNCH_UI = "launchUI";

	public static void printUsage() {
		System.out.println("Usage: AutopassJUIDemo <AutopassJ properties file> " + LAUNCH_UI + " [device ID]");
	}

	public static void printException(final ErrorDetails argErrorDetails) {
		System.out.println("Error " + argErrorDetails.getErrorCode() + ": " + argErrorDetails.getErrorMessage());
		System.out.println(argErrorDetails.getCustomMessage());
	}
}
