/*
 * Builds a Swing panel that checks concurrent license features out and back in through the
 * AutopassJConcurrent instance held by ContextManager. The top row lets the user pick features, a
 * capacity and optional commuter days. The Check-Out handler turns each selected feature into a
 * FeatureDetails request. The two tables below list what is held: the upper one is filled from
 * getLicenseDetailSet and the lower one from reportAllConcurrentLicenseSet. Every button handler
 * makes its server call, writes each Result to the OutputConsole, then reloads one or both tables
 * and calls fireTableDataChanged so the JTables repaint. One Lock field is shared by all calls,
 * and only the two refresh methods fill in its value.
 */
package com.hp.autopass.ui.panels;

import com.hp.autopass.ui.ContextManager;
import com.hp.autopass.ui.OutputConsole;
import com.hp.autopass.ui.bean.DisplayFeature;
import com.hp.autopass.utilities.AutopassJUtils;
import com.hp.autopassj.core.AutopassJ;
import com.hp.autopassj.core.AutopassJConcurrent;
import com.hp.autopassj.core.FeatureDetails;
import com.hp.autopassj.core.Result;
import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.license.License;
import com.hp.autopassj.core.license.Lock;
import com.hp.autopassj.core.license.server.FloatingLicense;
import com.hp.autopassj.core.pdf.ProductDefinition;
import com.hp.autopassj.core.pdf.ProductDefinitionCache;
import com.hp.autopassj.core.pdf.ProductDefinitionCacheFactory;
import com.hp.autopassj.core.pdf.ProductDefinitionStore;
import com.hp.autopassj.core.pdf.helper.Feature;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.exception.ErrorDetails;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class MultiCheckOutPanel extends JPanel
{
    /**
     * Slot 0 holds the capacity text and slot 1 the commuter day count, as the constructor's label
     * loop assigns them; both are read with Integer.parseInt when Check-Out is pressed.
     */
    private JTextField textField[] = new JTextField[3];
    /**
     * Lists the concurrent features as DisplayFeature objects; its selection sets the capacity
     * default and decides which features a check-out requests.
     */
    private JList m_featureList = null;
    /**
     * Upper table; its row indexes from getSelectedRows go straight to the model because no row
     * sorter is installed here.
     */
    private JTable m_licenseTable;
    /**
     * Backs the upper table; refreshFeatureTable clears it and refills it from
     * getLicenseDetailSet, and no method edits its rows one by one.
     */
    private MultiLicenseTableModel m_multiLicenseTableModel;
    /**
     * Lower table, used with the same view-equals-model row indexing as the upper one.
     */
    private JTable m_explicitLicenseTable;
    /**
     * Backs the lower table; refreshExplicitFeatureTable refills it, while the explicit check-in
     * and renew methods also remove and add rows directly.
     */
    private MultiLicenseTableModel m_explicitLicenseTableModel;
    /**
     * When ticked, check-out goes through checkOutCommuter and the days field is enabled and
     * parsed.
     */
    private JCheckBox m_commuter = new JCheckBox("");
    /**
     * Passed to every check-out, check-in, renew and report call. Only refreshFeatureTable and
     * refreshExplicitFeatureTable write a value into it, taken from the product definition's first
     * server lock type, so a call made before either refresh uses the Lock as constructed.
     */
    private Lock m_lock = new Lock();
    /**
     * Same object as textField[0], kept in its own field so the list listener can set the capacity
     * without indexing the array.
     */
    private JTextField capacityText = null;

    /**
     * Gives the capacity shown before any selection: the first listed feature's minimum capacity,
     * or 1 when the list is empty or that minimum is -1. For example, a minimum of 5 gives 5 and
     * -1 gives 1. A minimum of 0 passes through as 0 here, while the selection listener shows 1
     * for the same feature because it tests for a value above zero.
     */
    public int getFirstCapacity(List<DisplayFeature> concurrentFeatureList)
    {
        int capacity = 1;
        if (concurrentFeatureList.size() > 0)
        {
            capacity = concurrentFeatureList.get(0).getFeature().getMinCapacity();
            capacity = (capacity != -1) ? capacity : 1;

        }

        return capacity;
    }

    public MultiCheckOutPanel()
    {
        // true requests double buffering, as do the nested panels created with JPanel(true).
        super(true);

        // Feature Selection Panel
        JPanel topPanel = new JPanel(true);
        // One row of three cells holding the feature list, the attribute grid and the check-out
        // button panel, filled in that order by the add calls here and near the end of the
        // constructor.
        GridLayout topPanelLayout = new GridLayout(1, 3, 20, 3);
        topPanel.setLayout(topPanelLayout);
        topPanel.setBorder(new TitledBorder("Check-Out/Check-In"));

        //		Costruct Available Feature List
        ContextManager contextMgr = ContextManager.getInstance();
        // May be null; the list then stays empty and the capacity default falls back to 1.
        AutopassJ autopassJ = contextMgr.getAutopassJ();

        List<DisplayFeature> concurrentFeatureList = new ArrayList<DisplayFeature>();
        if (autopassJ != null)
        {
            concurrentFeatureList = AutopassJUtils.getConcurrentFeatures(autopassJ);
        }

        // The combo box model is used only as a ListModel for the JList. It copies the features
        // into a Vector, so later changes to concurrentFeatureList do not show in the list.
        DefaultComboBoxModel comboModel =
        new DefaultComboBoxModel(new Vector(concurrentFeatureList));

        m_featureList = new JList(comboModel);
        // Three rows show at a time; further features scroll inside listScrollPane.
        m_featureList.setVisibleRowCount(3);

        // Scroll bars appear only when the feature names or count exceed the visible area.
        JScrollPane listScrollPane =
        new JScrollPane(
            m_featureList,
            JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
            JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        m_featureList.setLayoutOrientation(JList.VERTICAL);

        JPanel northTopPanel = new JPanel(true);
        northTopPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        northTopPanel.add(new JLabel("Select Concurrent Feature to Check-Out", JLabel.TRAILING));
        northTopPanel.add(listScrollPane);
        topPanel.add(northTopPanel);

        // Atrribute Panel
        JPanel packedPanel = new JPanel(true);
        // Three by three cells, filled exactly by the loop below. The Capacity label, its field
        // and a spacer Box make row one. The commuter label, checkbox and spacer make row two. The
        // days label, its field and a spacer make row three, nine cells in all.
        GridLayout packedPanelLayout = new GridLayout(3, 3, 5, 3);
        packedPanel.setLayout(packedPanelLayout);
        String labels[] = { "Capacity", "Number Of Days" };
        int numPairs = labels.length;
        // Computed once here; later selections change the text through the list listener instead.
        int capacity = getFirstCapacity(concurrentFeatureList);
        for (int i = 0; i < numPairs; i++)
        {
            JLabel l = new JLabel(labels[i], JLabel.TRAILING);
            textField[i] = new JTextField(10);
            // The label text picks each row's layout, so renaming an entry in labels changes which
            // branch runs.
            if (labels[i].equals("Capacity"))
            {
                capacityText = textField[i];
                packedPanel.add(l);
                l.setLabelFor(textField[i]);
                packedPanel.add(textField[i]);
                textField[i].setText("" + capacity);
            }

            // This test is separate from the Capacity test, so the Capacity pass also reaches the
            // else below and adds the spacer that completes row one.
            if (labels[i].equals("Number Of Days"))
            {
                packedPanel.add(new JLabel("Commuter License", JLabel.TRAILING));
                packedPanel.add(m_commuter);
                packedPanel.add(new Box(BoxLayout.X_AXIS));
                packedPanel.add(l);
                l.setLabelFor(textField[i]);
                packedPanel.add(textField[i]);
                // Defaults to two days; the field stays disabled until the commuter box is ticked,
                // and its text is parsed only then.
                textField[i].setText("2");
                textField[i].setEnabled(false);
                packedPanel.add(new Box(BoxLayout.X_AXIS));
            }
            else
            {
                packedPanel.add(new Box(BoxLayout.X_AXIS));
            }
        }

        //	    Add Listener
        m_featureList.addListSelectionListener(new ListSelectionListener()
        {
            // Runs on every selection change, including intermediate adjusting events. Only the
            // first selected feature sets the capacity text, and a cleared selection leaves the
            // text as it was.
            public void valueChanged(ListSelectionEvent argE)
            {
                Object selectedValues[] = m_featureList.getSelectedValues();
                if (selectedValues.length > 0)
                {
                    DisplayFeature displayFeature = null;
                    boolean isExplicit = false;
                    displayFeature = (DisplayFeature)selectedValues[0];
                    Feature feature = displayFeature.getFeature();
                    int minCapacity = feature.getMinCapacity();

                    // A minimum of 0, -1 or any other non-positive value shows 1.
                    if (minCapacity > 0)
                    {
                        capacityText.setText("" + minCapacity);
                    }
                    else
                    {
                        capacityText.setText("1");
                    }
                }
            }
        });

        m_commuter.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent argEvent)
            {
                // Keeps the days field editable exactly while commuter mode is on, which is also
                // when the check-out handler parses it.
                if (m_commuter.isSelected())
                {
                    textField[1].setEnabled(true);

                }
                else
                {
                    textField[1].setEnabled(false);
                }
            }
        });

        // Its handler is attached here, but the button is placed in checkOutPanel near the end of
        // the constructor.
        JButton checkOutButton = new JButton("Check-Out");
        checkOutButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent argE)
            {
                // The AutopassJ and concurrent instances are fetched again on each click rather
                // than kept from construction.
                ContextManager contextMgr = ContextManager.getInstance();
                AutopassJ autopassJ = contextMgr.getAutopassJ();
                AutopassJConcurrent concurrent =
                autopassJ.getAutopassJConcurrentInstance();

                OutputConsole console =
                    contextMgr.getMainFrame().getOutputConsole();

                try
                {
                // Every FeatureDetails built below goes into this one list and is sent in a single
                // call.
                List<FeatureDetails> featureDetailsList =
                new ArrayList<FeatureDetails>();
                FeatureDetails details = new FeatureDetails();
                Object selectedValues[] = m_featureList.getSelectedValues();
                DisplayFeature displayFeature = null;
                boolean isExplicit = false;
                // Builds one FeatureDetails per selected feature, all with the same capacity and
                // commuter days from the text fields. With nothing selected, the empty list is
                // still sent and isExplicit stays false.
                for (int i = 0; i < selectedValues.length; i++)
                {
                    displayFeature = (DisplayFeature)selectedValues[i];
                    Feature feature = displayFeature.getFeature();
                    // A new object per feature, so no two list entries share state; the instance
                    // created before the loop is replaced without being used.
                    details = new FeatureDetails();
                    details.setFeatureID(feature.getFeatureID());
                    details.setFeatureVersion(feature.getFeatureVersion());
                    // Integer.parseInt throws NumberFormatException on empty or non-numeric text;
                    // the catch below shows it on the console, nothing is sent and only the
                    // lower table is refreshed.
                    details.setCapacity(
                        Integer.parseInt(textField[0].getText()));
                    // Overwritten on each pass, so the single flag sent with the whole list is the
                    // last selected feature's.
                    isExplicit = feature.isExplicit();
                    if (m_commuter.isSelected())
                    {
                        // Set only in commuter mode; ordinary requests leave the commuter days
                        // unset.
                        details.setNoOfCommuterDays(
                            Integer.parseInt(textField[1].getText()));
                    }
                    featureDetailsList.add(details);
                }

                    // Uses the same description string that checkIn passes to
                    // checkInCommuterOnDescription when it checks in a plain License of password
                    // type 201.
                    String description = "TEST";
                    List<Result> resultList = new ArrayList<Result>();
                    if (m_commuter.isSelected())
                    {
                        console.appendTextInNewLine(
                            "Trying to check out commuter floating license");
                        // checkOutCommuter returns an object whose getResults gives the
                        // per-feature list, while checkOut returns the list directly; both end in
                        // resultList.
                        resultList =
                            concurrent
                                .checkOutCommuter(
                                    description,
                                    m_lock,
                                    featureDetailsList,
                                    isExplicit)
                                .getResults();
                    }
                    else
                    {
                        console.appendTextInNewLine(
                            "Trying to check out floating license");
                        resultList =
                            concurrent.checkOut(
                                isExplicit,
                                m_lock,
                                featureDetailsList);

                    }

                    License lic = null;
                    // Each Result is reported on its own. A valid one prints its license. An
                    // invalid one prints its message and then, through displayErrorDetails, the
                    // code, message and custom text.
                    for (Result returnResult : resultList)
                    {
                        if (returnResult.isValid())
                        {
                            lic = returnResult.getLicense();
                            console.appendTextInNewLine(lic.toString());
                            // Fills an empty raw license with the printed text, so getRawLicense
                            // on this object is not null afterward.
                            if (lic.getRawLicense() == null)
                            {
                                lic.setRawLicense(lic.toString());
                            }
                        }
                        else
                        {
                            console.appendTextInNewLine(
                                returnResult.getErrorDetails().getErrorMessage());
                            displayErrorDetails(
                                console,
                                returnResult.getErrorDetails());
                        }
                    }

                    // Inside the try, so a failure while reloading the upper table is caught and
                    // printed like a check-out error.
                    refreshFeatureTable();
                    m_multiLicenseTableModel.fireTableDataChanged();
                }
                catch (AutopassJException e)
                {
                    ContextManager
                        .getInstance()
                        .getMainFrame()
                        .getOutputConsole()
                        .printException(
                        e);
                }
                catch (Exception e)
                {
                    ContextManager
                        .getInstance()
                        .getMainFrame()
                        .getOutputConsole()
                        .printException(
                        e);
                }
                // Runs after the try, so the lower table is reloaded even when the check-out
                // failed.
                refreshExplicitFeatureTable();
                m_explicitLicenseTableModel.fireTableDataChanged();

            }
        });

        // License Panel
        JPanel licenseTablePanel = new JPanel(true);
        licenseTablePanel.setLayout(new BorderLayout());
        licenseTablePanel
            .setBorder(new TitledBorder("Checked-Out Product Features"));

        // A fresh model for the upper table; a separate instance backs the lower table below.
        m_multiLicenseTableModel = new MultiLicenseTableModel();
        m_licenseTable = new JTable(m_multiLicenseTableModel);
        JScrollPane jscrollPane =
            new JScrollPane(
                m_licenseTable,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // checkIn already reloads and repaints the lower table itself; this handler then reloads
        // the upper table and the lower one once more.
        JButton checkInButton = new JButton("Check-In");
        checkInButton.setToolTipText("Check-in");
        checkInButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent argEvent)
            {
                // An empty selection gives an empty array, so checkIn sends nothing and only the
                // reloads run.
                int selectedRows[] = m_licenseTable.getSelectedRows();
                checkIn(selectedRows);
                refreshFeatureTable();
                m_multiLicenseTableModel.fireTableDataChanged();
                refreshExplicitFeatureTable();
                m_explicitLicenseTableModel.fireTableDataChanged();
            }
        });

        JButton renewButton = new JButton("Renew");
        renewButton.setToolTipText("Renew");
        renewButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent argEvent)
            {
                int selectedRows[] = m_licenseTable.getSelectedRows();
                // renew edits no rows, so the refreshFeatureTable that follows is what shows
                // renewed licenses in the upper table.
                renew(selectedRows);
                refreshFeatureTable();
                m_multiLicenseTableModel.fireTableDataChanged();
                refreshExplicitFeatureTable();
                m_explicitLicenseTableModel.fireTableDataChanged();
            }
        });

        JButton refreshButton = new JButton("Refresh");
        refreshButton.setToolTipText("Refresh");
        refreshButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent argEvent)
            {
                // Reloads both tables from the server without changing any license.
                refreshFeatureTable();
                m_multiLicenseTableModel.fireTableDataChanged();
                refreshExplicitFeatureTable();
                m_explicitLicenseTableModel.fireTableDataChanged();
            }
        });

        // Gives the three upper buttons one width so the right-aligned row stays even.
        refreshButton.setPreferredSize(new Dimension(80, 20));
        renewButton.setPreferredSize(new Dimension(80, 20));
        checkInButton.setPreferredSize(new Dimension(80, 20));

        // Explicit License Panel
        JPanel explicitLicenseTablePanel = new JPanel(true);
        explicitLicenseTablePanel.setLayout(new BorderLayout());
        explicitLicenseTablePanel
            .setBorder(new TitledBorder("Checked-Out License Features"));

        // A second instance of the same model class, so both tables share column layout and the
        // getSelectedRowObject, remove and addLicense operations.
        m_explicitLicenseTableModel = new MultiLicenseTableModel();
        m_explicitLicenseTable = new JTable(m_explicitLicenseTableModel);
        JScrollPane explicitscrollPane =
            new JScrollPane(
                m_explicitLicenseTable,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        JButton explicitCheckin = new JButton("Check-In");
        explicitCheckin.setToolTipText("Check-in");
        explicitCheckin.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent argEvent)
            {
                int selectedRows[] =
                    m_explicitLicenseTable.getSelectedRows();
                // checkInExplicit reloads the lower table at its end; the fire here repaints it
                // before the upper table is reloaded.
                checkInExplicit(selectedRows);
                m_explicitLicenseTableModel.fireTableDataChanged();
                refreshFeatureTable();
                m_multiLicenseTableModel.fireTableDataChanged();
            }
        });

        JButton explicitCheckinByFeatureId =
            new JButton("Check-In By Feature");
        explicitCheckinByFeatureId.setToolTipText("Check-In By Feature");
        explicitCheckinByFeatureId.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent argEvent)
            {
                int selectedRows[] =
                    m_explicitLicenseTable.getSelectedRows();
                // Same flow as the explicit Check-In button, but requests are made by feature ID
                // and version rather than by license object.
                checkInExplicitByFeatureId(selectedRows);
                m_explicitLicenseTableModel.fireTableDataChanged();
                refreshFeatureTable();
                m_multiLicenseTableModel.fireTableDataChanged();
            }
        });

        JButton explicitRenewButton = new JButton("Renew");
        explicitRenewButton.setToolTipText("Renew");
        explicitRenewButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent argEvent)
            {
                int selectedRows[] =
                    m_explicitLicenseTable.getSelectedRows();
                // renewExplicit swaps rows in the model without reloading, so this fire is what
                // repaints the lower table.
                renewExplicit(selectedRows);
                m_explicitLicenseTableModel.fireTableDataChanged();
                refreshFeatureTable();
                m_multiLicenseTableModel.fireTableDataChanged();
            }
        });

        JButton explicitRefreshButton = new JButton("Refresh");
        explicitRefreshButton.setToolTipText("Refresh");
        explicitRefreshButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent argEvent)
            {
                // Reloads the lower table first, then the upper one; the order only affects which
                // table repaints first.
                refreshExplicitFeatureTable();
                m_explicitLicenseTableModel.fireTableDataChanged();
                refreshFeatureTable();
                m_multiLicenseTableModel.fireTableDataChanged();
            }
        });

        explicitCheckin.setPreferredSize(new Dimension(80, 20));
        // Wider than the other buttons to fit its longer label.
        explicitCheckinByFeatureId.setPreferredSize(new Dimension(140, 20));
        explicitRenewButton.setPreferredSize(new Dimension(80, 20));
        explicitRefreshButton.setPreferredSize(new Dimension(80, 20));

        JPanel buttonPanel = new JPanel(true);
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(checkInButton);
        buttonPanel.add(renewButton);
        buttonPanel.add(refreshButton);
        // Preferred width 850 sits within the 900 pixel width of tableScroll set below, so only
        // vertical scrolling is needed.
        jscrollPane.setPreferredSize(new Dimension(850, 100));
        licenseTablePanel.add(jscrollPane, BorderLayout.CENTER);
        licenseTablePanel.add(buttonPanel, BorderLayout.SOUTH);

        JPanel explicitButtonPanel = new JPanel(true);
        explicitButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        // Added first, so with right alignment it appears at the left of the lower button row.
        explicitButtonPanel.add(explicitCheckinByFeatureId);
        explicitButtonPanel.add(explicitCheckin);

        explicitButtonPanel.add(explicitRenewButton);
        explicitButtonPanel.add(explicitRefreshButton);
        explicitscrollPane.setPreferredSize(new Dimension(850, 100));
        explicitLicenseTablePanel.add(explicitscrollPane, BorderLayout.CENTER);
        explicitLicenseTablePanel.add(explicitButtonPanel, BorderLayout.SOUTH);

        JPanel tablePanel = new JPanel(true);
        tablePanel.setLayout(new BorderLayout());
        // NORTH takes the upper table at its preferred height, and CENTER gives the lower table
        // the remaining space.
        tablePanel.add(licenseTablePanel, BorderLayout.NORTH);
        tablePanel.add(explicitLicenseTablePanel, BorderLayout.CENTER);

        // Horizontal scrolling is turned off, so the tables panel is sized to the viewport width.
        JScrollPane tableScroll =
            new JScrollPane(
                tablePanel,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        tableScroll.setPreferredSize(new Dimension(900, 400));
        setPreferredSize(new Dimension(900, 600));
        setLayout(new BorderLayout());

        // Added after the tables are built but before checkOutPanel, so it still takes the middle
        // cell of topPanel.
        topPanel.add(packedPanel);
        JPanel checkOutPanel = new JPanel(true);
        // Two by two grid; the two spacer boxes come first, so the button lands in the bottom-left
        // cell and the last cell stays empty.
        GridLayout checkOutPanelLayout = new GridLayout(2, 2, 3, 1);
        checkOutPanel.setLayout(checkOutPanelLayout);
        checkOutPanel.add(new Box(BoxLayout.X_AXIS));
        checkOutPanel.add(new Box(BoxLayout.X_AXIS));
        checkOutPanel.add(checkOutButton);
        topPanel.add(checkOutPanel);

        // The feature row sits above the tables, which take the rest of the 900 by 600 panel.
        add(topPanel, BorderLayout.NORTH);
        add(tableScroll, BorderLayout.CENTER);

    }

    /**
     * Checks in the selected lower-table licenses by feature ID and version. Selected rows become
     * License objects first, because each successful check-in removes a row and would shift later
     * indexes. A FloatingLicense of password type 101 uses checkIn with true, true. Type 201 looks
     * up the core Feature in the product-definition cache and passes it in a one-element list to
     * checkInCommuter. A plain License of type 101 uses checkIn with false, true. The table is
     * reloaded at the end in every case.
     */
    public void checkInExplicitByFeatureId(int argSelectedRows[])
    {
        ContextManager contextMgr = ContextManager.getInstance();
        AutopassJ autopassJ = contextMgr.getAutopassJ();
        AutopassJConcurrent concurrent =
        autopassJ.getAutopassJConcurrentInstance();

        try
        {
            OutputConsole console =
                contextMgr.getMainFrame().getOutputConsole();

            List<License> licToRemove = new ArrayList<License>();
            // Indexes come from the caller's getSelectedRows; an empty array leaves the list empty
            // and only the reload runs.
            for (int i = 0; i < argSelectedRows.length; i++)
            {
                licToRemove.add(
                    m_explicitLicenseTableModel.getSelectedRowObject(
                        argSelectedRows[i]));
            }

            for (License lic : licToRemove)
            {
                List<Result> result = null;
                if (lic instanceof FloatingLicense)
                {
                    FloatingLicense floatingLicense =
                        (FloatingLicense)lic;
                    // Only 101 and 201 are tested; any other password type makes no call and
                    // leaves result null.
                    if (floatingLicense.getPasswordType() == 101)
                    {
                        result = concurrent.checkIn(
                            true,
                            true,
                            m_lock,
                            lic.getFeatureID(),
                            lic.getFeatureVersion());
                    }
                    else if (floatingLicense.getPasswordType() == 201)
                    {
                        List<com.hp.autopassj.core.Feature> featureList =
                            new ArrayList<com.hp.autopassj.core.Feature>();
                        ProductDefinitionStore store =
                            ProductDefinitionStore.getInstance();
                        ProductDefinition productDefinition =
                            store.getProductDefinition(
                                autopassJ.getProductDefinitionPath());
                        ProductDefinitionCache cache =
                            ProductDefinitionCacheFactory.getInstance()
                                .getProductDefinitionCache(
                                autopassJ.getProductDefinitionPath());
                        // Looked up by the license's ID and version; when nothing matches, the
                        // list stays empty and checkInCommuter is still called with it.
                        com.hp.autopassj.core.Feature feature =
                            cache
                                .getCoreFeature(
                                lic.getFeatureID(),
                                lic.getFeatureVersion());
                        if (feature != null)

                        {
                            featureList.add(feature);
                        }
                        result =
                            concurrent
                                .checkInCommuter(
                                    true,
                                    m_lock,
                                    featureList);
                    }
                }
                else if (lic.getPasswordType() == 101)
                {
                    result =
                        concurrent
                            .checkIn(
                            false,
                            true,
                            m_lock,
                            lic.getFeatureID(),
                            lic.getFeatureVersion());

                }
                else if (lic.getPasswordType() == 201)
                {
                }

                // Null when no branch made a call, so that license is skipped with no console
                // output.
                if (result == null)
                {
                    continue;
                }

                // One license may produce several results. Each valid result logs its feature
                // details and removes the row, and each invalid one logs the ID and version joined
                // with no separator, then the error details.
                for (Result returnResult : result)
                {
                    if (returnResult.isValid())
                    {
                        console.appendTextInNewLine(
                            "Checked-in license for feature Id:"
                                + returnResult
                                    .getFeatureDetails()
                                    .toString());
                        m_explicitLicenseTableModel.remove(lic);
                    }
                    else
                    {
                        console.appendTextInNewLine(
                            "unable to check-in "
                                + lic.getFeatureID()
                                + lic.getFeatureVersion());
                        displayErrorDetails(
                            console,
                            returnResult.getErrorDetails());
                    }
                }

            }

        }
        catch (NumberFormatException e)
        {
            ContextManager
                .getInstance()
                .getMainFrame()
                .getOutputConsole()
                .printException(
                e);
        }
        catch (AutopassJException e)
        {
            ContextManager
                .getInstance()
                .getMainFrame()
                .getOutputConsole()
                .printException(
                e);
        }
        // Reloads from the server after the loop, so the table matches the server whatever the
        // loop managed to remove.
        refreshExplicitFeatureTable();
    }

    /**
     * Checks in the selected lower-table licenses by passing license objects. A FloatingLicense of
     * type 101 goes to checkIn with the lock and the license, and one of type 201 goes to
     * checkInCommuter in a one-element list. A plain License of type 101 is checked in by ID and
     * version. Rows are captured as License objects before any removal, results are logged and
     * rows removed as in checkInExplicitByFeatureId, and the table is reloaded at the end.
     */
    public void checkInExplicit(int argSelectedRows[])
    {
        ContextManager contextMgr = ContextManager.getInstance();
        AutopassJ autopassJ = contextMgr.getAutopassJ();
        AutopassJConcurrent concurrent =
        autopassJ.getAutopassJConcurrentInstance();

        try
        {
            OutputConsole console =
                contextMgr.getMainFrame().getOutputConsole();

            List<License> licToRemove = new ArrayList<License>();
            for (int i = 0; i < argSelectedRows.length; i++)
            {
                licToRemove.add(
                    m_explicitLicenseTableModel.getSelectedRowObject(
                        argSelectedRows[i]));
            }

            // Declared outside the loop but set again for each FloatingLicense before it is used.
            FloatingLicense floatingLicense = null;
            for (License lic : licToRemove)
            {
                List<Result> result = null;
                if (lic instanceof FloatingLicense)
                {
                    floatingLicense = (FloatingLicense)lic;
                    if (floatingLicense.getPasswordType() == 101)
                    {
                        result =
                            concurrent.checkIn(
                                m_lock,
                                floatingLicense);
                    }
                    else if (floatingLicense.getPasswordType() == 201)
                    {
                        // checkInCommuter takes a list, but each call here carries exactly one
                        // license.
                        List<FloatingLicense> floatingLicenseList =
                            new ArrayList<FloatingLicense>();
                        floatingLicenseList.add(floatingLicense);
                        result =
                            concurrent
                                .checkInCommuter(
                                    m_lock,
                                    floatingLicenseList);
                    }
                }
                else if (lic.getPasswordType() == 101)
                {
                    result =
                        concurrent
                            .checkIn(
                            false,
                            true,
                            m_lock,
                            lic.getFeatureID(),
                            lic.getFeatureVersion());

                }
                else if (lic.getPasswordType() == 201)
                {
                }

                // Null for any license whose branch made no call, which skips it without output.
                if (result == null)
                {
                    continue;
                }

                for (Result returnResult : result)
                {
                    if (returnResult.isValid())
                    {
                        console.appendTextInNewLine(
                            "Checked-in license for feature Id:"
                                + returnResult
                                    .getFeatureDetails()
                                    .toString());
                        // Removes the same object the row holds, taken from the model before the
                        // loop.
                        m_explicitLicenseTableModel.remove(lic);
                    }
                    else
                    {
                        console.appendTextInNewLine(
                            "unable to check-in "
                                + lic.getFeatureID()
                                + lic.getFeatureVersion());
                        displayErrorDetails(
                            console,
                            returnResult.getErrorDetails());
                    }
                }

            }

        }
        catch (NumberFormatException e)
        {
            ContextManager
                .getInstance()
                .getMainFrame()
                .getOutputConsole()
                .printException(
                e);
        }
        catch (AutopassJException e)
        {
            ContextManager
                .getInstance()
                .getMainFrame()
                .getOutputConsole()
                .printException(
                e);
        }
        refreshExplicitFeatureTable();
    }

    /**
     * Clears the lower model, re-reads the product definition, writes the wildcard value for its
     * first server lock type into the shared lock and adds every license from
     * reportAllConcurrentLicenseSet. Exceptions are printed to standard error rather than the
     * console. The table is then left empty or partly filled, since the clear has already run.
     */
    public void refreshExplicitFeatureTable()
    {
        ContextManager contextMgr = ContextManager.getInstance();
        AutopassJ autopassJ = contextMgr.getAutopassJ();
        AutopassJConcurrent concurrent =
        autopassJ.getAutopassJConcurrentInstance();

        try
        {
            OutputConsole console =
                contextMgr.getMainFrame().getOutputConsole();

            // Cleared before the reads, so a failed reload shows no stale rows.
            m_explicitLicenseTableModel.removeAll();
            try
            {
                ProductDefinition pdFile =
                    ConfigurationManager.getProductDefinitionStore()
                        .getProductDefinition(
                        autopassJ.getProductDefinitionPath());
                // Only the first server lock type in the product definition is used; an empty list
                // or a non-numeric entry throws and is caught below.
                Integer lockType =
                    Integer.parseInt(
                        pdFile.getServerLockType().get(0));
                // Wildcard lock value matching the server lock type
                if (lockType.intValue() == Lock.DEVICE_ID)
                {
                    m_lock.putValue(lockType, "any");
                }
                if (lockType.intValue() == Lock.HOST_NAME)
                {
                    m_lock.putValue(lockType, "any");
                }
                if (lockType.intValue() == Lock.IP_ADDRESS)
                {
                    // A lock type matching none of the three constants leaves m_lock as it was.
                    m_lock.putValue(lockType, "*.*.*.*");
                }

                //Requesting Explicit Licenses
                List<License> licenseList =
                concurrent.reportAllConcurrentLicenseSet(m_lock, false);
                // Rows are added in the order the server reports them.
                for (License license : licenseList)
                {
                    m_explicitLicenseTableModel.addLicense(license);
                }

            }
            catch (Exception argException)
            {
                // The inner catch covers the product definition, lock and report steps; the outer
                // one covers the earlier lookups.
                argException.printStackTrace();
            }
        }
        catch (Exception argException)
        {
            argException.printStackTrace();
        }
    }

    /**
     * Renews the selected lower-table licenses. A FloatingLicense of type 101 is renewed as an
     * object, and a plain License of type 101 by ID and version with false. Type 201 only logs a
     * message and leaves result null, so the license is skipped. Each valid result replaces the
     * old row with the returned license directly in the model; unlike the check-in methods, no
     * reload runs here, and the caller repaints.
     */
    public void renewExplicit(int argSelectedRows[])
    {
        ContextManager contextMgr = ContextManager.getInstance();
        AutopassJ autopassJ = contextMgr.getAutopassJ();
        AutopassJConcurrent concurrent =
        autopassJ.getAutopassJConcurrentInstance();

        try
        {
            OutputConsole console =
                contextMgr.getMainFrame().getOutputConsole();

            List<License> licToRenew = new ArrayList<License>();
            // The License objects are captured before any row is removed and re-added, so later
            // indexes cannot shift under the loop.
            for (int i = 0; i < argSelectedRows.length; i++)
            {
                licToRenew.add(
                    m_explicitLicenseTableModel.getSelectedRowObject(
                        argSelectedRows[i]));
            }

            for (License lic : licToRenew)
            {
                List<Result> result = null;
                if (lic instanceof FloatingLicense)
                {
                    FloatingLicense floatingLicense =
                        (FloatingLicense)lic;
                    if (floatingLicense.getPasswordType() == 101)
                    {
                        result = concurrent.renew(m_lock, floatingLicense);

                    }
                    else if (floatingLicense.getPasswordType() == 201)
                    {
                        //Commuter lic cant be renewed
                        console.appendTextInNewLine(
                            "Commuter license cannot be renewed");
                    }
                }
                else if (lic.getPasswordType() == 101)
                {
                    result =
                        concurrent
                            .renew(
                            false,
                            m_lock,
                            lic.getFeatureID(),
                            lic.getFeatureVersion());
                }
                else if (lic.getPasswordType() == 201)
                {
                    //Commuter lic cant be renewed
                    console.appendTextInNewLine(
                        "Commuter license cannot be renewed");
                }

                // Null after the type 201 message or any unmatched type, which skips the result
                // handling.
                if (result == null)
                {
                    continue;
                }

                for (Result returnResult : result)
                {
                    if (returnResult.isValid())
                    {
                        console.appendTextInNewLine(
                            "Renewed license for feature Id:"
                                + returnResult
                                    .getFeatureDetails()
                                    .toString());
                        // Removed before lic is reassigned, because remove needs the old object
                        // that the row holds.
                        m_explicitLicenseTableModel.remove(lic);
                        lic = returnResult.getLicense();
                        console.appendTextInNewLine(lic.toString());
                        if (lic.getRawLicense() == null)
                        {
                            lic.setRawLicense(lic.toString());
                        }
                        // Adds the same object just assigned to lic, now carrying the raw-text
                        // default.
                        m_explicitLicenseTableModel.addLicense(
                            returnResult.getLicense());
                    }
                    else
                    {
                        // Uses whatever lic refers to at this point, which may already be a
                        // license returned by an earlier valid result.
                        console.appendTextInNewLine(
                            "unable to Renew "
                                + lic.getFeatureID()
                                + lic.getFeatureVersion());
                        displayErrorDetails(
                            console,
                            returnResult.getErrorDetails());
                    }
                }

            }

        }
        catch (NumberFormatException e)
        {
            ContextManager
                .getInstance()
                .getMainFrame()
                .getOutputConsole()
                .printException(
                e);
        }
        catch (AutopassJException e)
        {
            ContextManager
                .getInstance()
                .getMainFrame()
                .getOutputConsole()
                .printException(
                e);
        }

    }

    /**
     * Checks in the selected upper-table licenses without editing the upper model; the caller
     * reloads it afterward. A FloatingLicense of either password type is checked in by ID and
     * version with true, true, and a plain License of type 101 with false, true. A plain License
     * of type 201 is checked in by the description used at check-out. The method ends by reloading
     * and repainting the lower table.
     */
    public void checkIn(int argSelectedRows[])
    {
        ContextManager contextMgr = ContextManager.getInstance();
        AutopassJ autopassJ = contextMgr.getAutopassJ();
        AutopassJConcurrent concurrent =
        autopassJ.getAutopassJConcurrentInstance();

        try
        {
            OutputConsole console =
                contextMgr.getMainFrame().getOutputConsole();

            List<License> licToRemove = new ArrayList<License>();
            // Rows are turned into License objects first, so the server calls work on a fixed list
            // even though the table is not edited here.
            for (int i = 0; i < argSelectedRows.length; i++)
            {
                licToRemove.add(
                    m_multiLicenseTableModel.getSelectedRowObject(
                        argSelectedRows[i]));
            }

            for (License lic : licToRemove)
            {
                List<Result> result = null;
                if (lic instanceof FloatingLicense)
                {
                    FloatingLicense floatingLicense =
                        (FloatingLicense)lic;
                    if (floatingLicense.getPasswordType() == 101)
                    {
                        result =
                            concurrent
                                .checkIn(
                                true,
                                true,
                                m_lock,
                                floatingLicense.getFeatureID(),
                                floatingLicense.getFeatureVersion());
                    }
                    else if (floatingLicense.getPasswordType() == 201)
                    {
                        result =
                            concurrent
                                .checkIn(
                                true,
                                true,
                                m_lock,
                                floatingLicense.getFeatureID(),
                                floatingLicense.getFeatureVersion());
                    }
                }
                else if (lic.getPasswordType() == 101)
                {
                    result =
                        concurrent
                            .checkIn(
                            false,
                            true,
                            m_lock,
                            lic.getFeatureID(),
                            lic.getFeatureVersion());
                }
                else if (lic.getPasswordType() == 201)
                {
                    // Uses a description rather than this license's ID, the same string the
                    // Check-Out handler passes to checkOutCommuter.
                    result =
                        concurrent
                            .checkInCommuterOnDescription(m_lock, "TEST");
                }

                // Null only when the license matches none of the tested type and class
                // combinations.
                if (result == null)
                {
                    continue;
                }

                for (Result returnResult : result)
                {
                    if (returnResult.isValid())
                    {
                        // Logs success only; removing the row is left to the reload the caller
                        // runs.
                        console.appendTextInNewLine(
                            "Checked-in license for feature Id:"
                                + returnResult
                                    .getFeatureDetails()
                                    .toString());
                    }
                    else
                    {
                        console.appendTextInNewLine(
                            "unable to check-in "
                                + lic.getFeatureID()
                                + lic.getFeatureVersion());
                        displayErrorDetails(
                            console,
                            returnResult.getErrorDetails());
                    }
                }

            }

        }
        catch (NumberFormatException e)
        {
            ContextManager
                .getInstance()
                .getMainFrame()
                .getOutputConsole()
                .printException(
                e);
        }
        catch (AutopassJException e)
        {
            ContextManager
                .getInstance()
                .getMainFrame()
                .getOutputConsole()
                .printException(
                e);
        }
        // Only the lower table is reloaded here; reloading the upper one is left to the caller.
        refreshExplicitFeatureTable();
        m_explicitLicenseTableModel.fireTableDataChanged();

    }

    /**
     * Clears the upper model, writes the wildcard value for the product definition's first server
     * lock type into the shared lock and adds each license from getLicenseDetailSet. Only
     * AutopassJException is caught and printed to standard error. A non-numeric lock type or an
     * empty lock-type list throws past this method to its caller.
     */
    public void refreshFeatureTable()
    {
        // Cleared before the try, so after any failure the table stays empty.
        m_multiLicenseTableModel.removeAll();
        ContextManager contextMgr = ContextManager.getInstance();
        AutopassJ autopassJ = contextMgr.getAutopassJ();

        try
        {
            ProductDefinition pdFile =
                ConfigurationManager.getProductDefinitionStore()
                    .getProductDefinition(
                    autopassJ.getProductDefinitionPath());
            // Same lock setup as in refreshExplicitFeatureTable, so both tables are queried with
            // the same lock value.
            Integer lockType =
                Integer.parseInt(pdFile.getServerLockType().get(0));
            if (lockType.intValue() == Lock.DEVICE_ID)
            {
                m_lock.putValue(lockType, "any");
            }
            if (lockType.intValue() == Lock.HOST_NAME)
            {
                m_lock.putValue(lockType, "any");
            }
            if (lockType.intValue() == Lock.IP_ADDRESS)
            {
                m_lock.putValue(lockType, "*.*.*.*");
            }

            ArrayList<License> licList =
                autopassJ.getLicenseDetailSet(m_lock, false);
            // A null or empty list leaves the table empty without error.
            if (licList != null && licList.size() > 0)
            {
                for (License license : licList)
                {
                    m_multiLicenseTableModel.addLicense(license);
                }
            }

        }
        catch (AutopassJException argException)
        {
            argException.printStackTrace();
        }
    }

    /**
     * Renews the selected upper-table licenses. A FloatingLicense of type 101 is renewed by ID and
     * version with true, and a plain License of type 101 the same way with false. Type 201 only
     * logs a message and makes no call. The model is not edited; the Renew button reloads the
     * upper table afterward, and the renewed license text goes to the console.
     */
    public void renew(int argSelectedRows[])
    {
        ContextManager contextMgr = ContextManager.getInstance();
        AutopassJ autopassJ = contextMgr.getAutopassJ();
        AutopassJConcurrent concurrent =
        autopassJ.getAutopassJConcurrentInstance();

        try
        {
            OutputConsole console =
                contextMgr.getMainFrame().getOutputConsole();

            List<License> licToRenew = new ArrayList<License>();
            // Rows are turned into License objects before any server call, so the list is fixed
            // for the loop.
            for (int i = 0; i < argSelectedRows.length; i++)
            {
                licToRenew.add(
                    m_multiLicenseTableModel.getSelectedRowObject(
                        argSelectedRows[i]));
            }

            for (License lic : licToRenew)
            {
                List<Result> result = null;
                if (lic instanceof FloatingLicense)
                {
                    FloatingLicense floatingLicense =
                        (FloatingLicense)lic;
                    if (floatingLicense.getPasswordType() == 101)
                    {
                        result =
                            concurrent
                                .renew(
                                true,
                                m_lock,
                                floatingLicense.getFeatureID(),
                                floatingLicense.getFeatureVersion());
                    }
                    else if (floatingLicense.getPasswordType() == 201)
                    {
                        //Commuter lic cant be renewed
                        console.appendTextInNewLine(
                            "Commuter license cannot be renewed");
                    }
                }
                else if (lic.getPasswordType() == 101)
                {
                    result =
                        concurrent
                            .renew(
                            false,
                            m_lock,
                            lic.getFeatureID(),
                            lic.getFeatureVersion());
                }
                else if (lic.getPasswordType() == 201)
                {
                    //Commuter lic cant be renewed
                    console.appendTextInNewLine(
                        "Commuter license cannot be renewed");
                }

                // Null after the type 201 message or for any unmatched type, so that license gets
                // no result output.
                if (result == null)
                {
                    continue;
                }

                for (Result returnResult : result)
                {
                    if (returnResult.isValid())
                    {
                        console.appendTextInNewLine(
                            "Renewed license for feature Id:"
                                + returnResult
                                    .getFeatureDetails()
                                    .toString());
                        // lic now refers to the returned license, so the raw-text default is
                        // applied to it rather than to the row's object.
                        lic = returnResult.getLicense();
                        console.appendTextInNewLine(lic.toString());
                        if (lic.getRawLicense() == null)
                        {
                            lic.setRawLicense(lic.toString());
                        }
                    }
                    else
                    {
                        console.appendTextInNewLine(
                            "unable to Renew "
                                + lic.getFeatureID()
                                + lic.getFeatureVersion());
                        displayErrorDetails(
                            console,
                            returnResult.getErrorDetails());
                    }
                }

            }

        }
        catch (NumberFormatException e)
        {
            ContextManager
                .getInstance()
                .getMainFrame()
                .getOutputConsole()
                .printException(
                e);
        }
        catch (AutopassJException e)
        {
            ContextManager
                .getInstance()
                .getMainFrame()
                .getOutputConsole()
                .printException(
                e);
        }

    }

    //	utility
    public void displayErrorDetails(
        OutputConsole argConsole,
        ErrorDetails argErrorDetails)
    {
        // Writes two console lines: the error code and message joined by a colon, so code 7 with
        // message Denied gives 7:Denied, then the custom message on its own line.
        argConsole.appendTextInNewLine(
            ""
                + argErrorDetails.getErrorCode()
                + ":"
                + argErrorDetails.getErrorMessage());
        argConsole.appendTextInNewLine(argErrorDetails.getCustomMessage());
    }
}
