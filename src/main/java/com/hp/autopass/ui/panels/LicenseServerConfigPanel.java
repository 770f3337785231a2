/*
 * Lets the user build and edit the list of license servers for concurrent licensing and then move
 * on to check-out. The panel holds no server list of its own. Adds go through
 * addLicenseServerToTable, which writes into the AutopassJConcurrent instance held by
 * ContextManager, and LicenseServerTableModel reads that same list back on every repaint. Any
 * change must be followed by fireTableDataChanged so the table and the check-out button's enabled
 * state catch up. The add and discover buttons share one ConfigActionListener built around this
 * panel.
 */
package com.hp.autopass.ui.panels;

import com.hp.autopass.ui.AutopassUI;
import com.hp.autopass.ui.ContextManager;
import com.hp.autopass.ui.listeners.ConfigActionListener;
import com.hp.autopassj.bean.LicenseServer;
import com.hp.autopassj.core.AutopassJ;
import com.hp.autopassj.core.AutopassJConcurrent;
import com.hp.autopassj.exception.AutopassJException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;

/**
 * This class provides UI for configure License Servers.
 * 
 */
public class LicenseServerConfigPanel extends JPanel
{
    
    /**
     * License Server Edit Box
     */
    private JComboBox               m_comboBox = null;
    
    /**
     * Add Button.
     */
    private JButton                 m_addButton = null;

    /**
     * Table Model for table model.
     */
    private LicenseServerTableModel m_tableModel = new LicenseServerTableModel();
    
    /**
     * Default Combo Model for Available License Servers.
     */
    private LicenseServerComboModel m_comboModel = new LicenseServerComboModel();
    
    /**
     * reference to Main UI object.
     */
    private AutopassUI              m_autopassUI;
    
    public LicenseServerComboModel getComboModel()
    {
        return m_comboModel;
    }
    
    public void setComboModel(LicenseServerComboModel argComboModel)
    {
        m_comboModel = argComboModel;
    }
    
    /**
     * @return LicenseServer the server selected in the comboBox
     */
    public LicenseServer getSelectedLicenseServer()
    {
        // The editable combo is read as text, and that text is passed to the combo model's
        // getLicenseServer lookup, so the result depends on how that model matches names.
        String lsStr = (String) m_comboBox.getSelectedItem();
        
        return m_comboModel.getLicenseServer(lsStr);
    }

    /**
     * @return JComboBox the comboBox
     */
    public JComboBox getComboBox()
    {
        return m_comboBox;
    }

    /**
     * @param argComboBox the comboBox to set
     */
    public void setComboBox(JComboBox argComboBox)
    {
        m_comboBox = argComboBox;
    }

    public void addLicenseServerInCombo(LicenseServer argLicenseServer)
    {
        m_comboModel.addLicenseServer(argLicenseServer);
    }
    
    /**
     * @param argLicenseServer
     */
    public void addLicenseServerToTable(LicenseServer argLicenseServer)
    {
        // The AutopassJ instance is fetched from ContextManager on each call rather than stored,
        // so the panel always works on the current context.
        AutopassJ autopassj = ContextManager.getInstance().getAutopassJ();
        AutopassJConcurrent autopassJConcurrent = autopassj.getAutopassJConcurrentInstance();
        
        // A null concurrent instance means concurrent licensing is not available, so the user is
        // warned and the table is left unchanged.
        if (autopassJConcurrent == null)
        {
            JOptionPane.showMessageDialog(this,
                                          "This product does not support concurrent licensing",
                                          "Warning",
                                          JOptionPane.WARNING_MESSAGE);
            return;
        }

        List<LicenseServer> lsList = autopassJConcurrent.getLicenseServers();
        
        // A null list from the library is treated as empty, so the first server added starts a new
        // list.
        if (lsList == null)
        {
            lsList = new ArrayList<LicenseServer>();
        }

        //To Avoid Duplicate License Server Entry.
        if (!lsList.contains(argLicenseServer))
        {
            // The duplicate test relies on LicenseServer equality, so a server equal to one
            // already listed is not added again; the list is still written back and the table
            // refreshed.
            lsList.add(argLicenseServer);
        }

        try
        {
            // The whole list is handed back to the library. A failure is only printed, and the
            // table is refreshed anyway from whatever the library now holds.
            autopassJConcurrent.setLicenseServers(lsList, false);
        }
        catch (AutopassJException e)
        {
            e.printStackTrace();
        }
        
        // Fires a model event so the table re-reads the library's list and the listener in the
        // constructor updates the check-out button.
        m_tableModel.fireTableDataChanged();
    }
    
