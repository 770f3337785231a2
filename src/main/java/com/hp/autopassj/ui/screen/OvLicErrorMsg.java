package com.hp.autopassj.ui.screen;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.config.DefaultValues;

import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * The Class OvLicErrorMsg. OvLicException will be passed to this class along with the source [optional]. This merges the type of error(given in OvLicException) with the Error Message and
 * Returns the Actual Error Message
 */
public class OvLicErrorMsg {

    /**
     * The Hashtable which stores all the errors thrown by AutopassJ.
     */
    private static Hashtable hashErrorList;

    /**
     * Integer value for the Error Code.
     */
    private Integer intErrCode;

    /**
     * the source of exception As well as the source describes the exceptionThrown.
     */
    private String strErrSorce;

    /**
     * any Auxillary information This is specific to the particular exception raised.
     */
    private String strAuxMessage;

    /**
     * ResouceBundle object for locale specific content.
     */
    private static ResourceBundle rb = ResourceBundle.getBundle("Locale_resource", DefaultValues.DEFAULT_AUTOPASSJ_LOCALE);

    /** Exception code. Should be unique for each error type */
    public static final int INVALID_EXCEPTION = 7999;

    /** Exception code for UnknownException */
    public static final int UNKNOWN_EXCEPTION = 7998;

    /** Exception code for Encryption/Decryption Error */
    public static final int ENCR_DECR_KEY_EXCEPTION = 7997;

    /** Exception code for Encryption */
    public static final int ENCR_STRING_EXCEPTION = 7996;

    /** Exception code for DeEncryption */
    public static final int DECR_STRING_EXCEPTION = 7995;

    /** Exception code for PDS Communication Error */
    public static final int PDS_COMM_EXCEPTION = 7994;

    /** Exception code for JRE path not found while setting up the StartUp */
    public static final int CLASSPATH_NOTFOUND_EXCEPTION = 7993;

    /** Exception code for command prompt failed while setting up the StartUp */
    public static final int INIT_FAILED_EXCEPTION = 7992;

    /** Exception code for URL file Not found */
    public static final int URL_FILE_NOT_FOUND = 7991;

    /** Exception code for URL file reading error */
    public static final int URL_FILE_READING_EXCEPTION = 7990;

    /** Exception code for URL Not found */
    public static final int URL_NOT_FOUND_EXCEPTION = 7989;

    /** Exception code for wrong URL specified */
    public static final int WRONG_URL_SPECIFIED = 5000;

    /** Exception code for invalid key */
    public static final int INVALID_KEY_EXCEPTION = 5999;

    /** Exception code for LockParam not set */
    public static final int LOCK_PARAM_NOT_SET = 5998;

    /** Exception code for No licenses found */
    public static final int NO_LICS_FOUND_EXCEPTION = 5997;

    /** Exception code for PD file initialization failure */
    public static final int PDF_INIT_EXCEPTION = 5996;

    /** Exception code for missing keys in PD file */
    public static final int PDF_KEY_NOT_FOUND_EXCEPTION = 5995;

    /** Exception code to License file not found */
    public static final int LICFILE_NOT_FOUND_EXCEPTION = 5994;

    /** Exception code to File permissions error */
    public static final int LICFILE_PERMISSIONS_EXCEPTION = 5993;

    /** Exception code to Invalid value in locking parameter */
    public static final int INVALID_VALUE_IN_LOCK_PARAM = 5992;

    /** Exception code XML file is not having enough data */
    public static final int NOT_ENGH_DATA_XML = 5991;

    /** Exception code while accesing local host */
    public static final int ERR_GETTING_LOCAL_HOST = 5990;

    /** Exception code while parsing XML stream */
    public static final int ERR_XML_RESPONSE = 5989;

    /** Exception code while Communication Manager is not created */
    public static final int ERR_COM_MAN_NOT_CRTD = 5988;

    /** Exception code while Creation of Screen Manager */
    public static final int ERR_CRT_SCR = 5987;

    /** Exception code while Creation of PDFile */
    public static final int ERR_PDFILE_CRT = 5986;

    /** Exception code while Request Problem */
    public static final int ERR_INVALID_REQ = 5985;

