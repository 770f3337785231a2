/*
 * Builds the request XML strings for the remote service, one static method per action. Each wraps
 * an action name and its parameters in a pppXMLIn element whose version attribute comes from
 * XMLTags.XML_VERSION. Values are joined by plain string concatenation, some inside CDATA sections
 * and some as raw element text; a null value appears as the text "null". The two product-list
 * builders emit only products whose selected flag is set and throw AutopassJException with
 * NOT_ENGH_DATA_XML when the list is null or empty.
 */
package com.hp.autopassj.ui.net.xml;

import com.hp.autopassj.core.pdf.ProductDefinition;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.services.logger.Logger;
import com.hp.autopassj.ui.data.Customer;
import com.hp.autopassj.ui.data.Machine;
import com.hp.autopassj.ui.data.Product;
import com.hp.autopassj.ui.screen.OvLicErrorMsg;

import java.util.ArrayList;

/**
 * Holds no instance state; every method is static and returns a new string.
 */
public class XMLCreator {

	private static final String CLASS = XMLCreator.class.getName();

	private static final Logger LOG = Logger.getLogger(CLASS);

	private static String strErrorSource = "ErrorSource:- XMLCreator::";

	public static String getSessionIDXML() {

		LOG.debug(strErrorSource, "** Entered XMLCreator.getSessionIDXML() **");
		// The version attribute value is concatenated with no quotes added here, so any quoting
		// comes from XMLTags.XML_VERSION itself.
		String strXMLSend = "<pppXMLIn version=" + XMLTags.XML_VERSION + ">" + "<action>" + "GetSession"
			+ "</action> " + "</pppXMLIn>";
		LOG.debug(strErrorSource, "** Exit XMLCreator.getSessionIDXML() ** :: " + strXMLSend);
		return strXMLSend;
	}

	public static String getCatalogXML(String strSessionID, String strPDFID) {
		LOG.debug(strErrorSource, "** Entered XMLCreator.getCatalogXML() ** ");
		// The GetCatalog request pairs the session ID with the product definition ID.
		String strXMLSend = "<pppXMLIn version=" + XMLTags.XML_VERSION + ">" + "<action>" + "GetCatalog"
			+ "</action> <SessionId>" + strSessionID + "</SessionId>" + "<pdfId>" + strPDFID + "</pdfId>" + "</pppXMLIn>";

		LOG.debug(strErrorSource, "** Exit XMLCreator.getCatalogXML() **  :: " + strXMLSend);
		return strXMLSend;
	}

	public static String getProductsXML(String strSessionID, String strHPOrderNum, String strPDFID, String strProductVersion) {

		LOG.debug(strErrorSource, "** Entered XMLCreator.getProductsXML() **");
		// The ValidateOrder request carries the order number, product definition ID and product
		// version alongside the session ID.
		String strXMLSend = "<pppXMLIn version=" + XMLTags.XML_VERSION + ">" + "<action>" + "ValidateOrder"
			+ "</action> <SessionId>" + strSessionID + "</SessionId>" + "<hporder>" + strHPOrderNum + "</hporder>" + "<pdfId>" + strPDFID
			+ "</pdfId>" + "<productVersion>" + strProductVersion + "</productVersion>" + "</pppXMLIn>";

		LOG.debug(strErrorSource, "** Exit XMLCreator.getProductsXML **  :: " + strXMLSend);
		return strXMLSend;
	}

