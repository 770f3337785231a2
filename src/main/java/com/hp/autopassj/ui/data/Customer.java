/*
 * Holds one customer's contact, address, preference and survey details as plain strings, plus a
 * second CS-prefixed set of the same contact and address fields. Callers fill it through the
 * setters and read it back through the getters. No method checks or converts a value, and no
 * method depends on another having run first. toString flattens most of the fields into one
 * comma-separated line in a fixed column order.
 */
package com.hp.autopassj.ui.data;

/**
 * Customer value object. Contains the Customer details
 */
public class Customer
{
    /**
     * Every string field starts as the empty string, so a getter returns "" rather than null until
     * its setter runs. The fields have no access modifier, so other classes in this package can
     * read and write them directly without going through the setters.
     */
    String strEmail         = "";
    String strPassword      = "";
    String strSupoortId     = "";
    String strPrefix        = "";
    String strFirstName     = "";
    String strMiddleName    = "";
    String strLastName      = "";
    String strCompanyName   = "";
    String strTitle         = "";
    String strPhone         = "";
    String strPhoneExt      = "";
    String strFax           = "";
    String strPostBox       = "";
    String strAddress1      = "";
    String strAddress2      = "";
    String strCity          = "";
    String strCountryCode   = "";
    String strStateCode     = "";
    String strPostalCode    = "";
    String strEmailPref     = "";
    String strPostalMailPref      = "";
    String strPhonePref     = "";
    /**
     * Defaults to false. It is exposed as getSurveyRequired and setSurveyRequired rather than
     * under the field's own name.
     */
    boolean isSurveyReq     = false;
    String strSurveyURL     = "";
    /**
     * Stored and exposed by its getter and setter, but left out of the toString output.
     */
    String strEmailDomain   = "";
    /**
     * The CS-prefixed fields repeat the prefix, name, title, company, phone, fax and address
     * fields of the main set. Each has its own getter and setter, so the two sets can hold
     * different values.
     */
    String strCSPrefix      = "";
    String strCSFirstName   = "";
    String strCSMiddleName  = "";
    String strCSLastName    = "";
    String strCSCompanyName = "";
    String strCSTitle       = "";
    String strCSPhone       = "";
    String strCSPhoneExt    = "";
    String strCSFax         = "";
    String strCSPostBox     = "";
    String strCSAddress1    = "";
    String strCSAddress2    = "";
    String strCSCity        = "";
    String strCSCountryCode = "";
    String strCSStateCode   = "";
    String strCSPostalCode  = "";
    /**
     * Neither this field nor strCSEmailDomain appears in the toString output.
     */
    String strCSEmail       = "";
    String strCSEmailDomain = "";

    public String getEmail() {
        return strEmail;
    }

    /**
     * Like every setter here, this stores the argument as given, with no trimming or validation. A
     * null is accepted: the getter then returns null, and toString prints the text "null" in that
     * column.
     */
    public void setEmail(String strEmail) {
        this.strEmail = strEmail;
    }

    public String getPassword() {
        return strPassword;
    }

    /**
     * The password is kept as a plain string and is printed as the second column of toString.
     */
    public void setPassword(String strPassword) {
        this.strPassword = strPassword;
    }

    /**
     * The getter and setter keep the field's spelling Supoort; the value is the third toString
     * column.
     */
    public String getSupoortId() {
        return strSupoortId;
    }

    public void setSupoortId(String strSupoortId) {
        this.strSupoortId = strSupoortId;
    }

    public String getPrefix() {
        return strPrefix;
    }

    public void setPrefix(String strPrefix) {
        this.strPrefix = strPrefix;
    }

    public String getFirstName() {
        return strFirstName;
    }

    public void setFirstName(String strFirstName) {
        this.strFirstName = strFirstName;
    }

    public String getMiddleName() {
        return strMiddleName;
    }

    public void setMiddleName(String middleName) {
        this.strMiddleName = middleName;
    }

    public String getLastName() {
        return strLastName;
    }

    public void setLastName(String strLastName) {
        this.strLastName = strLastName;
    }

    public String getTitle() {
        return strTitle;
    }

    public void setTitle(String strTitle) {
        this.strTitle = strTitle;
    }

