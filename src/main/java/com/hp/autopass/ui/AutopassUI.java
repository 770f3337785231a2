/*
 * Main demo window. Before building anything, the constructor asks on the console for a password
 * and compares its signature with a stored value. It returns with no window if input ends or the
 * check throws. Once the password matches, it loads the properties file into the shared
 * ContextManager, builds the panels and menus, places the tabbed panels above the output console
 * in a vertical split, applies Nimbus if installed, shows the frame, and registers itself as
 * ContextManager's main frame. valueChanged swaps panels into m_rightPanel by tree label.
 */
package com.hp.autopass.ui;

import com.hp.autopass.LookAndFeelAction;
import com.hp.autopass.MenuActionListener;
import com.hp.autopass.ui.listeners.FileMenuActionListener;
import com.hp.autopass.ui.panels.CheckOutPanel;
import com.hp.autopass.ui.panels.LicenseServerConfigPanel;
import com.hp.autopass.ui.panels.MultiCheckOutPanel;
import com.hp.autopass.utilities.ImageUtilities;
import com.hp.autopassj.common.message.MessageFactory;
import com.hp.autopassj.common.message.MessageImpl;
import com.hp.autopassj.common.util.SignatureCalculator;
import com.hp.autopassj.common.util.StringUtils;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.NoSuchAlgorithmException;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeNode;

public class AutopassUI extends JFrame implements TreeSelectionListener {

  private JTree                       m_tree               = null;

  private JPanel                      m_rightPanel         = new JPanel();

  /**
   * Index 0 is the license server panel and index 1 the check-out panel; moveToNextTab and the tab
   * change listener depend on this order.
   */
  JTabbedPane                         m_tabbedPane         = new JTabbedPane();

  private JSplitPane                  m_rightVerticalSplitPane;

  private LicenseServerConfigPanel    m_lsConfigPanel      = null;

  private CheckOutPanel               m_checkOutPanel      = null;

  /**
   * Created with the field, so it already exists when addSplitPane places it in the lower half of
   * the split.
   */
  private OutputConsole               m_outputConsole      = new OutputConsole();

  private MultiCheckOutPanel          m_multiCheckOutPanel;

  private static final Package        PACKAGE              = AutopassUI.class.getPackage();

  /**
   * Prompts and error texts are looked up in the message source for this class's package.
   */
  private static final MessageImpl    MESSAGES             = MessageFactory.getMessageSource(PACKAGE);

  public LicenseServerConfigPanel getLsConfigPanel() {
    return m_lsConfigPanel;
  }

  public void setLsConfigPanel(LicenseServerConfigPanel argLsConfigPanel) {
    m_lsConfigPanel = argLsConfigPanel;
  }

  public CheckOutPanel getCheckOutPanel() {
    return m_checkOutPanel;
  }

  public void setCheckOutPanel(CheckOutPanel argCheckOutPanel) {
    m_checkOutPanel = argCheckOutPanel;
  }

  public AutopassUI() {
    // A null file reaches loadProperties, where FileInputStream throws inside the try. The trace
    // is printed and an empty Properties object is used.
    this(null);
  }

