/*
 * Holds the host name, port and required flag for an HTTP proxy, set once through the constructor
 * and read back through getters.
 */
package com.hp.autopassj.ui.data;

/**
 * HTTPProxy value object. Contains the Proxy Host and Port.
 *
 */
public class HttpProxy
{
    private String strHostName;
    private int intPort;
    private String strProxyReqd;

    /**
     * Private, so outside code must supply all three values. With no setters, those values stay
     * fixed after construction.
     */
    private HttpProxy()
    {
    }

    public HttpProxy(String newHostName, int newPort, String newProxyReqd)
    {
        strHostName = newHostName;
        intPort = newPort;
        strProxyReqd = newProxyReqd;
    }

    public String getHostName()
    {
        return strHostName;
    }

    public int getPort()
    {
        return intPort;
    }

    public String getProxyReqd()
    {
        return strProxyReqd;
    }
    
    public String toString()
    {        
        // For example, host h, port 8080 and flag yes give "Proxy Host=h,Proxy Port=8080,Proxy
        // Reqd=yes".
        StringBuffer sbrTemp = new StringBuffer();
        sbrTemp.append("Proxy Host=" + strHostName);
        sbrTemp.append(",Proxy Port=" + intPort);
        sbrTemp.append(",Proxy Reqd=" + strProxyReqd);
        return sbrTemp.toString();
    }
}
