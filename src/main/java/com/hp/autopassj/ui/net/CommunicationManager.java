package com.hp.autopassj.ui.net;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.pdf.ProductDefinition;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.services.logger.Logger;
import com.hp.autopassj.ui.data.Customer;
import com.hp.autopassj.ui.data.HttpProxy;
import com.hp.autopassj.ui.data.Machine;
import com.hp.autopassj.ui.net.xml.XMLCreator;
import com.hp.autopassj.ui.net.xml.XMLParser;
import com.hp.autopassj.ui.screen.OvLicErrorMsg;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class uses PDSCommunication to send and receive xml over http. Request xml is
 * built with XMLCreator and responses are parsed with XMLParser.
 *
 */
public class CommunicationManager {
    private String strSessionID = null;
    private PDSCommunication objComm = null;

    private static final String CLASS = CommunicationManager.class.getName();
    private static final Logger LOG = Logger.getLogger(CLASS);
    private static String strErrorSource = "ErrorSource:- CommunicationManager::";

    /**
     * Default constructor that does nothing
     */
    private CommunicationManager() {
    }

    /**
     * Instantiate a CommunicationManager object and request a session id for further
     * operation.
     * <p/>
     * NOTE: Invoke this method only if the session ID is actually required for processing
     * the input payload.
     *
     * @return CommunicationManager(@link CommunicationManager) object, after a session id
     * has been generated successfully.
     * @throws AutopassJException Exception object containing the error number and message.
     */
    public static CommunicationManager createSession(String argAutopassGroupName) throws AutopassJException {

        String strMethodName = "createSession()";

        LOG.debug(strErrorSource, strMethodName, "** Entered** ");

        CommunicationManager objComManager = null;

        objComManager = new CommunicationManager();


        String strProxyReqd = "";

        String strRequestXML = XMLCreator.getSessionIDXML();

        HttpProxy objProxy = null;

        // Any failure to read the proxy cache, including a parse error, is only logged, and the
        // connection is made directly.
        try {
            objProxy = CacheManager.readProxy(argAutopassGroupName);

            if (objProxy.getProxyReqd() == null
                    | objProxy.getProxyReqd() == " "
                    | objProxy.getProxyReqd() == "")
                strProxyReqd = "0";
            else
                strProxyReqd = objProxy.getProxyReqd();
        } catch (Exception e) {
            LOG.debug(strErrorSource, strMethodName, "** Error in getting proxy information. Trying direct connection ** ");

        }

        // objProxy is null when the cache could not be read; that case always takes the direct
        // branch. The flag holds the proxy screen's "Disable proxy connection" box, so "false"
        // (box clear) is the value that connects through the saved proxy.
        if (objProxy != null & strProxyReqd.equalsIgnoreCase("false")) {
            LOG.debug(strErrorSource, strMethodName, "Connecting using Proxy");
            objComManager.objComm = new PDSCommunication(ConfigurationManager.getConfiguration(
                    argAutopassGroupName).getConfigurationManager()
                    .getLicenseServerURLName(),
                    objProxy.getHostName(), objProxy.getPort(), strProxyReqd);
        } else {
            LOG.debug(strErrorSource, strMethodName, "Direct connection");
            objComManager.objComm = new PDSCommunication(ConfigurationManager.getConfiguration(
                    argAutopassGroupName).getConfigurationManager()
                    .getLicenseServerURLName());
        }

        // The session request goes through the same PDSCommunication that later calls reuse.
        String strResponseXML = objComManager.objComm.getResponseXML(strRequestXML);

        XMLParser objParser = XMLParser.parse(strResponseXML);
        // A server error becomes an AutopassJException with the server's number and description.
        if (objParser.isError())
            throw new AutopassJException(objParser.getErrorNum(),
                    objParser.getErrorDesc() + "XMLParser.createSession()");

        // Stored for every later request built on this instance.
        objComManager.strSessionID = objParser.getSessionID();

        return objComManager;

    }

