/*
 * Loads a product definition for the GUI. Request ID 1 reads PDF_PATH from the Request, looks the
 * definition up in the shared product definition store and returns it as PD_FILE, and any other ID
 * throws.
 */
package com.hp.autopassj.ui.server.uihandler;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.config.DefaultValues;
import com.hp.autopassj.core.pdf.ProductDefinition;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;

public class PDFHandler implements RequestHandler {

	/**
	 * These fields keep the last path and definition read, so each request overwrites them for
	 * every caller of the instance.
	 */
	ProductDefinition objPDF;
	String strPDFPath;
	public Response processRequest(Request req) throws AutopassJException {
		return processRequest(req, DefaultValues.DEFAULT_AUTOPASS_GROUP);
	}

	public Response processRequest(Request req, String argAutopassGroup) throws AutopassJException {
		int intRequestFlag = req.getRequestID();
		Response res = null;
		switch(intRequestFlag) {
			case 1:
				res = readPDFile(req);
				break;
			default:
				throw new AutopassJException("PDFHandler.processRequest()");
		}
		return res;
	}
	
	private Response readPDFile(Request req) throws AutopassJException {
		Response res = new Response();
		// The key here is PDF_PATH, not the PDFPATH key the other handlers read; a missing entry
		// passes null to the lookup.
		strPDFPath = (String)req.get("PDF_PATH");
		objPDF = getProductDefinition(strPDFPath);
		res.put("PD_FILE", objPDF); 	
		return res;
	}

	private ProductDefinition getProductDefinition(String argPDFPath) throws AutopassJException {
	    return ConfigurationManager.getProductDefinitionStore().getProductDefinition(argPDFPath);
	}

}
