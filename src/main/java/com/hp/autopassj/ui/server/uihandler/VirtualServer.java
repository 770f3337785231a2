/*
 * Routes each Request to a RequestHandler chosen by its integer request ID. A static table maps
 * IDs to fully qualified class names, and the class is loaded by reflection and instantiated on
 * first use. Instances are cached per VirtualServer keyed by class name, so IDs that share a
 * class, such as 2 and 3, reuse one object. processRequest first resolves the handler, then passes
 * the request and group string to it.
 */
package com.hp.autopassj.ui.server.uihandler;

import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;

import java.util.Hashtable;

/**
 * This is the main Server class which creates a specific
 * Handler class based on the request ID and delegates
 * the request to it.
 */

public class VirtualServer {

    /**
     * Keyed by class name rather than request ID, so every ID mapped to the same class shares one
     * handler instance. The cache belongs to this VirtualServer object, so separate servers build
     * their own handlers.
     */
    private Hashtable cachedHandlers = new Hashtable();

    /**
     * Filled once by the static initializer below and only read afterwards; any request ID missing
     * from it is rejected in createRequestHandler.
     */
    private static Hashtable handlerClassNames;
    
    /*
     * These are the names of classes that can handle the various types
     * of requests, keyed by request ID.
     */
    static{
        // The static block runs once per class load, so the field is still null here and the table
        // is always built.
        if(handlerClassNames == null ){
            handlerClassNames = new Hashtable();
            //Virtual Server HandlerIDs Mapped
        	handlerClassNames.put(new Integer(1), "com.hp.autopassj.ui.server.uihandler.PDFHandler");
        	// Several IDs map to one class name. For example, 101 to 106 and 112 all resolve to
        	// LicenseRequester and therefore to a single cached instance.
        	handlerClassNames.put(new Integer(101), "com.hp.autopassj.ui.server.uihandler.LicenseRequester");

        	handlerClassNames.put(new Integer(2), "com.hp.autopassj.ui.server.uihandler.ProxyHandler");
        	handlerClassNames.put(new Integer(3), "com.hp.autopassj.ui.server.uihandler.ProxyHandler");
        	
        	handlerClassNames.put(new Integer(107), "com.hp.autopassj.ui.server.uihandler.GUILicenseHandler");
        	handlerClassNames.put(new Integer(108), "com.hp.autopassj.ui.server.uihandler.GUILicenseHandler");
        	handlerClassNames.put(new Integer(109), "com.hp.autopassj.ui.server.uihandler.GUILicenseHandler");
        	handlerClassNames.put(new Integer(111), "com.hp.autopassj.ui.server.uihandler.GUILicenseHandler");
        	handlerClassNames.put(new Integer(110), "com.hp.autopassj.ui.server.uihandler.GUILicenseHandler");
        	handlerClassNames.put(new Integer(114), "com.hp.autopassj.ui.server.uihandler.GUILicenseHandler");
        	handlerClassNames.put(new Integer(113), "com.hp.autopassj.ui.server.uihandler.GUILicenseHandler");
            
        	handlerClassNames.put(new Integer(102), "com.hp.autopassj.ui.server.uihandler.LicenseRequester");
        	handlerClassNames.put(new Integer(103), "com.hp.autopassj.ui.server.uihandler.LicenseRequester");
        	handlerClassNames.put(new Integer(106), "com.hp.autopassj.ui.server.uihandler.LicenseRequester");
        	handlerClassNames.put(new Integer(105), "com.hp.autopassj.ui.server.uihandler.LicenseRequester");
        	handlerClassNames.put(new Integer(104), "com.hp.autopassj.ui.server.uihandler.LicenseRequester");
        	handlerClassNames.put(new Integer(112), "com.hp.autopassj.ui.server.uihandler.LicenseRequester");
        }
    }

    /**
     * Lookup failures (an unknown ID or a handler class that cannot be created) surface as
     * AutopassJException before any delegation; exceptions from the handler itself propagate
     * unchanged.
     */
    public Response processRequest(Request req,String argAutopassGroup) throws AutopassJException {
    	RequestHandler reqHan = createRequestHandler(req);
    	return reqHan.processRequest(req,argAutopassGroup);
    }

    /**
     * This will handle the caching of the request handlers.
     */
    private RequestHandler createRequestHandler(Request req) throws AutopassJException {
    	
    	int intRequestFlag = req.getRequestID();
    	// Boxed because the table keys are Integer objects; Hashtable compares keys with equals,
    	// so a fresh Integer with the same value finds the entry.
    	Integer intReqID = new Integer(intRequestFlag);

    	RequestHandler reqHan = null;
    	String strClassName = null;

    	if(handlerClassNames.containsKey(intReqID) == true) {
    		strClassName = (String)handlerClassNames.get(intReqID);

    		// A hit skips reflection entirely; a miss creates the instance and stores it under the
    		// same class name.
    		if(cachedHandlers.containsKey(strClassName) == true) {
    			reqHan = (RequestHandler)cachedHandlers.get(strClassName);
    		}else {
    			try {
    				// Requires a loadable class with an accessible no-argument constructor that
    				// implements RequestHandler. Any failure, including a ClassCastException,
    				// becomes the same generic AutopassJException without the cause attached.
    				Class clsReqHandler = Class.forName(strClassName);
    				reqHan = (RequestHandler)clsReqHandler.newInstance();
    				// Only successful creations are cached, so a class that fails to load is
    				// attempted again on every request with that ID.
    				cachedHandlers.put(strClassName, reqHan);

    			} catch (Exception e) {
    				throw new AutopassJException("VirtualServer.processRequest(): Class Creation Failed.");
    			}
    		}
    	} else {
    		//Unknown request IDs are rejected.
    		throw new AutopassJException("VirtualServer.processRequest()" );
    	}

    	// Never null here: every other path has already thrown.
    	return reqHan;
    }
}
