/*
 * Load-tests concurrent license check-out and check-in. main builds four separate instances, each
 * with its own AutopassJ client from the same properties file, and runs them on four threads at
 * once. Each thread checks one feature out under its Lock and back in 1000 times, tallying valid
 * results in per-instance counters that are printed when its loop ends or an exception stops it.
 * main starts the threads and returns without joining them.
 */
import com.hp.autopassj.common.util.Utilities;
import com.hp.autopassj.core.AutopassJ;
import com.hp.autopassj.core.AutopassJConcurrent;
import com.hp.autopassj.core.FeatureDetails;
import com.hp.autopassj.core.Result;
import com.hp.autopassj.core.license.Lock;
import com.hp.autopassj.exception.AutopassJException;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class TestAutopassJ implements Runnable{
	private AutopassJ						m_autopassJ 			= null;
	private AutopassJConcurrent 	m_autopassJConcurrent 	= null;
	private Lock							m_lock					= null;
	private FeatureDetails 					m_featureDetails 		= null;
	/**
	 * Holds only m_featureDetails, and the same list is passed to every check-out call.
	 */
	private List<FeatureDetails> 			m_featureDetailsList	= new ArrayList<FeatureDetails>();
	/**
	 * Each counter is written only by the one thread that runs this instance, because main gives
	 * each thread its own instance.
	 */
	private volatile int 					failure_co 				= 0;
	private volatile int 					failure_ci 				= 0;

	public TestAutopassJ() throws AutopassJException{
		// The properties path comes from the autopassj.client.properties system property and falls
		// back to a fixed default path when that property is unset.
		String path= System.getProperty("autopassj.client.properties", "C:\\KK_Work\\autopass\\Demo\\autopassj_client.properties");

		Properties properties = Utilities.getProperties(path);

		m_autopassJ = new AutopassJ(properties);
		m_autopassJConcurrent = m_autopassJ.getAutopassJConcurrentInstance();
		m_lock = new Lock();
		m_lock.putValue(Lock.IP_ADDRESS, "*.*.*.*");
		m_featureDetails= new FeatureDetails();
		// Feature 10011 at version "X", with capacity 1, a 10-minute expiry and no commuter days.
		// checkIn names the same ID and version directly, so both places must change together.
		m_featureDetails.setFeatureID(10011);
		m_featureDetails.setFeatureVersion("X");
		m_featureDetails.setExpiryInMinutes(10);
		m_featureDetails.setCapacity(1L);
		m_featureDetails.setNoOfCommuterDays(0);
		m_featureDetailsList.add(m_featureDetails);
	}

	@Override
	public void run() {
		try{
			// Runs exactly 1000 check-out/check-in cycles, counting down from 1000 to 0.
			for(int count = 1000; count!=0;count--) {

				List<Result> listresult =  m_autopassJConcurrent.checkOut(false, m_lock, m_featureDetailsList);
				for (Result result : listresult) {
					if (result.isValid()) {
						failure_co++;
					}
				}
				// Check-in is done by feature ID and version rather than by the Result list, so
				// 10011 and "X" must match m_featureDetails.
				m_autopassJConcurrent.checkIn(false,true,m_lock,10011,"X");
				for (Result result : listresult) {
					if (result.isValid()) {
						failure_ci++;
					}
				}
			}
		}catch(AutopassJException autopassJException){
			// An exception ends this thread's loop early, but the counts reached so far are still
			// printed below.
			autopassJException.printStackTrace();

		}
		System.out.println("The CO failed counts are ...:"+failure_co);
		System.out.println("The CI failed counts are ...:"+failure_ci);

	}
	public static void main(String[] args) throws AutopassJException{
		// Four instances mean four AutopassJ clients, four locks and four sets of counters, so the
		// threads share no fields of this class.
		TestAutopassJ 	carryCo1 = new TestAutopassJ();
		TestAutopassJ 	carryCo2 = new TestAutopassJ();
		TestAutopassJ 	carryCo3 = new TestAutopassJ();
		TestAutopassJ 	carryCo4 = new TestAutopassJ();

		Thread t1 = new Thread(carryCo1,"Thread 1");
		Thread t2 = new Thread(carryCo2,"Thread 2");
		Thread t3 = new Thread(carryCo3,"Thread 3");
		Thread t4 = new Thread(carryCo4,"Thread 4");

		t1.start();
		t2.start();
		t3.start();
		t4.start();
	}

}
