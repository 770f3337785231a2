/*
 * Carries one response as a raw map plus a next screen ID and a response ID, both 0 until set.
 */
package com.hp.autopassj.ui.data;

import java.util.HashMap;

public class Response extends HashMap {

    private int intNextScrID;

    private int intResponseID;

    /**
     * Has the value 1, unlike Request.REQ_VALIDATE_ORDER, which is 101.
     */
    public final static int REQ_VALIDATE_ORDER = 1;

    public void setNextScrID(int intNextScrID) {
        this.intNextScrID = intNextScrID;
    }

    public int getNextScrID() {
        return intNextScrID;
    }

    public void setResponseID(int intResponseID) {
        this.intResponseID = intResponseID;
    }

    public int getResponseID() {
        return intResponseID;
    }
}
