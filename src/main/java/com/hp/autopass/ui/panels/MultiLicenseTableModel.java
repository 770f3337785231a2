/*
 * Holds an in-memory list of licenses for a nine-column table that, besides the plain license
 * view, shows how much of each license's capacity is locked. Rows come only from addLicense and go
 * only through remove or removeAll. None of these fire table events, so callers notify the table
 * after changing the list. removeRow removes nothing. Apart from the extra column, the token-type
 * labels are singular.
 */
package com.hp.autopass.ui.panels;

import com.hp.autopass.ui.ContextManager;
import com.hp.autopassj.core.license.License;
import com.hp.autopassj.core.license.server.FloatingLicense;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

class MultiLicenseTableModel extends AbstractTableModel
{
    /**
     * ColumnHeader for this Model.
     */
    private String m_columnHeader[] = { "S.No", "Feature ID:Version", "Feature Description", "Capacity",
            "Locked Capacity", "Start Time", "Expiry Time", "License Type", "License Server" };

    /**
     * List of Licenses. Will be actual data Model
     */
    private List<License> m_licenseList = new ArrayList<License>();

    public MultiLicenseTableModel()
    {
    }
    
    public boolean remove(License argLicense)
    {
        // Removal uses License equality and returns false when the license is not present.
        return m_licenseList.remove(argLicense);
    }

    /**
     * @param argRow
     * @return License
     */
    public License getSelectedRowObject(int argRow)
    {
        // Throws for a row outside the list, so the caller must pass a valid selected index.
        return m_licenseList.get(argRow);
    }

    /**
     * @param argLicense
     */
    public void addLicense(License argLicense)
    {
        m_licenseList.add(argLicense);
    }

    /**
     * @param argLicense
     */
    public void addLicense(FloatingLicense argLicense)
    {
        // Picked when the static type is FloatingLicense; it lands in the same list, and only the
        // "License Server" column tells it apart.
        m_licenseList.add(argLicense);
    }

    /**
     * @param argRowToRemove
     */
    public void removeRow(int argRowToRemove)
    {
        removeRow(new int[] { argRowToRemove });
    }

    /**
     * Removes all item from List
     */
    public void removeAll()
    {
        // Empties the list in one step, for example before refilling it; the caller still has to
        // fire a table event.
        m_licenseList.clear();
    }

    /**
     * Does nothing; rows are removed through remove(License) or removeAll().
     * @param argRowToRemove
     */
    public void removeRow(int argRowToRemove[])
    {
    }

    @Override
    public String getColumnName(int column)
    {
        return m_columnHeader[column];
    }

    public int getRowCount()
    {
        return m_licenseList.size();
    }

    public int getColumnCount()
    {
        return m_columnHeader.length;
    }

    /**
     * @param argDate
     * @return Formatted Date String
     */
    public String getDisplayValue(long argDate)
    {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss z");

        return dateFormat.format(new Date(argDate));
    }

    public Object getValueAt(int argRowIndex, int argColumnIndex)
    {
        License license = m_licenseList.get(argRowIndex);

        ContextManager contextMgr = ContextManager.getInstance();

        contextMgr.getMainFrame().getOutputConsole();

        switch (argColumnIndex)
        {
            case 0:
                // Serial numbers are 1-based, so row 0 shows 1.
                return argRowIndex + 1;

            case 1:
                return license.getFeatureID() + ":" + license.getFeatureVersion();

            case 2:
                return license.getFeatureDescription();

            case 3:
                return license.getCapacityLong();

            case 4:
                // Evaluated left to right, the subtraction happens before any string joining. With
                // an actual capacity of 10 and a capacity of 4, this shows "6/10": locked amount
                // over actual capacity.
                return license.getActualCapacityLong() - license.getCapacityLong() + "/" + license.getActualCapacityLong();

            case 5:
                // The start and expiry values are multiplied by 1000 to turn seconds into
                // milliseconds, using long arithmetic because of the 1000L literal.
                return getDisplayValue(license.getExtStartDate() * 1000L);

            case 6:
                return getDisplayValue(license.getExtExpiryDate() * 1000L);

            case 7:
                // 101 shows "Live Token" and 201 or 301 "Commuter Token"; any other type falls
                // back to its number as text.
                int type = license.getPasswordType();
                String strType = "" + type;

                if (type == 101)
                    strType = "Live Token";
                if (type == 201 || type == 301)
                    strType = "Commuter Token";

                return strType;

            case 8:
                // Floating licenses show their server as "host : port"; any other license shows
                // "-".
                if (license instanceof FloatingLicense)
                {
                    FloatingLicense fl = (FloatingLicense) license;
                    return fl.getServerHostName() + " : " + fl.getServerPort();
                }
                return "-";
        }
        // Column indexes outside 0 to 8 show an empty cell.
        return "";
    }
}
