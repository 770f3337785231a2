package com.hp.autopassj.ui.data;

import java.util.ArrayList;

/**
 *OvLicDeviceID class implements DeviceID as a list of Strings.
 */
public class OvLicDeviceID {
    // Attributes
    private ArrayList<String> m_deviceIDList = new ArrayList<String>();

    // Constructors
    /**
     * empty constructor
     */
    public OvLicDeviceID() {
    }

    /**
     * constructor with a device ID str, add this str to device id list
     * @param strDeviceID
     */
    public OvLicDeviceID(String strDeviceID) {
        this.m_deviceIDList.add(strDeviceID);
    }

    /**
     * constructor with a device ID list, set device id the same as the passed in list
     * @param arrDeviceID
     */
    public OvLicDeviceID(ArrayList<String> arrDeviceID) {
        this.m_deviceIDList = arrDeviceID;
    }

    // Public Methods
    /**
     * Method to add entry to the DeviceID list.
     *
     * @param strDeviceID
     *            of DeviceID to be added to the list.
     */
    public void add(String strDeviceID) {
        m_deviceIDList.add(strDeviceID);
    }

    /**
     * Method to return the device IDs.
     *
     * @return ArrayList Of device IDs
     */
    public ArrayList<String> getDeviceIDList() {
        return m_deviceIDList;
    }

    /**
     * return the string representation of device ID list
     * @return the string representation of device ID list
     */
    public String toString() {
        StringBuilder sbDeviceIDs = new StringBuilder();

        sbDeviceIDs.append(this.m_deviceIDList.toString());

        return sbDeviceIDs.toString();
    }
}
