/*
 * Maintains the license backup file and probes license files for write access. The backup path is
 * the group's configured data directory plus the separator and ".backup". readFromBackupFile
 * returns its lines under a shared lock. backupRemovedLicenses appends raw licenses not already
 * listed, and backupRecoveredLicenses truncates and rewrites the file, both under an exclusive
 * lock. decryptLicenses turns raw strings, such as lines read back from the backup, into License
 * objects using the group's crypto settings.
 */
package com.hp.autopassj.ui.util;

import com.hp.autopassj.common.util.PlatformUtils;
import com.hp.autopassj.common.util.StringUtils;
import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.license.License;
import com.hp.autopassj.core.license.LicenseUtility;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.exception.license.DataSourcePersistException;
import com.hp.autopassj.services.crypto.HPCrypto;
import com.hp.autopassj.services.logger.Logger;
import com.hp.autopassj.ui.screen.OvLicErrorMsg;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;

/**
 * Util class for GUI for Autopassj.
 */
public class GUIUtil {

    private static final Package PACKAGE = GUIUtil.class.getPackage();
    /**
     * Used as the logger name, so log output from these helpers is attributed to this class.
     */
    private static final String  CLASS   = GUIUtil.class.getName();

    // Get a reference to the logger.
    private static final Logger LOG = Logger.getLogger(CLASS);
    /**
     * Passed as the first argument to most log calls here to tag the message source.
     */
    private static String strErrorSource = "ErrorSource:- GUIUtil::";



    /**
     * Read the Backup File.
     */
    public static ArrayList<String> readFromBackupFile(String argAutopassGroup) {

        // Rebuilt on every call from the group's configuration, so the group must already have a
        // configuration loaded.
        String backupfilePath = ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getDataDir() +
                                Constants.FILE_SEPERATOR + Constants.DEFAULT_BACKUP_FILE_NAME ;
        // Returned as is when the file is missing or unreadable: errors are only logged, and
        // callers get an empty or partial list rather than an exception.
        ArrayList<String>  arlStrLics = new ArrayList<String>();
        LOG.debug(strErrorSource , "Entering readFromFile");
    	try {
        	FileInputStream in = null;
        	BufferedReader bufReader = null;
        	FileLock lock = null;

        	in = new FileInputStream(backupfilePath);
        	FileChannel fChannel = in.getChannel();
        	// The shared lock taken next (third argument true) covers bytes 0 up to the configured
        	// lock size, not necessarily the whole file. Readers can hold it together, while the
        	// exclusive locks taken by the two backup writers exclude them.
        	LOG.info("readFromBackupFile", "File lock size is, " + ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getFileLockSize());
        	//Shared locking
        	lock = fChannel.lock(0, ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getFileLockSize(),true);
        	bufReader = new BufferedReader(new InputStreamReader(in));
        	String licText = new String();
        	// Every line is added untrimmed, including blank ones; callers trim later, as
        	// backupRemovedLicenses and decryptLicenses both do.
        	while ((licText = bufReader.readLine()) != null) {
        		arlStrLics.add(licText );
        	}

        	// The lock is released before the reader is closed, since it belongs to the stream's
        	// channel.
        	if( lock != null) {
        		lock.release();
        	}
        	if( bufReader != null){
        		bufReader.close();
        	}
        	if( in != null){
        		in.close();
        	}
        }catch(FileNotFoundException fe) {
        	LOG.error(strErrorSource, "Backup File Not found Exception");
        }
        catch (IOException ie) {
        	LOG.error(strErrorSource , "Exception in reading from Backup file");
        }
        return arlStrLics;
    }

