import com.hp.autopassj.core.demo.AutopassJAPI;
import com.hp.autopassj.exception.AutopassJException;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Command-line demo of the AutopassJ API: &lt;configuration file&gt; &lt;API name&gt; [API arguments].
 */
public class AutopassJDemo {

	private final ArrayList<String> m_args;

	public AutopassJDemo(final String[] argCommanLineArguments) throws IllegalArgumentException {
		if (argCommanLineArguments == null || argCommanLineArguments.length < 2) {
			throw new IllegalArgumentException("A configuration file and an API name are required.");
		}
		m_args = new ArrayList<String>(Arrays.asList(argCommanLineArguments));
	}

	/**
	 * Factory hook: the API object the demo runs.
	 */
	public AutopassJAPI getAPIInstance(final String argConfigFilePath, final String argCallbackDataSourceobject, final String SchedulerObject,
			final String argScheduler_delay, final String SecretKeySchedulerObject, final String argSecretKeyScheduler_delay) throws AutopassJException {
		return new AutopassJAPI(argConfigFilePath, argCallbackDataSourceobject, SchedulerObject, argScheduler_delay, SecretKeySchedulerObject,
				argSecretKeyScheduler_delay);
	}

	/**
	 * Runs the API the command line names.
	 * 
	 * @throws ParseException where an API's argument does not parse
	 */
	public void runAutopassJ() throws AutopassJException, ParseException {
		getAPIInstance(m_args.get(0), null, null, null, null, null).runAPI(m_args);
	}
}
