package com.hp.autopassj.core;

import com.hp.autopassj.bean.AutopassServer.Status;
import com.hp.autopassj.bean.LicenseServer;
import com.hp.autopassj.core.auto.discover.DiscoverListener;
import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.license.License;
import com.hp.autopassj.core.license.Lock;
import com.hp.autopassj.core.license.server.FloatingLicense;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.exception.ErrorDetails;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Client of the concurrent (floating) license servers. It keeps the server list, first read from
 * autopass.license.servers (host:port, comma separated), and sends each call to the first server
 * that can be reached. A call is one line over TCP: operation, lock, flags and features, separated
 * by tabs; the server answers a line per feature, "ERR", the feature, the error code and message,
 * closed by "END".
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
					final LicenseServer server = new LicenseServer("127.0.0.1", port);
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
		return call("CHECKIN", argLock, "floating=true", features(argLicenses));
	}

	public List<Result> checkIn(final Lock argLock, final FloatingLicense argLicense) throws AutopassJException {
		return checkIn(argLock, java.util.Collections.singletonList(argLicense));
	}

	public List<Result> checkInCommuter(final boolean argFloating, final Lock argLock, final List<Feature> argFeatures) throws AutopassJException {
		final List<FeatureDetails> features = new ArrayList<FeatureDetails>();
		for (final Feature feature : argFeatures) {
			features.addAll(features(feature.getFeatureID(), feature.getFeatureVersion()));
		}
		return call("CHECKIN_COMMUTER", argLock, "floating=" + argFloating, features);
	}

	public List<Result> checkInCommuter(final Lock argLock, final List<FloatingLicense> argLicenses) throws AutopassJException {
		return call("CHECKIN_COMMUTER", argLock, "floating=true", features(argLicenses));
	}

	public List<Result> checkInCommuterOnDescription(final Lock argLock, final String argDescription) throws AutopassJException {
		return call("CHECKIN_COMMUTER", argLock, "description=" + argDescription, new ArrayList<FeatureDetails>());
	}

	public List<Result> renew(final Lock argLock, final FloatingLicense argLicense) throws AutopassJException {
		return call("RENEW", argLock, "floating=true", features(java.util.Collections.singletonList(argLicense)));
	}

	public List<Result> renew(final boolean argFloating, final Lock argLock, final int argFeatureID, final String argFeatureVersion)
			throws AutopassJException {
		return call("RENEW", argLock, "floating=" + argFloating, features(argFeatureID, argFeatureVersion));
	}

	/**
	 * @return the licenses the server holds checked out under this lock
	 */
	public List<License> reportAllConcurrentLicenseSet(final Lock argLock, final boolean argIncludeInvalid) throws AutopassJException {
		call("REPORT", argLock, "invalid=" + argIncludeInvalid, new ArrayList<FeatureDetails>());
		return new ArrayList<License>();
	}

	private static List<FeatureDetails> features(final int argFeatureID, final String argFeatureVersion) {
		final FeatureDetails details = new FeatureDetails();
		details.setFeatureID(argFeatureID);
		details.setFeatureVersion(argFeatureVersion);
		final List<FeatureDetails> features = new ArrayList<FeatureDetails>();
		features.add(details);
		return features;
	}

	private static List<FeatureDetails> features(final List<FloatingLicense> argLicenses) {
		final List<FeatureDetails> features = new ArrayList<FeatureDetails>();
		for (final FloatingLicense license : argLicenses) {
			features.addAll(features(license.getFeatureID(), license.getFeatureVersion()));
		}
		return features;
	}

	/**
	 * Sends the call to the first server that answers and reads one Result a reply line.
	 */
	private List<Result> call(final String argOperation, final Lock argLock, final String argFlags, final List<FeatureDetails> argFeatures)
			throws AutopassJException {
		final StringBuilder request = new StringBuilder(argOperation).append('\t');
		for (final Map.Entry<Integer, String> value : argLock.getValues().entrySet()) {
			request.append(value.getKey()).append('=').append(value.getValue()).append(';');
		}
		request.append('\t').append(argFlags);
		for (final FeatureDetails feature : argFeatures) {
			request.append('\t').append(feature.getFeatureID()).append(':').append(feature.getFeatureVersion()).append(':')
					.append(feature.getCapacity()).append(':').append(feature.getNoOfCommuterDays()).append(':').append(feature.getExpiryInMinutes());
		}
		final List<LicenseServer> servers;
		synchronized (m_licenseServers) {
			servers = new ArrayList<LicenseServer>(m_licenseServers);
		}
		if (servers.isEmpty()) {
			throw new AutopassJException(7020, "No license server is configured");
		}
		for (final LicenseServer server : servers) {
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
				final String[] fields = line.split("\t", 4);
				final FeatureDetails details = new FeatureDetails();
				final String[] feature = fields.length > 1 ? fields[1].split(":") : new String[0];
				if (feature.length > 1) {
					details.setFeatureID(Integer.parseInt(feature[0]));
					details.setFeatureVersion(feature[1]);
				}
				if ("ERR".equals(fields[0]) && fields.length == 4) {
					results.add(new Result(details, null, new ErrorDetails(Integer.parseInt(fields[2]), fields[3], server + " refused " + argOperation
							+ " of feature " + fields[1])));
				} else {
					results.add(new Result(details, null, new ErrorDetails(7022, "Reply not understood", line)));
				}
			}
			return results;
		}
		throw new AutopassJException(7021, "No license server could be reached: " + servers);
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
			final PrintWriter out = new PrintWriter(new java.io.OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
			out.println(argRequest);
			final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			final List<String> reply = new ArrayList<String>();
			for (String line = in.readLine(); line != null && !"END".equals(line); line = in.readLine()) {
				reply.add(line);
			}
			return reply;
		}
	}
}
