/*
 * Stores and reloads HTTP proxy settings in a properties file found in the data directory of the
 * configuration group passed in. saveProxy checks that the file exists and is writable, reads its
 * current properties under a shared lock, overwrites the host, port and proxy-required keys, then
 * rewrites the whole file under an exclusive lock, so other keys already in the file survive.
 * readProxy loads the file under a shared lock and builds an HttpProxy from the same three keys.
 * Both methods lock the byte range from zero up to the configured lock size, and failures to open,
 * lock, read or write the file surface as AutopassJException.
 */
package com.hp.autopassj.ui.net;

import com.hp.autopassj.common.util.PlatformUtils;
import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.license.LicenseUtility;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.services.logger.Logger;
import com.hp.autopassj.ui.data.HttpProxy;
import com.hp.autopassj.ui.screen.OvLicErrorMsg;
import com.hp.autopassj.ui.util.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Properties;

/**
 * CacheManager class is used to save and read proxy information from a file.
 * The purpose of this class is to save the user's proxy settings
 * and use the proxy settings for subsequent http communications.
 *
 */
public class CacheManager {

    /**
     * These three keys name the entries in the cache file; renaming one makes readProxy miss
     * values written under the old name.
     */
    private static String PROXY_HOST = "proxy_host";

    private static String PROXY_PORT = "proxy_port";

    private static String PROXY_REQD = "proxy_reqd";


    /**
     * Prefix passed first to the log calls so their messages name this class.
     */
    private static String strErrorSource = "ErrorSource:- CacheManager::";

    private static final Package PACKAGE = CacheManager.class.getPackage();
    private static final String CLASS = CacheManager.class.getName();

    private static final Logger LOG = Logger.getLogger(CLASS);

    /**
     * Saves the proxy configuration sent in the passed in HttpProxy object to a file.
     * Other classes may obtain this proxy configuration by calling the readProxy method.
     *
     * @param objProxy HttpProxy object containing proxy information
     * @throws AutopassJException Exception object containing the error number and message.
     */
    public static void saveProxy(HttpProxy objProxy, String argAutopassGroupName)
            throws AutopassJException {


        // The path is the data directory, a separator, then the file name; saveProxy never creates
        // this file, so it must already exist.
        String strProxyFilePath = ConfigurationManager.getConfiguration(argAutopassGroupName)
                .getConfigurationManager().getDataDir() + Constants.FILE_SEPERATOR
                + Constants.HTTPPROXY_PROPERTIES_FILE_NAME;

        InputStream inStream = null;
        FileOutputStream otStream = null;
        // Holds every property in the file, not just the proxy keys.
        Properties httpCache = new Properties();

        String strMethodName = "saveProxy()";
        LOG.info("saveProxy() in CacheManager ::", "Entered");

        File objFile = null;
        try {
            objFile = new File(strProxyFilePath);

            if (PlatformUtils.isWindows()) {
                LicenseUtility.vistaFileVirtualizationCheck(strProxyFilePath);
            }
            // A missing path, a directory or a read-only file all fail here with code 2016.
            if (!objFile.canWrite() || !objFile.isFile()) {
                LOG.error(strErrorSource, strMethodName, "Unable to access Http Proxy Cache File ");

                throw new AutopassJException(2016,
                        "Cannot write to Http Proxy Cache File " + strMethodName);
            }
        } catch (Exception e) {
            // This catch also receives the AutopassJException thrown just above, so both cases
            // leave with code 2016 and the same message.
            LOG.error(strErrorSource, strMethodName, e.toString());
            throw new AutopassJException(2016,
                    "Cannot write to Http Proxy Cache File in saveProxy");
        }


        // The existing properties are loaded first so that the later store keeps any other keys in
        // the file.
        FileLock readLock = null;
        try {
            inStream = new FileInputStream(objFile);
            // Obtain a lock on the entire input stream channel
            FileChannel fChannel = ((FileInputStream) inStream).getChannel();

            LOG.info("saveProxy",
                    "File lock size is, "
                            + ConfigurationManager.getConfiguration(
                            argAutopassGroupName).getConfigurationManager()
                            .getFileLockSize());

            // Getting a shared(i.e. read) lock
            readLock = fChannel.lock(0, ConfigurationManager.getConfiguration(
                    argAutopassGroupName).getConfigurationManager()
                    .getFileLockSize(), true);
            // The shared lock covers bytes zero up to the configured lock size, not the file
            // length, and lock blocks while another process holds an exclusive lock on that range.
            httpCache.load(inStream);
        } catch (Exception e) {
            LOG.error(strErrorSource, strMethodName, e.toString());
            throw new AutopassJException(2016,
                    "Cannot write to Http Proxy Cache File in saveProxy");
        } finally {
            // The lock is released before the stream closes because FileLock.release throws
            // ClosedChannelException once its channel is closed.
            try {
                // Unlock the input stream channel
                if (readLock != null)
                    readLock.release();
                if (inStream != null)
                    inStream.close();
            } catch (Exception e) {
                // An exception thrown here takes the place of any exception already propagating
                // from the try block.
                throw new AutopassJException(2016,
                        "Cannot write to Http Proxy Cache File in saveProxy");
            }
        }


        // Only these three keys change; a null host or proxy-required value makes setProperty
        // throw NullPointerException, which is not wrapped as AutopassJException.
        httpCache.setProperty(PROXY_HOST, objProxy.getHostName());
        // The port is stored as its decimal string, for example 8080 becomes "8080", which
        // readProxy parses back.
        httpCache.setProperty(PROXY_PORT, String.valueOf(objProxy.getPort()));
        httpCache.setProperty(PROXY_REQD, objProxy.getProxyReqd());

        FileLock writeLock = null;
        try {

            // Opening the FileOutputStream truncates the file before the exclusive lock is taken,
            // so the file afterwards holds exactly what httpCache contains.
            otStream = new FileOutputStream(objFile);
            // Obtain a lock on the entire output stream channel
            FileChannel fChannel = otStream.getChannel();

            LOG.info("saveProxy",
                    "File lock size is, "
                            + ConfigurationManager.getConfiguration(
                            argAutopassGroupName).getConfigurationManager()
                            .getFileLockSize());

            // Getting an exclusive(i.e. write) lock
            writeLock = fChannel.lock(0, ConfigurationManager.getConfiguration(
                    argAutopassGroupName).getConfigurationManager()
                    .getFileLockSize(), false);
            // store writes a comment line, a timestamp line and every property held, including
            // those loaded earlier.
            httpCache.store(otStream, "Http Proxy Cache File");
        } catch (Exception e) {
            LOG.error(strErrorSource, strMethodName, e.toString());
            throw new AutopassJException(2016,
                    "Cannot write to Http Proxy Cache File in saveProxy");
        } finally {

            try {
                if (writeLock != null)
                    writeLock.release();
                if (otStream != null)
                    otStream.close();
            } catch (Exception e) {
                LOG.error(strErrorSource, strMethodName, e.toString());
                throw new AutopassJException(2016,
                        "Cannot write to Http Proxy Cache File in saveProxy");
            }
        }
        LOG.info(strErrorSource, strMethodName, "Exiting CacheManager.saveProxy()");
    }


