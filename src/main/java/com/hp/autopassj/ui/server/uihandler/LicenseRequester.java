/*
 * Drives the online license-request exchange for one AutoPassJ group. processRequest routes each
 * request ID to a step that reads entries from the Request, calls a CommunicationManager session
 * and fills the Response. The session lives in objCom and only validateOrder creates it, so that
 * step must run on the same instance before validateLTU, validateUser, createUser, requestEmail or
 * createPasswords; otherwise they fail with NullPointerException. createPasswords decrypts the
 * returned password strings and adds them to the group's LicenseStore, while getCachedInfo needs
 * no session.
 */
package com.hp.autopassj.ui.server.uihandler;

import com.hp.autopassj.common.util.StringUtils;
import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.config.DefaultValues;
import com.hp.autopassj.core.license.License;
import com.hp.autopassj.core.license.LicenseStore;
import com.hp.autopassj.core.pdf.ProductDefinition;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.services.crypto.HPCrypto;
import com.hp.autopassj.ui.data.Customer;
import com.hp.autopassj.ui.data.Machine;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.net.CommunicationManager;
import com.hp.autopassj.ui.screen.OvLicErrorMsg;

import java.util.ArrayList;
import java.util.HashMap;

public class LicenseRequester implements RequestHandler {
	/**
	 * Each validateOrder call replaces the session, so every later step on this instance uses the
	 * most recent one.
	 */
	CommunicationManager objCom = null;
	/**
	 * @param req  Request Object
	 * @param argAutopassGroup AutopassJ Group
	 * @throws AutopassJException 
	 */
	public Response processRequest(Request req, String argAutopassGroup) throws AutopassJException {
		// An unknown ID throws with ERR_INVALID_REQ instead of returning null.
		int intRequestFlag = req.getRequestID();
		Response res = null;
		switch(intRequestFlag) {
			case 101:
				res = validateOrder(req, argAutopassGroup);
				break;
			case 102:
				res = validateLTU(req);
				break;
			case 103:
				res = validateUser(req);
				break;
			case 104:
				res = createUser(req);
				break;
			case 105:
				res = requestEmail(req);
				break;
			case 106:
				res = createPasswords(req, argAutopassGroup);
				break;
			case 112:
				res = getCachedInfo(req, argAutopassGroup);
				break;
			default:
				throw new AutopassJException(OvLicErrorMsg.ERR_INVALID_REQ, "Invalid Request ID : LicenseRequester.processRequest()");
		}
		return res;			
	}


	/**
	 * @param argReq
	 * @return A Response object in case of success and an exception in case of failure
	 * @throws AutopassJException
	 */
	public Response processRequest(Request argReq) throws AutopassJException {
		return processRequest(argReq, DefaultValues.DEFAULT_AUTOPASS_GROUP);
	}

	/**
	 * Calls run in order: a new session, then getCatalog for PDF_ID, then getProducts with the
	 * order number and version. PRODUCT_LIST and SVIOrderFlag from the returned map are what
	 * createPasswords later reads back from its Request as ARL_PRODUCTS and SVIOrderFlag.
	 */
	private Response validateOrder(Request req, String argAutopassGroup) throws AutopassJException {		
		Response res = new Response();

		objCom = CommunicationManager.createSession(argAutopassGroup);
		String strPDFID = (String)req.get("PDF_ID");
		
		objCom.getCatalog(strPDFID);
		String strOrderNumber = (String)req.get("ORDER_NUMBER");
		String strProductVersion = (String)req.get("PRODUCT_VERSION");
		HashMap hmValidateOrder = objCom.getProducts(strPDFID, strOrderNumber, strProductVersion);
		ArrayList arlCurrProducts = (ArrayList)hmValidateOrder.get("PRODUCT_LIST");
		String strSVIOrderFlag = (String)hmValidateOrder.get("SVIOrderFlag");
		res.put("ARL_PRODUCTS", arlCurrProducts);
		res.put("SVIOrderFlag", strSVIOrderFlag);
		String strPDFPath = req.get("PDFPATH").toString();
		getProductDefinition(strPDFPath);
		// createPasswords expects this machine back under the same LIC_SYSTEM key.
		Machine objMachine = Machine.getLocalMachine(strPDFPath, argAutopassGroup);
		res.put("LIC_SYSTEM", objMachine);
		return res;
	}
	
	/**
	 * Returns only the local machine details and, unlike the other steps, uses no session.
	 */
	private Response getCachedInfo(Request req, String argAutopassGroup) throws AutopassJException {		
		Response res = new Response();
		String strPDFPath = req.get("PDFPATH").toString();
		Machine objMachine = Machine.getLocalMachine(strPDFPath, argAutopassGroup);
		res.put("LIC_SYSTEM", objMachine);
		return res;
	}
	
	private Response validateLTU(Request req) throws AutopassJException {
		Response res = new Response();
		String strOrderNumber = (String)req.get("ORDER_NUMBER");
		ArrayList arlCurrProducts = (ArrayList)req.get("ARL_PRODUCTS");
		if (!objCom.validateLTU(strOrderNumber, arlCurrProducts)) {
			
		}
		return res;
	}
	
