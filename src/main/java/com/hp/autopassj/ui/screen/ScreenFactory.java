/*
 * Turns an integer screen ID into a screen panel. A class-name table, filled once when the class
 * loads, maps each ID to a simple class name in this package. getScreen loads that class by
 * reflection and calls its public constructor with the response and autopass group. It sets the
 * client stub on the shared panel class before building the screen, and any failure ends up as an
 * AutopassJException with ERR_CRT_SCR.
 */
package com.hp.autopassj.ui.screen;

import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.ui.ClientStub;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.framework.OvLicJPanel;

import java.lang.reflect.Constructor;
import java.util.Hashtable;

public class ScreenFactory
{
	// Constants
	public static final int RET_PROXY_SCREEN = 11;
	public static final int RET_INSTALL_LICENSE_KEY = 1;
	public static final int RET_LICENSE_FROM_FILE = 3;
	public static final int RET_REQUEST_EMAIL = 4;
	public static final int RET_REPORT_LIC = 5;
	public static final int RET_LICENSE_BACKUP = 6;
	public static final int RET_REMOVE_LIC  = 7;
	public static final int RET_RECOVER_LIC  = 8;
	public static final int RET_INET_ORD_VAL_SCR = 2;
	public static final int RET_PRODUCT_PROFILE_SCR = 21;
	public static final int RET_MEMBER_LOGIN_SCR = 22;
	public static final int RET_LICENSE_REQUESTER_INFO_SCR = 23;
	public static final int RET_LICENSE_OWNER_INFO_SCR = 24;
	public static final int RET_INFORMATION_SUMMARY_SCR = 25;
	public static final int RET_CONFIRMATION_SCR = 26;
	public static final int RET_PASSWORD_CENTER_INFORMATION = 27;
	/**
	 * Shares its target class with RET_LICENSE_FROM_FILE, so both IDs build the same
	 * InstallLicenseFromFile screen.
	 */
	public static final int RET_OEM_FLAG = 101;

	private static String strPackageName = "com.hp.autopassj.ui.screen.";

	private static Hashtable hsScreenList;

	static
	{
		init();
	}

	private static void init()
	{
		// The null check means a repeat call keeps the existing table instead of rebuilding it.
		if(hsScreenList == null)
		{
			hsScreenList = new Hashtable();

			hsScreenList.put(new Integer(RET_PROXY_SCREEN), "ProxyScreen");
			// Several IDs map to one class: 1, 2 and 4 all build OrderValidation, so the ID alone
			// does not tell the caller which screen class it gets.
			hsScreenList.put(new Integer(RET_INSTALL_LICENSE_KEY), "OrderValidation");
			hsScreenList.put(new Integer(RET_INET_ORD_VAL_SCR), "OrderValidation");
			hsScreenList.put(new Integer(RET_OEM_FLAG), "InstallLicenseFromFile");
			hsScreenList.put(new Integer(RET_LICENSE_FROM_FILE), "InstallLicenseFromFile");
			hsScreenList.put(new Integer(RET_REQUEST_EMAIL), "OrderValidation");
			hsScreenList.put(new Integer(RET_REPORT_LIC), "ReportLicense");
			hsScreenList.put(new Integer(RET_LICENSE_BACKUP), "LicenseFileBackup");
			hsScreenList.put(new Integer(RET_REMOVE_LIC), "RemoveLicense");
			hsScreenList.put(new Integer(RET_RECOVER_LIC), "RecoverLicense");
			hsScreenList.put(new Integer(RET_PRODUCT_PROFILE_SCR), "ProductProfile");
			hsScreenList.put(new Integer(RET_MEMBER_LOGIN_SCR), "MemberLogin");
			hsScreenList.put(new Integer(RET_LICENSE_REQUESTER_INFO_SCR), "RequestorInfo");
			hsScreenList.put(new Integer(RET_LICENSE_OWNER_INFO_SCR), "LicenseOwner");
			hsScreenList.put(new Integer(RET_INFORMATION_SUMMARY_SCR), "InformationSummary");
			hsScreenList.put(new Integer(RET_CONFIRMATION_SCR), "Confirmation");
			hsScreenList.put(new Integer(RET_PASSWORD_CENTER_INFORMATION), "PasswordCenterInformation");



		}
	}

	public static OvLicJPanel getScreen(int intScreenId, ClientStub objClientStub, Response res, String argAutopassGroup)
			throws AutopassJException
	{
		try
		{
			// This must happen before construction, because a screen constructor can send a
			// request at once; ReportLicense reaches getClientStub() through paintData and
			// processAction when PAINT_DIRECT is "true".
			OvLicJPanel.setClientStub(objClientStub);
			Integer objScrID = new Integer(intScreenId);

			if(!hsScreenList.containsKey(objScrID))
			{
				// This throw is caught by the catch below and thrown again with the same code and
				// message.
				throw new AutopassJException(OvLicErrorMsg.ERR_CRT_SCR,"Screen Id Not Found in ScreenFactory");
			}

			String strScreenClass = (String)hsScreenList.get(objScrID);
			String strClassName = strPackageName + strScreenClass;

			Class clsScreen = Class.forName(strClassName);

			Constructor[] cons = clsScreen.getConstructors();
			OvLicJPanel objScreen = null;
			// Takes the first public constructor and passes (Response, String); a class whose
			// constructor has another shape fails here and reaches the catch.
			objScreen = (OvLicJPanel)cons[0].newInstance(res, argAutopassGroup);

			OvLicJPanel.setClientStub(objClientStub);
			return objScreen;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new AutopassJException(OvLicErrorMsg.ERR_CRT_SCR,"Screen Id Not Found in ScreenFactory");
		}
	}
}
