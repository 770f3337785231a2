/*
 * Discovers the local host's name, OS and usable IP addresses and keeps the result as one shared
 * Machine, rebuilt whenever a different product definition path is passed to getLocalMachine. That
 * method loads the product definition, has setIPFilters turn its IPv4 and IPv6 filter lists into
 * flags on the new instance, and walks every interface address from getInetAddresses, dropping
 * those the flags or fixed rules exclude. A configured cluster IP is then checked by
 * filterClusterIP against the same flags: if it passes, it becomes the primary address at the head
 * of the list. If it is dropped, isClusterIPFiltered is set. The static helpers read and write the
 * shared instance, so they rely on getLocalMachine having assigned it first.
 */
package com.hp.autopassj.ui.data;

import com.hp.autopassj.common.util.StringUtils;
import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.pdf.ProductDefinition;
import com.hp.autopassj.core.pdf.ProductDefinitionStore;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.services.logger.Logger;
import com.hp.autopassj.ui.screen.OvLicErrorMsg;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

/**
 *Machine class is contains method to set parameters of the local machine and collect its attributes(hostname, IP Address etc.)
 */
public class Machine {
    // Attributes
    private String strHostName;
    /**
     * Filled from the os.name and os.version system properties only when getLocalMachine builds a
     * new instance.
     */
    private String strOSName;
    private String strOSVersion;
    /**
     * Null on a new instance, so the first address that survives filtering becomes primary unless
     * a usable cluster IP later replaces it.
     */
    private String strPrimaryIPAddress;
    /**
     * Set true only when a cluster IP is configured and filterClusterIP rejects it; read back
     * through getFilterClusterIP.
     */
    private boolean isClusterIPFiltered = false;
    /**
     * Holds addresses as strings with any "%scope" suffix removed, in interface enumeration order,
     * with an accepted cluster IP inserted at index 0.
     */
    private ArrayList arlIPList;
    private ArrayList deviceIDList = new ArrayList();
    /**
     * Cached result of getLocalMachine; cleared to null when a build fails so the next call starts
     * over.
     */
    private static Machine objMachine; // The only intance of this class
    /**
     * Cache key: getLocalMachine reuses the cached instance only while this equals the path it is
     * given, so a call with the same path but another group gets the old instance.
     */
    private String m_ProductDefinitionPath;

    //Pdf mandated features
    private boolean m_bIPv6_MULTICAST=false;
    private boolean m_bIPv6_SITELOCAL=false;
    private boolean m_bIPv6_LINKLOCAL=false;
    private boolean m_bIPv4_MULTICAST=false;
    private boolean m_bIPv4_SITELOCAL=false;
    private boolean m_bIPv4_LINKLOCAL=false;
    private ProductDefinition pdObject=null;

    // Constants
    private static final Package PACKAGE = Machine.class.getPackage();
    private static final String CLASS = Machine.class.getName();
    private static final Logger LOG = Logger.getLogger(CLASS);

    /**
     * Empty constructor.
     */
    private Machine() {
    }

    /**
     * Constructor with all attributes.
     *
     * @param strHostName
     *            Host Name of the machine
     * @param strOSName
     *            Operating system of the Machine
     * @param strOSVersion
     *            Operating system version
     * @param strPrimaryIPAddress
     *            Primary IP Address of the machine
     * @param arlIPList
     *            Array list containing all the IP addresses of the machine
     */
    public Machine(String strHostName, String strOSName, String strOSVersion, String strPrimaryIPAddress,
            ArrayList arlIPList) {
        this.strHostName = strHostName;
        this.strOSName = strOSName;
        this.strOSVersion = strOSVersion;
        this.strPrimaryIPAddress = strPrimaryIPAddress;
        this.arlIPList = arlIPList;
    }

    // Public Methods

