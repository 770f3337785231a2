/*
 * Serves the GUI's license-management requests for one AutoPassJ group. processRequest picks a
 * private operation by request ID, and each operation reads named entries from the Request, works
 * on the group's LicenseStore through ConfigurationManager and GUIUtil, and returns a Response,
 * usually with its list under PWD_LIST. The remove, recover and import operations run in two steps
 * keyed by PAINT_DIRECT: with it set to "true" they only build a list for display, and without it
 * they change the store and, for remove and recover, the backup file. Most operations log store
 * errors and carry on, so a Response comes back even when the store was not changed.
 */
package com.hp.autopassj.ui.server.uihandler;

import com.hp.autopassj.core.LicenseHandler;
import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.config.DefaultValues;
import com.hp.autopassj.core.license.License;
import com.hp.autopassj.core.license.LicenseStore;
import com.hp.autopassj.core.license.LicenseUtility;
import com.hp.autopassj.core.pdf.ProductDefinition;
import com.hp.autopassj.core.pdf.helper.ProductDefinitionUtility;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.services.logger.Logger;
import com.hp.autopassj.ui.data.Machine;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.util.GUIUtil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds no instance state: every method reads what it needs from the Request and the group
 * configuration on each call.
 */
public class GUILicenseHandler implements RequestHandler {

	private static final Package PACKAGE = GUILicenseHandler.class.getPackage();
	private static final String CLASS = GUILicenseHandler.class.getName();
	private static final Logger LOG = Logger.getLogger(CLASS);
	/**
	 * Prefix passed as the first argument of every log call in this class.
	 */
	private static String strErrorSource = "ErrorSource:- GUILicenseHandler::";

