/*
 * Carries one request as a raw map of arbitrary keys and values, plus three ints: the current
 * screen ID, the next screen ID and a request code picked from the REQ_ constants. The codes fall
 * into two groups, 1 to 3 and 101 to 114.
 */
package com.hp.autopassj.ui.data;

import java.util.HashMap;

/**
 * This class is to hold Requset values.
 */
public class Request extends HashMap {

    /**
     * Unset IDs read as 0, the int default; only the next screen ID also states that value
     * explicitly.
     */
    private int intCurrentScrID;
    private int intRequestID;
    private int intNextScrID = 0; // Initial value for this is 0

    /**
     * Codes 1 to 3 form one group; a request holds one code at a time through setRequestID.
     */
    public final static int REQ_GET_PDFILE = 1;
    public final static int REQ_SAVE_PROXY = 2;
    public final static int REQ_READ_PROXY = 3;
    /**
     * Codes 101 to 114 run consecutively; a new code should not reuse an existing value.
     */
    public final static int REQ_VALIDATE_ORDER = 101;
    public final static int REQ_VALIDATE_LTU = 102;
    public final static int REQ_VALIDATE_USER = 103;
    public final static int REQ_CREATE_USER = 104;
    public final static int REQ_EMAIL_USER = 105;
    public final static int REQ_GET_PWDS = 106;
    public final static int REQ_READ_LICS = 107;
    public final static int REQ_REMOVE_LICS = 108;
    public final static int REQ_RECOVER_LICS = 109;
    public final static int REQ_DECRYPT_LICS = 110;
    public final static int REQ_IMPORT_LICS = 111;
    public final static int REQ_FETCH_CACHED_PRODUCT_INFO = 112;
    public final static int REQ_LICFILE_WRITABLE = 113;
    public final static int REQ_BACKUP_LICS = 114;

    public void setCurrentScrID(int intCurrentScrID) {
        this.intCurrentScrID = intCurrentScrID;
    }

    public int getCurrentScrID() {
        return intCurrentScrID;
    }

    public void setRequestID(int intRequestID) {
        this.intRequestID = intRequestID;
    }

    public int getRequestID() {
        return intRequestID;
    }

    public void setNextScrID(int intNextScrID) {
        this.intNextScrID = intNextScrID;
    }

    public int getNextScrID() {
        return intNextScrID;
    }
}