    /**
     * getLocalMachine returns the local machine object
     *
     * @return Machine
     * @throws AutopassJException
     */
    synchronized public static Machine getLocalMachine(String strPDFPath,String argAutopassGroup) throws AutopassJException {
        // Synchronized because it reads and replaces the shared static instance and the static
        // helpers write into it.
        LOG.info("Machine :: getLocalMachine Entered", "PDFPath" + strPDFPath);
               ProductDefinitionStore pdStore = ConfigurationManager.getProductDefinitionStore();
                ProductDefinition pdObject = pdStore.getProductDefinition(strPDFPath);
        AutopassJException autopassJException = null;
        // Builds anew when nothing is cached or the cached instance came from another product
        // definition file; otherwise the same object, including any primary IP or device IDs set
        // on it, is returned.
        if (objMachine == null || !objMachine.m_ProductDefinitionPath.equals(strPDFPath)) {
            objMachine = new Machine();
            objMachine.m_ProductDefinitionPath = strPDFPath;

            // Any failure below, including a SocketException from getInetAddresses, lands in one
            // of the two catch blocks.
            try {
                // Assign instances with the local machine's detail
                objMachine.strHostName = InetAddress.getLocalHost().getHostName();
                objMachine.arlIPList = new ArrayList();
                LOG.info("Machine :: getLocalMachine", "Host name" + objMachine.strHostName);
                List iaHost = getInetAddresses();
                int iaHostSize = iaHost.size();
                LOG.info("Machine :: getLocalMachine", "Calling setIPFilters()");
                // Must run after objMachine is assigned, because it writes the filter flags
                // straight onto the shared instance, and before the loop, which reads them.
                setIPFilters(pdObject);
                for (int i = 0; i < iaHostSize; i++) {
                    InetAddress inetAddress = (InetAddress) iaHost.get(i);
                    String strIPAdd = inetAddress.getHostAddress();
                    // getHostAddress can append a scope after '%', for example
                    // "fe80:0:0:0:0:0:0:1%eth0", which is cut to "fe80:0:0:0:0:0:0:1" so the list
                    // holds plain addresses.
                    String strScopeIdentifier = "%";
                    int iScopeIdentifierPos = strIPAdd.indexOf(strScopeIdentifier);
                    if (iScopeIdentifierPos != -1) { // % exists
                        strIPAdd = strIPAdd.substring(0, iScopeIdentifierPos);
                    }
                    if (inetAddress instanceof Inet4Address) { // IPV4 address
                        LOG.info("Machine :: getLocalMachine", "Check IPv4 address");

                        if (inetAddress.isAnyLocalAddress() || inetAddress.isLoopbackAddress()
                                || objMachine.m_bIPv4_LINKLOCAL && inetAddress.isLinkLocalAddress()
                                || objMachine.m_bIPv4_MULTICAST && inetAddress.isMulticastAddress()
                                || objMachine.m_bIPv4_SITELOCAL && inetAddress.isSiteLocalAddress()) {
                            continue; // address is filtered out
                        } else {
                            objMachine.arlIPList.add(strIPAdd);
                            // Only the first accepted address of either family is made primary, so
                            // the primary follows interface enumeration order.
                            if (objMachine.strPrimaryIPAddress == null) { // primary IP address not yet set
                                objMachine.strPrimaryIPAddress = strIPAdd;
                            }
                        }
                    } else if (inetAddress instanceof Inet6Address) { // IPV6 address

                        LOG.info("Machine :: getLocalMachine", "Check IPv6 address");
                        // Besides the same rules as IPv4, IPv6 also drops IPv4-compatible
                        // addresses and IPv4-mapped ones (::ffff:a.b.c.d), detected by
                        // isIPv4MappedIPv6Address.
                        if (inetAddress.isAnyLocalAddress() || ((Inet6Address) inetAddress).isIPv4CompatibleAddress()
                                || inetAddress.isLoopbackAddress()
                                || objMachine.m_bIPv6_LINKLOCAL && inetAddress.isLinkLocalAddress()
                                || objMachine.m_bIPv6_MULTICAST && inetAddress.isMulticastAddress()
                                || objMachine.m_bIPv6_SITELOCAL && inetAddress.isSiteLocalAddress()
                                || isIPv4MappedIPv6Address((Inet6Address) inetAddress)) {
                            continue; // address is filtered out
                        } else {
                            objMachine.arlIPList.add(strIPAdd);
                            if (objMachine.strPrimaryIPAddress == null) { // primary IP address not yet set
                                objMachine.strPrimaryIPAddress = strIPAdd;
                            }
                        }
                    }
                    LOG.debug("Machine :: getLocalMachine", "Setting Primary IP address"
                            + objMachine.strPrimaryIPAddress);
                    LOG.debug("Machine :: getLocalMachine", "IP address \tList" + objMachine.arlIPList.toString());
                }
            } catch (UnknownHostException unknownHostException) {
                // Clearing the cache before rethrowing keeps a half-built instance from being
                // returned to later callers.
                objMachine = null; // destroy the machine object since we couldn't retreieve any details
                throw new AutopassJException(OvLicErrorMsg.ERR_GETTING_LOCAL_HOST,
                        unknownHostException.toString() + "In Machine class");

            } catch (Exception e) {
                new AutopassJException(OvLicErrorMsg.ERR_GETTING_LOCAL_HOST,
                        e.toString() + "In Machine class");
            }

            // Skipped when no cluster IP is configured or it is blank; the configuration is looked
            // up by the group argument.
            if(!StringUtils.isNullOrWhitespace(ConfigurationManager.getConfiguration(argAutopassGroup)
                    .getConfigurationManager().getClusterIP()))
            {
            String strClusterIPAddress = ConfigurationManager.getConfiguration(argAutopassGroup)
                    .getConfigurationManager().getClusterIP();
            // Lower-casing lets filterClusterIP's "::ffff:" prefix test match upper-case input
            // too.
            if (filterClusterIP(strClusterIPAddress.toLowerCase())) {
                objMachine.isClusterIPFiltered = true;
                // A rejected cluster IP is tolerated only if some local address survived; with an
                // empty list the build fails and the cache is cleared.
                if (objMachine.arlIPList.isEmpty()) {
                    objMachine = null; // destroy the machine object since we couldn't retreieve any details
                    if (autopassJException != null) {
                        throw autopassJException;
                    } else
                        throw new AutopassJException(OvLicErrorMsg.ERR_GETTING_LOCAL_HOST,
                                "Error in Machine");
                }
            } else {
                objMachine.strPrimaryIPAddress = strClusterIPAddress;
                objMachine.arlIPList.ensureCapacity(objMachine.arlIPList.size() + 1);
                objMachine.arlIPList.add(0, strClusterIPAddress);
            }
            }
            else
            {
                if (autopassJException != null) {
                    objMachine = null; // destroy the machine object since we couldn't retreieve any details
                        throw autopassJException;  // throw exception in case of no cluster IP's

                }
            }

            objMachine.strOSName = System.getProperty("os.name");
            objMachine.strOSVersion = System.getProperty("os.version");
        }
        return objMachine;

    }