  public AutopassUI(File argPropFile) {
    super("HP AutoPass Demo Kit");
    Boolean isAuthenticated = false;
    // The reader wraps System.in and is never closed, because closing it would also close standard
    // input.
    BufferedReader br = new BufferedReader(new InputStreamReader(System.in));

    try {
      // Ask on the console until the entered password matches the expected signature
      while (!isAuthenticated) {
        System.out.println(MESSAGES.getMessage("info.run.api.authentication.password"));
        String inputPwd = br.readLine();
        // At the end of input nobody can answer any more: stop asking, the window is not opened.
        if (inputPwd == null) {
          break;
        }
        // Blank or whitespace-only input is never hashed, so it counts as a failed attempt: the
        // failure message prints and the prompt repeats, with no limit on attempts.
        if (inputPwd != null && !StringUtils.isNullOrWhitespace(inputPwd)) {
          String hashedPassword = SignatureCalculator.passwordSignature(inputPwd);
          // equals is called on the stored constant, so a null signature simply fails to match.
          if ("b3ab0d12790d335e00200bbf14a65834295fdedd36f60f332c6b683e5714de65".equals(hashedPassword)) {
            isAuthenticated = true;
          }
        }
        if (!isAuthenticated) {
          System.out.println(MESSAGES.getMessage("exception.run.api.authentication.failed"));
        }
      }
    } catch (NoSuchAlgorithmException argException) {
      // If the hash algorithm is missing or reading the console fails, a formatted message prints
      // and the constructor returns before anything is loaded, leaving the frame empty and not
      // visible.
      System.out.println(MESSAGES.getFormattedMessage("exception.validating.api.password", argException.getMessage()));
      return;
    } catch (IOException argException) {
      System.out.println(MESSAGES.getFormattedMessage("exception.validating.api.password", argException.getMessage()));
      return;
    }
    // This is reached without authentication only when input has ended; nothing is loaded and the
    // window is never shown.
    if (!isAuthenticated) {
      return;
    }
    // The properties and the AutopassJ client are put into the shared ContextManager before any
    // panel is constructed.
    ContextManager contextMgr = ContextManager.getInstance();
    contextMgr.loadFromFile(argPropFile);
    m_lsConfigPanel = new LicenseServerConfigPanel(this);
    m_checkOutPanel = new CheckOutPanel();
    m_multiCheckOutPanel = new MultiCheckOutPanel();

    setIconImage(ImageUtilities.getImage("/com/hp/autopass/icon.jpg"));
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    addMenu();

    Vector<String> vec = new Vector<String>();
    vec.add("License Server Configuration");
    vec.add("Check-Out/Check-In Operation");

    // A JTree built from a Vector gets one leaf per string under a hidden root. valueChanged
    // matches these exact labels.
    m_tree = new JTree(vec);
    m_tree.addTreeSelectionListener(this);

    addSplitPane();

    // The frame opens maximized; the 500x500 preferred and minimum sizes apply when it is restored
    // or resized.
    setExtendedState(JFrame.MAXIMIZED_BOTH);

    setPreferredSize(new Dimension(500, 500));
    setMinimumSize(new Dimension(500, 500));

    m_tabbedPane.addTab("License Server", null, m_lsConfigPanel, "License Server List");
    m_tabbedPane.addTab("Check-Out/Check-In Operation", null, m_multiCheckOutPanel, "Check-out/Check-In Operation");
    // Selecting the check-out tab (index 1) moves the split divider to 520 pixels from the top;
    // selecting tab 0 leaves the divider where it is.
    m_tabbedPane.addChangeListener(new ChangeListener() {

      @Override
      public void stateChanged(ChangeEvent argE) {
        if (m_tabbedPane.getSelectedIndex() == 1) {
          m_rightVerticalSplitPane.setDividerLocation(520);
        }
      }
    });

    // Called after every component has been added, because setLookAndFeel refreshes the frame's
    // whole component tree.
    setLookAndFeel();
    setVisible(true);
    // The half-second wait comes after setVisible so the split pane is laid out first. A
    // proportional divider location only takes effect once the pane is on screen and has a size.
    try {
      Thread.sleep(500);
    } catch (InterruptedException argException) {
      argException.printStackTrace();
    }
    m_rightVerticalSplitPane.setDividerLocation(0.5);
    // Registered last, so ContextManager.getMainFrame returns null until construction finishes,
    // and stays null if authentication never succeeds.
    contextMgr.setMainFrame(this);
  }

  public OutputConsole getOutputConsole() {
    return m_outputConsole;
  }

  public void moveToNextTab() {
    m_tabbedPane.setSelectedIndex(1);
  }

  private void addSplitPane() {
    m_rightVerticalSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, m_tabbedPane, m_outputConsole);

    Toolkit toolKit = Toolkit.getDefaultToolkit();
    toolKit.getScreenSize();
    m_rightVerticalSplitPane.setOneTouchExpandable(true);

