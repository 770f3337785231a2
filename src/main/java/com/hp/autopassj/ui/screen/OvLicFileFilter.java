package com.hp.autopassj.ui.screen;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows directories and the files with one extension, compared without regard to case.
 */
public class OvLicFileFilter extends FileFilter {

	private String strExtension;
	private String strDescription;

	public OvLicFileFilter(String strExtension, String strDescription) {
		this.strExtension = strExtension;
		this.strDescription = strDescription;
	}

	public boolean accept(File f) {
		return f.isDirectory() || f.getName().toLowerCase().endsWith("." + strExtension.toLowerCase());
	}

	public String getDescription() {
		return strDescription;
	}
}
