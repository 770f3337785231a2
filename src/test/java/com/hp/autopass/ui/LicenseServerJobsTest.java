package com.hp.autopass.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hp.autopass.ui.panels.LicenseServerConfigPanel;
import com.hp.autopassj.bean.AutopassServer;
import com.hp.autopassj.bean.LicenseServer;
import com.hp.autopassj.core.AutopassJConcurrent;
import com.hp.autopassj.core.FeatureDetails;
import com.hp.autopassj.core.Result;
import com.hp.autopassj.core.auto.discover.DiscoverListenerImpl;
import com.hp.autopassj.core.license.Lock;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.stubs.LicenseServerStandIn;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs of the license-server window, begun behind its password gate: the panels and the
 * context are built as AutopassUI builds them, against the stand-in license server.
 */
public class LicenseServerJobsTest {

	private static ServerSocket standIn;
	private static AutopassJConcurrent concurrent;

	@BeforeClass
	public static void load() throws Exception {
		standIn = LicenseServerStandIn.start(0);
		final File properties = File.createTempFile("autopassj", ".properties");
		properties.deleteOnExit();
		try (FileWriter writer = new FileWriter(properties)) {
			writer.write("autopass.group=LICENSE_SERVER_JOBS\nautopass.pd.file=conf/product.pd\nautopass.data.dir=target/ls-jobs\n"
					+ "autopass.license.servers=127.0.0.1:" + standIn.getLocalPort() + "\n");
		}
		ContextManager.getInstance().loadFromFile(properties);
		concurrent = ContextManager.getInstance().getAutopassJ().getAutopassJConcurrentInstance();
	}

	@AfterClass
	public static void stop() throws Exception {
		standIn.close();
	}

	private static AbstractButton button(final Container argContainer, final String argText) {
		for (final Component component : argContainer.getComponents()) {
			if (component instanceof AbstractButton && argText.equals(((AbstractButton) component).getText())) {
				return (AbstractButton) component;
			}
			if (component instanceof Container && button((Container) component, argText) != null) {
				return button((Container) component, argText);
			}
		}
		return null;
	}

	private static JTable table(final Container argContainer) {
		for (final Component component : argContainer.getComponents()) {
			final JTable table = component instanceof JTable ? (JTable) component
					: component instanceof Container ? table((Container) component) : null;
			if (table != null) {
				return table;
			}
		}
		return null;
	}

	@Test
	public void serverListAddsAComboEntryWithItsPortAndDeletesIt() {
		final LicenseServerConfigPanel panel = new LicenseServerConfigPanel(null);
		final JTable table = table(panel);
		assertEquals(1, table.getRowCount());
		panel.addLicenseServerInCombo(new LicenseServer("localhost", 6123));
		panel.getComboBox().setSelectedItem("localhost:6123");
		button(panel, "Add License Server").doClick();
		assertEquals(2, table.getRowCount());
		assertEquals(new LicenseServer("localhost", 6123), concurrent.getLicenseServers().get(1));
		assertEquals(1, panel.getComboBox().getItemCount());
		assertTrue(button(panel, "Proceed To Check-Out").isEnabled());

		table.setRowSelectionInterval(1, 1);
		button(panel, "Delete").doClick();
		assertEquals(1, table.getRowCount());
		assertEquals(standIn.getLocalPort(), concurrent.getLicenseServers().get(0).getPort());
	}

	@Test
	public void discoveryFindsTheServerOnThisMachine() throws Exception {
		ServerSocket local = null;
		for (int port = LicenseServer.DEFAULT_PORT; local == null && port < LicenseServer.DEFAULT_PORT + AutopassJConcurrent.DISCOVER_PORTS; port++) {
			try {
				local = LicenseServerStandIn.start(port);
			} catch (final java.io.IOException e) {
				// taken: try the next port
			}
		}
		try {
			final DiscoverListenerImpl listener = new DiscoverListenerImpl();
			concurrent.discover(listener);
			assertTrue(listener.isDiscovering());
			for (int wait = 0; listener.isDiscovering() && wait < 100; wait++) {
				Thread.sleep(100);
			}
			assertFalse(listener.isDiscovering());
			assertTrue(listener.getDiscoverList().contains(new LicenseServer("127.0.0.1", local.getLocalPort())));
		} finally {
			local.close();
		}
	}

	@Test
	public void everyCallIsRefusedByTheServerWithItsError() throws Exception {
		final Lock lock = new Lock();
		lock.putValue(1, "*.*.*.*");
		final FeatureDetails details = new FeatureDetails();
		details.setFeatureID(10011);
		details.setFeatureVersion("X");
		final List<Result> checkOut = concurrent.checkOut(true, lock, Collections.singletonList(details));
		final List<Result> commuter = concurrent.checkOutCommuter("TEST", lock, Collections.singletonList(details), true).getResults();
		final List<Result> checkIn = concurrent.checkIn(false, true, lock, 10011, "X");
		final List<Result> renew = concurrent.renew(false, lock, 10011, "X");
		assertEquals(1, checkOut.size());
		for (final Result result : new Result[] { checkOut.get(0), commuter.get(0), checkIn.get(0), renew.get(0) }) {
			assertFalse(result.isValid());
			assertNull(result.getLicense());
			assertEquals(LicenseServerStandIn.REFUSED, result.getErrorDetails().getErrorCode());
			assertEquals(10011, result.getFeatureDetails().getFeatureID());
		}
		assertTrue(concurrent.reportAllConcurrentLicenseSet(lock, false).isEmpty());
		assertEquals(AutopassServer.Status.ACTIVE, concurrent.getLicenseServers().get(0).getStatus());
	}

	@Test
	public void unreachableServersFailTheCallAndAreMarkedDown() throws Exception {
		final List<LicenseServer> servers = new java.util.ArrayList<LicenseServer>(concurrent.getLicenseServers());
		final ServerSocket closed = new ServerSocket(0);
		closed.close();
		final LicenseServer down = new LicenseServer("127.0.0.1", closed.getLocalPort());
		concurrent.setLicenseServers(Collections.singletonList(down), false);
		try {
			concurrent.checkIn(false, true, new Lock(), 10011, "X");
			org.junit.Assert.fail("a call without a server succeeded");
		} catch (final AutopassJException e) {
			assertEquals(7021, e.getAutopassJErrorDetails().getErrorCode());
			assertEquals(AutopassServer.Status.DOWN, down.getStatus());
		} finally {
			concurrent.setLicenseServers(servers, false);
		}
	}

	@Test
	public void passwordGateRefusesAWrongPasswordAndAsksAgain() throws Exception {
		final InputStream in = System.in;
		final PrintStream out = System.out;
		final ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream("not-the-password\n".getBytes()));
		System.setOut(new PrintStream(printed, true));
		try {
			final AutopassUI window = new AutopassUI(new File("conf/autopassj.properties"));
			assertFalse(window.isVisible());
			assertNull(ContextManager.getInstance().getMainFrame());
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		final String text = printed.toString();
		assertEquals(2, text.split("Enter the console password", -1).length - 1);
		assertTrue(text.contains("The password is not correct"));
	}
}