    /**
     * Creates and send a getCatalog request to the license server and send the required
     * information. The response is passed to the parser and product details are retrieved
     * and passed back to the calling class.
     *
     * @param strPDFID String
     * @return ArrayList ArrayList of the products list
     * @throws AutopassJException Exception object containing the error number and message.
     */
    public ArrayList<String> getCatalog(String strPDFID) throws AutopassJException {

        LOG.debug(strErrorSource, "CommunicationManager.getCatalog() ** :"
                + strPDFID);

        // The session id comes from createSession; it is sent with every request.
        String strRequestXML = XMLCreator.getCatalogXML(strSessionID, strPDFID);
        String strResponseXML = objComm.getResponseXML(strRequestXML);

        XMLParser objParser = XMLParser.parse(strResponseXML);
        if (objParser.isError()) {
            throw new AutopassJException(objParser.getErrorNum(),
                    objParser.getErrorDesc() + "XMLParser.getCatalog()");
        }
        return objParser.getProductCatalog();
    }

    /**
     * Creates and sends a getProducts request. Also the parser method will be invoked to
     * parse the response xml. The formated product details are obtained from the parser
     * and sent back to the client (Use Case).
     *
     * @param strPDFID      Product Definition Id
     * @param strOrderNumber Product Order Number
     * @return HashMap with the list of products and the SVI order flag
     * @throws AutopassJException Exception object containing the error number and message.
     */
    public HashMap getProducts(String strPDFID, String strOrderNumber, String strProductVersion)
            throws AutopassJException {
        LOG.debug(strErrorSource, "getProducts() ** :" + strPDFID + ":"
                + strOrderNumber);

        String strRequestXML = XMLCreator.getProductsXML(strSessionID,
                strOrderNumber, strPDFID, strProductVersion);
        String strResponseXML = objComm.getResponseXML(strRequestXML);

        // Keys are "PRODUCT_LIST" and "SVIOrderFlag"; callers look values up by these exact
        // strings.
        HashMap objHashMap = new HashMap();
        XMLParser objParser = XMLParser.parse(strResponseXML);
        if (objParser.isError()) {
            throw new AutopassJException(objParser.getErrorNum(),
                    objParser.getErrorDesc() + "XMLParser.getProducts()");
        }

        // The products are parsed only after the error check, so an error response never yields a
        // partial list.
        objHashMap.put("PRODUCT_LIST", objParser.parseProducts(true));
        objHashMap.put("SVIOrderFlag", objParser.parseSVIOrder());
        return objHashMap;
    }

    /**
     * Creates and sends a validateltu request; parses the response xml and returns true
     * in case of success else false.
     *
     * @param strOrderNumber String
     * @param arlProducts    ArrayList
     * @return boolean
     * @throws AutopassJException Exception object containing the error number and message.
     */
    public boolean validateLTU(String strOrderNumber, ArrayList arlProducts)
            throws AutopassJException {
        LOG.debug(strErrorSource, "validateLTU() ** :" + strOrderNumber);

        String strRequestXML = XMLCreator.getLTULimitValidateXML(strSessionID,
                strOrderNumber, arlProducts);
        String strResponseXML = objComm.getResponseXML(strRequestXML);

        XMLParser objParser = XMLParser.parse(strResponseXML);
        if (objParser.isError()) {
            throw new AutopassJException(objParser.getErrorNum(),
                    objParser.getErrorDesc() + "XMLParser.validateLTU()");
        }

        // A server error throws; otherwise the outcome is the parser's boolean.
        return objParser.validateLTU();
    }

    /**
     * Once any valid id is entered, this module will get the customer details for the
     * user id specified.
     *
     * @param objCustomer Customer
     * @return Customer
     * @throws AutopassJException Exception object containing the error number and message.
     */
    public Customer getCustomerProfile(Customer objCustomer)
            throws AutopassJException {
        LOG.debug(strErrorSource, "getCustomerProfile() ** :" + objCustomer);

        String strRequestXML = XMLCreator.getCustomerProfileXML(strSessionID,
                objCustomer);

        String strResponseXML = objComm.getResponseXML(strRequestXML);

        XMLParser objParser = XMLParser.parse(strResponseXML);
        if (objParser.isError()) {
            // Unlike the other calls, this uses fixed error number 40 and drops the server's
            // description.
            throw new AutopassJException(OvLicErrorMsg.INVALID_MEMBERID_ERRNUM,
                    "XMLParser.getCustomerProfile()");
        }
        return objParser.getCustomer();
    }

