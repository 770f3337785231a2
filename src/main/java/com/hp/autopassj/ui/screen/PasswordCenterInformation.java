/*
 * Builds a fixed-size screen that shows read-only fax numbers and email addresses by region and
 * lets the user save the current response as an HTML file. The constructor calls jbInit, which
 * loads texts in the user locale of the given group's configuration, places every component at
 * absolute bounds and wires the Save button. A click on Save runs saveHTMLFile, which asks for a
 * target file and keeps its path in filePath, then backupLicFile, which writes HTML generated from
 * the response to that path. The resource bundle and the Save button are static, so all instances
 * share them and the latest construction or lookup wins.
 */
package com.hp.autopassj.ui.screen;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.config.DefaultValues;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.framework.OvLicJButton;
import com.hp.autopassj.ui.framework.OvLicJLabel;
import com.hp.autopassj.ui.framework.OvLicJPanel;
import com.hp.autopassj.ui.framework.OvLicJTextArea;
import com.hp.autopassj.ui.framework.OvLicJTextField;
import com.hp.autopassj.ui.util.OvLicHTMLGenerator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class PasswordCenterInformation extends OvLicJPanel
{
    /**
     * Absolute path chosen in saveHTMLFile and read by backupLicFile; null means there is no
     * target, and it is reset to null before each new choice.
     */
    String filePath;

    OvLicJLabel jLabelTitle = new OvLicJLabel();
    OvLicJTextArea jTextAreaFaxNote = new OvLicJTextArea();
    JPanel jPanelFax = new JPanel();
    /**
     * Three rows by two columns: each row holds a region label followed by its fax number field,
     * in the order they are added in jbInit.
     */
    GridLayout gridLayout1 = new GridLayout(3, 2);
    OvLicJLabel jLabelFaxHeading = new OvLicJLabel();
    OvLicJLabel jLabelFaxAmerica = new OvLicJLabel();
    OvLicJLabel jLabelFaxJapan = new OvLicJLabel();
    OvLicJLabel jLabelFaxNetherlands = new OvLicJLabel();
    OvLicJTextField jTextFieldFaxAmerica = new OvLicJTextField();
    OvLicJTextField jTextFieldFaxJapan = new OvLicJTextField();
    OvLicJLabel jLabelEmailHeading = new OvLicJLabel();
    OvLicJTextArea jTextAreaEmailNote = new OvLicJTextArea();
    OvLicJLabel jLabelEmailJapan = new OvLicJLabel();
    /**
     * Same three by two shape as the fax grid, here pairing each region label with its email
     * field.
     */
    GridLayout gridLayout2 = new GridLayout(3, 2);
    JPanel jPanelEmail = new JPanel();
    OvLicJTextField jTextFieldEmailJapan = new OvLicJTextField();
    OvLicJTextField jTextFieldEmailAmerica = new OvLicJTextField();
    OvLicJLabel jLabelEmailAmerica = new OvLicJLabel();
    OvLicJLabel jLabelEmailNetherlands = new OvLicJLabel();
    /**
     * This button is static so that setfocusElem can reach it; each construction puts its own Save
     * button here, with its own save listener.
     */
    public static OvLicJButton jButtonSave = new OvLicJButton();
    OvLicJButton jButtonNext = new OvLicJButton();
    JPanel jPanelButtons = new JPanel();
    OvLicJTextField jTextFieldFaxNetherlands = new OvLicJTextField();
    OvLicJTextField jTextFieldEmailNetherlands = new OvLicJTextField();
    OvLicJLabel jLabelYourEmail=new OvLicJLabel();
    OvLicJTextField jTextFieldEmail=new OvLicJTextField();

    /**
     * Loaded with the default locale when the class loads, then replaced by the user locale in
     * jbInit and saveHTMLFile; being static, every instance sees the last bundle loaded.
     */
    private static ResourceBundle  rb =ResourceBundle.getBundle("Locale_resource",DefaultValues.DEFAULT_AUTOPASSJ_LOCALE);

    /**
     * Needs no instance, and focuses the Save button stored by the most recent construction.
     */
    public static void setfocusElem()
    {
        jButtonSave.requestFocus();
    }

    /**
     * Exceptions from jbInit are caught and reported, so a failed lookup of the configuration or a
     * resource key leaves a partly built panel instead of failing the construction.
     */
    public PasswordCenterInformation(Response response, String argAutopassGroup) {

        super(response);
        response=null;
        try
        {
            // jbInit needs the group name to find the user locale; if that lookup fails, the
            // dialog below uses whatever bundle rb already holds, by default the one for the
            // default locale.
            jbInit(argAutopassGroup);
        }
        catch(Exception ex)
        {
            JOptionPane.showMessageDialog(this, OvLicErrorMsg.getMessage(OvLicErrorMsg.ERR_CRT_SCR), rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
        }
    }

    void jbInit(String argAutopassGroup)
            throws Exception
    {
        // Reassigns the shared static bundle, so later lookups in any instance use this group's
        // user locale until another jbInit or saveHTMLFile call replaces it.
        rb = ResourceBundle.getBundle("Locale_resource", ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());


        jLabelTitle.setBackground(Color.white);
        jLabelTitle.setFont(new Font("SansSerif", Font.BOLD, 12));
        jLabelTitle.setText(rb.getString("Password_center_information"));
        jLabelTitle.setBounds(new Rectangle(24, 15, 182, 18));
        setBackground(Color.white);
        setMaximumSize(new Dimension(416, 480));
        setMinimumSize(new Dimension(416, 480));
        setPreferredSize(new Dimension(416, 480));
        // With no layout manager, every child needs explicit bounds; each setBounds call below
        // places a component inside the 416 by 480 area fixed above.
        setLayout(null);
        jTextAreaFaxNote.setToolTipText("");
        jTextAreaFaxNote.setText(rb.getString("Click_the_\"save\"_button_to_save_the_requested_information._Print_and_fax_the_information_to_the_corresponding_numbers_below."));
        jTextAreaFaxNote.setLineWrap(true);
        jTextAreaFaxNote.setRows(3);
        jTextAreaFaxNote.setBounds(new Rectangle(25, 73, 352, 54));
        jTextAreaFaxNote.setEditable(false);
        // Notes and number fields are both non-editable and disabled, so they only display text
        // and cannot be changed or take focus.
        jTextAreaFaxNote.setEnabled(false);
        jPanelFax.setLayout(gridLayout1);
        jLabelFaxHeading.setText(rb.getString("Fax"));
        jLabelFaxHeading.setBounds(new Rectangle(25, 46, 50, 18));
        jLabelFaxHeading.setFont(new Font("SansSerif", Font.BOLD, 12));
        jLabelFaxHeading.setBackground(Color.white);
        jLabelFaxAmerica.setBackground(Color.white);
        jLabelFaxAmerica.setOpaque(true);
        jLabelFaxAmerica.setText(rb.getString("North/South_America___"));
        jLabelFaxJapan.setBackground(Color.white);
        jLabelFaxJapan.setOpaque(true);
        jLabelFaxJapan.setText(rb.getString("Japan"));
        jLabelFaxNetherlands.setBackground(Color.white);
        jLabelFaxNetherlands.setOpaque(true);
        jLabelFaxNetherlands.setText(rb.getString("Netherlands"));
        jTextFieldFaxAmerica.setText(" 1(555)010-0100");
        jTextFieldFaxAmerica.setEditable(false);
        jTextFieldFaxAmerica.setEnabled(false);
        jTextFieldFaxJapan.setText("81 (3)5550-0100");
        jTextFieldFaxJapan.setEditable(false);
        jTextFieldFaxJapan.setEnabled(false);
        jLabelEmailHeading.setText(rb.getString("Email"));
        jLabelEmailHeading.setBounds(new Rectangle(25, 235, 70, 18));
        jLabelEmailHeading.setFont(new Font("SansSerif", Font.BOLD, 12));
        jLabelEmailHeading.setBackground(Color.white);
        jTextAreaEmailNote.setBounds(new Rectangle(26, 258, 351, 54));
        jTextAreaEmailNote.setLineWrap(true);
        jTextAreaEmailNote.setRows(3);
        jTextAreaEmailNote.setText(rb.getString("Click_the_\"save\"_button_to_save_the_requested_information_and_contact_the_password_center_using_the_email_address_below."));
        jTextAreaEmailNote.setToolTipText("");
        jTextAreaEmailNote.setEditable(false);
        jTextAreaEmailNote.setEnabled(false);

        jLabelEmailJapan.setText(rb.getString("Japan"));
        jLabelEmailJapan.setOpaque(true);
        jLabelEmailJapan.setBackground(Color.white);
        jPanelEmail.setLayout(gridLayout2);
        jTextFieldEmailJapan.setText(rb.getString("asia_password@cnd.hp.com"));
        jTextFieldEmailJapan.setEditable(false);
        jTextFieldEmailJapan.setEnabled(false);
        jTextFieldEmailJapan.setFont(new Font("SansSerif", Font.BOLD, 10));
        jTextFieldEmailAmerica.setText(rb.getString("americas_password@cnd.hp.com"));
        jTextFieldEmailAmerica.setEditable(false);
        jTextFieldEmailAmerica.setFont(new Font("SansSerif", Font.BOLD, 10));
        jTextFieldEmailAmerica.setEnabled(false);
        jLabelEmailAmerica.setBackground(Color.white);
        jLabelEmailAmerica.setOpaque(true);
        jLabelEmailAmerica.setText(rb.getString("North/South_America___"));
        jLabelEmailNetherlands.setBackground(Color.white);
        jLabelEmailNetherlands.setOpaque(true);
        jLabelEmailNetherlands.setText(rb.getString("Netherlands"));
        // A fresh button replaces the static one, so the listener added next belongs only to this
        // instance; a button from an earlier construction keeps its own listener and panel.
        jButtonSave = new OvLicJButton();
        jButtonSave.setText(rb.getString("Save"));

        ButtonActionListener(jButtonSave, argAutopassGroup);

        // Next stays hidden, so Save is the only visible button in the row.
        jButtonNext.setVisible(false);
        jButtonNext.setText(rb.getString("Next>"));
        jButtonNext.setVisible(false);
        jPanelButtons.setBackground(Color.white);
        jPanelButtons.setMaximumSize(new Dimension(410, 30));
        jPanelButtons.setMinimumSize(new Dimension(410, 30));
        jPanelButtons.setPreferredSize(new Dimension(410, 30));
        jPanelButtons.setToolTipText("");
        jPanelButtons.setBounds(new Rectangle(7, 412, 411, 40));
        jTextFieldFaxNetherlands.setText("+31 555 010010");
        jTextFieldFaxNetherlands.setEditable(false);
        jTextFieldFaxNetherlands.setEnabled(false);
        jTextFieldEmailNetherlands.setText(rb.getString("europe_password@cnd.hp.com"));
        jTextFieldEmailNetherlands.setFont(new Font("SansSerif", Font.BOLD, 10));
        jTextFieldEmailNetherlands.setEditable(false);
        jTextFieldEmailNetherlands.setEnabled(false);
        // Both grids are 349 by 75, so each of their three rows gets 75 / 3 = 25 pixels of height.
        jPanelEmail.setBounds(new Rectangle(27, 315, 349, 75));
        jPanelFax.setBounds(new Rectangle(27, 130, 349, 75));
        jLabelYourEmail.setText(rb.getString("Your_email_address"));
        jLabelYourEmail.setBounds(new Rectangle(28, 369, 132, 17));
        jLabelYourEmail.setOpaque(true);
        jLabelYourEmail.setBackground(Color.white);
        // Label and field are added alternately, so the grid fills row by row with one region per
        // row: America, Japan, then Netherlands.
        jPanelEmail.add(jLabelEmailAmerica, null);
        jPanelEmail.add(jTextFieldEmailAmerica, null);
        jPanelEmail.add(jLabelEmailJapan, null);
        jPanelEmail.add(jTextFieldEmailJapan, null);
        jPanelEmail.add(jLabelEmailNetherlands, null);
        jPanelEmail.add(jTextFieldEmailNetherlands, null);

        // Save is added before Next, so it comes first in the button row.
        this.add(jPanelButtons, null);
        jPanelButtons.add(jButtonSave, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        jPanelButtons.add(jButtonNext, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        add(jLabelTitle, null);
        add(jLabelFaxHeading, null);
        add(jTextAreaFaxNote, null);
        add(jPanelFax, null);
        jPanelFax.add(jLabelFaxAmerica, null);
        jPanelFax.add(jTextFieldFaxAmerica, null);
        jPanelFax.add(jLabelFaxJapan, null);
        jPanelFax.add(jTextFieldFaxJapan, null);
        jPanelFax.add(jLabelFaxNetherlands, null);
        jPanelFax.add(jTextFieldFaxNetherlands, null);
        add(jLabelEmailHeading, null);
        add(jTextAreaEmailNote, null);
        add(jPanelEmail, null);
    }

    /**
     * Has nothing to do here; saving happens only through the Save button's listener.
     */
    public void performProcessing()
    {
    }

    // Lets the user choose the file the report information is saved to
    public void saveHTMLFile(String argAutopassGroup) {
        // Reloads the shared bundle for the group so the error text below uses its user locale.
        rb = ResourceBundle.getBundle("Locale_resource", ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());

        File f = null;
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        File licFile = new File("LicFile.txt");
        chooser.setCurrentDirectory(licFile);
        // The literal "Save" is the approve button text; the result code is kept to tell a
        // confirmed choice from a cancel.
        int intD = chooser.showDialog(this, "Save");
        f = chooser.getSelectedFile();
        // A null file or a cancelled dialog leaves filePath null, so nothing is written.
        filePath = null;
        if ((f != null) && (intD != chooser.CANCEL_OPTION)) {
            filePath = chooser.getSelectedFile().getAbsolutePath();
            // Takes the text after the last dot as the extension, for example "C:\out\report.html"
            // gives "html"; a path with no dot gives lastIndexOf -1, so the whole path is compared
            // instead.
            String strExtn = filePath.substring(filePath.lastIndexOf(".") + 1).trim();

            // The comparison ignores case, so "setup.EXE" is refused too; refusing clears filePath
            // so backupLicFile writes nothing.
            if (strExtn.equalsIgnoreCase("jar") || strExtn.equalsIgnoreCase("exe") || strExtn.equalsIgnoreCase("dll")) {
                JOptionPane.showMessageDialog(this, rb.getString("Sorry,_you_cannot_select_this_file"), rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
                filePath = null;
                jButtonSave.requestFocus();
                return;

            }



            // An accepted path stays in filePath for backupLicFile, which the listener calls right
            // after this method.
            jButtonSave.requestFocus();


        }
    }

    public void backupLicFile() {
        // Returns with no dialog when no file was chosen or the choice was refused.
        if (filePath == null) {
            return;
        }
        // The FileWriter creates or truncates the file at filePath as soon as it opens, so the
        // exists check below sees that file. Any earlier contents are already gone by then. The
        // writers are closed however the try ends.
        try (FileWriter fWrite = new FileWriter(filePath); BufferedWriter fBuffWrite = new BufferedWriter(fWrite)) {

            File backupFile = new File(filePath);

            if (backupFile.exists()) {

                // The HTML is built from getResponse() at the moment of the click, so it reflects
                // that response's current state; the write call passes the full length, writing
                // the whole string.
                String strTemp = OvLicHTMLGenerator.generateHTML(getResponse()).toString();
                fBuffWrite.write(strTemp, 0, strTemp.length());
                // Closing here and again when the try ends has no further effect, since closing an
                // already closed writer does nothing.
                fBuffWrite.close();
                fWrite.close();
            }
        } catch (Exception ie) {
            // Any failure, such as a path that cannot be opened for writing or an error while
            // generating the HTML, ends in this one error dialog; a file already opened may be
            // left empty.
            JOptionPane.showMessageDialog(this, OvLicErrorMsg.getMessage(OvLicErrorMsg.BACKUP_FILE_ERROR), rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Each call adds one more listener, so a button wired twice would save twice per click; jbInit
     * calls it once for each new Save button, and the final parameter lets the listener reuse the
     * same group on every click.
     */
    public void ButtonActionListener(OvLicJButton button, final String argAutopassGroup) {
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                saveHTMLFile(argAutopassGroup);
                // The order matters: saveHTMLFile sets or clears filePath first, and backupLicFile
                // then writes to it. A cancelled dialog clears filePath, so nothing is written.
                backupLicFile();
            }
        });
    }

}
