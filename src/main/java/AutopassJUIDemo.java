/*
 * Starts a command-line AutopassJ demo that uses the UI-backed API. The constructor hands the
 * arguments to AutopassJDemo, and runAutopassJ is inherited from it, while getAPIInstance supplies
 * an AutopassJUIAPI. main reports each kind of failure in its own way, and only an argument error
 * ends the process with the FAILURE exit status.
 */
import com.hp.autopassj.core.AutopassJ;
import com.hp.autopassj.core.demo.AutopassJAPI;
import com.hp.autopassj.core.demo.AutopassJDemoConstants;
import com.hp.autopassj.demo.AutopassJUIAPI;
import com.hp.autopassj.exception.AutopassJException;

import java.text.ParseException;

public class AutopassJUIDemo extends AutopassJDemo {
	
	public AutopassJUIDemo(String[] argCommanLineArguments) throws IllegalArgumentException {
		super(argCommanLineArguments);		
	}

	/**
	 * Builds an AutopassJUIAPI from the six configuration strings, which are passed through
	 * unchanged: the config path, the callback data source, and the two scheduler objects with
	 * their delays.
	 */
	public AutopassJAPI getAPIInstance(String argConfigFilePath, String argCallbackDataSourceobject, String SchedulerObject, String argScheduler_delay, String SecretKeySchedulerObject, String argSecretKeyScheduler_delay) throws AutopassJException {
		
		return new AutopassJUIAPI(argConfigFilePath, argCallbackDataSourceobject, SchedulerObject, argScheduler_delay, SecretKeySchedulerObject, argSecretKeyScheduler_delay);
	}
	
	public static void main(String[] args) {

		try {
			new AutopassJUIDemo(args).runAutopassJ();
		}catch (AutopassJException autopassJException) {
			// For library errors the AutopassJ error details are printed, and
			// AutopassJ.exitAutoPass() is used to end the run.
			AutopassJDemoConstants.printException(autopassJException.getAutopassJErrorDetails());	
			AutopassJ.exitAutoPass();
		}catch (IllegalArgumentException illegalArgumentException) {
			// A bad argument prints a blank line, then its message, then the usage text, and exits
			// with the FAILURE status.
			System.out.println();
			System.out.println(illegalArgumentException.getMessage());
			AutopassJDemoConstants.printUsage();
			System.exit(AutopassJDemoConstants.FAILURE);
		}catch(ParseException pe){
			// A ParseException only prints its message, and main then returns normally.
			System.out.println(pe.getMessage());
		}

	}

}