	/**
	 * Elements of arlProducts are cast to Product, so an element of any other type throws
	 * ClassCastException.
	 */
	public static String getLTULimitValidateXML(String strSessionID, String strHPOrderNum, ArrayList<Object> arlProducts)
		throws AutopassJException {

		LOG.debug(strErrorSource, "** Entered XMLCreator.getLTULimitValidateXML **");
		String strXMLSend = "<pppXMLIn version=" + XMLTags.XML_VERSION + ">" + "<action>" + "ValidateLTU"
			+ "</action> <SessionId>" + strSessionID + "</SessionId>" + "<hporder>" + strHPOrderNum + "</hporder>" + "<products>";
		// The header string is already built at this point, but it is discarded when either check
		// throws.
		if (arlProducts == null) {
			LOG.error(strErrorSource, " ** Throwing exception XMLCreator.getLTULimitValidateXML ** : Product List is null");
			throw new AutopassJException(OvLicErrorMsg.NOT_ENGH_DATA_XML, "Produt List is null in XMLCreator");
		}

		// A non-empty list in which no product is selected still passes and produces an empty
		// products element.
		if (arlProducts.size() <= 0) {
			LOG.error(strErrorSource, " ** Throwing exception XMLCreator.getLTULimitValidateXML ** : Product List is Empty");
			throw new AutopassJException(OvLicErrorMsg.NOT_ENGH_DATA_XML, "Produt List is null in XMLCreator");
		}

		LOG.debug(strErrorSource, "XMLCreator.getLTULimitValidateXML : arlProducts size : " + arlProducts.size());
		for (int i = 0; i < arlProducts.size(); i++) {
			Product objProduct = (Product) arlProducts.get(i);
			// Only selected products are written; for example, a list of three where only the
			// second is selected yields one product element with that product's catalog number and
			// LTU count.
			if (objProduct.getSelected()) {
				strXMLSend += "<product>" + "<catalogNum>" + objProduct.getProductNumber() + "</catalogNum>" + "<numLTU>"
					+ objProduct.getLTU() + "</numLTU>" + "</product>";
			}
		}

		strXMLSend = strXMLSend + "</products>" + "</pppXMLIn>";
		LOG.debug(strErrorSource, "** Exit XMLCreator.getLTULimitValidateXML **  :: " + strXMLSend);
		return strXMLSend;
	}

	public static String getCustomerProfileXML(String strSessionId, Customer objCustomer) {
		LOG.debug(strErrorSource, "** Entered XMLCreator.getCustomerProfileXML **");
		// ValidateMember puts the email as raw text and the password inside CDATA, so characters
		// such as < and & in the password are sent literally.
		String strXMLSend = "<pppXMLIn version=" + XMLTags.XML_VERSION + ">" + "<action>" + "ValidateMember"
			+ "</action> <SessionId>" + strSessionId + "</SessionId>" + "<memid>" + objCustomer.getEmail() + "</memid>" + "<passwd><![CDATA["
			+ objCustomer.getPassword() + "]]></passwd>" + "<bLicenseOwnerInfo>Y</bLicenseOwnerInfo></pppXMLIn>";
		LOG.debug(strErrorSource, "** Exit XMLCreator.getCustomerProfileXML **");
		return strXMLSend;

	}

	public static String getCreateMemberXML(String strSessionId, Customer objCustomer) {
		LOG.debug(strErrorSource, "** Entered XMLCreator.getCreateMemberXML **");
		// CreateMember has the same shape as the ValidateMember request without the owner-info
		// flag.
		String strXMLSend = "<pppXMLIn version=" + XMLTags.XML_VERSION + ">" + "<action>" + "CreateMember"
			+ "</action> <SessionId>" + strSessionId + "</SessionId>" + "<memid>" + objCustomer.getEmail() + "</memid>" + "<passwd><![CDATA["
			+ objCustomer.getPassword() + "]]></passwd>" + "</pppXMLIn>";
		LOG.debug(strErrorSource, "** Exit XMLCreator.getCustomerProfileXML **");
		return strXMLSend;

	}

	public static String getEmailPasswordXML(String strSessionId, Customer objCustomer) {
		LOG.debug(strErrorSource, "** Entered XMLCreator.getEmailPasswordXML **");
		// EmailPassword sends only the member email with the session ID.
		String strXMLSend = "<pppXMLIn version=" + XMLTags.XML_VERSION + ">" + "<action>" + "EmailPassword"
			+ "</action> <SessionId>" + strSessionId + "</SessionId>" + "<memid>" + objCustomer.getEmail() + "</memid>" + "</pppXMLIn>";
		LOG.debug(strErrorSource, "** Exit XMLCreator.getCustomerProfileXML **  :: " + strXMLSend);
		return strXMLSend;

	}

	public static String getSurveyInfoXML(String strSessionId, String strPDFID, Customer objCustomer) {
		LOG.debug(strErrorSource, "** Entered XMLCreator.getSurveyInfoXML **");
		// The element here is named memId, while the member requests above use memid.
		String strXMLSend = "<pppXMLIn version=" + XMLTags.XML_VERSION + ">" + "<action>" + "GetSurvey"
			+ "</action> <SessionId>" + strSessionId + "</SessionId>" + "<pdfId>" + strPDFID + "</pdfId>" + "<memId>" + objCustomer.getEmail()
			+ "</memId>" + "</pppXMLIn>";
		LOG.debug(strErrorSource, "** Exit XMLCreator.getSurveyInfoXML **  :: " + strXMLSend);
		return strXMLSend;
	}

