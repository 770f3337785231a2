/*
 * Presents the configured license servers as an eight-column table without storing any rows.
 * getRowCount, getValueAt, getLicenseServer and removeRow all read the live list from the
 * AutopassJConcurrent instance held by ContextManager on each call, so the view always shows
 * library state. Because the model cannot see outside changes, callers fire fireTableDataChanged
 * after adding or removing servers.
 */
package com.hp.autopass.ui.panels;

import com.hp.autopass.ui.ContextManager;
import com.hp.autopassj.bean.LicenseServer;
import com.hp.autopassj.core.AutopassJ;
import com.hp.autopassj.core.AutopassJConcurrent;
import com.hp.autopassj.exception.AutopassJException;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * TableModel class for License Servers.
 * 
 */
class LicenseServerTableModel extends AbstractTableModel
{
    /**
     * ColumnHeader for this Model.
     */
    private String m_columnHeader[] = { "S.No", "License Server", "Port", "Redundant Server",
            "Server Type", "Version", "Status", "Last Update Time" };

    public LicenseServerTableModel()
    {
    }

    /**
     * @param argRow
     * @return LicenseServer
     */
    public LicenseServer getLicenseServer(int argRow)
    {
        ContextManager contextManager = ContextManager.getInstance();

        AutopassJ autopassJ = contextManager.getAutopassJ();

        AutopassJConcurrent autopassJConcurrent = autopassJ.getAutopassJConcurrentInstance();

        // Returns null when the library has no list or argRow is at or past its end; a negative
        // row reaches List.get and throws.
        List<LicenseServer> licServerList = autopassJConcurrent.getLicenseServers();

        if (licServerList != null && licServerList.size() > argRow)
        {
            return licServerList.get(argRow);
        }
        return null;
    }

    /**
     * @param argRowToRemove
     */
    public void removeRow(int argRowToRemove)
    {
        // A single row is wrapped in an array so both overloads share one removal path.
        removeRow(new int[] { argRowToRemove });
    }

    /**
     * Removes LicenseServers from Current LicenseServer List.
     * @param argRowToRemove
     */
    public void removeRow(int argRowToRemove[])
    {
        ContextManager contextManager = ContextManager.getInstance();

        AutopassJ autopassJ = contextManager.getAutopassJ();
        
        if (autopassJ == null)
        {
            // With no AutopassJ in the context there is nothing to remove from, so the call does
            // nothing.
            return;
        }

        AutopassJConcurrent autopassJConcurrent = autopassJ.getAutopassJConcurrentInstance();

        List<LicenseServer> licServerList = autopassJConcurrent.getLicenseServers();
        if (licServerList == null)
        {
            licServerList = new ArrayList<LicenseServer>();
        }
        else
        {
            int len = argRowToRemove.length;

            List<LicenseServer> removeList = new ArrayList<LicenseServer>(len);

            // Servers are collected as objects before anything is removed, so the removals cannot
            // shift the indexes still to be read. Indexes at or past the list size are skipped:
            // with two servers, rows {0, 2} collect only row 0.
            for (int i = 0; i < len; i++)
            {
                if (licServerList.size() > argRowToRemove[i])
                {
                    removeList.add(licServerList.get(argRowToRemove[i]));
                }
            }
            licServerList.removeAll(removeList);

            try
            {
                // The library is told which servers to drop. A failure is only printed, and no
                // table event is fired here.
                autopassJConcurrent.removeLicenseServer(removeList);
            }
            catch (AutopassJException e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getColumnName(int column)
    {
        return m_columnHeader[column];
    }

    public int getRowCount()
    {
        ContextManager contextManager = ContextManager.getInstance();

        AutopassJ autopassJ = contextManager.getAutopassJ();
        
        if (autopassJ == null)
        {
            // No AutopassJ or no list both give zero rows, which keeps the check-out button in the
            // config panel disabled.
            return 0;
        }

        AutopassJConcurrent autopassJConcurrent = autopassJ.getAutopassJConcurrentInstance();

        List<LicenseServer> licServerList = autopassJConcurrent.getLicenseServers();
        if (licServerList == null)
        {
            licServerList = new ArrayList<LicenseServer>();
        }
        return licServerList.size();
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
        // The pattern gives day-month-year, 24-hour time and the zone name. java.sql.Date is a
        // java.util.Date, so SimpleDateFormat accepts it and treats argDate as milliseconds.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss z");

        return dateFormat.format(new Date(argDate));
    }

    public Object getValueAt(int argRowIndex, int argColumnIndex)
    {
        ContextManager contextManager = ContextManager.getInstance();

        AutopassJ autopassJ = contextManager.getAutopassJ();

        AutopassJConcurrent autopassJConcurrent = autopassJ.getAutopassJConcurrentInstance();

        List<LicenseServer> licServerList = autopassJConcurrent.getLicenseServers();

        // The row index must lie within the current list, or List.get throws; JTable only asks for
        // rows below getRowCount.
        LicenseServer licServer = licServerList.get(argRowIndex);

        switch (argColumnIndex)
        {
            case 0:
                // Serial numbers are 1-based, so row 0 shows 1.
                return argRowIndex + 1;

            case 1:
                return licServer.getHostName();
                
            case 2:
                return licServer.getPort();

            case 3:
                if (licServer.getSecondaryList().isEmpty())
                {
                    return "-None-";
                }
                // Only the first secondary server's host is shown, even when there are several.
                return licServer.getSecondaryList().get(0).getHostName();

            case 4:
                int order = licServer.getOrder();
                String displayStr = null;
                
                // Orders 0 and 1 both count as primary; any other order shows as e.g. "Secondary
                // (2)".
                if (order == 1 || order == 0)
                {
                    displayStr = "Primary";
                }
                else
                {
                    displayStr = "Secondary (" + order + ")";
                }

                return displayStr;

            case 5:
                return licServer.getVersion();
                
            case 6:
                return licServer.getStatus();
                
            case 7:
                long dateLong = licServer.getLastPollTime();
                String displayDate = "-";
                
                // A poll time of -1 is shown as "-" rather than formatted.
                if (dateLong != -1)
                {
                    displayDate = getDisplayValue(dateLong);
                }
                return displayDate;

        }
        // Column indexes outside 0 to 7 show an empty cell.
        return "";
    }
}
