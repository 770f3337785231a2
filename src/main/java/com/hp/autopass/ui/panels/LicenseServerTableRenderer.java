/*
 * Colours the text of status cells by server state: ACTIVE green, DOWN red, INACTIVE yellow and
 * UNKNOWN grey. It then hands the cell to DefaultTableCellRenderer for the normal label setup.
 * setForeground stores the unselected colour on this one reused component. Values that are not a
 * Status therefore keep the last colour set. When a row is selected, the superclass uses the
 * table's selection foreground instead, so the status colour shows only on unselected rows.
 */
package com.hp.autopass.ui.panels;

import com.hp.autopassj.bean.AutopassServer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class LicenseServerTableRenderer extends DefaultTableCellRenderer
{
    @Override
    public Component getTableCellRendererComponent(JTable   table,
                                                   Object   value,
                                                   boolean  isSelected,
                                                   boolean  hasFocus,
                                                   int      row,
                                                   int      column)
    {
        if (value instanceof AutopassServer.Status)
        {
            AutopassServer.Status status = (AutopassServer.Status) value;
            
            switch (status)
            {
                case ACTIVE:
                {
                    setForeground(Color.GREEN);
                    break;
                }
                case DOWN:
                {
                    setForeground(Color.RED);
                    break;
                }
                case INACTIVE:
                {
                    setForeground(Color.YELLOW);
                    break;
                }
                case UNKNOWN:
                {
                    setForeground(Color.GRAY);
                    break;
                }
            }
        }
        return super.getTableCellRendererComponent(table,
                                                   value,
                                                   isSelected,
                                                   hasFocus,
                                                   row,
                                                   column);
    }
}
