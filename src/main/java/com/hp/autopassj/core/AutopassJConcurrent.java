package com.hp.autopassj.core;

import com.hp.autopassj.bean.AutopassServer.Status;
import com.hp.autopassj.bean.LicenseServer;
import com.hp.autopassj.core.auto.discover.DiscoverListener;
import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.license.License;
import com.hp.autopassj.core.license.LicenseUtility;
import com.hp.autopassj.core.license.Lock;
import com.hp.autopassj.core.license.server.FloatingLicense;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.exception.ErrorDetails;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Client of the concurrent (floating) license servers. It keeps the server list, first read from
 * autopass.license.servers (host:port, comma separated), and sends each call to the first server
 * that can be reached; a call about a license goes to the server that granted it. A call is one
 * line over TCP: operation, lock, flags and features, separated by tabs; the server answers a line
 * per feature (per license held, for a report), closed by "END": "OK", id:version,
 * type:capacity:actualCapacity:startDate:expiryDate and the license text, or "ERR", id:version,
 * the error code and message.
 */
public class AutopassJConcurrent {

	/** The loopback ports a discovery probes, from the default port on. */
	public static final int DISCOVER_PORTS = 10;

	private static final int CONNECT_TIMEOUT = 2000;
	private static final int READ_TIMEOUT = 10000;

	private final List<LicenseServer> m_licenseServers = new ArrayList<LicenseServer>();

	public AutopassJConcurrent(final AutopassJ argAutopassJ) {
		final String servers = ConfigurationManager.getConfiguration(argAutopassJ.getAutopassGroup()).getConfigurationManager().getProperties()
				.getProperty("autopass.license.servers", "");
		for (final String server : servers.split(",")) {
			final String[] hostPort = server.trim().split(":");
			if (hostPort[0].length() > 0) {
				m_licenseServers.add(hostPort.length > 1 ? new LicenseServer(hostPort[0], Integer.parseInt(hostPort[1].trim()))
						: new LicenseServer(hostPort[0]));
			}
		}
	}

	public List<LicenseServer> getLicenseServers() {
		return m_licenseServers;
	}

	/**
	 * @param argPoll when true each server is reached at once to learn its status
	 */
	public void setLicenseServers(final List<LicenseServer> argServers, final boolean argPoll) throws AutopassJException {
		final List<LicenseServer> servers = new ArrayList<LicenseServer>(argServers);
		synchronized (m_licenseServers) {
			m_licenseServers.clear();
			m_licenseServers.addAll(servers);
		}
		if (argPoll) {
			for (final LicenseServer server : servers) {
				ping(server);
			}
		}
	}

	public void removeLicenseServer(final List<LicenseServer> argServers) throws AutopassJException {
		synchronized (m_licenseServers) {
			m_licenseServers.removeAll(argServers);
		}
	}

	/**
	 * Looks for license servers on this machine, on the default port and the next ones, in the
	 * background; the listener hears of each server found and of the end.
	 */
	public void discover(final DiscoverListener argListener) throws AutopassJException {
		argListener.discoveryStarted();
		new Thread("License server discovery") {
			@Override
			public void run() {
				for (int port = LicenseServer.DEFAULT_PORT; port < LicenseServer.DEFAULT_PORT + DISCOVER_PORTS; port++) {
					final LicenseServer server = new LicenseServer(InetAddress.getLoopbackAddress().getHostAddress(), port);
					if (ping(server)) {
						argListener.discovered(server);
					}
				}
				argListener.discoveryEnded();
			}
		}.start();
	}

	public List<Result> checkOut(final boolean argExplicit, final Lock argLock, final List<FeatureDetails> argFeatures) throws AutopassJException {
		return call("CHECKOUT", argLock, "explicit=" + argExplicit, argFeatures);
	}

	public CommuterResult checkOutCommuter(final String argDescription, final Lock argLock, final List<FeatureDetails> argFeatures,
			final boolean argExplicit) throws AutopassJException {
		return new CommuterResult(call("CHECKOUT_COMMUTER", argLock, "explicit=" + argExplicit + ";description=" + argDescription, argFeatures));
	}

	public List<Result> checkIn(final boolean argFloating, final boolean argAll, final Lock argLock, final int argFeatureID,
			final String argFeatureVersion) throws AutopassJException {
		return call("CHECKIN", argLock, "floating=" + argFloating + ";all=" + argAll, features(argFeatureID, argFeatureVersion));
	}

