/*
 * Opens the license manager UI for a given AutopassJ instance. If the argument list holds at least
 * two entries beyond m_apiArgReference, the value getValue returns for 2 becomes the window's only
 * device ID; otherwise the window opens without one. The constructor just forwards all six
 * settings to the parent.
 */
package com.hp.autopassj.demo;

import com.hp.autopassj.common.util.StringUtils;
import com.hp.autopassj.core.AutopassJ;
import com.hp.autopassj.core.AutopassJUI;
import com.hp.autopassj.core.demo.AutopassJAPI;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.ui.data.OvLicDeviceID;

import java.util.ArrayList;

public class AutopassJUIAPI extends AutopassJAPI {

	public AutopassJUIAPI(final String argConfigFilePath, final String argCallbackDataSourceobject, final String SchedulerObject,
			final String argScheduler_delay, final String SecretKeySchedulerObject, final String argSecretKeyScheduler_delay) throws AutopassJException {
		super(argConfigFilePath, argCallbackDataSourceobject, SchedulerObject, argScheduler_delay, SecretKeySchedulerObject,
				argSecretKeyScheduler_delay);
	}

	/**
	 * launchUI
	 * @param argAutopassJ Autopass
	 * @param argApiArgs Arguments
	 */
	public void launchUI(final AutopassJ argAutopassJ, final ArrayList<String> argApiArgs) throws AutopassJException {

		// The wrapper only keeps argAutopassJ; its UIManager calls read the PD path and group from
		// it.
		final AutopassJUI autopassJUI = new AutopassJUI(argAutopassJ);

		String argDeviceID;

		final int argsSize = argApiArgs.size();
		if (argsSize >= m_apiArgReference + 2) {
			argDeviceID = getValue(argApiArgs, 2);
			if (StringUtils.isNullOrWhitespace(argDeviceID)) {
				// Blank IDs stop here; AutopassJUI then rejects an "ANY" entry.
				throw new AutopassJException(MESSAGES.getFormattedMessage("exception.device.id.not.valid", argDeviceID));
			}
			OvLicDeviceID deviceID = new OvLicDeviceID();
			deviceID.add(argDeviceID);
			autopassJUI.UIManager(deviceID);
		} else {
			autopassJUI.UIManager();
		}

	}

}