    /**
     * Checks whether the cluster IP address has to be filtered out
     */
    private static boolean filterClusterIP(String argClusterIP) {
        // Returns true when the cluster IP must not be used. It reads the filter flags of the
        // shared instance, so it is only meaningful after setIPFilters has run for that instance.
        boolean filterclusterIP = false;
        LOG.info("filterClusterIP(" + argClusterIP + ")", "Entered");
        try {
            // getByName may resolve a host name; if it cannot be resolved, the catch below rejects
            // the value.
            InetAddress inetAddress = InetAddress.getByName(argClusterIP);
            // Tested on the text before the type checks because InetAddress turns IPv4-mapped IPv6
            // text into an Inet4Address, which would otherwise pass as plain IPv4. Relies on the
            // caller having lower-cased the string.
            if (argClusterIP.startsWith("::ffff:") || argClusterIP.startsWith("0:0:0:0:0:ffff:")) { // IPv4MappedIPv6Address
                filterclusterIP = true;
            } else if (inetAddress instanceof Inet4Address) { // IPV4 address
                LOG.info("filterClusterIP(" + argClusterIP + ")", "Entered", "Check for IPV4 address");
                // Same rule as the IPv4 loop in getLocalMachine, so a cluster IP is judged like a
                // local address.
                if (inetAddress.isAnyLocalAddress() || inetAddress.isLoopbackAddress()
                        || objMachine.m_bIPv4_LINKLOCAL && inetAddress.isLinkLocalAddress()
                        || objMachine.m_bIPv4_MULTICAST && inetAddress.isMulticastAddress()
                        || objMachine.m_bIPv4_SITELOCAL && inetAddress.isSiteLocalAddress()) {

                    filterclusterIP = true;
                }
            } else if (inetAddress instanceof Inet6Address) { // IPV6 address

                LOG.info("filterClusterIP(" + argClusterIP + ")", "Entered", "Check for IPV6 address");
                // Mirrors the IPv6 checks in getLocalMachine except the mapped-address test, which
                // is done on the text above.
                if (inetAddress.isAnyLocalAddress() || inetAddress.isLoopbackAddress()
                        || ((Inet6Address) inetAddress).isIPv4CompatibleAddress()
                        || objMachine.m_bIPv6_LINKLOCAL && inetAddress.isLinkLocalAddress()
                        || objMachine.m_bIPv6_MULTICAST && inetAddress.isMulticastAddress()
                        || objMachine.m_bIPv6_SITELOCAL && inetAddress.isSiteLocalAddress()) {
                    filterclusterIP = true;
                }
            }
        } catch (UnknownHostException unknownHostException) {
            // An address that cannot be parsed or resolved counts as filtered.
            filterclusterIP = true;

            LOG.info("filterClusterIP()", "UnknownHostException returning filterclusterIP()" + filterclusterIP);
        }
        return filterclusterIP;

    }

