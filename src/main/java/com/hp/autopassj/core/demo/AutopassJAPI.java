package com.hp.autopassj.core.demo;

import com.hp.autopassj.common.message.MessageFactory;
import com.hp.autopassj.common.message.MessageImpl;
import com.hp.autopassj.common.util.Utilities;
import com.hp.autopassj.core.AutopassJ;
import com.hp.autopassj.exception.AutopassJException;

import java.util.ArrayList;

/**
 * Runs the API the demo's command line names on an AutopassJ built from the configuration file.
 * The command line is: configuration file, API name, the API's own arguments.
 */
public class AutopassJAPI {

	protected static final MessageImpl MESSAGES = MessageFactory.getMessageSource(AutopassJAPI.class.getPackage());

	/** Position of the API name in the command line; its arguments follow it. */
	protected int m_apiArgReference = 1;

	private final AutopassJ m_autopassJ;

	/**
	 * Only the configuration file is used; the data source and scheduler arguments are kept for
	 * the callers that pass them.
	 */
	public AutopassJAPI(final String argConfigFilePath, final String argCallbackDataSourceobject, final String SchedulerObject,
			final String argScheduler_delay, final String SecretKeySchedulerObject, final String argSecretKeyScheduler_delay) throws AutopassJException {
		m_autopassJ = new AutopassJ(Utilities.getProperties(argConfigFilePath));
	}

	/**
	 * @return the argument at the position (1 = the first after the API name), or null
	 */
	protected String getValue(final ArrayList<String> argApiArgs, final int argPosition) {
		final int index = m_apiArgReference + argPosition - 1;
		return index < argApiArgs.size() ? argApiArgs.get(index) : null;
	}

	/**
	 * Runs the API named in the command line.
	 */
	public void runAPI(final ArrayList<String> argApiArgs) throws AutopassJException {
		if (AutopassJDemoConstants.LAUNCH_UI.equals(argApiArgs.get(m_apiArgReference))) {
			launchUI(m_autopassJ, argApiArgs);
		} else {
			throw new AutopassJException(MESSAGES.getFormattedMessage("exception.api.not.supported", argApiArgs.get(m_apiArgReference)));
		}
	}

	/**
	 * The license manager UI is not part of the core: the UI variant of this class launches it.
	 */
	public void launchUI(final AutopassJ argAutopassJ, final ArrayList<String> argApiArgs) throws AutopassJException {
		throw new AutopassJException(MESSAGES.getMessage("exception.ui.not.available"));
	}
}
