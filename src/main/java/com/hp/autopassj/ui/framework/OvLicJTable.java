/*
 * Table whose TableModel constructor applies a fixed look and behaviour, while the other two
 * constructors keep JTable defaults.
 */
package com.hp.autopassj.ui.framework;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class OvLicJTable extends JTable {
    public OvLicJTable() {
        super();
    }

    public OvLicJTable(TableModel tm) {
        super(tm);

        // Users cannot drag headers, so view column order stays the same as the model's.
        getTableHeader().setReorderingAllowed(false);
        // Each row is 16 pixels high, which fits the 12-point font.
        setRowHeight(16);
        setRowSelectionAllowed(true);
        setEnabled(true);
        setFont(new Font("SansSerif", Font.PLAIN, 12));
        setAutoscrolls(true);
        setBorder(BorderFactory.createEtchedBorder());

        // use a double buffer
        setDoubleBuffered(true);

        setRequestFocusEnabled(true);

        setVerifyInputWhenFocusTarget(true);
        setAutoCreateColumnsFromModel(true);

        // to be able to select an entire column
        setColumnSelectionAllowed(true);
        setGridColor(Color.gray);
        // spacing between cells
        setIntercellSpacing(new Dimension(1, 2));

        // With auto-resize off, columns keep their widths, and a table wider than its scroll pane
        // scrolls sideways instead of squeezing its columns.
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        setBackground(Color.white);
        setForeground(Color.black);

        setSelectionForeground(Color.white);
        setSelectionBackground(Color.blue);
    }

    public OvLicJTable(Object[][] data, Object[] columns) {
        super(data, columns);
    }
}