    /**
     * Reads the proxy configuration from a cache file and returns the configuration
     * in a HttpProxy object.
     *
     * @return HttpProxy(@link HttpProxy) Object containing proxy information read from
     *         the file
     * @throws AutopassJException Exception object contain the error number and message.
     */
    public static HttpProxy readProxy(String argAutopassGroupName) throws AutopassJException {

        String strMethodName = "readProxy()";
        Properties httpCache = new Properties();
        HttpProxy objProxy = null;
        FileInputStream in = null;

        FileLock lock = null;


        // Built as in saveProxy, so both methods use the same file for a given group name.
        String strProxyFilePath = ConfigurationManager.getConfiguration(argAutopassGroupName)
                .getConfigurationManager().getDataDir() + Constants.FILE_SEPERATOR
                + Constants.HTTPPROXY_PROPERTIES_FILE_NAME;


        LOG.info(strErrorSource, strMethodName, "Entering CacheManager.readProxy()");

        // A missing file makes the FileInputStream constructor throw, which is reported with the
        // cache-reading error code.
        try {

            in = new FileInputStream(strProxyFilePath);

            FileChannel fChannel = in.getChannel();

            LOG.info("readProxy",
                    "File lock size is, "
                            + ConfigurationManager.getConfiguration(
                            argAutopassGroupName).getConfigurationManager()
                            .getFileLockSize());

            // Getting a shared(i.e. read) lock
            lock = fChannel.lock(0, ConfigurationManager.getConfiguration(
                    argAutopassGroupName).getConfigurationManager()
                    .getFileLockSize(), true);
            // Loading under the shared lock waits out any exclusive lock held on the same range.
            httpCache.load(in);

        } catch (Exception e) {
            LOG.error(strErrorSource, strMethodName, e.toString());
            throw new AutopassJException(OvLicErrorMsg.CACHE_READING_ERROR,
                    "Cannot read from Http Proxy Cache File in readProxy");
        } finally {
            // Errors while unlocking or closing are only logged, so a successful load still
            // returns a result.
            try {
                // Unlock the input stream channel
                if (lock != null)
                    lock.release();

                if (in != null)
                    in.close();

            } catch (Exception e) {
                LOG.error(strErrorSource, strMethodName, e.toString());
            }
        }
        // A missing key gives null here.
        String strProxy = httpCache.getProperty(PROXY_HOST);
        // Integer.parseInt throws NumberFormatException for a missing or non-numeric port, and
        // that exception leaves the method unwrapped; for example proxy_port=3128 gives port 3128.
        int intPort = Integer.parseInt(httpCache.getProperty(PROXY_PORT));
        String strProxyReqd = httpCache.getProperty(PROXY_REQD);
        // The host and proxy-required values go into HttpProxy as read, possibly null, with no
        // checks.
        objProxy = new HttpProxy(strProxy, intPort, strProxyReqd);

        LOG.debug(strErrorSource, strMethodName, "Exiting CacheManager.readProxy()");

        return objProxy;

    }
}
