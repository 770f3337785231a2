package com.hp.autopassj.ui;

import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.server.uihandler.VirtualServer;

public abstract class ClientStub {

	private String strPDFPath;

	private boolean isRemote = false;

	VirtualServer vrServer = null;

	public ClientStub() {
	}

	/**
	 * @param argPDFPath PD path
	 */
	public final void setPDFilePath(final String argPDFPath) {
		strPDFPath = argPDFPath;
	}

	/**
	 * getPDFilePath.
	 * @return returns PD path
	 */
	public final String getPDFilePath() {
		return this.strPDFPath;
	}

	/**
	 * @param isRemote boolean
	 */
	public final void setRemote(final boolean isRemote) {
		this.isRemote = isRemote;
	}

	/**
	 * isRemote.
	 * @return returns true if system is remote, false otherwise
	 */
	public final boolean isRemote() {
		return this.isRemote;
	}

	/**
	 * Represents functionality when processing request in JVM.
	 * @param req Request 
	 * @param argAutopassGroupName Autopass group
	 * @return returns response
	 */
	public final Response processRequestAtClient(final Request req, final String argAutopassGroupName)
			throws AutopassJException {

		final Response objResponse = new Response();
		// The request's entries are copied so the painted screen sees the same data the caller
		// sent.
		objResponse.putAll(req);

		// A next screen ID of 0 means no screen is painted, and the copy is returned unchanged.
		if (req.getNextScrID() != 0) {
			final UIManager uiManager = UIManager.getDisplayFrame(argAutopassGroupName);
			uiManager.paintScreen(req.getNextScrID(), objResponse, argAutopassGroupName);
		}
		return objResponse;
	}

	/**
	 * Represents functionality when processing remote requests.
	 * @param req Request
	 * @param argAutopassGroupName Autopass group
	 * @return returns response
	 */
	public final Response processRequest(final Request req, final String argAutopassGroupName) throws AutopassJException {

		// In remote mode nothing is processed locally and an empty Response is returned.
		if (isRemote == false) {
			if (vrServer == null) {
				// The VirtualServer is created lazily on first local use and then reused by this
				// stub.
				vrServer = new VirtualServer();
			}
			final Response objResponse = vrServer.processRequest(req, argAutopassGroupName);

			final Response objResponseReturn = new Response();
			// Request entries are copied first so server results overwrite any keys they share.
			objResponseReturn.putAll(req);
			objResponseReturn.putAll(objResponse);
			// The screen and response IDs are copied explicitly in addition to the map entries.
			objResponseReturn.setNextScrID(objResponse.getNextScrID());
			objResponseReturn.setResponseID(objResponse.getResponseID());

			if (req.getNextScrID() != 0) {
				final UIManager uiManager = UIManager.getDisplayFrame(argAutopassGroupName);
				// Painting uses the request's next screen ID, not the one returned by the server.
				uiManager.paintScreen(req.getNextScrID(), objResponseReturn, argAutopassGroupName);
			}
			return objResponseReturn;
		} else {
			return new Response();
		}
	}

	public abstract String processRequest(String req) throws Exception;
}
