package com.hp.autopass.utilities;

import java.awt.Image;

import javax.swing.ImageIcon;

public final class ImageUtilities {

	/**
	 * Get an image as a resource.
	 * @param argImageLocation Image path
	 * @return returns the image
	 */
	public static Image getImage(final String argImageLocation) {
		// Paths starting with "/" resolve from the classpath root; a missing resource makes
		// getResource return null, which the ImageIcon constructor does not accept.
		return new ImageIcon(ImageUtilities.class.getResource(argImageLocation)).getImage();
	}

	/**
	 * Get an image as a resource.
	 * @param argImageLocation Image path
	 * @return returns the icon
	 */
	public static ImageIcon getImageIcon(final String argImageLocation) {
		// Same lookup as getImage, returning the icon itself for components that take an Icon.
		return new ImageIcon(ImageUtilities.class.getResource(argImageLocation));
	}

}