	/**
	 * Fetches the stored profile, then copies only the survey flag and survey URL from the
	 * getSurveyRequired result onto it, so USER_INFO is the profile plus the survey details for
	 * PDF_ID.
	 */
	private Response validateUser(Request req) throws AutopassJException {
		Response res = new Response();
		Customer objCustomer = (Customer)req.get("USER_INFO");
		objCustomer = objCom.getCustomerProfile(objCustomer);
		String strPDFID = (String)req.get("PDF_ID");
		Customer objTemp = objCom.getSurveyRequired(strPDFID, objCustomer);
		objCustomer.setSurveyRequired(objTemp.getSurveyRequired());
		objCustomer.setSurveyURL(objTemp.getSurveyURL());
		res.put("USER_INFO", objCustomer);
		return res;
	}

	/**
	 * Works like validateUser, except that the profile comes from creating the customer.
	 */
	private Response createUser(Request req) throws AutopassJException {		
		Response res = new Response();
		Customer objCustomer = (Customer)req.get("USER_INFO");
		objCustomer = objCom.createCustomer(objCustomer);
		String strPDFID = (String)req.get("PDF_ID");
		Customer objTemp = objCom.getSurveyRequired(strPDFID, objCustomer);
		objCustomer.setSurveyRequired(objTemp.getSurveyRequired());
		objCustomer.setSurveyURL(objTemp.getSurveyURL());
		res.put("USER_INFO", objCustomer);
		return res;
	}
	
	private Response requestEmail(Request req) throws AutopassJException {		
		Response res = new Response();
		Customer objCustomer = (Customer)req.get("USER_INFO");
		objCustomer = objCom.requestEmail(objCustomer);
		res.put("USER_INFO", objCustomer);
		return res;
	}

	
	
	/**
	 * Requests password strings for the order, machine, customer and products, decrypts each one
	 * with the group's crypto settings, and adds all decrypted licenses to the store in one call.
	 * A string whose decryption throws AutopassJException is left out of both PWD_LIST and the
	 * store. A failed store add is ignored, so PWD_LIST can list licenses that were not stored.
	 */
	private Response createPasswords(Request req, String argAutopassGroup) throws AutopassJException {
		Response res = new Response();
		String strSVIOrder = (String)req.get("SVIOrderFlag");
		Customer objCustomer = (Customer)req.get("USER_INFO");
		Machine objMachine = (Machine)req.get("LIC_SYSTEM");
		String strOrderNumber =(String)req.get("ORDER_NUMBER");
		String strPDFPath = req.get("PDFPATH").toString();
		ProductDefinition objPDFile = getProductDefinition(strPDFPath);
		ArrayList arlProducts = (ArrayList)req.get("ARL_PRODUCTS");
		ArrayList<String> arlLicense = objCom.getPasswords(strSVIOrder, strOrderNumber, objMachine, objCustomer, arlProducts, objPDFile);
		ArrayList<License> arlObjLics =  new ArrayList<License>();

		LicenseStore licStore = ConfigurationManager.getConfiguration(argAutopassGroup).getLicenseStore();
		ArrayList<License> licstoAdd = new ArrayList<License>(); 
		for(int i=0;i<arlLicense.size();i++) {
			try {
			License objLicense = null;
			int enableCryptoType = ConfigurationManager.getConfiguration(argAutopassGroup).getAutopassJConfigData().getEnableAutoPassCryptoType();
			String symmetricKey = ConfigurationManager.getConfiguration(argAutopassGroup).getAutopassJConfigData().getSymmetricKey();
			ConfigurationManager.getConfiguration(argAutopassGroup).getAutopassJConfigData().getPublicCertificate();
			String commonName = ConfigurationManager.getConfiguration(argAutopassGroup).getAutopassJConfigData().getCommonName();
			
			// The two-argument decryptLicense is used only when the symmetric key is null or
			// whitespace and the common name is null; for example, a set key with a null common
			// name takes the four-argument form.
			if(StringUtils.isNullOrWhitespace(symmetricKey) && commonName==null){
				objLicense = HPCrypto.decryptLicense(arlLicense.get(i), enableCryptoType);
			}
			else{
				objLicense = HPCrypto.decryptLicense(arlLicense.get(i), enableCryptoType, symmetricKey, commonName);
			}

			arlObjLics.add(objLicense);
			licstoAdd.add(objLicense);
			}
			catch(AutopassJException ae) {
			}
		}
		try
		{
			licStore.addLicense(licstoAdd);
		}
		catch(AutopassJException ae)
		{
		}
		res.put("PWD_LIST",arlObjLics);
		return res;
	}
	
	private ProductDefinition getProductDefinition(String argProductContext) throws AutopassJException {
	    return ConfigurationManager.getProductDefinitionStore().getProductDefinition(argProductContext);
	}
}
