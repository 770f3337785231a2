package com.hp.autopassj.core;

import com.hp.autopassj.common.message.MessageFactory;
import com.hp.autopassj.common.message.MessageImpl;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.ui.GUIDelegator;
import com.hp.autopassj.ui.data.OvLicDeviceID;

/**
 * <p>
 * This class defines the UI methods of Autopass:
 * <ul>
 * <li>UIManager() - Launch and display the Autopass LicenseManager UI</li>
 * </ul>
 * </p>
 * 
 */
public class AutopassJUI {
	private AutopassJ m_autopassJ = null;
	private static final Package PACKAGE = AutopassJUI.class.getPackage();
	public static final MessageImpl MESSAGES = MessageFactory.getMessageSource(PACKAGE);

	/**
	 * <p>
	 * The <code>AutopassJUI</code> constructor requires an <code>AutopassJ</code> object to be given.
	 * </p>
	 * 
	 * @param argAutopassJ
	 */
	public AutopassJUI(final AutopassJ argAutopassJ) throws AutopassJException {
		m_autopassJ = argAutopassJ;
	}

	/**
	 * <p>
	 * The UIManager method launches the AutopassJ User Interface.
	 * </p>
	 * 
	 * @throws AutopassJException
	 */
	public void UIManager() throws AutopassJException {

		try {
			// Both overloads launch the manager for the product definition path and group held by
			// the wrapped AutopassJ.
			GUIDelegator.showLicManager(m_autopassJ.getProductDefinitionPath(), m_autopassJ.getAutopassGroup());
		} catch (final AutopassJException ae) {
			// Any failure during launch is rethrown with code 7998, keeping only the message text
			// from the original exception.
			throw new AutopassJException(AutopassJException.UNKNOWN_EXCEPTION, ae.getMessage());
		}

	}

	/**
	 * <p>
	 * The UIManager method launches the AutopassJ User Interface for the given device IDs.
	 * </p>
	 * 
	 * @throws AutopassJException
	 * @param argDeviceIDList
	 */
	public void UIManager(final OvLicDeviceID argDeviceIDList) throws AutopassJException {

		// Rejected before validation, so an empty list reports code 5910 rather than 7017.
		if (argDeviceIDList.getDeviceIDList().isEmpty()) {
			throw new AutopassJException(5910, "Device ID value is not set. Pls set and call the method again.");
		}
		// A wildcard device ID is refused here, so the device-specific manager is never opened for
		// "ANY".
		if (!validDeviceID(argDeviceIDList)) {
			throw new AutopassJException(7017, "The device id is not valid:" + argDeviceIDList);

		}

		try {
			GUIDelegator.showLicManager(m_autopassJ.getProductDefinitionPath(), argDeviceIDList, m_autopassJ.getAutopassGroup());
		} catch (final AutopassJException ae) {
			throw new AutopassJException(AutopassJException.UNKNOWN_EXCEPTION, ae.getMessage());
		}

	}

	/**
	 * <p>
	 * This method checks if the passed in DeviceID List contains the value "ANY".<br>
	 * </p>
	 * 
	 * @param deviceIDList
	 * @return false if any device ID is "ANY", true otherwise
	 */
	private static boolean validDeviceID(final OvLicDeviceID deviceIDList) {
		final int size = deviceIDList.getDeviceIDList().size();
		for (int i = 0; i < size; i++) {
			final String deviceid = deviceIDList.getDeviceIDList().get(i);
			// The comparison ignores case, so "any" and "Any" are rejected as well; a null entry
			// would throw.
			if (deviceid.compareToIgnoreCase("ANY") == 0) {
				return false;
			}
		}
		return true;

	}

}