    /**
     * Sends the Create Member request with the member details to the server.
     *
     * @param objCustomer Customer
     * @return Customer
     * @throws AutopassJException Exception object containing the error number and message.
     */
    public Customer createCustomer(Customer objCustomer)
            throws AutopassJException {
        LOG.debug(strErrorSource, "createCustomer() ** :" + objCustomer);

        String strRequestXML = XMLCreator.getCreateMemberXML(strSessionID,
                objCustomer);
        String strResponseXML = objComm.getResponseXML(strRequestXML);

        XMLParser objParser = XMLParser.parse(strResponseXML);
        if (objParser.isError()) {
            throw new AutopassJException(objParser.getErrorNum(),
                    objParser.getErrorDesc() + "XMLParser.createCustomer()");
        }

        // The same Customer object that was passed in is returned; nothing from the response is
        // copied into it.
        return objCustomer;
    }

    /**
     * Sends the Request E-mail request to the server.
     *
     * @param objCustomer Customer
     * @return Customer
     * @throws AutopassJException Exception object containing the error number and message.
     */
    public Customer requestEmail(Customer objCustomer) throws AutopassJException {
        LOG.debug(strErrorSource, "CommunicationManager.requestEmail() ** :"
                + objCustomer);

        String strRequestXML = XMLCreator.getEmailPasswordXML(strSessionID,
                objCustomer);

        String strResponseXML = objComm.getResponseXML(strRequestXML);

        XMLParser objParser = XMLParser.parse(strResponseXML);
        if (objParser.isError()) {
            throw new AutopassJException(objParser.getErrorNum(),
                    objParser.getErrorDesc() + "XMLParser.requestEmail()");
        }

        // The caller's Customer is returned unchanged.
        return objCustomer;
    }

    /**
     * Sends the Survey PageRequired request to the server.
     *
     * @param strPDFID      String
     * @param objCustomer Customer
     * @return Customer
     * @throws AutopassJException Exception object containing the error number and message.
     */
    public Customer getSurveyRequired(String strPDFID, Customer objCustomer)
            throws AutopassJException {
        LOG.debug(strErrorSource,
                "CommunicationManager.getSurveyRequired() ** :" + strPDFID
                        + ":" + objCustomer);

        String strRequestXML = XMLCreator.getSurveyInfoXML(strSessionID,
                strPDFID, objCustomer);
        String strResponseXML = objComm.getResponseXML(strRequestXML);

        XMLParser objParser = XMLParser.parse(strResponseXML);
        if (objParser.isError()) {
            throw new AutopassJException(objParser.getErrorNum(),
                    objParser.getErrorDesc() + "XMLParser.getSurveyRequired()");
        }

        // The survey details are read from the response and applied to the given customer.
        return objParser.getSurveyDetails(objCustomer);
    }

    /**
     * Passes the formatted list of products and sends the getPwds request to the server.
     * The response is passed to the parser and the password(if success) or error (if
     * failure) thrown from the server is retrieved and sent back to the client.
     *
     * @param strHPOrderNum String
     * @param objCustomer
     * @param arlProducts
     * @param objPDFile
     * @return ArrayList
     * @throws AutopassJException Exception object containing the error number and message.
     */
    public ArrayList<String> getPasswords(String strSVIOrder, String strHPOrderNum, Machine objMachine, Customer objCustomer,
                                          ArrayList<Object> arlProducts, ProductDefinition objPDFile) throws AutopassJException {
        LOG.debug(strErrorSource, "CommunicationManager.getPasswords() ** ");

        // The SVI order flag from getProducts is passed on with the session id so the server can
        // build the passwords.
        String strRequestXML = XMLCreator.getPwdsXML(strSVIOrder, strSessionID,
                strHPOrderNum, objMachine,
                objCustomer, arlProducts,
                objPDFile);

        String strResponseXML = objComm.getResponseXML(strRequestXML);

        XMLParser objParser = XMLParser.parse(strResponseXML);
        if (objParser.isError()) {
            throw new AutopassJException(objParser.getErrorNum(),
                    objParser.getErrorDesc() + "XMLParser.getPasswords()");
        }
        // Reached only when the response holds no error.
        return objParser.getPasswords();
    }
}