    /** Exception code while Cache Reading Error */
    public static final int CACHE_READING_ERROR = 5984;

    /** Exception code while Backup file Error */
    public static final int BACKUP_FILE_ERROR = 5983;

    /** Exception code while Secret Key Writing Error */
    public static final int ERR_SECRET_KEY_WRITING = 5982;

    /** Exception code while Secret Key Reading Error */
    public static final int ERR_SECRET_KEY_READING = 5981;

    /** Exception code while License Decryption Failed */
    public static final int ERR_LIC_DECRYPT_FAILED = 5980;

    /** Exception code while License fields could be incorrect */
    public static final int ERR_LIC_FIELDS_INCORRECT = 5979;

    /**
     * varioys error codes. Error Code for No products found
     */
    public static final int NO_PRODUCTS = 20;

    /**
     * Error Code for Invalid HP Order Number
     */
    public static final int INVALID_HPORDER_ERRNUM = 30;

    /**
     * Error Code for Invalid MemberID
     */
    public static final int INVALID_MEMBERID_ERRNUM = 40;

    /**
     * Error Code for Existing MemberID
     */
    public static final int EXISTING_MEMBERID_ERRNUM = 50;

    /**
     * Error Code for Member creation
     */
    public static final int ERROR_CREATING_MEMBER = 60;

    /**
     * Error Code for Regenerate licenses error
     */
    public static final int ERROR_GENERATING_LICENSES = 70;

    /**
     * Error Code for Mail error
     */
    public static final int ERROR_MAILING_PASSWORD = 80;

    /**
     * Error Code for no questionnaire for feedback
     */
    public static final int NO_SURVEY_QUESTIONS = 90;

    /**
     * Error Code for questionnaire retreival error
     */
    public static final int ERROR_RETRIEVING_QUESTIONS = 100;

    /**
     * Error Code for store survey info error
     */
    public static final int ERROR_STORING_SURVEYINFO = 110;

    /**
     * Error Code for ltu exceeding available quantity.
     */
    public static final int ERROR_LTU_EXCEEDED = 120;

    /**
     * Error Code for ltu exceeding in File
     */
    public static final int ERROR_LTU_EXCEEDED1 = 130;

    /**
     * Error Code for Invalid Email address
     */
    public static final int INVALID_EMAIL_LENGTH = 999;

    /**
     * Instantiates a new ovlic error msg with parameter as error code.
     *
     * @param intErrCode
     *            the intErrCode
     * @param strAuxMessage
     *            the strAuxMessage
     * @param strErrSorce
     *            the strErrSorce
     * @param argAutopassGroup
     *            the arg autopass group
     */
    public OvLicErrorMsg(int intErrCode, String strAuxMessage, String strErrSorce, String argAutopassGroup) {
        // Error Messages are loaded from the table into the Hashtable.
        loadErrorsTable(argAutopassGroup);
        // The Error-Code is converted to Integer and stored.
        // The code is kept boxed so toString can use it directly as the table key.
        this.intErrCode = new Integer(intErrCode);
        this.strAuxMessage = strAuxMessage;
        this.strErrSorce = strErrSorce;
    }

    /**
     * Gets the message.
     *
     * @param intErrorCode
     *            the int Error code
     * @return retuns the corresponding error message from the Error code
     */
    public static String getMessage(int intErrorCode) {
        String strTempMesg = null;
        try {
            // The lookup is wrapped because the static table stays null until some instance has
            // been built; in that case, or for an unknown code, the result is null.
            strTempMesg = (String) hashErrorList.get(new Integer(intErrorCode));
        } catch (Exception exception) {
            // Do Nothing
        }
        if (strTempMesg == null) {
            // This only changes the local copy of the parameter and has no effect on the result;
            // callers get null for codes with no message.
            intErrorCode = 0;
        }
        return strTempMesg;
    }

