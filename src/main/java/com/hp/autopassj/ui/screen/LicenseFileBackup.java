/*
 * A Swing panel lets the user choose a destination file and back up the licenses of one
 * configuration group into it. Browse opens a file chooser, rejects jar, exe and dll names or
 * appends ".dat" when the dat filter is active, and puts the result in the path field. Backup
 * checks that the group's license store is not empty, validates or creates the file named in the
 * path field, and sends a request through the client stub. The shared field strFilePath is written
 * by both the browse and validation steps. The resource bundle is reloaded from the group's user
 * locale on every action.
 */
package com.hp.autopassj.ui.screen;

import com.hp.autopassj.common.util.FileUtils;
import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.config.DefaultValues;
import com.hp.autopassj.core.license.License;
import com.hp.autopassj.core.license.LicenseStore;
import com.hp.autopassj.services.logger.Logger;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.framework.OvLicJButton;
import com.hp.autopassj.ui.framework.OvLicJLabel;
import com.hp.autopassj.ui.framework.OvLicJPanel;
import com.hp.autopassj.ui.framework.OvLicJTextArea;
import com.hp.autopassj.ui.framework.OvLicJTextField;
import com.hp.autopassj.ui.net.xml.XMLCreator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class LicenseFileBackup extends OvLicJPanel  {
        OvLicJLabel jLabelTitle = new OvLicJLabel();
        OvLicJTextArea jTextLocation = new OvLicJTextArea();
        OvLicJTextField jtxtPath = new OvLicJTextField();
        OvLicJButton jbtnBackup = new OvLicJButton();

        OvLicJButton jbtnBrowse = new OvLicJButton();
        JPanel jPanelButtons = new JPanel();
        JPanel jPanelLocation = new JPanel();
        /**
         * Holds the most recent path. browseAction sets it from the chooser and checkFileValidity
         * overwrites it with the text field's contents, so the two actions share it.
         */
        String strFilePath = new String();
        /**
         * Starts with the default locale; jbInit and each action replace it with the bundle for
         * the group's user locale.
         */
        private static ResourceBundle rb = ResourceBundle.
          getBundle("Locale_resource", DefaultValues.DEFAULT_AUTOPASSJ_LOCALE);
    /**
     * Rebuilt on every browse so that the chooser's selected filter can be compared against it
     * afterwards.
     */
    private OvLicFileFilter datFilter;

    private static final String CLASS =  XMLCreator.class.getName();

    private static final Logger LOG =
             Logger.getLogger(CLASS);
    private static String strErrorSource = "ErrorSource:- " +
                                                "XMLCreator::";

    /**
     *Constructor for this LicenseFileBackup
     *
     * @param objResponse Param
     */
    public LicenseFileBackup(Response objResponse, String autopassConfigGroup) {
        // If jbInit throws, the help ID is not registered and the panel keeps whatever components
        // jbInit had already added.
        super(objResponse);
        try {
            jbInit(autopassConfigGroup);
            CSH.setHelpIDString(jtxtPath, "Text_backup_license_file");
        }
        catch (Exception ex) {
        }
    }

    /**
     * The panel uses a null layout, so every child is placed by its absolute bounds inside a fixed
     * 416 by 480 area.
     */
    void jbInit(final String autopassConfigGroup) throws Exception {
        rb = ResourceBundle.getBundle("Locale_resource",
                ConfigurationManager.getConfiguration(autopassConfigGroup).getConfigurationManager().getUserLocale());
        jLabelTitle.setFont(new Font("SansSerif", Font.BOLD, 12));
        jLabelTitle.setText(rb.getString("Backup_License_File"));
        jLabelTitle.setBounds(new Rectangle(25, 20, 210, 18));
        this.setBackground(Color.white);
        this.setMaximumSize(new Dimension(416, 480));
        this.setMinimumSize(new Dimension(416, 480));
        this.setPreferredSize(new Dimension(416, 480));
        this.setInputVerifier(null);
        this.setLayout(null);
        jTextLocation.setText(rb.getString(
            "Specify_the_location_to_backup_the_license_file_"));
        jTextLocation.setBounds(new Rectangle(7, 3, 325, 40));
        jtxtPath.setText("");
        jtxtPath.setBounds(new Rectangle(7, 50, 229, 21));
        jtxtPath.setRequestFocusEnabled(true);

        jbtnBrowse.setText(rb.getString("Browse"));
        jbtnBrowse.setBounds(new Rectangle(249, 50, 100, 23));
        jbtnBrowse.setVisible(true);
        // The listener captures the group name given at construction, so every Browse and Backup
        // click works against that same configuration group.
        jbtnBrowse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                browseAction(autopassConfigGroup);
            }
        });

        jbtnBackup.setText(rb.getString("Backup_License_File"));
        jbtnBackup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
               backupLicFile(autopassConfigGroup);
            }
        });
        jPanelButtons.setBackground(Color.white);
        jPanelButtons.setMaximumSize(new Dimension(410, 30));
        jPanelButtons.setMinimumSize(new Dimension(410, 30));
        jPanelButtons.setPreferredSize(new Dimension(410, 30));
        jPanelButtons.setToolTipText("");
        jPanelButtons.setBounds(new Rectangle(1, 415, 413, 34));
        jPanelLocation.setBackground(Color.white);
        jPanelLocation.setBorder(BorderFactory.createEtchedBorder());
        jPanelLocation.setBounds(new Rectangle(25, 58, 361, 80));
        jPanelLocation.setLayout(null);
        this.add(jLabelTitle, null);
        this.add(jPanelButtons, null);
        this.add(jPanelLocation, null);
        jPanelLocation.add(jTextLocation, null);
        jPanelLocation.add(jtxtPath, null);
        jPanelLocation.add(jbtnBrowse, null);
        // The GridBagConstraints object is passed as a constraint, but jPanelButtons keeps its default
        // layout. The button's placement therefore comes from that layout rather than from these
        // constraints.
        jPanelButtons.add(jbtnBackup,  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 0, 0));
    }

    public void browseAction(String autopassConfigGroup) {

        File f = null;
        rb = ResourceBundle.getBundle("Locale_resource",
                ConfigurationManager.getConfiguration(autopassConfigGroup).getConfigurationManager().getUserLocale());
        // Only plain files can be picked; directories are not selectable as the backup target.
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        int m_intLengthOfExtn;
        m_intLengthOfExtn = 4;
        String m_strDatExtension = "dat";
        String m_strDatExtensionDesc = "All Dat Files";
        String m_strLicenseFileName = "LicFile.txt";
        int m_intLastIndexOfDat;
        int m_intExtensionNotFound = -1;

        datFilter = new OvLicFileFilter(m_strDatExtension,
                                        m_strDatExtensionDesc);
        chooser.addChoosableFileFilter(datFilter);
        File licFile = new File(m_strLicenseFileName);
        chooser.setCurrentDirectory(licFile);
        int intD = chooser.showDialog(this, rb.getString("Choose_option"));
        {
            f = chooser.getSelectedFile();
            // A null selection or a cancelled dialog leaves the path field and strFilePath
            // unchanged.
            if (f != null && intD != JFileChooser.CANCEL_OPTION) {
                if (f.exists()) {}
                strFilePath = chooser.getSelectedFile().getAbsolutePath();
                // The extension is whatever follows the last dot anywhere in the path. For
                // example, "/my.dir/file" yields "dir/file". With no dot, lastIndexOf gives -1, so
                // the whole path is taken.
                String strExtn = strFilePath.substring(strFilePath.lastIndexOf(
                    ".") + 1).trim();

                // The jar/exe/dll check sits in the else branch, so with the dat filter active a
                // name such as "x.jar" becomes "x.jar.dat" and is accepted.
                if (datFilter.equals(chooser.getFileFilter())) {

                    // Append ".dat" unless the path already ends with it
                    m_intLastIndexOfDat = strFilePath.lastIndexOf(".dat");
                    // For "/tmp/lic.dat" (length 12) the match is at 8, and 8+4 equals 12, so
                    // nothing is appended. For "/tmp/lic.dat.bak" it is at 8, and 12 is not 16,
                    // giving "/tmp/lic.dat.bak.dat". For "/tmp/lic" it is -1, giving
                    // "/tmp/lic.dat".
                    if (m_intLastIndexOfDat == m_intExtensionNotFound ||
                        m_intLastIndexOfDat != m_intExtensionNotFound &&
                        m_intLastIndexOfDat + m_intLengthOfExtn !=
                        strFilePath.length()) {
                        strFilePath = strFilePath + ".dat";
                    }
                }
                else if (strExtn.equalsIgnoreCase("jar") ||
                         strExtn.equalsIgnoreCase("exe") ||
                         strExtn.equalsIgnoreCase("dll")) {
                    JOptionPane.showMessageDialog(this,
                                                  rb.getString(
                        "Sorry,_you_cannot_select_this_file"),
                                                  rb.getString("Error"),
                                                  JOptionPane.ERROR_MESSAGE);
                    jbtnBrowse.requestFocus();
                    return;
                }
                // Only accepted paths reach the field, and the field is what backupLicFile later
                // validates.
                jtxtPath.setText(strFilePath);
                jbtnBrowse.requestFocus();

            }
        }
    }

    /**
     * The request goes out only when the store holds at least one license and checkFileValidity
     * returns true. Any exception raised here or in the stub ends the method with no dialog.
     */
    public void backupLicFile(String autopassConfigGroup) {

        rb = ResourceBundle.getBundle("Locale_resource",
                ConfigurationManager.getConfiguration(autopassConfigGroup).getConfigurationManager().getUserLocale());
        Request objRequest = new Request();

        objRequest.setCurrentScrID(ScreenFactory.RET_LICENSE_BACKUP);
        // Tags the request with this screen's ID and a request ID; the client stub's
        // processRequest decides the handling from these values and the entries put below.
        objRequest.setRequestID(114);
        Response res = new Response();

        String strPDFPath = getClientStub().getPDFilePath();
        objRequest.put("PDFPATH", strPDFPath);
        try {
            /* Nothing to back up when the license store is empty */
            LicenseStore licenseStore = ConfigurationManager.getConfiguration(autopassConfigGroup).getLicenseStore();
            // An empty list shows an information message and no file is touched or created.
            List<License> licenseList = licenseStore.getLicenses();

            if(licenseList.isEmpty()) {
                JOptionPane.showMessageDialog(this, rb.
                    getString("There_is_no_license_in_license_file_to_be_backed_up")
                                              ,
                                              rb.getString("Message"),
                                              JOptionPane.INFORMATION_MESSAGE);
            } else {
                if (checkFileValidity(strFilePath, objRequest, autopassConfigGroup)) {
                    res = getClientStub().processRequest(objRequest, autopassConfigGroup);
                    // The success message depends only on a non-empty PWD_LIST in the response. A
                    // missing entry gives null and shows nothing. A value of another type fails
                    // the cast and is silently caught below.
                    ArrayList<License> arlObjLics = (ArrayList)res.get("PWD_LIST");
                    //Report success only when licenses were backed up
                    if (arlObjLics != null && arlObjLics.size() > 0) {
                        JOptionPane.showMessageDialog(this,
                                                      rb.getString(
                            "License_File_is_backed_up")
                                                      ,
                                                      rb.getString("Message"),
                                                      JOptionPane.
                                                      INFORMATION_MESSAGE);
                    }
                }
            }
        } catch (Exception ovlicException){
        }
    }