    /**
     * @param licenseServer host name, optionally followed by ":port"
     */
    public void addLicenseServerToTable(String licenseServer)
    {
        // Only the first colon splits the text. "srv1:27000" gives host "srv1" and port 27000,
        // while "srv1" keeps DEFAULT_PORT. Text after the colon must be a whole number, so "srv1:"
        // or "a:b:c" makes Integer.parseInt throw NumberFormatException before anything is added.
        int index = licenseServer.indexOf(':');
        
        String name = licenseServer;
        int port = LicenseServer.DEFAULT_PORT;
        
        if (index != -1)
        {
            name = licenseServer.substring(0,index);
            port = Integer.parseInt(licenseServer.substring(index + 1));
        }
        
        LicenseServer server = new LicenseServer(name);
        
        // Host name and port are set explicitly on the new bean before it goes through the object
        // overload, which does the duplicate check and the write to the library.
        server.setHostName(name);
        
        server.setPort(port);

        addLicenseServerToTable(server);
    }

    /**
     * @param argAutopassUI
     */
    public LicenseServerConfigPanel(AutopassUI argAutopassUI)
    {
        // Kept so the check-out button can ask the main UI to move to the next tab.
        m_autopassUI = argAutopassUI;
        
        JPanel packedPanel = null;
        
        packedPanel = new JPanel(true);
        
        packedPanel.setBorder(new TitledBorder("License Server Configuration"));
        
        packedPanel.setLayout(new BorderLayout());
        
        JPanel topPanel = new JPanel(true);
        
        String emptyValues[] = {""};

        m_comboBox = new JComboBox(m_comboModel);
        
        m_comboBox.setEditable(true);
        
        m_comboBox.setPreferredSize(new Dimension(250,25));

        m_addButton = new JButton("Add License Server");
        
        // One listener instance serves both the add and the discover buttons.
        ConfigActionListener actionListener = new ConfigActionListener(this);
        
        m_addButton.addActionListener(actionListener);
        
        JButton  discoverButton = new JButton("Discover License Server");
        
        discoverButton.addActionListener(actionListener);

        topPanel.add(new JLabel("License Server: ", SwingConstants.TRAILING));
        
        topPanel.add(m_comboBox);
        
        topPanel.add(m_addButton);
        
        topPanel.add(discoverButton);
        
        // Declared final so the delete handler below can read its selection.
        final JTable jtable = new JTable(m_tableModel);
        
        //Need to set Renderer for Display Purpose.
        LicenseServerTableRenderer tableRenderer = new LicenseServerTableRenderer();

        //Need to set it for only "Status" Column
        TableColumn tableColumn = jtable.getColumnModel().getColumn(6);
        // Index 6 is the "Status" column in LicenseServerTableModel's header. Only that column
        // gets the colouring renderer; the others use the table's default rendering.
        tableColumn.setCellRenderer(tableRenderer);
        
        JScrollPane scrollpane = new JScrollPane(jtable);
        
        packedPanel.setPreferredSize(new Dimension(800,300));
        
        JPanel bottomPanel = new JPanel(true);
        
        bottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        
        JButton deleteButton = new JButton("Delete");
        
        deleteButton.setToolTipText("Delete License Server");
        
        bottomPanel.add(deleteButton);
        
        deleteButton.addActionListener(new ActionListener(){
            
            public void actionPerformed(ActionEvent argEvent)
            {
                // JTable returns an empty array when nothing is selected, in which case removeRow
                // collects nothing and removes nothing.
                int selectedRows[] = jtable.getSelectedRows();
                if (selectedRows != null)
                {
                    m_tableModel.removeRow(selectedRows);
                    // removeRow fires no event itself, so this call is what refreshes the rows and
                    // re-evaluates the check-out button.
                    m_tableModel.fireTableDataChanged();
                }
            }
        });
        
        final JButton checkOutButton = new JButton("Proceed To Check-Out");
        
        checkOutButton.setToolTipText("Check-Out License");
        
        bottomPanel.add(checkOutButton);
        
        checkOutButton.addActionListener(new ActionListener(){
            
            public void actionPerformed(ActionEvent argEvent)
            {
                m_autopassUI.moveToNextTab();
            }
        });
        
        // Sets the starting state, because the listener below only reacts to later model events.
        // With no servers configured yet, check-out stays disabled.
        checkOutButton.setEnabled(m_tableModel.getRowCount() > 0);
        
        m_tableModel.addTableModelListener(new TableModelListener(){
            
            public void tableChanged(TableModelEvent argE)
            {
                // Any model event re-checks the row count, so check-out is enabled exactly while
                // at least one server is listed.
                checkOutButton.setEnabled(m_tableModel.getRowCount() > 0);
            }
        });
        
        packedPanel.add(topPanel, BorderLayout.NORTH);
        
        // With no constraint, BorderLayout puts the scrolling table in the centre, so it takes the
        // space left between the top and bottom rows.
        packedPanel.add(scrollpane);
        
        packedPanel.add(bottomPanel, BorderLayout.SOUTH);
        
        JPanel overAllPanel = new JPanel();
        
        overAllPanel.setLayout(new BorderLayout());
        
        overAllPanel.add(packedPanel, BorderLayout.CENTER);
        
        add(overAllPanel);
    }
}