    /**
     * Loads the Hashtable with Error Messages.
     *
     * @param argAutopassGroup
     *            the arg autopass group
     */
    private void loadErrorsTable(String argAutopassGroup) {
        // The static bundle is swapped for this group's locale, so the locale of the most recently
        // built instance decides the language of every message loaded here.
        rb = ResourceBundle.getBundle("Locale_resource", ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
        // The table is static and created once; each new instance fills it again, and later puts
        // replace earlier text for the same code.
        if (hashErrorList == null) {
            hashErrorList = new Hashtable();
        }

        // Some entries are localized through the bundle while others are fixed English text;
        // getString throws if a key is missing from the bundle, so the table is filled only
        // partly.
        hashErrorList.put(new Integer(OvLicErrorMsg.UNKNOWN_EXCEPTION), rb.getString("Unexpected_error"));
        hashErrorList.put(new Integer(OvLicErrorMsg.INVALID_EXCEPTION), "The Error code is invalid");

        hashErrorList.put(new Integer(OvLicErrorMsg.INVALID_KEY_EXCEPTION), "Invalid key in the map.");
        hashErrorList.put(new Integer(OvLicErrorMsg.LOCK_PARAM_NOT_SET), "Locking parameter is not set");
        hashErrorList.put(new Integer(OvLicErrorMsg.NO_LICS_FOUND_EXCEPTION), rb.getString("No_licenses_found"));
        hashErrorList.put(new Integer(OvLicErrorMsg.PDF_INIT_EXCEPTION), rb.getString("Failed_to_initialize_the_PD_File."));
        hashErrorList.put(new Integer(OvLicErrorMsg.LICFILE_NOT_FOUND_EXCEPTION), rb.getString("License_file_not_found"));
        hashErrorList.put(new Integer(OvLicErrorMsg.LICFILE_PERMISSIONS_EXCEPTION), rb.getString("You_do_not_have_sufficient_permissions_to_read/write_License_File."));
        hashErrorList.put(new Integer(OvLicErrorMsg.PDF_KEY_NOT_FOUND_EXCEPTION), "Missing keys in PD File.");
        hashErrorList.put(new Integer(OvLicErrorMsg.INVALID_VALUE_IN_LOCK_PARAM), rb.getString("Value_set_in_locking_parameter_is_not_allowed."));
        hashErrorList.put(new Integer(NO_PRODUCTS), rb.getString("No_product_found_for_HP_Order_Number."));
        hashErrorList.put(new Integer(INVALID_HPORDER_ERRNUM), rb.getString("Invalid_HP_Order_Number."));
        hashErrorList.put(new Integer(INVALID_MEMBERID_ERRNUM), rb.getString("You_have_entered_a_wrong_member_ID_or_password"));
        hashErrorList.put(new Integer(EXISTING_MEMBERID_ERRNUM), rb.getString("This_member_id_exists,_please_choose_another_member_id."));
        hashErrorList.put(new Integer(ERROR_CREATING_MEMBER), rb.getString("Error_in_creating_the_member_ID"));
        hashErrorList.put(new Integer(ERROR_GENERATING_LICENSES), rb.getString("Error_in_generating_the_licenses"));
        hashErrorList.put(new Integer(ERROR_MAILING_PASSWORD), rb.getString("Error_in_mailing_the_password"));
        hashErrorList.put(new Integer(NO_SURVEY_QUESTIONS), "No survey questions");
        hashErrorList.put(new Integer(ERROR_RETRIEVING_QUESTIONS), "Error retrieving questions");
        hashErrorList.put(new Integer(ERROR_STORING_SURVEYINFO), "Error storing survey information");
        hashErrorList.put(new Integer(ERROR_LTU_EXCEEDED), rb.getString("LTU_value_has_exceeded_the_available_quantity"));
        hashErrorList.put(new Integer(ERROR_LTU_EXCEEDED1), "LTU value has exceeded the available quantity");

        // Code 7994 needs an entry here because OrderValidation displays this text when the
        // backend cannot be reached.
        hashErrorList.put(new Integer(PDS_COMM_EXCEPTION), rb.getString("Error_in_communicating_with_the_backend"));

        hashErrorList.put(new Integer(ENCR_DECR_KEY_EXCEPTION), "Error decryption key error");
        hashErrorList.put(new Integer(ENCR_STRING_EXCEPTION), "Error encryption string");

        hashErrorList.put(new Integer(NOT_ENGH_DATA_XML), rb.getString("Entered_data_is_not_in_English"));
        hashErrorList.put(new Integer(ERR_COM_MAN_NOT_CRTD), "Not valid xml send to PDS");

        hashErrorList.put(new Integer(CLASSPATH_NOTFOUND_EXCEPTION), rb.getString("Classpath_not_found"));
        hashErrorList.put(new Integer(INIT_FAILED_EXCEPTION), rb.getString("Initialization_failed"));
        hashErrorList.put(new Integer(URL_FILE_NOT_FOUND), rb.getString("URL_file_not_found"));
        hashErrorList.put(new Integer(URL_FILE_READING_EXCEPTION), rb.getString("Not_able_to_read_URL_file"));
        hashErrorList.put(new Integer(WRONG_URL_SPECIFIED), rb.getString("Unable_to_connect_to_the_URL"));
        // NO_LICS_FOUND_EXCEPTION, PDF_KEY_NOT_FOUND_EXCEPTION, LICFILE_NOT_FOUND_EXCEPTION,
        // LICFILE_PERMISSIONS_EXCEPTION, INVALID_VALUE_IN_LOCK_PARAM and NOT_ENGH_DATA_XML are put
        // a second time below; the later value wins, so for example code 5995 reads "PD File not
        // found" and not "Missing keys in PD File.".
        hashErrorList.put(new Integer(NO_LICS_FOUND_EXCEPTION), rb.getString("No_licenses_found"));
        hashErrorList.put(new Integer(PDF_KEY_NOT_FOUND_EXCEPTION), "PD File not found");
        hashErrorList.put(new Integer(LICFILE_NOT_FOUND_EXCEPTION), rb.getString("License_file_not_found"));
        hashErrorList.put(new Integer(LICFILE_PERMISSIONS_EXCEPTION), rb.getString("User_not_permitted_to_do_requested_operation"));
        hashErrorList.put(new Integer(INVALID_VALUE_IN_LOCK_PARAM), "Invalid locking parameter");
        hashErrorList.put(new Integer(NOT_ENGH_DATA_XML), rb.getString("Entered_data_is_not_in_English"));
        hashErrorList.put(new Integer(ERR_GETTING_LOCAL_HOST), rb.getString("Error_getting_local_host"));
        hashErrorList.put(new Integer(ERR_XML_RESPONSE), rb.getString("This_Sales_Order_does_not_contain_any_entries_related_to_this_product_family."));
        hashErrorList.put(new Integer(ERR_CRT_SCR), "Error loading pane");
        hashErrorList.put(new Integer(ERR_PDFILE_CRT), "Error loading right pane");
        hashErrorList.put(new Integer(CACHE_READING_ERROR), rb.getString("User_not_permitted_to_do_requested_operation"));
        hashErrorList.put(new Integer(BACKUP_FILE_ERROR), rb.getString("User_not_permitted_to_create_file"));
        hashErrorList.put(new Integer(ERR_SECRET_KEY_WRITING), rb.getString("User_not_permitted_to_do_requested_operation"));
        hashErrorList.put(new Integer(ERR_SECRET_KEY_READING), rb.getString("User_not_permitted_to_do_requested_operation"));
        hashErrorList.put(new Integer(ERR_LIC_DECRYPT_FAILED), rb.getString("Invalid_license_encountered"));
        hashErrorList.put(new Integer(ERR_LIC_FIELDS_INCORRECT), rb.getString("Invalid_license_encountered"));
        hashErrorList.put(new Integer(INVALID_EMAIL_LENGTH), rb.getString("Please_enter_a_valid_Email_Address"));
    }

    /**
     * Gets the auxiliary message.
     *
     * @return the auxiliary message
     */
    public String getAuxMessage() {
        return strAuxMessage;
    }

    /**
     * Gets the source.
     *
     * @return the source
     */
    // getSource()
    public String getSource() {
        return strErrSorce;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuffer sbrBuffer = new StringBuffer();
        // The output has the form code | message plus aux | source, for example "30 |
        // <message><aux> | <source>".
        sbrBuffer.append(intErrCode.toString() + " | ");

        // A code with no entry, or a null auxiliary message, is printed as "null", because string
        // concatenation converts null that way.
        sbrBuffer.append(hashErrorList.get(intErrCode) + strAuxMessage + " | ");

        sbrBuffer.append(strErrSorce);
        return sbrBuffer.toString();
    }
}