    /**
     * It adds removed licences (not found in the existing set of licences) to the backup file
     * @param arlList - Array List of objects to be backed up
     * @param arlExistingLicenses - Array list of licenses already present in the backupfile
     */
    public static void backupRemovedLicenses(ArrayList<License> arlList,ArrayList<String> arlExistingLicenses, String argAutopassGroup)
    					throws AutopassJException {

    	// Duplicates within arlList are each written, because arlExistingLicenses is not updated
    	// as lines are appended.
    	LOG.debug(strErrorSource, "Entered writebackupFile");

    	BufferedWriter fbufWriter = null;

    	FileLock lock=null;
    	// Append mode keeps existing backup lines; opening the stream creates the file if it does
    	// not exist.
    	boolean append = true;

    	String strLicBackUpFile =  ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getDataDir()
    			+ Constants.FILE_SEPERATOR + Constants.DEFAULT_BACKUP_FILE_NAME ;

    	LOG.debug(strErrorSource,  "Writing to bakup file: " + strLicBackUpFile);

    	try{

    		FileOutputStream fout = new FileOutputStream(strLicBackUpFile,append);
    		FileChannel fChannel = fout.getChannel();
    		// The exclusive lock taken next (third argument false) covers bytes 0 up to the
    		// configured lock size and waits until readers holding the shared lock release it.
    		LOG.info("backupRemovedLicenses" , "File lock size is, " + ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getFileLockSize());
    		//Exclusive locking
            lock = fChannel.lock(0, ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getFileLockSize(),false);
    		fbufWriter = new BufferedWriter(new OutputStreamWriter(fout));
    		String strRawLicenseRemoved = new String();
    		// A null list writes nothing but still opens, and may create, the backup file. A
    		// non-empty list requires arlExistingLicenses to be non-null.
    		if (arlList!= null) {
    			for (License thelicense : arlList) {
    				boolean licenseExists = false;
    				// Both sides are trimmed before comparison. Example: existing ["ABC "] and
    				// licenses "ABC" and "XYZ" give a match for "ABC", so only "XYZ" plus NEW_LINE
    				// is appended.
    				strRawLicenseRemoved = thelicense.getRawLicense().trim();
    				for(String theExistingLicense : arlExistingLicenses) {
    	    	          if (strRawLicenseRemoved.equals(theExistingLicense.trim())) {
    	    	        	  licenseExists = true;
    	    	        	  break; //exit for loop
    	    	        	  }
    	    			}
    				if(!licenseExists) {
    					// matches("") is a regex match against the empty pattern, which succeeds
    					// only for an empty string, so licenses whose raw text trims to nothing
    					// are skipped.
    					if (!strRawLicenseRemoved.matches("")) {
    						fbufWriter.write(strRawLicenseRemoved);
    						fbufWriter.write(Constants.NEW_LINE);
    					}
    				}
    			}
    		}
    		if( lock != null) {
    			lock.release(); //release lock
    		}
    		if( fbufWriter != null ){ fbufWriter.close();}
    		if( fout != null){ fout.close();}
    	}
    	catch(FileNotFoundException fnfe){
    		LOG.debug(strErrorSource,"backUpFile Not Found");
    		throw new AutopassJException(OvLicErrorMsg.BACKUP_FILE_ERROR,"writeBackUpFile");
    	}
    	catch(IOException ioexc){
    		LOG.debug(strErrorSource,"Error in writing backUpFile");
    		throw new AutopassJException(OvLicErrorMsg.BACKUP_FILE_ERROR,"writeBackUpFile");
    	}
    	catch(SecurityException sexc){
    		LOG.debug(strErrorSource,"Error in opening backUpFile");
    		throw new AutopassJException(OvLicErrorMsg.BACKUP_FILE_ERROR,"writeBackUpFile");
    	}
    }

