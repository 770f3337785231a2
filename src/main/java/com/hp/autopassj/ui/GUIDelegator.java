package com.hp.autopassj.ui;

import com.hp.autopassj.core.pdf.ProductDefinition;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.ui.data.Machine;
import com.hp.autopassj.ui.data.OvLicDeviceID;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.screen.OvLicErrorMsg;
import com.hp.autopassj.ui.screen.ScreenFactory;

public class GUIDelegator {

	/**
	 * ClientStub.
	 */
	private static ClientStub objClientStub;

	/**
	 * OEM product flag.
	 */
	public static boolean OEM_FLAG = false;

	/**
	 * This method is Entry Class to the UI Framework Used to Create the
	 * clientStub object. Also used to check the product type and set the
	 * OEM flag for future reference.
	 * 
	 * @param strPDFPath Path to PD file
	 * @param argAutopassGroupName Autopass group
	 */
	public static void init(final String strPDFPath, final String argAutopassGroupName) throws AutopassJException {
		// Here create Response and Request objects and prepare request and get
		// response

		objClientStub = new DirectAccess();
		final Request objRequest = new Request();
		Response objResponse = new Response();
		final int nMethod = 1;

		// Request ID 1 selects initialization, which the response must answer with the product
		// definition under "PD_FILE".
		objRequest.setRequestID(nMethod);

		// Here Add PDF file path to objRequest
		objRequest.put("PDF_PATH", strPDFPath);

		ProductDefinition productDefinition = null;
		try {
			objResponse = objClientStub.processRequest(objRequest, argAutopassGroupName);
			productDefinition = (ProductDefinition) objResponse.get("PD_FILE");
		} catch (final Exception ae) {
			throw new AutopassJException(5991, "Error in Initialization.PD file not found.");
		}

		// If the response holds no "PD_FILE" entry, productDefinition is null and this line throws
		// a NullPointerException.
		if (productDefinition.isProductTypeOEM()) {
			OEM_FLAG = true;
		} else {
			OEM_FLAG = false;
		}

		// Set only after initialization succeeds, so a failed init leaves the new stub without a
		// path.
		objClientStub.setPDFilePath(strPDFPath);
		new OvLicErrorMsg(OvLicErrorMsg.UNKNOWN_EXCEPTION, null, null, argAutopassGroupName);

	}

	/**
	 * This method is used by Application to Display the
	 * Product License Manager. It will Request for Initialization of UI Handler
	 * using init method
	 * 
	 * @param strPDFPath Path to PD file
	 * @param argAutopassGroupName Autopass group
	 */
	public static void showLicManager(final String strPDFPath, final String argAutopassGroupName) throws AutopassJException {
		final UIManager objUIManager;
		final Response response = new Response();

		// init must run first because getDisplayFrame below uses the stub it creates and the OEM
		// flag it sets. An OEM product gets menu 101, without retrieval by order number, and opens
		// on install from file; any other gets the full menu 2 and opens on retrieval.
		init(strPDFPath, argAutopassGroupName);

		objUIManager = UIManager.getDisplayFrame(objClientStub, OEM_FLAG ? ScreenFactory.RET_OEM_FLAG : ScreenFactory.RET_INET_ORD_VAL_SCR, false, argAutopassGroupName);
		objUIManager.paintScreen(OEM_FLAG ? ScreenFactory.RET_LICENSE_FROM_FILE : ScreenFactory.RET_INET_ORD_VAL_SCR, response, argAutopassGroupName);
	}

	/**
	 * Launch license manager Function with Device ID Information This method
	 * will be used by Application passing one of DeviceID as Input
	 * 
	 * @param DeviceIDList List of device ID
	 * @param argAutopassGroupName Autopass group
	 */
	public static void showLicManager(final String strPDFilePath, final OvLicDeviceID DeviceIDList, final String argAutopassGroupName)
			throws AutopassJException {
		final UIManager objUIManager;
		final Response response = new Response();

		// Here Call the initialization method to get all Data for Initialization
		// of the Screen
		init(strPDFilePath, argAutopassGroupName);

		// Device IDs are applied to the local machine before the screen is painted, so the screens
		// show them.
		if ((DeviceIDList != null) && (DeviceIDList.getDeviceIDList() != null)) {
			try {
				Machine.getLocalMachine(strPDFilePath, argAutopassGroupName).setDeviceIDList(DeviceIDList.getDeviceIDList());
			} catch (final AutopassJException ae) {
				// failure to set the device IDs is ignored
			}
		}

		// Now Request the LicenseManager screen only for Display purpose, by product type as above
		objUIManager = UIManager.getDisplayFrame(objClientStub, OEM_FLAG ? ScreenFactory.RET_OEM_FLAG : ScreenFactory.RET_INET_ORD_VAL_SCR, false, argAutopassGroupName);
		objUIManager.paintScreen(OEM_FLAG ? ScreenFactory.RET_LICENSE_FROM_FILE : ScreenFactory.RET_INET_ORD_VAL_SCR, response, argAutopassGroupName);
	}

}