	public List<Result> checkIn(final Lock argLock, final List<FloatingLicense> argLicenses) throws AutopassJException {
		return callGrantingServers("CHECKIN", argLock, "floating=true", argLicenses);
	}

	public List<Result> checkIn(final Lock argLock, final FloatingLicense argLicense) throws AutopassJException {
		return checkIn(argLock, Collections.singletonList(argLicense));
	}

	public List<Result> checkInCommuter(final boolean argFloating, final Lock argLock, final List<Feature> argFeatures) throws AutopassJException {
		final List<FeatureDetails> features = new ArrayList<FeatureDetails>();
		for (final Feature feature : argFeatures) {
			features.addAll(features(feature.getFeatureID(), feature.getFeatureVersion()));
		}
		return call("CHECKIN_COMMUTER", argLock, "floating=" + argFloating, features);
	}

	public List<Result> checkInCommuter(final Lock argLock, final List<FloatingLicense> argLicenses) throws AutopassJException {
		return callGrantingServers("CHECKIN_COMMUTER", argLock, "floating=true", argLicenses);
	}

	public List<Result> checkInCommuterOnDescription(final Lock argLock, final String argDescription) throws AutopassJException {
		return call("CHECKIN_COMMUTER", argLock, "description=" + argDescription, new ArrayList<FeatureDetails>());
	}

	public List<Result> renew(final Lock argLock, final FloatingLicense argLicense) throws AutopassJException {
		return callGrantingServers("RENEW", argLock, "floating=true", Collections.singletonList(argLicense));
	}

	public List<Result> renew(final boolean argFloating, final Lock argLock, final int argFeatureID, final String argFeatureVersion)
			throws AutopassJException {
		return call("RENEW", argLock, "floating=" + argFloating, features(argFeatureID, argFeatureVersion));
	}

	/**
	 * @return the licenses the server holds checked out under this lock; expired ones only when
	 *         argIncludeInvalid is set
	 */
	public List<License> reportAllConcurrentLicenseSet(final Lock argLock, final boolean argIncludeInvalid) throws AutopassJException {
		final List<License> licenses = new ArrayList<License>();
		for (final Result result : call("REPORT", argLock, "invalid=" + argIncludeInvalid, new ArrayList<FeatureDetails>())) {
			if (result.isValid() && (argIncludeInvalid || LicenseUtility.validateExpDate(result.getLicense()))) {
				licenses.add(result.getLicense());
			}
		}
		return licenses;
	}

	private static List<FeatureDetails> features(final int argFeatureID, final String argFeatureVersion) {
		final FeatureDetails details = new FeatureDetails();
		details.setFeatureID(argFeatureID);
		details.setFeatureVersion(argFeatureVersion);
		final List<FeatureDetails> features = new ArrayList<FeatureDetails>();
		features.add(details);
		return features;
	}

	/**
	 * Sends the call about each license to the server that granted it.
	 */
	private List<Result> callGrantingServers(final String argOperation, final Lock argLock, final String argFlags,
			final List<FloatingLicense> argLicenses) throws AutopassJException {
		final List<Result> results = new ArrayList<Result>();
		for (final FloatingLicense license : argLicenses) {
			LicenseServer server = new LicenseServer(license.getServerHostName(), license.getServerPort());
			synchronized (m_licenseServers) {
				final int index = m_licenseServers.indexOf(server);
				server = index == -1 ? server : m_licenseServers.get(index);
			}
			final List<FeatureDetails> features = features(license.getFeatureID(), license.getFeatureVersion());
			features.get(0).setCapacity(license.getCapacityLong());
			results.addAll(call(Collections.singletonList(server), argOperation, argLock, argFlags, features));
		}
		return results;
	}

	private List<Result> call(final String argOperation, final Lock argLock, final String argFlags, final List<FeatureDetails> argFeatures)
			throws AutopassJException {
		final List<LicenseServer> servers;
		synchronized (m_licenseServers) {
			servers = new ArrayList<LicenseServer>(m_licenseServers);
		}
		return call(servers, argOperation, argLock, argFlags, argFeatures);
	}