    public String getCompanyName() {
        return strCompanyName;
    }

    public void setCompanyName(String strCompanyName) {
        this.strCompanyName = strCompanyName;
    }

    public String getPostBox() {
        return strPostBox;
    }

    public void setPostBox(String strPostBox) {
        this.strPostBox = strPostBox;
    }

    public String getAddress1() {
        return strAddress1;
    }

    public void setAddress1(String strAddress1) {
        this.strAddress1 = strAddress1;
    }

    public String getAddress2() {
        return strAddress2;
    }

    public void setAddress2(String strAddress2) {
        this.strAddress2 = strAddress2;
    }

    public String getCity() {
        return strCity;
    }

    public void setCity(String strCity) {
        this.strCity = strCity;
    }

    public String getStateCode() {
        return strStateCode;
    }

    /**
     * State and country codes are plain strings; nothing checks their length or that the state
     * belongs to the country.
     */
    public void setStateCode(String strStateCode) {
        this.strStateCode = strStateCode;
    }

    public String getPostalCode() {
        return strPostalCode;
    }

    public void setPostalCode(String strPostalCode) {
        this.strPostalCode = strPostalCode;
    }

    public String getCountryCode() {
        return strCountryCode;
    }

    public void setCountryCode(String strCountryCode) {
        this.strCountryCode = strCountryCode;
    }

    public String getPhone() {
        return strPhone;
    }

    public void setPhone(String strPhone) {
        this.strPhone = strPhone;
    }

    public String getPhoneExt() {
        return strPhoneExt;
    }

    public void setPhoneExt(String strPhoneExt) {
        this.strPhoneExt = strPhoneExt;
    }

    public String getFax() {
        return strFax;
    }

    public void setFax(String strFax) {
        this.strFax = strFax;
    }

    public String getEmailDomain() {
        return strEmailDomain;
    }

    public void setEmailDomain(String strEmailDomain) {
        this.strEmailDomain = strEmailDomain;
    }

    public String getCSPrefix() {
        return strCSPrefix;
    }

    public void setCSPrefix(String strCSPrefix) {
        this.strCSPrefix = strCSPrefix;
    }

    public String getCSFirstName() {
        return strCSFirstName;
    }

    public void setCSFirstName(String strCSFirstName) {
        this.strCSFirstName = strCSFirstName;
    }

    public String getCSMiddleName() {
        return strCSMiddleName;
    }

    public void setCSMiddleName(String strCSMiddleName) {
        this.strCSMiddleName = strCSMiddleName;
    }

    public String getCSLastName() {
        return strCSLastName;
    }

    public void setCSLastName(String strCSLastName) {
        this.strCSLastName = strCSLastName;
    }

    public String getCSTitle() {
        return strCSTitle;
    }

    public void setCSTitle(String strCSTitle) {
        this.strCSTitle = strCSTitle;
    }

    public String getCSCompanyName() {
        return strCSCompanyName;
    }

    public String getCSPhone() {
        return strCSPhone;
    }

    public void setCSPhone(String strCSPhone) {
        this.strCSPhone = strCSPhone;
    }

    public String getCSPhoneExt() {
        return strCSPhoneExt;
    }

    public void setCSPhoneExt(String strCSPhoneExt) {
        this.strCSPhoneExt = strCSPhoneExt;
    }

    public String getCSFax() {
        return strCSFax;
    }

    public void setCSFax(String strCSFax) {
        this.strCSFax = strCSFax;
    }

    public void setCSCompanyName(String strCSCompanyName) {
        this.strCSCompanyName = strCSCompanyName;
    }

    public String getCSPostBox() {
        return strCSPostBox;
    }

    public void setCSPostBox(String strCSPostBox) {
        this.strCSPostBox = strCSPostBox;
    }

    public String getCSAddress1() {
        return strCSAddress1;
    }

    public void setCSAddress1(String strCSAddress1) {
        this.strCSAddress1 = strCSAddress1;
    }

    public String getCSAddress2() {
        return strCSAddress2;
    }

    public void setCSAddress2(String strCSAddress2) {
        this.strCSAddress2 = strCSAddress2;
    }