	public static String getPwdsXML(String strSVIOrder, String strSessionId, String strHPOrderNum, Machine objMachine, Customer objCustomer,
		ArrayList<Object> arlProducts, ProductDefinition objPDFile) throws AutopassJException {

		LOG.debug(strErrorSource, "** Entered XMLCreator.getPwdsXML **");
		boolean blnSVIOrder;
		boolean blnEmptySupportID = true;

		// Any value not starting with N or n counts as an SVI order: "no" gives false, while "yes"
		// or "" give true; a null strSVIOrder throws NullPointerException.
		if (strSVIOrder.startsWith("N") | strSVIOrder.startsWith("n")) {
			blnSVIOrder = false;
		} else {
			blnSVIOrder = true;
		}

		// EmptySupportIDFlag always ends up equal to SVIOrderFlag; the actual support ID value is
		// not inspected.
		if (blnSVIOrder == false) {
			blnEmptySupportID = false;
		}

		String strXMLSend = "<pppXMLIn version=" + XMLTags.XML_VERSION + ">" + "<action>" + "GenerateLicense"
			+ "</action> <SessionId>" + strSessionId + "</SessionId>" + "<hporder>" + strHPOrderNum + "</hporder>";

		// The first device ID is sent only when the first node type is "4" and the machine has at
		// least one device ID; otherwise an empty DeviceID element is written. An empty node-type
		// list throws IndexOutOfBoundsException here.
		if (objPDFile.getNodeType().get(0).compareTo("4") == 0 && objMachine.getDeviceIDList().size() > 0) {
			strXMLSend = strXMLSend + "<DeviceID><![CDATA[" + objMachine.getDeviceIDList().get(0) + "]]></DeviceID>";
		} else {
			strXMLSend += "<DeviceID>" + "</DeviceID>";
		}
		strXMLSend += "<ipAddress>" + objMachine.getPrimaryIPAddress() + "</ipAddress>" + "<hostname><![CDATA[" + objMachine.getHostName()
			+ "]]></hostname>";
		strXMLSend += "<platform><![CDATA[" + objMachine.getOSName() + "]]></platform>" + "<SVIOrderFlag>" + String.valueOf(blnSVIOrder)
			+ "</SVIOrderFlag>" + "<EmptySupportIDFlag>" + String.valueOf(blnEmptySupportID) + "</EmptySupportIDFlag>" + "<SupportID><![CDATA["
			+ objCustomer.getSupoortId() + "]]></SupportID>";

		strXMLSend += "<productVersion>" + objPDFile.getProductCurrentVersion() + "</productVersion>" + "<products>";

		// The header above already calls methods on objMachine, objCustomer and objPDFile, so if
		// any of them is null a NullPointerException is thrown before this check.
		if (arlProducts == null) {
			LOG.debug(strErrorSource, " ** Throwing exception XMLCreator.getLTULimitValidateXML ** : Product List is null");
			throw new AutopassJException(OvLicErrorMsg.NOT_ENGH_DATA_XML, "Produt List is null in XMLCreator");
		}

		if (arlProducts.size() <= 0) {
			LOG.debug(strErrorSource, " ** Throwing exception XMLCreator.getLTULimitValidateXML ** : Product List is Empty");
			throw new AutopassJException(OvLicErrorMsg.NOT_ENGH_DATA_XML, "Produt List is empty in XMLCreator");
		}

		LOG.debug(strErrorSource, "XMLCreator.getLTULimitValidateXML : arlProducts size : " + arlProducts.size());
		// Uses the same selected-only rule as getLTULimitValidateXML, with the LTU count read for
		// every product.
		for (int i = 0; i < arlProducts.size(); i++) {
			Product objProduct = (Product) arlProducts.get(i);
			int intLTU = objProduct.getLTU();

			// If the product is selected then add it to the XML.
			if (objProduct.getSelected()) {
				strXMLSend += "<product>" + "<catalogNum>" + objProduct.getProductNumber() + "</catalogNum>" + "<numLTU>" + intLTU + "</numLTU>"
					+ "</product>";
			}
		}

		// memberInfo is filled from the customer's own registration fields, including the password
		// in CDATA.
		strXMLSend += "</products>" + "<bLicenseOwnerInfo>Y</bLicenseOwnerInfo>" + "<memberInfo>";
		strXMLSend += "<memid>" + objCustomer.getEmail() + "</memid>" + "<passwd><![CDATA[" + objCustomer.getPassword() + "]]></passwd>"
			+ "<prefix>" + objCustomer.getPrefix() + "</prefix>" + "<fName><![CDATA[" + objCustomer.getFirstName() + "]]></fName>"
			+ "<mName>" + objCustomer.getMiddleName() + "</mName>" + "<lName><![CDATA[" + objCustomer.getLastName() + "]]></lName>"
			+ "<title><![CDATA[" + objCustomer.getTitle() + "]]></title>";
		strXMLSend += "<company><![CDATA[" + objCustomer.getCompanyName() + "]]></company>" + "<companyEmailDomain><![CDATA["
			+ objCustomer.getEmailDomain() + "]]></companyEmailDomain>" + "<phone>" + objCustomer.getPhone() + "</phone>" + "<extn>"
			+ objCustomer.getPhoneExt() + "</extn>" + "<fax> " + objCustomer.getFax() + "</fax>" + "<email> " + objCustomer.getEmail() + "</email>";

		strXMLSend += "<companyPostBoxNum><![CDATA[" + objCustomer.getPostBox() + "]]></companyPostBoxNum>" + "<companyAddr1><![CDATA["
			+ objCustomer.getAddress1() + "]]></companyAddr1>" + "<companyAddr2><![CDATA[" + objCustomer.getAddress2() + "]]></companyAddr2>"
			+ "<companyCity><![CDATA[" + objCustomer.getCity() + "]]></companyCity>" + "<companyState><![CDATA[" + objCustomer.getStateCode()
			+ "]]></companyState>" + "<companyCountry>" + objCustomer.getCountryCode() + "</companyCountry>" + "<companyPostalCode><![CDATA["
			+ objCustomer.getPostalCode() + "]]></companyPostalCode>";

		// The three privacy preferences are taken from the customer as they are, each inside
		// CDATA.
		strXMLSend += "<privacy_email_pref> <![CDATA[" + objCustomer.getEmailPref() + "]]></privacy_email_pref>"
			+ "<privacy_mail_pref> <![CDATA[" + objCustomer.getPostalMailPref() + "]]></privacy_mail_pref>" + "<privacy_phone_pref> <![CDATA["
			+ objCustomer.getPhonePref() + "]]></privacy_phone_pref>";

		// ownerInfo is filled from the CS-prefixed getters, which are separate from the member
		// fields above.
		strXMLSend += "</memberInfo>" + "<ownerInfo>";

		// Owner elements differ from the member block: the first address is companyAddr rather
		// than companyAddr1, the post box value gets a trailing space inside its CDATA, and the
		// state is raw text rather than CDATA.
		strXMLSend += "<prefix>" + objCustomer.getCSPrefix() + "</prefix>" + "<fName><![CDATA[" + objCustomer.getCSFirstName() + "]]></fName>"
			+ "<mName>" + objCustomer.getCSMiddleName() + "</mName>" + "<lName><![CDATA[" + objCustomer.getCSLastName() + "]]></lName>"
			+ "<title><![CDATA[" + objCustomer.getCSTitle() + "]]></title>" + "<company><![CDATA[" + objCustomer.getCSCompanyName()
			+ "]]></company>" + "<companyEmailDomain><![CDATA[" + objCustomer.getCSEmailDomain() + "]]></companyEmailDomain>" + "<phone>"
			+ objCustomer.getCSPhone() + "</phone>" + "<extn>" + objCustomer.getCSPhoneExt() + "</extn>" + "<fax>" + objCustomer.getCSFax()
			+ "</fax>" + "<email>" + objCustomer.getCSEmail() + "</email>" + "<companyAddr><![CDATA[" + objCustomer.getCSAddress1()
			+ "]]></companyAddr>" + "<companyAddr2><![CDATA[" + objCustomer.getCSAddress2() + "]]></companyAddr2>"
			+ "<companyPostBoxNum><![CDATA[" + objCustomer.getCSPostBox() + " ]]></companyPostBoxNum>" + "<companyCity><![CDATA["
			+ objCustomer.getCSCity() + "]]></companyCity>" + "<companyState>" + objCustomer.getCSStateCode() + "</companyState>"
			+ "<companyPostalCode><![CDATA[" + objCustomer.getCSPostalCode() + "]]></companyPostalCode>" + "<companyCountry>"
			+ objCustomer.getCSCountryCode() + "</companyCountry>";

		strXMLSend += "</ownerInfo>";
		// Both closing tags must follow the owner block so that pppXMLIn encloses every element.
		strXMLSend += "</pppXMLIn>";
		LOG.debug(strErrorSource, "** Exit XMLCreator.getPwdsXML **");
		return strXMLSend;
	}
}
