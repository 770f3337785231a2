package com.hp.autopassj.ui.framework;

import javax.swing.table.AbstractTableModel;

/**
 * Table model over the screen's own data array. Edits are written into that array, which the
 * screens read back; which cells can be edited depends on the screen ID.
 */
public class OvLicJTableModel extends AbstractTableModel {

    // Row color code of a license already installed (CustomTableCellRenderer.SEL_INSTALLED_PWDS).
    private static final int SEL_INSTALLED_PWDS = 113;

    private Object[][] data;
    private String[] columnNames;
    private int[] colorCodes;
    private int screenID;
    private boolean[] bisLTUEditable;

    public OvLicJTableModel(Object[][] data, String[] columnNames, int screenID) {
        this.data = data;
        this.columnNames = columnNames;
        this.screenID = screenID;
    }

    public OvLicJTableModel(Object[][] data, String[] columnNames, int[] colorCodes, int screenID) {
        this(data, columnNames, screenID);
        this.colorCodes = colorCodes;
    }

    public OvLicJTableModel(Object[][] data, String[] columnNames, int screenID, boolean[] bisLTUEditable) {
        this(data, columnNames, screenID);
        this.bisLTUEditable = bisLTUEditable;
    }

    public int getRowCount() {
        return data.length;
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public String getColumnName(int col) {
        return columnNames[col];
    }

    public Object getValueAt(int row, int col) {
        return data[row] == null ? null : data[row][col];
    }

    public void setValueAt(Object value, int row, int col) {
        data[row][col] = value;
        fireTableCellUpdated(row, col);
    }

    /**
     * The class of the first non-null cell in the column, so Boolean gives a check box, Integer a
     * number editor and String the renderer a screen sets for String.
     */
    public Class<?> getColumnClass(int col) {
        for (int i = 0; i < data.length; i++) {
            if (data[i] != null && data[i][col] != null) {
                return data[i][col].getClass();
            }
        }
        return Object.class;
    }

    /**
     * Install from file (3): the check box, except on rows already installed. Remove (7) and
     * recover (8): the check box. Offline product entry (4): every cell. Product profile (21):
     * the check box, and the LTU where the row's LTU is not fixed. Other screens are read-only.
     */
    public boolean isCellEditable(int row, int col) {
        switch (screenID) {
        case 3:
            return col == 0 && (colorCodes == null || row >= colorCodes.length || colorCodes[row] != SEL_INSTALLED_PWDS);
        case 7:
        case 8:
            return col == 0;
        case 4:
            return true;
        case 21:
            return col == 0 || (col == 1 && bisLTUEditable != null && bisLTUEditable[row]);
        default:
            return false;
        }
    }
}
