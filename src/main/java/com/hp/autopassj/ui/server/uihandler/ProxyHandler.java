/*
 * Stores and reads an AutoPassJ group's HTTP proxy settings through CacheManager. Request ID 2
 * saves the HttpProxy given under PROXY and echoes it back, and ID 3 reads it from the cache and
 * returns it under PROXY. Each CacheManager failure is rethrown as a new AutopassJException with a
 * fixed code and message, and an unknown ID throws ERR_INVALID_REQ.
 */
package com.hp.autopassj.ui.server.uihandler;

import com.hp.autopassj.core.config.DefaultValues;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.ui.data.HttpProxy;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.net.CacheManager;
import com.hp.autopassj.ui.screen.OvLicErrorMsg;

public class ProxyHandler implements RequestHandler {

	/**
	 * @param req
	 * @param argAutopassGroup AutoPassJ Group Name
	 * @throws AutopassJException 
	 */
	public Response processRequest(Request req, String argAutopassGroup) throws AutopassJException {
		int intRequestFlag = req.getRequestID();
		Response res = null;
		switch(intRequestFlag) {
			case 2:	 
				res = saveProxy(req, argAutopassGroup);
				break;
			case 3:
				res = readProxy(req, argAutopassGroup);
				break;
			default:
				throw new AutopassJException(OvLicErrorMsg.ERR_INVALID_REQ, "Invalid Request ID.ProxyHandler.processRequest()");
		}
		return res;
	}
	
	/**
	 * Overloaded method using AUTOPASS_DEFAULT_GROUP Group Name
	 * @param argReq
	 * @return A Response object in case of success and an exception in case of failure
	 * @throws AutopassJException
	 */
	public Response processRequest(Request argReq) throws AutopassJException {
		return processRequest(argReq, DefaultValues.DEFAULT_AUTOPASS_GROUP);
	}

	private Response saveProxy(Request req, String argAutopassGroup) throws AutopassJException {
		Response res = new Response();
		// The proxy is passed on as given, so a null PROXY entry reaches CacheManager unchanged.
		HttpProxy objProxy = (HttpProxy) req.get("PROXY");
		try {
			CacheManager.saveProxy(objProxy, argAutopassGroup);
		} catch (AutopassJException e) {
			// Replaces the CacheManager exception with one carrying code 2016 and a fixed message;
			// the original is not chained as a cause.
			throw new AutopassJException(2016,
					"Cannot write to Http Proxy Cache File in saveProxy");
		}
		res.put("PROXY", objProxy);
		return res;
	}

	private Response readProxy(Request req, String argAutopassGroup) throws AutopassJException {
		Response res = new Response();
		try {
			// Whatever readProxy returns is put under PROXY.
			HttpProxy objProxy = CacheManager.readProxy(argAutopassGroup);
			res.put("PROXY", objProxy);
			return res;

		} catch (AutopassJException e) {
			// Read failures reach the caller as CACHE_READING_ERROR, without the original
			// exception.
			throw new AutopassJException(OvLicErrorMsg.CACHE_READING_ERROR,
					"Cannot read from Http Proxy Cache File in readProxy");
		}
	}
}