    public String getCSCity() {
        return strCSCity;
    }

    public void setCSCity(String strCSCity) {
        this.strCSCity = strCSCity;
    }

    public String getCSStateCode() {
        return strCSStateCode;
    }

    public void setCSStateCode(String strCSStateCode) {
        this.strCSStateCode = strCSStateCode;
    }

    public String getCSPostalCode() {
        return strCSPostalCode;
    }

    public void setCSPostalCode(String strCSPostalCode) {
        this.strCSPostalCode = strCSPostalCode;
    }

    public String getCSCountryCode() {
        return strCSCountryCode;
    }

    public void setCSCountryCode(String strCSCountryCode) {
        this.strCSCountryCode = strCSCountryCode;
    }

    public String getCSEmail() {
        return strCSEmail;
    }

    public void setCSEmail(String strCSEmail) {
        this.strCSEmail = strCSEmail;
    }

    /**
     * Preference values are free strings; nothing here limits them to a set of codes.
     */
    public String getEmailPref() {
        return strEmailPref;
    }

    public void setEmailPref(String strEmailPref) {
        this.strEmailPref = strEmailPref;
    }

    public String getPostalMailPref() {
        return strPostalMailPref;
    }

    public void setPostalMailPref(String strPostalMailPref) {
        this.strPostalMailPref = strPostalMailPref;
    }

    public String getPhonePref() {
        return strPhonePref;
    }

    public void setPhonePref(String strPhonePref) {
        this.strPhonePref = strPhonePref;
    }

    /**
     * Returns the isSurveyReq flag, which toString prints as true or false in the fortieth column.
     */
    public boolean getSurveyRequired() {
        return isSurveyReq;
    }

    public void setSurveyRequired(boolean isSurveyRequired) {
        this.isSurveyReq = isSurveyRequired;
    }

    public String getSurveyURL() {
        return strSurveyURL;
    }

    /**
     * The URL is stored as text without parsing. It is the last toString column, so an empty value
     * leaves the line ending in a comma.
     */
    public void setSurveyURL(String strSurveyURL) {
        this.strSurveyURL = strSurveyURL;
    }

    public String getCSEmailDomain() {
        return strCSEmailDomain;
    }

    public void setCSEmailDomain(String strCSEmailDomain) {
        this.strCSEmailDomain = strCSEmailDomain;
    }
    
    /**
     * Joins the fields with commas in a fixed order that differs from the declaration order. The
     * main contact set comes first, then an empty column, then the CS set, then the three
     * preferences, the survey flag and the survey URL: 41 columns in all. Values are not quoted or
     * escaped, so a value containing a comma shifts every later column. For a new Customer with no
     * setters called, the result is 39 commas, then false, then a final comma for the empty URL.
     */
    public String toString() {
        // Between strFax and strCSPrefix two separators are emitted back to back, which produces
        // an empty twentieth column and places strCSPrefix in column 21.
        return  ( strEmail         + "," + strPassword      + "," +
                  strSupoortId     + "," + strPrefix        + "," +
                  strFirstName     + "," + strMiddleName    + "," +
                  strLastName      + "," + strTitle         + "," +
                  strCompanyName   + "," + strPostBox       + "," +
                  strAddress1      + "," + strAddress2      + "," +
                  strCity          + "," + strStateCode     + "," +
                  strPostalCode    + "," + strCountryCode   + "," +
                  strPhone         + "," + strPhoneExt      + "," +
                  strFax           + "," + ","              +
                  strCSPrefix      + "," + strCSFirstName   + "," +
                  strCSMiddleName  + "," + strCSLastName    + "," +
                  strCSTitle       + "," + strCSCompanyName + "," +
                  strCSPhone       + "," + strCSPhoneExt    + "," +
                  strCSFax         + "," + strCSPostBox     + "," +
                  strCSAddress1    + "," + strCSAddress2    + "," +
                  strCSCity        + "," + strCSStateCode   + "," +
                  strCSPostalCode  + "," + strCSCountryCode + "," +
                  strEmailPref     + "," + strPostalMailPref   + "," +
                  strPhonePref     + "," + isSurveyReq      + "," +
                  strSurveyURL
                );
    }
}