/**To check wheather the selected file is valid to export
   * all licenses...rejects .jar, .exe and .dll files
   * @return boolean
   * @param backFilePath String
   * @param objRequest Request
   * @throws Exception
   */

private boolean checkFileValidity(String backFilePath, Request objRequest, String autopassConfigGroup) throws
      Exception {
    // The path actually checked is read from the text field, not from the parameter. A path typed
    // by hand is therefore treated the same as one chosen with Browse.
    rb = ResourceBundle.getBundle("Locale_resource",
            ConfigurationManager.getConfiguration(autopassConfigGroup).getConfigurationManager().getUserLocale());

      try {
          // The assignment also replaces the shared strFilePath, so later steps see the field's
          // text.
          if ((strFilePath = jtxtPath.getText()) != null) {
            String strExtn = strFilePath.substring(strFilePath.lastIndexOf(
            ".") + 1).trim();
          // Applied here again because the field can be edited after browsing, or filled without
          // the chooser.
          if (strExtn.equalsIgnoreCase("jar") ||
              strExtn.equalsIgnoreCase("exe") ||
              strExtn.equalsIgnoreCase("dll")) {
              JOptionPane.showMessageDialog(this,
                                            rb.getString(
                  "Sorry,_you_cannot_select_this_file"),
                                            rb.getString("Error"),
                                            JOptionPane.ERROR_MESSAGE);
              jbtnBrowse.requestFocus();
              return false;
          }
          File backupFile = new File(strFilePath);
          // createNewFile returns true only when it created a new empty file, and false when the
          // file already exists. An IOException, such as one from a missing parent directory, goes
          // to the outer catch.
          boolean isFileNotExists = backupFile.createNewFile();
          if (isFileNotExists) {
              try {
                  // Either failure from setting write permission shows the permission error and
                  // returns false, so no request is sent. The newly created empty file is not
                  // removed here.
                  FileUtils.setWritePermission(strFilePath);
              }
              catch (InterruptedException interpExcObj) {
                  JOptionPane.showMessageDialog(this, rb.getString(
                      "License_File_could_not_be_backed_up._Please_check_the_specified_path_or_access_permission")
                                                ,
                                                rb.getString("Error"),
                                                JOptionPane.ERROR_MESSAGE);
                  return false;

              } catch (IOException IOexcpObj) {
                  JOptionPane.showMessageDialog(this, rb.getString(
                      "License_File_could_not_be_backed_up._Please_check_the_specified_path_or_access_permission")
                                                ,
                                                rb.getString("Error"),
                                                JOptionPane.ERROR_MESSAGE);
                  return false;

              }
              objRequest.put("BACKUP_FILE_PATH", strFilePath);
              // Both the new-file path and the confirmed-overwrite path send OVERWRITE_FILE as
              // "true" along with the path.
              objRequest.put("OVERWRITE_FILE", "true");
              return true;
          } //if (isFileNotExists)
          else {
              // Only an explicit No takes the branch below. Closing the dialog returns
              // CLOSED_OPTION, which falls through to the overwrite entries.
              int option = JOptionPane.showConfirmDialog(this,
                  rb.getString(
                      "File_already_exists.__Do_you_want_to_overwrite_this_file?")
                  ,
                  rb.getString("Choose_option"), JOptionPane.YES_NO_OPTION);

              // On No the field is cleared and true is still returned. backupLicFile then sends
              // the request without BACKUP_FILE_PATH or OVERWRITE_FILE entries.
              if (option == JOptionPane.NO_OPTION) {
                  jtxtPath.setText("");
                  return true;
              }
             objRequest.put("BACKUP_FILE_PATH", strFilePath);
             objRequest.put("OVERWRITE_FILE", "true");
             return true;

          } // else
      }
      // Reached only when the text field returns null. The request then carries only the screen,
      // request ID and PDF path.
      return true;
    }
      catch (IOException ie) {
        // Covers createNewFile failures: an error dialog is shown and false keeps backupLicFile
        // from sending the request.
        JOptionPane.showMessageDialog(this,
                                          rb.getString("License_File_could_not_be_backed_up._Please_check_the_specified_path_or_access_permission.")
            ,
                                          rb.getString("Error"),
                                          JOptionPane.ERROR_MESSAGE);
        return false;
      } // catch (IOException ie)
  }//checkFileValidity

}
