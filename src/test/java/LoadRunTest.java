import static org.junit.Assert.assertTrue;

import com.hp.autopassj.stubs.LicenseServerStandIn;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.net.ServerSocket;

import org.junit.Test;

/**
 * The load run against the stand-in license server, which refuses every check-out.
 */
public class LoadRunTest {

	@Test
	public void runFinishesAndPrintsItsCounts() throws Exception {
		final ServerSocket standIn = LicenseServerStandIn.start(0);
		final File properties = File.createTempFile("autopassj_client", ".properties");
		properties.deleteOnExit();
		try (FileWriter writer = new FileWriter(properties)) {
			writer.write("autopass.group=LOAD_RUN\nautopass.pd.file=conf/product.pd\nautopass.data.dir=target/load-run\n"
					+ "autopass.license.servers=127.0.0.1:" + standIn.getLocalPort() + "\n");
		}
		System.setProperty("autopassj.client.properties", properties.getPath());
		final PrintStream out = System.out;
		final ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			new TestAutopassJ().run();
		} finally {
			System.setOut(out);
			standIn.close();
		}
		assertTrue(printed.toString(), printed.toString().contains("The CO failed counts are ...:0"));
		assertTrue(printed.toString().contains("The CI failed counts are ...:0"));
	}
}