    /**
     * Identify mapped IPV4 in IPV6
     *
     * @param argInet6Address
     * @return True if address is an IPv4-mapped IPv6 address
     */
    public static boolean isIPv4MappedIPv6Address(Inet6Address argInet6Address) {
        LOG.info("isIPv4MappedIPv6Address()", "Entered");
        boolean isMappedAddress = false;
        // getAddress gives the 16 network-order bytes of the IPv6 address.
        byte [] IPv6Address = argInet6Address.getAddress();
        int NUM_BYTES = 10;
        int i = 0;
        // Counts leading zero bytes, stopping at the first non-zero one, so i equals 10 only if
        // bytes 0 to 9 are all zero.
        for (i = 0; i < NUM_BYTES; i++) {
            if (IPv6Address[i] != 0) {
                break;
            }
        }
        isMappedAddress = ((i == NUM_BYTES) && (IPv6Address[NUM_BYTES] == -1)
                && (IPv6Address[NUM_BYTES + 1] == -1));
        LOG.debug("isIPv4MappedIPv6Address()", "return value " + isMappedAddress);
        return isMappedAddress;

    }



    /**
     * Flattens the addresses of every network interface into one list in enumeration order; a null
     * interface or address enumeration yields nothing, and a SocketException is left to the
     * caller.
     */
    private static List getInetAddresses() throws SocketException {

        LOG.debug("getInetAddresses()", "Entered");
        final LinkedList inetAddressesList = new LinkedList();
        final Enumeration networkInterfaces = NetworkInterface.getNetworkInterfaces();
        if (networkInterfaces == null) {
            return inetAddressesList;

        }
        while (networkInterfaces.hasMoreElements()) {

            final NetworkInterface card = (NetworkInterface) networkInterfaces.nextElement();
            final Enumeration addresses = card.getInetAddresses();

            if (addresses == null) {
                continue;
            }

            while (addresses.hasMoreElements()) {
                final InetAddress inetAddress = (InetAddress) addresses.nextElement();
                inetAddressesList.add(inetAddress);

            }

        }
        LOG.debug("getInetAddresses()", "Returning IP Address List" + inetAddressesList);
        return inetAddressesList;
    }

    /**
     * This method is to print the values of the instance variables.
     *
     * @return String
     */

    public String toString() {
        StringBuffer sbrReturn = new StringBuffer();
        sbrReturn.append("HostName  :" + strHostName);
        sbrReturn.append(",");
        sbrReturn.append("OSName  :" + strOSName);
        sbrReturn.append(",");
        sbrReturn.append("OSversion  :" + strOSVersion);
        sbrReturn.append (",");
        sbrReturn.append("Primary IP :" + strPrimaryIPAddress);
        sbrReturn.append (",");
        sbrReturn.append("IP List :");
        // Casts each entry to String, so the lists must hold only strings. A Machine built by the
        // public constructor with a null list fails here.
        for (int i = 0; i < arlIPList.size(); i++) {
            sbrReturn.append((String) arlIPList.get(i));
            sbrReturn.append(",");
        }
        sbrReturn.append("Device ID :");
        for (int i = 0; i < deviceIDList.size(); i++) {
            sbrReturn.append((String) deviceIDList.get(i));
            sbrReturn.append(",");
        }

        return sbrReturn.toString();
    }

