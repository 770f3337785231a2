package com.hp.autopassj.common.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

	/**
	 * Copies every byte of the input to the output; the caller closes both.
	 */
	public static void copy(final InputStream argIn, final OutputStream argOut) throws IOException {
		final byte[] buffer = new byte[8192];
		int read;
		while ((read = argIn.read(buffer)) != -1) {
			argOut.write(buffer, 0, read);
		}
	}

	/**
	 * Lets every user write the file: chmod on Unix, the file attribute elsewhere.
	 */
	public static void setWritePermission(final String argPath) throws IOException, InterruptedException {
		if (PlatformUtils.isWindows()) {
			if (!new File(argPath).setWritable(true, false)) {
				throw new IOException("Cannot make " + argPath + " writable");
			}
			return;
		}
		final Process process = new ProcessBuilder("chmod", "a+w", argPath).redirectErrorStream(true).start();
		if (process.waitFor() != 0) {
			throw new IOException("chmod failed for " + argPath);
		}
	}
}
