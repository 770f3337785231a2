/*
 * Holds one product's ID, number, description, LTU count and two flags (fixed LTU and selected)
 * behind plain getters and setters, with no checks. toString joins all six values with commas.
 */
package com.hp.autopassj.ui.data;

/**
 * This class is to hold Product attributes.
 *
 */
public class Product {

    // Attributes
    String strProductID;
    String strProductNumber;
    String strProductDescription;
    /**
     * Defaults to 0 until setLTU is called; any int is accepted.
     */
    int intLTU = 0;
    boolean isFixedLTU = false;
    /**
     * Starts false on each new product and changes only through setSelected.
     */
    boolean isSelected = false;

    public String getProductID() {
        return strProductID;
    }

    public void setProductID(String strProductID) {
        this.strProductID = strProductID;
    }

    public String getProductNumber() {
        return strProductNumber;
    }

    public void setProductNumber(String strProductNumber) {
        this.strProductNumber = strProductNumber;
    }

    public String getProductDescription() {
        return strProductDescription;
    }

    public void setProductDescription(String strProductDescription) {
        this.strProductDescription = strProductDescription;
    }

    public int getLTU() {
        return intLTU;
    }

    public void setLTU(int intLTU) {
        this.intLTU = intLTU;
    }

    public void setFixedLTU(boolean isFixedLTU) {
        this.isFixedLTU = isFixedLTU;
    }

    public boolean getFixedLTU() {
        return isFixedLTU;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean getSelected() {
        return isSelected;
    }

    /**
     * This method is to print the values of the instance variables.
     *
     * @return String
     */

    public String toString() {
        // Fields are joined in declaration order, so ID "P1", number "N1", description "Desc", LTU
        // 5, not fixed and selected print as "P1,N1,Desc,5,false,true". Unset strings print as
        // "null".
        return strProductID + "," + strProductNumber + "," + strProductDescription + "," + intLTU + "," + isFixedLTU
                + "," + isSelected;
    }

}