    getContentPane().add(m_rightVerticalSplitPane);

  }

  /**
   * Applies the first installed look and feel whose class name contains "Nimbus" and stops after
   * that one attempt, even if it fails. If none matches, the current look and feel stays.
   */
  private void setLookAndFeel() {
    UIManager.LookAndFeelInfo[] lookAndFeelInfo = UIManager.getInstalledLookAndFeels();
    for (int i = 0; i < lookAndFeelInfo.length; i++) {
      if (lookAndFeelInfo[i].getClassName().indexOf("Nimbus") == -1) {
        continue;
      }
      try {
        UIManager.setLookAndFeel(lookAndFeelInfo[i].getClassName());
        SwingUtilities.updateComponentTreeUI(this);
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
      } catch (InstantiationException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (UnsupportedLookAndFeelException e) {
        e.printStackTrace();
      }
      break;
    }
  }

  /**
   * The File menu and the About menu share one FileMenuActionListener. The Look and Feel menu gets
   * one item per installed look and feel, and each item's action command is that look and feel's
   * class name for MenuActionListener to act on.
   */
  public void addMenu() {
    JMenuBar menuBar = null;
    menuBar = new JMenuBar();
    menuBar.setVisible(true);
    menuBar.setSize(200, 40);

    FileMenuActionListener fmal = new FileMenuActionListener(this);
    FileMenu fileMenu = new FileMenu(this, fmal);
    menuBar.add(fileMenu);

    // The JMenu takes its label and mnemonic from LookAndFeelAction.getValue.
    JMenu lookAndFeel = new JMenu(new LookAndFeelAction());
    menuBar.add(lookAndFeel);

    UIManager.LookAndFeelInfo[] lookAndFeelInfo = UIManager.getInstalledLookAndFeels();
    JMenuItem menuItem = null;
    MenuActionListener menuListener = new MenuActionListener(this);
    for (int i = 0; i < lookAndFeelInfo.length; i++) {
      menuItem = new JMenuItem(lookAndFeelInfo[i].getName());
      menuItem.setActionCommand(lookAndFeelInfo[i].getClassName());
      lookAndFeel.add(menuItem);
      menuItem.addActionListener(menuListener);
    }

    AboutMenu aboutMenu = new AboutMenu(this, fmal);
    menuBar.add(aboutMenu);

    JPanel jPanel = new JPanel();
    jPanel.add(menuBar);
    setJMenuBar(menuBar);

  }

  public static void main1(String[] args) {
  }

  public static void main(String[] args) throws InterruptedException {
    // Only the first argument is used, as the properties file path; any further arguments are
    // ignored. If it is missing or the file does not exist, usage is printed and main returns
    // without opening a window.
    if (args == null || args.length == 0) {
      System.err.println("Usage: java com.hp.autopass.ui.AutopassUI <AutoPass Properties>");
    } else {
      String propFileStr = args[0];
      File propFile = new File(propFileStr);
      if (!propFile.exists()) {
        System.err.println("Usage: java com.hp.autopass.ui.AutopassUI <AutoPass Properties>");
        System.err.println("Properties file " + propFileStr + " does not exists");
      } else {
        // The frame is not kept in a variable; after a successful login the visible window, closed
        // through EXIT_ON_CLOSE, keeps the application running.
        new AutopassUI(propFile);
      }
    }
  }

  /**
   * Each configure method empties m_rightPanel and hides it while one panel is swapped in, then
   * shows it again. updateComponentTreeUI re-applies the current look and feel to that panel.
   */
  public void configureLS() {
    m_rightPanel.removeAll();
    m_rightPanel.setVisible(false);
    SwingUtilities.updateComponentTreeUI(m_lsConfigPanel);
    m_rightPanel.add(m_lsConfigPanel);
    m_rightPanel.setVisible(true);
  }

  public void configureCheckOutUI() {
    m_rightPanel.removeAll();
    m_rightPanel.setVisible(false);
    m_rightPanel.add(m_checkOutPanel);
    m_rightPanel.setVisible(true);
    SwingUtilities.updateComponentTreeUI(m_checkOutPanel);
  }

  public void configureMultiCheckOutUI() {
    m_rightPanel.removeAll();
    m_rightPanel.setVisible(false);
    m_rightPanel.add(m_multiCheckOutPanel);
    m_rightPanel.setVisible(true);
    SwingUtilities.updateComponentTreeUI(m_multiCheckOutPanel);
  }

  /**
   * Chooses a panel by the selected node's label. Both check-out labels open the multi-check-out
   * panel, and any other node, such as the root, does nothing.
   */
  public void valueChanged(TreeSelectionEvent argE) {
    TreeNode tn = (TreeNode) argE.getPath().getLastPathComponent();
    String value = tn.toString();
    if (value.equals("License Server Configuration")) {
      configureLS();
    } else if (value.equals("Check-Out/Check-In Operation")) {
      configureMultiCheckOutUI();
    } else if (value.equals("Multi Check-Out/Check-In Operation")) {
      configureMultiCheckOutUI();
    }
  }
}