    /**
     * Getter method for attribute strHostName.
     *
     * @return String
     */
    public String getHostName() {
        return strHostName;
    }

    /**
     * Getter method for attribute strOSName.
     *
     * @return String
     */
    public String getOSName() {
        return strOSName;
    }

    /**
     * Getter method for attribute strOSVersion.
     *
     * @return String
     */
    public String getOSVersion() {
        return strOSVersion;
    }

    /**
     * Getter method for attribute strPrimaryIPAddress.
     *
     * @return String
     */
    public String getPrimaryIPAddress() {
        return strPrimaryIPAddress;
    }

    /**
     * Setter method for the primary IP address
     *
     * @param strSelectedPrimaryIPAddress
     */
    public void setPrimaryIPAddress(String strSelectedPrimaryIPAddress) {
        strPrimaryIPAddress = strSelectedPrimaryIPAddress;
    }

    /**
     * Getter method for attribute arlIPList.
     *
     * @return ArrayList
     */
    public ArrayList getIPList() {
        return arlIPList;
    }

    /**
     * Getter method for attribute deviceIDList.
     *
     * @return ArrayList
     */

    public ArrayList getDeviceIDList() {
        return deviceIDList;
    }

    /**
     * Setter method for attribute deviceIDList. Values of argdeviceIDList will be copied to the instance of list
     * deviceIDList
     *
     * @param argdeviceIDList
     *            to be set for the current instance deviceIDList.
     */
    public void setDeviceIDList(ArrayList argdeviceIDList) {
        // Inserts at index i rather than appending, so new IDs go in front of existing ones in
        // their own order: existing [A] plus [X, Y] gives [X, Y, A]. A null argument throws.
        for (int i = 0; i < argdeviceIDList.size(); i++) {
            deviceIDList.add(i, argdeviceIDList.get(i));
        }
    }

    /**
     * Sets Filters described by pdf
     * @param objProductDefinition
     */
    public static void setIPFilters(ProductDefinition objProductDefinition) {
        // Sets flags on the shared instance, not on a parameter, so it must follow the assignment
        // of objMachine. Flags are only raised, never cleared.
        LOG.info("setIPFilters(" + objProductDefinition + ")", "Entered");

        // Entries are matched exactly and case-sensitively against "MULTICAST", "SITELOCAL" and
        // "LINKLOCAL"; other entries are ignored.
        List<String> listIPv6Filters = objProductDefinition.getIpv6Filters();
        if (listIPv6Filters.contains("MULTICAST")) {
            LOG.debug("setIPFilters()", "Setting IPV6 Multicast");
        	objMachine.m_bIPv6_MULTICAST=true;
        }
        if (listIPv6Filters.contains("SITELOCAL")) {
            LOG.debug("setIPFilters()", "Setting IPV6 SiteLocal");
            objMachine.m_bIPv6_SITELOCAL=true;
        }
        if (listIPv6Filters.contains("LINKLOCAL")) {
        	objMachine.m_bIPv6_LINKLOCAL=true;
            LOG.debug("setIPFilters()", "Setting IPV6 LinkLocal");
        }
        List<String> listIPv4Filters = objProductDefinition.getIpv4Filters();
        if (listIPv4Filters.contains("MULTICAST")) {
        	objMachine.m_bIPv4_MULTICAST=true;
            LOG.debug("setIPFilters()", "Setting IPV4 Multicast");
        }
        if (listIPv4Filters.contains("SITELOCAL")) {
        	objMachine.m_bIPv4_SITELOCAL=true;
            LOG.debug("setIPFilters()", "Setting IPV4 SiteLocal");
        }
        if (listIPv4Filters.contains("LINKLOCAL")) {
        	objMachine.m_bIPv4_LINKLOCAL = true;
            LOG.debug("setIPFilters()", "Setting IPV4 LinkLocal");
        }

    }

    public boolean getFilterClusterIP() {
        // Reads the shared static instance rather than this object's own field.
        return objMachine.isClusterIPFiltered;
    }

}