    /**
     * It writes recovered licences to the backup file, replacing its content
     * @param arlList - Array List of objects to be backed up
     */
    public static void backupRecoveredLicenses(ArrayList<License> arlList, String argAutopassGroup)
    					throws AutopassJException {

    	LOG.debug(strErrorSource, "Entered writebackupFile");

    	BufferedWriter fbufWriter = null;

    	FileLock lock=null;
    	// Without append, opening the stream truncates the backup, so its prior contents are
    	// replaced by exactly the licenses in arlList.
    	boolean append = false;

    	String strLicBackUpFile =  ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getDataDir()
    			+ Constants.FILE_SEPERATOR + Constants.DEFAULT_BACKUP_FILE_NAME ;

    	LOG.debug(strErrorSource,  "Writing to bakup file: " + strLicBackUpFile);

    	try{
    		FileOutputStream fout = new FileOutputStream(strLicBackUpFile,append);
    		FileChannel fChannel = fout.getChannel();
    		LOG.info("backupRecoveredLicenses" , "File lock size is, " + ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getFileLockSize());
    		//Exclusive locking
            lock = fChannel.lock(0, ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getFileLockSize(),false);
    		fbufWriter = new BufferedWriter(new OutputStreamWriter(fout));
    		String strRawLicenseRemoved = new String();
    		// A null list leaves the backup file empty after truncation.
    		if (arlList!= null) {
    			for (License thelicense : arlList) {
    				strRawLicenseRemoved = thelicense.getRawLicense().trim();
    				if (!strRawLicenseRemoved.matches("")) {
    	    			fbufWriter.write(strRawLicenseRemoved);
    	    			fbufWriter.write(Constants.NEW_LINE);
    					}
    				}
    			}

    		if( lock != null) {
    			lock.release(); //release lock
    		}
    		if( fbufWriter != null ){ fbufWriter.close();}
    		if( fout != null){ fout.close();}
    	}
    	catch(FileNotFoundException fnfe){
    		LOG.debug(strErrorSource,"backUpFile Not Found");
    		throw new AutopassJException(OvLicErrorMsg.BACKUP_FILE_ERROR,"writeBackUpFile");
    	}
    	catch(IOException ioexc){
    		LOG.debug(strErrorSource,"Error in writing backUpFile");
    		throw new AutopassJException(OvLicErrorMsg.BACKUP_FILE_ERROR,"writeBackUpFile");
    	}
    	catch(SecurityException sexc){
    		LOG.debug(strErrorSource,"Error in opening backUpFile");
    		throw new AutopassJException(OvLicErrorMsg.BACKUP_FILE_ERROR,"writeBackUpFile");
    	}
    }
    /**
     * Decrypts the given raw license strings; strings that fail to decrypt are skipped.
     */
    public static ArrayList<License> decryptLicenses(ArrayList<String> arlRawStrings, String argAutopassGroup) {
    	// The result may be shorter than the input, so positions in the two lists do not
    	// correspond once any string fails.
    	ArrayList<License> arlLicense = new ArrayList<License>();
    	for (String thestring : arlRawStrings) {
    		try {

    			License objLicense = null;
    			// The crypto settings are read from the group configuration again for each string.
    			int enableCryptoType = ConfigurationManager.getConfiguration(argAutopassGroup).getAutopassJConfigData().getEnableAutoPassCryptoType();
    			String symmetricKey  = ConfigurationManager.getConfiguration(argAutopassGroup).getAutopassJConfigData().getSymmetricKey();
    			ConfigurationManager.getConfiguration(argAutopassGroup).getAutopassJConfigData().getPublicCertificate();

    			String commonName = ConfigurationManager.getConfiguration(argAutopassGroup).getAutopassJConfigData().getCommonName();

    			// Chooses the decrypt overload. A null-or-whitespace symmetric key with a null
    			// common name uses the two-argument form. For example, key "  " with a common name
    			// set goes to the four-argument form, passing the blank key.
    			if( StringUtils.isNullOrWhitespace(symmetricKey) && commonName == null)
    			{
    				objLicense = HPCrypto.decryptLicense(thestring.trim(),enableCryptoType);
    			}
    			else
    			{
    			  objLicense = HPCrypto.decryptLicense(thestring.trim(),enableCryptoType,symmetricKey,commonName);
    			}

    		arlLicense.add(objLicense);
    		} catch (AutopassJException ae) {
    			// Only AutopassJException is caught, logged and skipped; any other exception from
    			// decryption or configuration ends the loop and propagates.
    			LOG.error(strErrorSource , "Exception thorwn in decryting licenses", ae.getLocalizedMessage());
    		}
    	}

   	return arlLicense;
    }

    /**
     * Verify whether the input license file is writable or not.
     *
     * @param strLicFile FileName
     * @return boolean true or false; true means file is writable
     */
    public static boolean isLicFileWritable(String strLicFile) {

    	FileOutputStream objLicFile = null;
    	boolean isLicFileWritable = false;
    	// On Windows the virtualization check runs first, and a DataSourcePersistException makes
    	// the method report false without opening the file.
    	if (PlatformUtils.isWindows()) {
    		try {
    			LicenseUtility.vistaFileVirtualizationCheck(strLicFile);
    		} catch (DataSourcePersistException de) {
    			return isLicFileWritable;
    		}
    	}

    	try {
    		// Append mode does not truncate existing content, but creates the file when absent, so
    		// a successful probe can leave an empty file behind.
    		objLicFile = new FileOutputStream(strLicFile, true);
    		LOG.error(strErrorSource, "LicFile is Writable:");
    		isLicFileWritable = true;
    	} catch (FileNotFoundException fileNotFoundException) {
    		LOG.error(strErrorSource, "File Open Exception:" + fileNotFoundException);
    	} catch (SecurityException securityException) {
    		LOG.error(strErrorSource, "File Access Exception:" + securityException);
    	} catch (Exception exception) {
    		LOG.error(strErrorSource, "Exception:" + exception);
    	}finally {
    		try {
    			if (objLicFile != null) {
    				objLicFile.close();
    			}
    		} catch (IOException ioException) {
    			LOG.error(strErrorSource, "File Close Exception:" + ioException);
    		}
    	}
    	return isLicFileWritable;
    }


}
