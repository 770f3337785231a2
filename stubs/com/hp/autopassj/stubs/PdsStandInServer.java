package com.hp.autopassj.stubs;

import com.hp.autopassj.services.crypto.AutopassCryptoHandler;
import com.hp.autopassj.services.crypto.AutopassCryptoHandler.CryptoType;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the remote password-delivery service, which can't be had. It listens on the
 * loopback address only, reads each POSTed request ("xmlIn=" + wrapped XML, in "UnicodeBig"),
 * and always refuses it: the reply is a pppError carrying the number the UI shows for the
 * request's action (30, invalid order number, for the order steps GetSession, GetCatalog and
 * ValidateOrder). It never hands out a license.
 * Start: java -cp CLASSES com.hp.autopassj.stubs.PdsStandInServer PORT, and set autopass.pds.url
 * to http://127.0.0.1:PORT/ . Tests call start(0).
 */
public class PdsStandInServer {

	private static final int MAX_REQUEST = 1 << 16;

	private static final Map<String, Integer> CODES = Map.of("ValidateLTU", 120, "ValidateMember", 40,
		"CreateMember", 60, "EmailPassword", 80, "GetSurvey", 100, "GenerateLicense", 70);

	private static final Pattern ACTION = Pattern.compile("<action>([A-Za-z]{1,40})</action>");

	public static HttpServer start(int argPort) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), argPort), 8);
		server.createContext("/", PdsStandInServer::refuse);
		server.start();
		return server;
	}

	private static void refuse(HttpExchange argExchange) throws IOException {
		String body = new String(argExchange.getRequestBody().readNBytes(MAX_REQUEST), "UnicodeBig");
		String xml = body.startsWith("xmlIn=") ? AutopassCryptoHandler.getDecryptedString(CryptoType.PDF, body.substring(6)) : "";
		Matcher matcher = ACTION.matcher(xml);
		String action = matcher.find() ? matcher.group(1) : "Unknown";
		int code = CODES.getOrDefault(action, 30);
		String reply = "<pppXMLOut version=\"2.2\"><action>" + action + "</action><pppError><pppErrNum>" + code
			+ "</pppErrNum><pppErrDesc>Refused by the stand-in service (" + action + ")</pppErrDesc></pppError></pppXMLOut>";
		System.out.println("stand-in service: " + action + " refused with " + code);
		byte[] out = (AutopassCryptoHandler.getEncryptedString(CryptoType.PDF, reply) + "\n").getBytes("UnicodeBig");
		argExchange.sendResponseHeaders(200, out.length);
		try (OutputStream stream = argExchange.getResponseBody()) {
			stream.write(out);
		}
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("stand-in service listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}
}
