/*
 * Sends one request XML string to a remote endpoint by HTTP POST and returns the decrypted reply
 * text. getResponseXML encrypts the request with the crypto handler's PDF type and posts it as an
 * xmlIn form value in the UnicodeBig charset. It then reads the reply line by line, decrypts each
 * line on its own and concatenates the results. When the four-argument constructor supplied a
 * positive proxy port, the proxy values are written into the JVM-wide system properties before
 * connecting. Any failure is logged and rethrown as an AutopassJException.
 */
package com.hp.autopassj.ui.net;

import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.services.crypto.AutopassCryptoHandler;
import com.hp.autopassj.services.logger.Logger;
import com.hp.autopassj.ui.screen.OvLicErrorMsg;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * This handles configuration related to communication with the PDS
 * 
 */
public class PDSCommunication {

	private String strProxyHost;
	/**
	 * -1 means no proxy: only the four-argument constructor replaces it, and getResponseXML
	 * applies the proxy values only when the port is above zero.
	 */
	private int intProxyPort = -1;
	private String strProxyReqd;
	private String strURL;

	private static final String CLASS = PDSCommunication.class.getName();

	private static final Logger LOG = Logger.getLogger(CLASS);

	/**
	 * Prefix passed to every log call so that entries show which class they came from.
	 */
	private static String strErrorSource = "ErrorSource:- PDSCommunication::";

	/**
	 * Public Constructor
	 * 
	 * @param strURL
	 * @param strProxyHost
	 * @param intProxyPort
	 * @param strProxyReqd 
	 */
	public PDSCommunication(String strURL, String strProxyHost, int intProxyPort, String strProxyReqd) {
		this.strProxyHost = strProxyHost;
		this.intProxyPort = intProxyPort;
		this.strProxyReqd = strProxyReqd;
		this.strURL = strURL;

	}

	/**
	 * Public Constructor
	 * 
	 * @param strURL 
	 */
	public PDSCommunication(String strURL) {
		// Leaves intProxyPort at -1, so getResponseXML never writes proxy properties for instances
		// built this way.
		this.strURL = strURL;
	}

	/**
	 * Sends the encrypted request XML to the PDS and returns the decrypted response.
	 * 
	 * @param strXML
	 * @return the decrypted response data
	 * @throws AutopassJException
	 */
	public String getResponseXML(String strXML) throws AutopassJException {
		LOG.debug(strErrorSource, "** Enter getResponseXML() **");
		HttpURLConnection http = null;
		OutputStreamWriter out = null;
		BufferedReader in = null;
		String strOutData = new String();
		try {

			// The request body is the literal "xmlIn=" followed by the encrypted request text.
			String strInputParameter = "xmlIn=" + 
							AutopassCryptoHandler.getEncryptedString(AutopassCryptoHandler.CryptoType.PDF, strXML);
			LOG.debug(strErrorSource, "getResponseXML() Encryption Suceess :");

			// Connect to URL
			LOG.debug(strErrorSource, "getResponseXML() Connecting to URL :" + this.strURL);
			URL url = new URL(this.strURL);
			http = (HttpURLConnection) url.openConnection();
			http.setRequestMethod("POST");
			http.setDoOutput(true);

			// If a proxy port is configured
			if (this.intProxyPort > 0) {
				String strProxyPort = Integer.toString(this.intProxyPort);
				LOG.debug(strErrorSource, "getResponseXML()" + "Connecting using proxy " + this.strProxyHost + ":" + strProxyPort);
				// These are process-wide System properties, so they stay set after the call and
				// are seen by every instance; a later instance whose port is 0 or less does not
				// clear them.
				System.getProperties().put("proxySet", "true");
				System.getProperties().put("proxyHost", this.strProxyHost);
				System.getProperties().put("proxyPort", strProxyPort);
				System.getProperties().put("proxyReqd", this.strProxyReqd);

			}

			http.connect();

			// Now send some data..
			out = new OutputStreamWriter(http.getOutputStream(), "UnicodeBig");
			out.write(strInputParameter);
			// The writer is closed and then nulled so the finally block does not close it a second
			// time; the request body must be fully sent before getInputStream reads the reply.
			out.close();
			out = null;
			LOG.debug(strErrorSource, "getResponseXML(). Writing to outstream success ");

			// Get the response
			in = new BufferedReader(new InputStreamReader(http.getInputStream(), "UnicodeBig"));
			String inputLine;
			// Each line is decrypted independently, so the reply must carry one encrypted block
			// per line; a reply with no lines returns the empty string.
			while ( (inputLine = in.readLine()) != null) {
				inputLine.getBytes("UnicodeBig");
				LOG.debug(strErrorSource, "getResponseXML(). Reading Done " + inputLine);
				strOutData = strOutData + AutopassCryptoHandler.getDecryptedString(AutopassCryptoHandler.CryptoType.PDF, inputLine);
			}

		} catch (Exception e) {
			// Every exception, including a malformed URL or a crypto failure, is mapped to
			// PDS_COMM_EXCEPTION; the original cause appears only in this log entry.
			LOG.error(strErrorSource, "getResponseXML() : Communication Error :" + e.toString());
			throw new AutopassJException(OvLicErrorMsg.PDS_COMM_EXCEPTION, "PDSCommunication.getResponseXML()");
		} finally {
			// Errors while closing are logged and swallowed so they do not replace the result or
			// the exception thrown above.
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
				if (http != null) {
					http.disconnect();
				}
			} catch (Exception e) {
				LOG.error(strErrorSource,
					"PDSCommunication.getResponseXML() : Ignores the error while closing communcation streams :" + e.toString());
			}
		}
		LOG.debug(strErrorSource, "PDSCommunication.getResponseXML(). Returning Data " + strOutData);
		return strOutData;
	}

}
