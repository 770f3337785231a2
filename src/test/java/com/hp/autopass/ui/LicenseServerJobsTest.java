package com.hp.autopass.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hp.autopass.ui.panels.LicenseServerConfigPanel;
import com.hp.autopass.ui.panels.MultiCheckOutPanel;
import com.hp.autopassj.bean.AutopassServer;
import com.hp.autopassj.bean.LicenseServer;
import com.hp.autopassj.core.AutopassJConcurrent;
import com.hp.autopassj.core.FeatureDetails;
import com.hp.autopassj.core.Result;
import com.hp.autopassj.core.auto.discover.DiscoverListenerImpl;
import com.hp.autopassj.core.license.Lock;
import com.hp.autopassj.core.license.server.FloatingLicense;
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
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextArea;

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

	private static <T> T find(final Container argContainer, final Class<T> argType) {
		for (final Component component : argContainer.getComponents()) {
			final T found = argType.isInstance(component) ? argType.cast(component)
					: component instanceof Container ? find((Container) component, argType) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Builds the window as far as its password gate lets it, with a wrong password.
	 */
	private static AutopassUI refusedWindow(final ByteArrayOutputStream argPrinted) {
		final InputStream in = System.in;
		final PrintStream out = System.out;
		System.setIn(new ByteArrayInputStream("not-the-password\n".getBytes()));
		System.setOut(new PrintStream(argPrinted, true));
		try {
			return new AutopassUI(new File("conf/autopassj.properties"));
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
	}

	@Test
	public void serverListAddsAComboEntryWithItsPortAndDeletesIt() {
		final LicenseServerConfigPanel panel = new LicenseServerConfigPanel(null);
		final JTable table = find(panel, JTable.class);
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
	public void aTypedServerAddedTwiceIsListedOnce() throws Exception {
		final List<LicenseServer> servers = new java.util.ArrayList<LicenseServer>(concurrent.getLicenseServers());
		final LicenseServerConfigPanel panel = new LicenseServerConfigPanel(null);
		try {
			panel.getComboBox().setSelectedItem("localhost:6124");
			button(panel, "Add License Server").doClick();
			button(panel, "Add License Server").doClick();
			assertEquals(1, panel.getComboBox().getItemCount());
			assertEquals(new LicenseServer("localhost", 6124), concurrent.getLicenseServers().get(1));
		} finally {
			concurrent.setLicenseServers(servers, false);
		}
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
	public void checkOutShowsTheRefusalInTheConsole() {
		final AutopassUI window = refusedWindow(new ByteArrayOutputStream());
		ContextManager.getInstance().setMainFrame(window);
		try {
			final MultiCheckOutPanel panel = new MultiCheckOutPanel();
			find(panel, JList.class).setSelectedIndex(0);
			button(panel, "Check-Out").doClick();
			find(panel, JCheckBox.class).doClick();
			button(panel, "Check-Out").doClick();
			final String text = find(window.getOutputConsole(), JTextArea.class).getText();
			assertTrue(text, text.contains("Trying to check out commuter floating license"));
			assertEquals(3, text.split(LicenseServerStandIn.REFUSED + ":").length);
			assertEquals(0, find(panel, JTable.class).getRowCount());
		} finally {
			ContextManager.getInstance().setMainFrame(null);
		}
	}

	@Test
	public void aGrantedLicenseIsKeptWithItsServer() throws Exception {
		try (ServerSocket granting = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
			final LicenseServer server = new LicenseServer("127.0.0.1", granting.getLocalPort());
			final List<LicenseServer> servers = new java.util.ArrayList<LicenseServer>(concurrent.getLicenseServers());
			concurrent.setLicenseServers(Collections.singletonList(server), false);
			final Thread answer = new Thread(() -> {
				try (java.net.Socket socket = granting.accept()) {
					socket.getOutputStream().write("OK\t10011:X\t101:1:5:0:900703\tKEY\nEND\n".getBytes());
					socket.getInputStream().read();
				} catch (final java.io.IOException e) {
					// the test below fails
				}
			});
			answer.start();
			try {
				final Result result = concurrent.checkOut(true, new Lock(), Collections.singletonList(new FeatureDetails())).get(0);
				assertTrue(result.isValid());
				final FloatingLicense license = (FloatingLicense) result.getLicense();
				assertEquals(101, license.getPasswordType());
				assertEquals(4, license.getActualCapacityLong() - license.getCapacityLong());
				assertEquals(granting.getLocalPort(), license.getServerPort());
			} finally {
				answer.join(5000);
				concurrent.setLicenseServers(servers, false);
			}
		}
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
		final ByteArrayOutputStream printed = new ByteArrayOutputStream();
		assertFalse(refusedWindow(printed).isVisible());
		assertNull(ContextManager.getInstance().getMainFrame());
		final String text = printed.toString();
		assertEquals(2, text.split("Enter the console password", -1).length - 1);
		assertTrue(text.contains("The password is not correct"));
	}
}