	/**
	 * @param req
	 * @param argAutopassGroup AutoPassJ Group Name
	 * @throws AutopassJException 
	 */
	public Response processRequest(Request req, String argAutopassGroup) throws AutopassJException {
		// An unknown ID ends in an AutopassJException instead of a null Response.
		int intRequestFlag = req.getRequestID();
		Response res = null;
		switch(intRequestFlag) {
			case 107:
				res = readPasswords(req, argAutopassGroup);
				break;
			case 108:
				res = removePasswords(req, argAutopassGroup);
				break;
			case 110:
				res = decryptPasswords(req, argAutopassGroup);
				break;
			case 111:
				res = importPasswords(req, argAutopassGroup);
				break;
			case 113:
			    res = isLicFileWritable(req);
			    break;
			case 114:
				res = backUpLicenses(req, argAutopassGroup);
				break;
			case 109:
				res = recoverPasswords(req, argAutopassGroup);
				break;
			default:
				throw new AutopassJException("LicenseHandler.processRequest()");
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
		// Callers that give no group act on the default group's store and backup file.
		return processRequest(argReq, DefaultValues.DEFAULT_AUTOPASS_GROUP);
	}

	/**
	 * PWD_LIST holds the store's licenses, passed through checkForExpiredLicenses unless
	 * SHOW_INVALID_LICS is "true" in any case, and SYSTEM_INFO holds the local machine for
	 * PDFPATH. Any exception inside the try, including a missing PDFPATH, is only logged; PWD_LIST
	 * is then whatever list had been built, possibly empty, and SYSTEM_INFO is null.
	 */
	private Response readPasswords(Request req, String argAutopassGroup) throws AutopassJException {
		LOG.debug(strErrorSource, "Entered readPasswords");
		Response res = new Response();
		boolean boolInvalidLics = getBoolean((String)req.get("SHOW_INVALID_LICS"));
		ArrayList<License> arlObjLics = new ArrayList<License>();
		ArrayList<License> objToBeDisplayedLics = new ArrayList<License>();
		Machine objMachine = null;
		try {
		    LicenseStore objLicStore = ConfigurationManager.getConfiguration(argAutopassGroup).getLicenseStore();
			// The cast requires getLicenses to return an ArrayList; otherwise the
			// ClassCastException is caught below and PWD_LIST stays empty.
			arlObjLics = (ArrayList<License>) objLicStore.getLicenses();
			if (!boolInvalidLics) {
				objToBeDisplayedLics = checkForExpiredLicenses(arlObjLics,argAutopassGroup);
			}
			else {
				// Copies into a new list, so the Response never shares a list object with
				// getLicenses.
				for (License thelicense: arlObjLics) {
					objToBeDisplayedLics.add(thelicense);
				}
			}
			// This runs after the list is built, so a failure here still leaves the list in
			// PWD_LIST and only SYSTEM_INFO stays null.
			objMachine = Machine.getLocalMachine(req.get("PDFPATH").toString(), argAutopassGroup);
		}
		catch(Exception ae) {
			LOG.error(strErrorSource, "readPasswords() Exception thrown:",ae.getLocalizedMessage());
		}
		res.put("PWD_LIST",objToBeDisplayedLics);
		res.put("SYSTEM_INFO",objMachine);
		LOG.debug(strErrorSource, "Exiting readPasswords", "Response object:"+res);
		return res;
	}
	
	/**
	 * Copies the license file for PDFPATH to BACKUP_FILE_PATH through the group's LicenseHandler,
	 * overwriting only when OVERWRITE_FILE is "true" in any case, and returns the store's licenses
	 * as PWD_LIST. The handler lookup and PDFPATH sit outside the try, so their failures reach the
	 * caller. An AutopassJException from getLicenses or from the copy is only logged, and PWD_LIST
	 * stays empty if the read failed.
	 */
	private Response backUpLicenses(Request request, String argAutopassGroup) throws AutopassJException {
		LOG.debug(strErrorSource, "Entered backUpLicenses");
		Response response = new Response();
		ArrayList<License> arlObjLics = new ArrayList<License>();
		LicenseHandler objLicenseHandler = ConfigurationManager.getConfiguration(argAutopassGroup).getLicenseHandler();
		String strPdfPath = request.get("PDFPATH").toString();
		boolean bOverwriteFlag = getBoolean((String)request.get("OVERWRITE_FILE"));
		try {
		    LicenseStore objLicStore = ConfigurationManager.getConfiguration(argAutopassGroup).getLicenseStore();
		    // Licenses are read before the backup call, so PWD_LIST reflects the store whether or
		    // not the copy succeeds.
		    arlObjLics = (ArrayList<License>) objLicStore.getLicenses();
		    objLicenseHandler.backUpLicenseFile(strPdfPath, request.get("BACKUP_FILE_PATH").toString(),bOverwriteFlag);
        }
        catch (AutopassJException ae) {
        	LOG.error(strErrorSource, "backUpLicenses Exception thrown", ae.getLocalizedMessage());
        }
		response.put("PWD_LIST", arlObjLics);
		LOG.debug(strErrorSource, "Exiting backUpLicenses", "Response object:"+response);
		return response;
	}

	/*
	 * With PAINT_DIRECT set to "true", lists the stored licenses belonging to the product definition.
	 * Otherwise removes the licenses in REMOVED_LICS from the license store, drops them from
	 * OLD_PWD_LIST and, unless NO_BACKUP is set, writes them to the backup file.
	 */
	private Response removePasswords(Request request, String argAutopassGroup) throws AutopassJException {
		LOG.debug(strErrorSource, "Entered removePasswords");
		Response response = new Response();
		ArrayList<License> arlAllLicenses = new ArrayList<License>();
		ArrayList<String> arlStrLics = new ArrayList<String>();
		String strPdfPath = request.get("PDFPATH").toString();
		// A missing PDFPATH throws NullPointerException here, before either branch runs.
		ProductDefinition objProdDefn = getProductDefinition(strPdfPath);
		if (request.get("PAINT_DIRECT") != null) {
			// PAINT_DIRECT present with any value other than exactly "true" takes neither branch
			// and returns an empty PWD_LIST; this match is case-sensitive, unlike getBoolean.
			if (request.get("PAINT_DIRECT").equals("true")) {
				try {
					LicenseStore objLicStore = ConfigurationManager.getConfiguration(argAutopassGroup).getLicenseStore(); 
					ArrayList<License> arlStoreLicenses = (ArrayList<License>) objLicStore.getLicenses();
					for(License thelicense: arlStoreLicenses) {
						// Keeps only licenses whose feature ID and version belong to the
						// definition; for example, a store holding licenses of two products yields
						// only those of the PDFPATH product.
						if (ProductDefinitionUtility.isLicenseBelongs(objProdDefn, thelicense.getFeatureID(), thelicense.getFeatureVersion()))
							arlAllLicenses.add(thelicense);
					}
				}
				catch(Exception ae) {
					LOG.error(strErrorSource, "Exception thrown inside remove passwords:",ae.getLocalizedMessage());
				}
			}
		}
		else {
			boolean bNoBackup = getBoolean((String)request.get("NO_BACKUP"));
			if (request.get("REMOVED_LICS") != null ) {
				ArrayList<License> arlRemovedLicenses = (ArrayList<License>)request.get("REMOVED_LICS");
				try {
					// An AutopassJException from any removal ends the loop at that license; the
					// steps below still run and use the full REMOVED_LICS list.
					for(License thelicense: arlRemovedLicenses) {
						LicenseStore licStore = ConfigurationManager.getConfiguration(argAutopassGroup).getLicenseStore();
						licStore.removeLicense(thelicense);
					}
				}	
				catch (AutopassJException ae) {
					LOG.error(strErrorSource, "Exception thrown inside remove passwords:",ae.getLocalizedMessage());
				}
				// OLD_PWD_LIST must be present whenever REMOVED_LICS is. The list returned by get
				// is changed in place by removeAll, which matches by License.equals; for example,
				// old list A, B, C with B removed gives PWD_LIST A, C.
				arlAllLicenses = (ArrayList<License>)request.get("OLD_PWD_LIST");
				arlAllLicenses.removeAll(arlRemovedLicenses);
				// NO_BACKUP "true" skips both file steps, but the store removal above has already
				// happened.
				if (!bNoBackup) {
					// The existing backup entries are read first, so backupRemovedLicenses
					// receives both them and the newly removed licenses.
					arlStrLics = GUIUtil.readFromBackupFile(argAutopassGroup);
					GUIUtil.backupRemovedLicenses(arlRemovedLicenses, arlStrLics,argAutopassGroup);
				}
			}
		}
		response.put("PWD_LIST",arlAllLicenses);
		LOG.debug(strErrorSource, "Exiting removePasswords", "Response object:"+response);
		return response;
	}
	
	/*
	 * With PAINT_DIRECT set to "true", lists the licenses read from the backup file.
	 * Otherwise drops the licenses in RECOVERED_LICS from OLD_PWD_LIST, rewrites the backup file
	 * with the remaining ones and adds the recovered licenses to the license store.
	 */
	private Response recoverPasswords(Request request, String argAutopassGroup) throws AutopassJException {
		LOG.debug(strErrorSource, "Entered recoverPasswords");
		Response response = new Response();
		ArrayList<License> arlAllLicenses = new ArrayList<License>();
		ArrayList<String> arlStrLics = null;
		request.get("PDFPATH").toString();
		
		// Same PAINT_DIRECT rule as removePasswords: only exactly "true" lists, and any other
		// value returns an empty PWD_LIST.
		if (request.get("PAINT_DIRECT") != null) {
			if (request.get("PAINT_DIRECT").equals("true")) {
				arlStrLics = new ArrayList<String>();
				// checkForExpiredLicenses is not applied here, so every license decrypted from the
				// backup file is listed.
				arlStrLics = GUIUtil.readFromBackupFile(argAutopassGroup);
				arlAllLicenses = GUIUtil.decryptLicenses(arlStrLics, argAutopassGroup);
			}
		}
		else {
			if (request.get("RECOVERED_LICS") != null) {
				ArrayList<License> arlRecoveredLicenses = (ArrayList<License>)request.get("RECOVERED_LICS");
				arlAllLicenses = (ArrayList<License>)request.get("OLD_PWD_LIST");
				// OLD_PWD_LIST must accompany RECOVERED_LICS. After removeAll it holds what stays
				// in the backup; for example, backup list A, B, C with B recovered leaves A, C.
				arlAllLicenses.removeAll(arlRecoveredLicenses);
				arlStrLics = GUIUtil.readFromBackupFile(argAutopassGroup);
				// The backup file is rewritten from the remaining list only when the read returned
				// non-null, and this happens before the recovered licenses are added to the store.
				if (arlStrLics != null) {
					GUIUtil.backupRecoveredLicenses(arlAllLicenses,argAutopassGroup);
				}
				
				ArrayList<License> licstoAdd = new ArrayList<License>();
				LicenseStore licStore = ConfigurationManager.getConfiguration(argAutopassGroup).getLicenseStore();
				
				// Copies into a fresh list, so addLicense never receives the request's own list.
				for(License theLicense: arlRecoveredLicenses) {
					licstoAdd.add(theLicense);
				}
				try
				{
					// A failure is only logged, and PWD_LIST is still the reduced list.
					licStore.addLicense(licstoAdd);
				}
				catch(AutopassJException ae)
				{
					LOG.error(strErrorSource, "Exception thrown inside recover passwords:",ae.getLocalizedMessage());
				}
			}
		}
		response.put("PWD_LIST",arlAllLicenses);
		LOG.debug(strErrorSource, "Exiting removePasswords", "Response object:"+response);
		return response;
	}

	/**
	 * Decrypts the encrypted strings in STR_LICS for the group, and passes the result through
	 * checkForExpiredLicenses when the next screen ID is 3. If decryptLicenses returns null, the
	 * Response has no PWD_LIST entry at all. Nothing here catches exceptions.
	 */
	private Response decryptPasswords(Request request, String argAutopassGroup) throws AutopassJException {
		LOG.debug(strErrorSource, "Entered decryptPasswords");
		Response response = new Response();
		request.get("PDFPATH").toString();
		ArrayList<String> arlStrLics = (ArrayList<String>)request.get("STR_LICS");
		ArrayList<License> arlObjLics = GUIUtil.decryptLicenses(arlStrLics,argAutopassGroup);
		if (arlObjLics != null) {
			if (request.getNextScrID() == 3) {
				arlObjLics =  checkForExpiredLicenses(arlObjLics, argAutopassGroup);
			}
			response.put("PWD_LIST",arlObjLics);
		}
		LOG.debug(strErrorSource, "Exiting decryptPasswords", "Response object:"+response);
		return response;
	}
	
	/**
	 * The first step (PAINT_DIRECT exactly "true") decrypts STR_LICS and keeps only licenses
	 * passing checkForExpiredLicenses for display. The second step adds IMPORT_LICS to the store
	 * and echoes OLD_PWD_LIST unchanged as PWD_LIST. With neither set, the Response is empty.
	 */
	private Response importPasswords(Request request, String argAutopassGroup) throws AutopassJException {
		LOG.debug(strErrorSource, "Entered importPasswords");
		Response response = new Response();
		ArrayList<License> arlAllLicenses = new ArrayList<License>();
		ArrayList<License> arlStoreLicenses =  new ArrayList<License>();
		request.get("PDFPATH").toString();
		if (request.get("PAINT_DIRECT") != null) {
			if (request.get("PAINT_DIRECT").equals("true")) {
				ArrayList<String> arlStrLics = (ArrayList<String>)request.get("STR_LICS");
				arlStoreLicenses = GUIUtil.decryptLicenses(arlStrLics, argAutopassGroup);
				arlAllLicenses =  checkForExpiredLicenses(arlStoreLicenses, argAutopassGroup);	
				response.put("PWD_LIST",arlAllLicenses);
			}
		}
		else {
			if (request.get("IMPORT_LICS") != null) {
				ArrayList<License> arlImportedLicenses = (ArrayList<License>)request.get("IMPORT_LICS");
				ArrayList<License> licstoAdd = new ArrayList<License>();
				LicenseStore licStore = ConfigurationManager.getConfiguration(argAutopassGroup).getLicenseStore();
				for(License theLicense: arlImportedLicenses) {
					licstoAdd.add(theLicense);
				}
				try {
					// Store errors are only logged, and PWD_LIST is the old list either way, so it
					// does not show whether the import succeeded.
					licStore.addLicense(licstoAdd);
				} 
				catch(AutopassJException objException) {
					LOG.error(strErrorSource, "Exception thrown inside import passwords",objException.getLocalizedMessage());
				}
				
				arlAllLicenses =  (ArrayList<License>)request.get("OLD_PWD_LIST");
				response.put("PWD_LIST",arlAllLicenses);
			}
		}
		LOG.debug(strErrorSource, "Exiting removePasswords", "Response object:"+response);
		return response;	
	}
	
	/**
	 * null and anything other than "true" in any case give false; for example, "TRUE" gives true
	 * and "yes" gives false.
	 */
	private boolean getBoolean(String strVal) {
		if (strVal == null) {
			return false;
		}
		if (strVal.equalsIgnoreCase("true")) {
			return true;
		}
		else {
			return false;
		}
	}
	/**
	 * Looks up the shared product definition store, which does not depend on the group.
	 */
	private ProductDefinition getProductDefinition(String argProductContext) throws AutopassJException {
	    return ConfigurationManager.getProductDefinitionStore().getProductDefinition(argProductContext);
	}
	
    /**
     * Reports whether LIC_FILE_PATH is writable as the strings "true" or "false" under
     * LIC_WRITABLE, not as a Boolean. A missing LIC_FILE_PATH throws NullPointerException.
     */
    private Response isLicFileWritable(Request req) throws AutopassJException {
		Response res = new Response();
    	boolean bWritable = GUIUtil.isLicFileWritable(req.get("LIC_FILE_PATH").toString());
    	if (bWritable) {
    		LOG.debug(strErrorSource, "LicenseFile is writable...");
    		res.put("LIC_WRITABLE", "true");
    	}
    	else {
    		LOG.debug(strErrorSource, "LicenseFile is NOT writable...");
    		res.put("LIC_WRITABLE", "false");
    	}
    	
    	return res;
	}
	
	
	/**
	 * This function parses the expDate of ArrayList objects,
	 * and if valid expDate, then it adds to the list, displayed Lics
	 * and returns the same
	 * @param arlObjLics
	 * @return
	 */
	public static ArrayList<License> checkForExpiredLicenses(ArrayList<License> arlObjLics,String argAutopassGroup) { 
		// Builds a new list in input order and does not modify the input; a null input throws
		// NullPointerException on the next line.
		ArrayList<License> objToBeDisplayedLics = new ArrayList<License>();
		Iterator<License> it = arlObjLics.iterator();
		while(it.hasNext()) {
			License licInArr = it.next();
			// Password type 0 is checked with the group-aware validateExpDateForIO. If that check
			// fails, the type test below is false, so the license is dropped rather than tried
			// again with validateExpDate. For example, type 0 passing, type 0 failing and type 2
			// passing yields the first and third licenses.
			if (licInArr.getPasswordType() == 0) {
				if (LicenseUtility.validateExpDateForIO(licInArr, argAutopassGroup)) {
					objToBeDisplayedLics.add(licInArr);
					continue;
				}
			}
			// Every other type uses validateExpDate, which takes no group.
			if (licInArr.getPasswordType() != 0) {	
				if(LicenseUtility.validateExpDate(licInArr)) {
					objToBeDisplayedLics.add(licInArr);
				}
			}
		}
		return objToBeDisplayedLics;
	}
}
