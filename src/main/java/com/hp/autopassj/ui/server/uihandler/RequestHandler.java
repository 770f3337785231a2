package com.hp.autopassj.ui.server.uihandler;

import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;

public interface RequestHandler {
	/**
	 * @param req
	 * @return A Response object in case of success and an exception in case of failure
	 * @throws AutopassJException
	 */
	public Response processRequest(Request req) throws AutopassJException;
	
	public Response processRequest(Request req, String argAutopassGroup) throws AutopassJException;
}