	/**
	 * Sends the call to the first of the servers that answers and reads one Result a reply line.
	 */
	private static List<Result> call(final List<LicenseServer> argServers, final String argOperation, final Lock argLock, final String argFlags,
			final List<FeatureDetails> argFeatures) throws AutopassJException {
		final StringBuilder request = new StringBuilder(argOperation).append('\t');
		for (final Map.Entry<Integer, String> value : argLock.getValues().entrySet()) {
			request.append(value.getKey()).append('=').append(value.getValue()).append(';');
		}
		request.append('\t').append(argFlags);
		for (final FeatureDetails feature : argFeatures) {
			request.append('\t').append(feature.getFeatureID()).append(':').append(feature.getFeatureVersion()).append(':')
					.append(feature.getCapacity()).append(':').append(feature.getNoOfCommuterDays()).append(':').append(feature.getExpiryInMinutes());
		}
		if (argServers.isEmpty()) {
			throw new AutopassJException(7020, "No license server is configured");
		}
		for (final LicenseServer server : argServers) {
			final List<String> reply;
			try {
				reply = send(server, request.toString());
			} catch (final IOException e) {
				server.polled(Status.DOWN, null);
				continue;
			}
			server.polled(Status.ACTIVE, null);
			final List<Result> results = new ArrayList<Result>();
			for (final String line : reply) {
				results.add(result(server, argOperation, line));
			}
			return results;
		}
		throw new AutopassJException(7021, "No license server could be reached: " + argServers);
	}

	private static Result result(final LicenseServer argServer, final String argOperation, final String argLine) {
		final String[] fields = argLine.split("\t", 4);
		final FeatureDetails details = new FeatureDetails();
		try {
			final String[] feature = fields.length > 1 ? fields[1].split(":", 2) : new String[0];
			if (feature.length > 1) {
				details.setFeatureID(Integer.parseInt(feature[0]));
				details.setFeatureVersion(feature[1]);
			}
			if ("ERR".equals(fields[0]) && fields.length == 4) {
				return new Result(details, null, new ErrorDetails(Integer.parseInt(fields[2]), fields[3], argServer + " refused " + argOperation
						+ " of feature " + fields[1]));
			}
			final String[] terms = fields.length == 4 ? fields[2].split(":") : new String[0];
			if ("OK".equals(fields[0]) && feature.length > 1 && terms.length == 5) {
				final FloatingLicense license = new FloatingLicense();
				license.setFeatureID(details.getFeatureID());
				license.setFeatureVersion(details.getFeatureVersion());
				license.setPasswordType(Integer.parseInt(terms[0]));
				license.setCapacityLong(Long.parseLong(terms[1]));
				license.setActualCapacityLong(Long.parseLong(terms[2]));
				license.setExtStartDate(Long.parseLong(terms[3]));
				license.setExtExpiryDate(Long.parseLong(terms[4]));
				license.setRawLicense(fields[3]);
				license.setServerHostName(argServer.getHostName());
				license.setServerPort(argServer.getPort());
				details.setCapacity(license.getCapacityLong());
				return new Result(details, license, null);
			}
		} catch (final NumberFormatException e) {
			// not a number where one belongs: not understood
		}
		return new Result(details, null, new ErrorDetails(7022, "Reply not understood", argLine));
	}

	private boolean ping(final LicenseServer argServer) {
		try {
			final List<String> reply = send(argServer, "PING");
			final boolean answered = !reply.isEmpty() && reply.get(0).startsWith("PONG\t");
			argServer.polled(answered ? Status.ACTIVE : Status.INACTIVE, answered ? reply.get(0).substring(5) : null);
			return answered;
		} catch (final IOException e) {
			argServer.polled(Status.DOWN, null);
			return false;
		}
	}

	private static List<String> send(final LicenseServer argServer, final String argRequest) throws IOException {
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress(argServer.getHostName(), argServer.getPort()), CONNECT_TIMEOUT);
			socket.setSoTimeout(READ_TIMEOUT);
			final PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
			out.println(argRequest);
			final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			final List<String> reply = new ArrayList<String>();
			for (String line = in.readLine(); !"END".equals(line); line = in.readLine()) {
				if (line == null) {
					throw new IOException("Reply of " + argServer + " ends without END");
				}
				reply.add(line);
			}
			return reply;
		}
	}
}
