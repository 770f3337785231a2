package com.hp.autopassj.stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * STAND-IN for a concurrent license server, which can't be had here. It listens on the loopback
 * address only, answers a PING with its version, and refuses every check-out, check-in and renew:
 * one "ERR" line a feature, with error code 7050, closed by "END". It holds no license, so a report
 * is empty. Start: java -cp CLASSES com.hp.autopassj.stubs.LicenseServerStandIn [PORT] (5814 by
 * default). Tests call start(0).
 */
public class LicenseServerStandIn {

	public static final int REFUSED = 7050;

	public static ServerSocket start(final int argPort) throws IOException {
		final ServerSocket server = new ServerSocket(argPort, 50, InetAddress.getLoopbackAddress());
		final Thread thread = new Thread("License server stand-in") {
			@Override
			public void run() {
				while (!server.isClosed()) {
					try (Socket socket = server.accept()) {
						answer(socket);
					} catch (final IOException e) {
						// a closed server or a client gone away ends this connection
					}
				}
			}
		};
		thread.setDaemon(true);
		thread.start();
		return server;
	}

	private static void answer(final Socket argSocket) throws IOException {
		argSocket.setSoTimeout(5000);
		final String request = new BufferedReader(new InputStreamReader(argSocket.getInputStream(), StandardCharsets.UTF_8)).readLine();
		final PrintWriter out = new PrintWriter(new OutputStreamWriter(argSocket.getOutputStream(), StandardCharsets.UTF_8));
		final String[] fields = request == null ? new String[] { "" } : request.split("\t");
		if ("PING".equals(fields[0])) {
			out.println("PONG\tstand-in 1.0");
		} else if (!"REPORT".equals(fields[0])) {
			for (int i = 3; i < fields.length || i == 3; i++) {
				final String feature = i < fields.length ? fields[i].replaceFirst("^(\\d+:[^:]*).*", "$1") : "-";
				out.println("ERR\t" + feature + "\t" + REFUSED + "\tNo license is available for " + fields[0] + " (stand-in server)");
			}
		}
		out.println("END");
		out.flush();
	}

	public static void main(final String[] args) throws IOException, InterruptedException {
		final ServerSocket server = start(args.length > 0 ? Integer.parseInt(args[0]) : 5814);
		System.out.println("license server stand-in listening on 127.0.0.1:" + server.getLocalPort());
		Thread.currentThread().join();
	}
}
