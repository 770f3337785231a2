/*
 * Parses an XML response string into a DOM tree and pulls typed results out of its document
 * element, such as a session id, product lists, customer details, survey settings and license
 * strings. Callers get an instance only through parse(), which keeps the root element and its
 * version attribute for later calls. Most accessors first check that the first action element's
 * text matches the request they handle, then read elements by tag name anywhere under the root.
 * The error number and description fields are filled lazily by isError(). Failures surface as
 * AutopassJException with the ERR_XML_RESPONSE code.
 */
package com.hp.autopassj.ui.net.xml;

import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.services.logger.Logger;
import com.hp.autopassj.ui.data.Customer;
import com.hp.autopassj.ui.data.Product;
import com.hp.autopassj.ui.screen.OvLicErrorMsg;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XMLParser {

    private Element root;
	/**
	 * Stays 0 until isError() finds an error number, and keeps its last value between calls.
	 */
	private int intErrorNum = 0;
    private String strErrorDesc;
	/**
	 * Holds the root's version attribute; DOM getAttribute returns an empty string when the
	 * attribute is absent, so this is never null.
	 */
	private String strXMLVersion;
	
	/**
	 * Baseline for getCustomer(): privacy preferences are read only for versions strictly above
	 * this value.
	 */
	private static final Float XML_BASE_VERSION = new Float(2.0);

	private static final String CLASS = XMLParser.class.getName();
	private static final Logger LOG = Logger.getLogger(CLASS);
    private static String strErrorSource = "ErrorSource:- XMLParser::";

	private XMLParser(Element root) {
		this.root = root;
		// Reading the version here means it is taken once, when parse() builds the instance.
		strXMLVersion= this.root.getAttribute("version");
	}
	
	/*----------------------------------------------------------------------
	 * DESCRIPTION : Parses the given XML text and wraps its document element
	 *
	 * Parameters : XML text
	 *
	 *--------------------------------------------------------------------- */
	public static XMLParser parse(String strXML) throws AutopassJException {
		try {
			DocumentBuilderFactory objDOMFactory = DocumentBuilderFactory.newInstance();
		 
			// These settings stop the parser from pulling in external entities or external DTDs,
			// so only the given string is read; the last feature name is specific to Apache
			// Xerces-based parsers such as the JDK default.
			objDOMFactory.setExpandEntityReferences(false);
			// Do not resolve external entities or load external DTDs
			objDOMFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			objDOMFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			objDOMFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder objDocumentBuilder = objDOMFactory.newDocumentBuilder();
		 
			InputSource inSource = new InputSource(new StringReader(strXML));
		 
			Document rootDocument = objDocumentBuilder.parse(inSource);
		 
			return new XMLParser(rootDocument.getDocumentElement());
		} catch (Exception e) {
			// Any failure is rethrown with the same error code, including a parser that rejects
			// one of the features above and malformed XML.
			throw new AutopassJException(OvLicErrorMsg.ERR_XML_RESPONSE,e.toString() +"XMLParser.parse");
		}
	}


	/*----------------------------------------------------------------------
	 * RETURNS    : True if error found else false 
	 *
	 *--------------------------------------------------------------------- */
	public boolean isError() throws AutopassJException {
		boolean boolErrorFound = false;
		try {
			NodeList ndList = root.getElementsByTagName("pppError");
			
			// If no pppError element exists, item(0) is null; the resulting exception is caught
			// below and rethrown as a response error.
			if (ndList.item(0).hasChildNodes()) {

				NodeList ndErrNumList = root.getElementsByTagName("pppErrNum");
				NodeList ndErrDescList = root.getElementsByTagName("pppErrDesc");
				
				// An error counts as found only when pppErrNum has text; pppErrDesc must then also
				// have text, or the null child fails below.
				if(ndErrNumList.item(0).hasChildNodes()){
					boolErrorFound = true;
					
					Node ndChild = ndErrNumList.item(0).getFirstChild();
					String strErrNum= ndChild.getNodeValue();
					// A non-numeric error number throws NumberFormatException, which is wrapped
					// like the other failures.
					intErrorNum = Integer.parseInt(strErrNum);

					ndChild = ndErrDescList.item(0).getFirstChild();
					strErrorDesc = ndChild.getNodeValue();
				}
			} 
			return boolErrorFound;

		} catch (Exception e) {
			throw new AutopassJException(OvLicErrorMsg.ERR_XML_RESPONSE, e.toString() +"XMLParser.parse");
		}

	}

	public int getErrorNum() throws AutopassJException {
		// Re-runs isError() so the field reflects this response; with no error it returns 0 or the
		// value from an earlier call.
		isError();
		return intErrorNum;
	}

	public String getErrorDesc() throws AutopassJException {
		isError();
		return strErrorDesc;
	} 
	
	/*----------------------------------------------------------------------
	 * Throws Exception if Action type is not present or does not match with the expected action type
	 *
	 *--------------------------------------------------------------------- */
	private void parseAction(String strActionName) throws AutopassJException {
		// Only the first action element is checked, with a case-sensitive exact match; missing,
		// empty or different text all throw the same exception.
		NodeList ndList = this.root.getElementsByTagName("action");
		
		if (ndList.getLength()>0){
			if (ndList.item(0).hasChildNodes()) {
				Node node = ndList.item(0).getFirstChild();
				if (node.getNodeValue().equals(strActionName)){
					return;
				} 
				throw new AutopassJException(OvLicErrorMsg.ERR_XML_RESPONSE,"Action Not Found." + strActionName + "XML Parser.parseAction");
			}
			throw new AutopassJException(OvLicErrorMsg.ERR_XML_RESPONSE,"Action Not Found." + strActionName + "XML Parser.parseAction");
		}
			throw new AutopassJException(OvLicErrorMsg.ERR_XML_RESPONSE,"Action Not Found." + strActionName + "XML Parser.parseAction");
	}

	/*----------------------------------------------------------------------
	 * DESCRIPTION : this function is to parse SEssion requested Action
	 *
	 * Throws Exception if SessionID is not present 
	 *
	 * RETURNS    :  Session ID 
	 *--------------------------------------------------------------------- */
	public String getSessionID() throws AutopassJException {
		String strSessionId=null;

		// The response must carry the GetSession action before the session id is read.
		this.parseAction("GetSession");

		NodeList ndChList = root.getElementsByTagName("SessionId");
		
		if (ndChList.getLength()>0){
			if (ndChList.item(0).hasChildNodes()) {
				
				Node nodeCh = ndChList.item(0).getFirstChild();
				strSessionId = nodeCh.getNodeValue();
			} else {
				throw new AutopassJException(OvLicErrorMsg.ERR_XML_RESPONSE,"SessionId Tag Not PrsentXML Parser.getSessionId");
			}
		} else{		
			throw new AutopassJException(OvLicErrorMsg.ERR_XML_RESPONSE,"SessionId Tag Not PrsentXML Parser.getSessionId");
		}
		return strSessionId;
	}
	
	public ArrayList getProductCatalog() throws AutopassJException {

		parseAction("GetCatalog");

		// false skips the fixedLTU lookup, so catalog responses need not carry that tag.
		return parseProducts(false);

	}

	public ArrayList getProducts() throws AutopassJException {
		
		parseAction("ValidateOrder");
		return parseProducts(true);
	}
	
	public String parseSVIOrder() throws AutopassJException
	{
		parseAction("ValidateOrder");
		
		NodeList nlsListSVI = this.root.getElementsByTagName("SVIOrderFlag");
		
		if (nlsListSVI.getLength() == 0){
			throw new AutopassJException(OvLicErrorMsg.ERR_XML_RESPONSE,"Products Tag Not Found.");
		}
		
		else if (nlsListSVI.item(0).hasChildNodes()) {
			
			Node nodChild = nlsListSVI.item(0).getFirstChild();
			
			// Returns the flag's text as is; an SVIOrderFlag element with no content falls through
			// to the default "Y".
			return nodChild.getNodeValue() + "";
		}
		
		return "Y";
	}
	
	public ArrayList parseProducts(boolean isLTUExpected) throws AutopassJException {

		// A missing or different action is tolerated here.
		try{
			// Called directly, this method accepts any action; the getters above have already
			// checked theirs.
			parseAction("ValidateOrder");
		} catch (Exception e){
			//Ignore the error.
		}
		ArrayList arlList = null;
		Product objProduct = null;

		NodeList nlsProdRoot = this.root.getElementsByTagName("product");
		
		if (nlsProdRoot.getLength() == 0){
			      throw new AutopassJException(OvLicErrorMsg.ERR_XML_RESPONSE,"Products Tag Not Found.XML Parser.getProducts");
		}

		// If the first product element is empty, no list is built and the method returns null
		// rather than an empty list.
		if (nlsProdRoot.item(0).hasChildNodes()) {

			// These lists cover the whole document in order, so product i is paired with the i-th
			// catalogNum, prodDesc and fixedLTU; each product needs one of each with text, or
			// item(i) or its child is null and a NullPointerException escapes unwrapped.
			NodeList nlsCataRoot = this.root.getElementsByTagName("catalogNum");
			NodeList nlsDescRoot = this.root.getElementsByTagName("prodDesc");
			NodeList nlsLTURoot = this.root.getElementsByTagName("fixedLTU");
			Node nodChild;

			arlList = new ArrayList();

			for (int i = 0; i <= nlsProdRoot.getLength() - 1; i++) {
				
				objProduct = new Product();

				nodChild = nlsCataRoot.item(i).getFirstChild();
				objProduct.setProductNumber(nodChild.getNodeValue());
				
				nodChild = nlsDescRoot.item(i).getFirstChild();			
				objProduct.setProductDescription(nodChild.getNodeValue());
				
				if (isLTUExpected ){
					nodChild = nlsLTURoot.item(i).getFirstChild();
					// Only "Y", in any case, sets fixed LTU; any other value leaves the Product
					// default.
					if(nodChild.getNodeValue().equalsIgnoreCase("Y")){
						objProduct.setFixedLTU(true);
					}
				}

				arlList.add(objProduct);
			}
		
		}

		return arlList;
	}

	public boolean validateLTU() throws AutopassJException {
		
		parseAction("ValidateLTU");
		NodeList nlsProdRoot = this.root.getElementsByTagName("products");
		// Passes only when a products element exists and is empty: a missing element and one with
		// any children both throw.
		if (nlsProdRoot.getLength() == 0){
			      LOG.error(strErrorSource, "prodcut Tag Not PrsentXML Parser.validateLTU");
			      throw new AutopassJException(OvLicErrorMsg.ERR_XML_RESPONSE,"prodcut Tag Not PrsentXML Parser.validateLTU");
		}
		if (nlsProdRoot.item(0).hasChildNodes()) {

			LOG.error(strErrorSource, "Prodcut Tag does not have childXML Parser.validateLTU");
			throw new AutopassJException(OvLicErrorMsg.ERR_XML_RESPONSE,"prodcut Tag Not PrsentXML Parser.validateLTU");
		}
		return true;
		
	}

	/**
	 * Returns the text of the first element with this tag anywhere under the root, or null when
	 * the tag is absent or empty, so optional customer fields simply stay null.
	 */
	private String getValue(String strTagName) {

		Node nodChild;
		NodeList nlsTagRoot = this.root.getElementsByTagName(strTagName);
		if(nlsTagRoot.item(0) != null)
		{	
			if (nlsTagRoot.item(0).hasChildNodes()) {
				nodChild = nlsTagRoot.item(0).getFirstChild();
				return nodChild.getNodeValue();
			}
		}
		return null;
	}

	public  Customer getCustomer() throws AutopassJException {

		parseAction("ValidateMember");  

		NodeList nlsMemRoot = this.root.getElementsByTagName("memberInfo");
		Customer objCustomer;

		// Assumes a memberInfo element exists; if it is absent, item(0) is null and the call fails
		// before the error branch.
		if (nlsMemRoot.item(0).hasChildNodes()) {

			objCustomer = new Customer();

			objCustomer.setPrefix(getValue("prefix"));
			objCustomer.setFirstName(getValue("fName"));
			objCustomer.setMiddleName(getValue("mName"));
			objCustomer.setLastName(getValue("lName"));
			objCustomer.setTitle(getValue("title"));

			objCustomer.setCompanyName(getValue("company"));
			objCustomer.setEmailDomain(getValue("companyEmailDomain"));
			objCustomer.setPostBox(getValue("companyPostBoxNum"));
			objCustomer.setAddress1(getValue("companyAddr"));
			objCustomer.setAddress2(getValue("companyAddr2"));
			objCustomer.setCity(getValue("companyCity"));
			objCustomer.setStateCode(getValue("companyState"));
			objCustomer.setPostalCode(getValue("companyPostalCode"));
			objCustomer.setCountryCode(getValue("companyCountry"));

			objCustomer.setPhone(getValue("phone"));
			objCustomer.setPhoneExt(getValue("extn"));
			objCustomer.setFax(getValue("fax"));
			objCustomer.setEmail(getValue("email"));
			
			// Example: version "2.2" parses to 2.2, which is above 2.0, so the three preferences
			// are read; "2.0" skips them; "abc" throws NumberFormatException, which is logged and
			// the customer is still returned.
			if (strXMLVersion.length()!=0){
				try{
					Float fXMLVersion = Float.valueOf(strXMLVersion);
					//Get the privacy preferences only if the xml version is above 2.0
					if (!fXMLVersion.isNaN() && fXMLVersion.compareTo(XML_BASE_VERSION) > 0 ){
						objCustomer.setEmailPref(getValue("privacy_email_pref"));
						objCustomer.setPostalMailPref(getValue("privacy_mail_pref"));
						objCustomer.setPhonePref(getValue("privacy_phone_pref"));
					}
				}catch (NumberFormatException eNumFmtExc) {
					LOG.error(strErrorSource, "XMLParser.getCustomer.Error in comparing version :" + eNumFmtExc);
				}
			}
			return objCustomer;

		} else {
			LOG.error(strErrorSource, "memberInfo Tag does not have childXML Parser.getCustomer()");
			throw new AutopassJException(OvLicErrorMsg.ERR_XML_RESPONSE,"memberInfo Tag does not have childXML Parser.getCustomer()");
		}
	}

	/**
	 * Updates and returns the same Customer passed in; surveyRequired and surveyURL must both have
	 * text, even when the survey is not required.
	 */
	public Customer getSurveyDetails(Customer objCustomer) throws AutopassJException {

		parseAction("GetSurvey");

		NodeList nlsURLRoot = this.root.getElementsByTagName("surveyURL");
		NodeList nlsSurRoot = this.root.getElementsByTagName("surveyRequired");
		Node nodChild;

		if (nlsSurRoot.item(0).hasChildNodes()) {
			nodChild = nlsSurRoot.item(0).getFirstChild();

			String strNodeValue = nodChild.getNodeValue();
			// Only "Y", in any case, sets the flag; any other value leaves the customer's current
			// setting.
			if(strNodeValue.equalsIgnoreCase("Y")) {
				objCustomer.setSurveyRequired(true);
			}

			if (nlsURLRoot.item(0).hasChildNodes()) {
				Node nodURLChild = nlsURLRoot.item(0).getFirstChild();
				objCustomer.setSurveyURL(nodURLChild.getNodeValue());
			} else {
				LOG.error(strErrorSource, "surveyRequired Tag is not correct.XML Parser.getSurveyRequired()");
				throw new AutopassJException(OvLicErrorMsg.ERR_XML_RESPONSE,"surveyRequired Tag is not correct.XML Parser.getSurveyRequired()");
			}

			return objCustomer;
		} else {
			LOG.error(strErrorSource, "surveyRequired Tag is not correct.XML Parser.getSurveyRequired()");
			throw new AutopassJException(OvLicErrorMsg.ERR_XML_RESPONSE,"surveyRequired Tag is not correct.XML Parser.getSurveyRequired()");
		}

	}

	public ArrayList getPasswords() throws AutopassJException {
		parseAction("GenerateLicense");
		Node nodChild;
		Node nodChildAnno=null;

		NodeList nlsPasswordRoot = this.root.getElementsByTagName("productLicense");

		if (nlsPasswordRoot.item(0).hasChildNodes()) {

			ArrayList arlLics = new ArrayList();

			// One license string is produced per productLicense element, taking the license and
			// annotation elements at the same index in document order.
			for (int i = 0; i < nlsPasswordRoot.getLength(); i++) {
				
				NodeList nlsLicRoot = this.root.getElementsByTagName("license");
				NodeList nlsAnnoRoot = this.root.getElementsByTagName("annotation");
				this.root.getElementsByTagName("catalogNum");
				
				nodChild = nlsLicRoot.item(i).getFirstChild();
				
				String strLicense= nodChild.getNodeValue();

				// An empty annotation element adds nothing; otherwise the text is appended in
				// double quotes, so license ABC with annotation note becomes ABC"note".
				if((nodChildAnno = nlsAnnoRoot.item(i).getFirstChild())!=null) {
					String strAnnotation = nodChildAnno.getNodeValue();
					if(strAnnotation!= null && !strAnnotation.equals("")) {
							strLicense = strLicense + "\"" + strAnnotation + "\"";
					}
				}

				arlLics.add(strLicense);
			}

			return arlLics;

		} else {
				LOG.error(strErrorSource, "productLicense Tag is not correct.XML Parser.getPasswords()");
				throw new AutopassJException(OvLicErrorMsg.ERR_XML_RESPONSE,"productLicense Tag is not correct.XML Parser.getPasswords()");
		}
	}
}
