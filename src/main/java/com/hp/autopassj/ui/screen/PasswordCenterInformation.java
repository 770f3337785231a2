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
    String filePath;

    OvLicJLabel jLabel1 = new OvLicJLabel();
    OvLicJTextArea jTextArea1 = new OvLicJTextArea();
    JPanel jPanel1 = new JPanel();
    /**
     * Three rows of label and field pairs. The add order in jbInit fills the grid row by row,
     * label first, then field.
     */
    GridLayout gridLayout1 = new GridLayout(3, 2);
    OvLicJLabel jLabel2 = new OvLicJLabel();
    OvLicJLabel jLabel3 = new OvLicJLabel();
    OvLicJLabel jLabel4 = new OvLicJLabel();
    OvLicJLabel jLabel5 = new OvLicJLabel();
    OvLicJTextField jTextField1 = new OvLicJTextField();
    OvLicJTextField jTextField2 = new OvLicJTextField();
    OvLicJLabel jLabel6 = new OvLicJLabel();
    OvLicJTextArea jTextArea3 = new OvLicJTextArea();
    OvLicJLabel jLabel8 = new OvLicJLabel();
    GridLayout gridLayout2 = new GridLayout(3, 2);
    JPanel jPanel2 = new JPanel();
    OvLicJTextField jTextField3 = new OvLicJTextField();
    OvLicJTextField jTextField4 = new OvLicJTextField();
    OvLicJLabel jLabel9 = new OvLicJLabel();
    OvLicJLabel jLabel10 = new OvLicJLabel();
    /**
     * This button is static so that setfocusElem can reach it; each construction puts its own Save
     * button here, with its own save listener.
     */
    public static OvLicJButton jButton6 = new OvLicJButton();
    OvLicJButton jButton7 = new OvLicJButton();
    JPanel jPanel4 = new JPanel();
    OvLicJTextField jTextField5 = new OvLicJTextField();
    OvLicJTextField jTextField6 = new OvLicJTextField();
    OvLicJLabel jLabel7=new OvLicJLabel();
    OvLicJTextField jTextFieldEmail=new OvLicJTextField();

    /**
     * This first bundle uses the default locale. jbInit and saveHTMLFile replace it with the user
     * locale of a configuration group, and because it is static the replacement applies to all
     * instances.
     */
    private static ResourceBundle  rb =ResourceBundle.getBundle("Locale_resource",DefaultValues.DEFAULT_AUTOPASSJ_LOCALE);

    /**
     * This is static because it works on the shared static button, not on any one panel.
     */
    public static void setfocusElem()
    {
        jButton6.requestFocus();
    }

    /**
     * Exceptions from jbInit are caught and reported, so a failed lookup of the configuration or a
     * resource key leaves a partly built panel instead of failing the construction.
     */
    public PasswordCenterInformation(Response response, String argAutopassGroup) {

        super(response);
        // This assignment only changes the local parameter. The response has already been passed
        // to super.
        response=null;
        try
        {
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
        rb = ResourceBundle.getBundle("Locale_resource", ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());


        jLabel1.setBackground(Color.white);
        jLabel1.setFont(new Font("SansSerif", Font.BOLD, 12));
        jLabel1.setText(rb.getString("Password_center_information"));
        jLabel1.setBounds(new Rectangle(24, 15, 182, 18));
        setBackground(Color.white);
        setMaximumSize(new Dimension(416, 480));
        setMinimumSize(new Dimension(416, 480));
        setPreferredSize(new Dimension(416, 480));
        // With a null layout, each child is placed by its setBounds rectangle inside the fixed
        // 416x480 size set above.
        setLayout(null);
        jTextArea1.setToolTipText("");
        jTextArea1.setText(rb.getString("Click_the_\"save\"_button_to_save_the_requested_information._Print_and_fax_the_information_to_the_corresponding_numbers_below."));
        jTextArea1.setLineWrap(true);
        jTextArea1.setRows(3);
        jTextArea1.setBounds(new Rectangle(25, 73, 352, 54));
        jTextArea1.setEditable(false);
        jTextArea1.setEnabled(false);
        jPanel1.setLayout(gridLayout1);
        jLabel2.setText(rb.getString("Fax"));
        jLabel2.setBounds(new Rectangle(25, 46, 50, 18));
        jLabel2.setFont(new Font("SansSerif", Font.BOLD, 12));
        jLabel2.setBackground(Color.white);
        jLabel3.setBackground(Color.white);
        jLabel3.setOpaque(true);
        jLabel3.setText(rb.getString("North/South_America___"));
        jLabel4.setBackground(Color.white);
        jLabel4.setOpaque(true);
        jLabel4.setText(rb.getString("Japan"));
        jLabel5.setBackground(Color.white);
        jLabel5.setOpaque(true);
        jLabel5.setText(rb.getString("Netherlands"));
        jTextField1.setText(" 1(555)010-0100");
        jTextField1.setEditable(false);
        jTextField1.setEnabled(false);
        jTextField2.setText("81 (3)5550-0100");
        jTextField2.setEditable(false);
        jTextField2.setEnabled(false);
        jLabel6.setText(rb.getString("Email"));
        jLabel6.setBounds(new Rectangle(25, 235, 70, 18));
        jLabel6.setFont(new Font("SansSerif", Font.BOLD, 12));
        jLabel6.setBackground(Color.white);
        jTextArea3.setBounds(new Rectangle(26, 258, 351, 54));
        jTextArea3.setLineWrap(true);
        jTextArea3.setRows(3);
        jTextArea3.setText(rb.getString("Click_the_\"save\"_button_to_save_the_requested_information_and_contact_the_password_center_using_the_email_address_below."));
        jTextArea3.setToolTipText("");
        jTextArea3.setEditable(false);
        jTextArea3.setEnabled(false);

        jLabel8.setText(rb.getString("Japan"));
        jLabel8.setOpaque(true);
        jLabel8.setBackground(Color.white);
        jPanel2.setLayout(gridLayout2);
        jTextField3.setText(rb.getString("asia_password@cnd.hp.com"));
        jTextField3.setEditable(false);
        jTextField3.setEnabled(false);
        jTextField3.setFont(new Font("SansSerif", Font.BOLD, 10));
        jTextField4.setText(rb.getString("americas_password@cnd.hp.com"));
        jTextField4.setEditable(false);
        jTextField4.setFont(new Font("SansSerif", Font.BOLD, 10));
        jTextField4.setEnabled(false);
        jLabel9.setBackground(Color.white);
        jLabel9.setOpaque(true);
        jLabel9.setText(rb.getString("North/South_America___"));
        jLabel10.setBackground(Color.white);
        jLabel10.setOpaque(true);
        jLabel10.setText(rb.getString("Netherlands"));
        jButton6 = new OvLicJButton();
        jButton6.setText(rb.getString("Save"));

        ButtonActionListener(jButton6, argAutopassGroup);

        jButton7.setVisible(false);
        jButton7.setText(rb.getString("Next>"));
        jButton7.setVisible(false);
        jPanel4.setBackground(Color.white);
        jPanel4.setMaximumSize(new Dimension(410, 30));
        jPanel4.setMinimumSize(new Dimension(410, 30));
        jPanel4.setPreferredSize(new Dimension(410, 30));
        jPanel4.setToolTipText("");
        jPanel4.setBounds(new Rectangle(7, 412, 411, 40));
        jTextField5.setText("+31 555 010010");
        jTextField5.setEditable(false);
        jTextField5.setEnabled(false);
        jTextField6.setText(rb.getString("europe_password@cnd.hp.com"));
        jTextField6.setFont(new Font("SansSerif", Font.BOLD, 10));
        jTextField6.setEditable(false);
        jTextField6.setEnabled(false);
        jPanel2.setBounds(new Rectangle(27, 315, 349, 75));
        jPanel1.setBounds(new Rectangle(27, 130, 349, 75));
        jLabel7.setText(rb.getString("Your_email_address"));
        jLabel7.setBounds(new Rectangle(28, 369, 132, 17));
        jLabel7.setOpaque(true);
        jLabel7.setBackground(Color.white);
        // Each label must be added just before its address field, so the pairs stay on one row of
        // gridLayout2.
        jPanel2.add(jLabel9, null);
        jPanel2.add(jTextField4, null);
        jPanel2.add(jLabel8, null);
        jPanel2.add(jTextField3, null);
        jPanel2.add(jLabel10, null);
        jPanel2.add(jTextField6, null);

        this.add(jPanel4, null);
        jPanel4.add(jButton6, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 10, 0, new Insets(0, 0, 0, 0), 0, 0));
        jPanel4.add(jButton7, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, 10, 0, new Insets(0, 0, 0, 0), 0, 0));
        add(jLabel1, null);
        add(jLabel2, null);
        add(jTextArea1, null);
        add(jPanel1, null);
        jPanel1.add(jLabel3, null);
        jPanel1.add(jTextField1, null);
        jPanel1.add(jLabel4, null);
        jPanel1.add(jTextField2, null);
        jPanel1.add(jLabel5, null);
        jPanel1.add(jTextField5, null);
        add(jLabel6, null);
        add(jTextArea3, null);
        add(jPanel2, null);
    }

    public void performProcessing()
    {
    }

    // Lets the user choose the file the report information is saved to
    public void saveHTMLFile(String argAutopassGroup) {
        rb = ResourceBundle.getBundle("Locale_resource", ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());

        File f = null;
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        File licFile = new File("LicFile.txt");
        chooser.setCurrentDirectory(licFile);
        int intD = chooser.showDialog(this, "Save");
        f = chooser.getSelectedFile();
        // A null file or a cancelled dialog leaves filePath null, so nothing is written.
        filePath = null;
        if ((f != null) && (intD != chooser.CANCEL_OPTION)) {
            filePath = chooser.getSelectedFile().getAbsolutePath();
            // The extension is the text after the last dot, so "C:\out\report.EXE" gives "EXE" and
            // is rejected. A path with no dot gives lastIndexOf -1 and so the whole path, which is
            // never rejected.
            String strExtn = filePath.substring(filePath.lastIndexOf(".") + 1).trim();

            if (strExtn.equalsIgnoreCase("jar") || strExtn.equalsIgnoreCase("exe") || strExtn.equalsIgnoreCase("dll")) {
                JOptionPane.showMessageDialog(this, rb.getString("Sorry,_you_cannot_select_this_file"), rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
                // Clearing filePath makes the following backupLicFile call return without writing
                // anything.
                filePath = null;
                jButton6.requestFocus();
                return;

            }



            jButton6.requestFocus();


        }
    }

    public void backupLicFile() {
        if (filePath == null) {
            return;
        }
        // The FileWriter creates or truncates the file at filePath as soon as it opens, so the
        // exists check below sees that file. Any earlier contents are already gone by then. The
        // writers are closed however the try ends.
        try (FileWriter fWrite = new FileWriter(filePath); BufferedWriter fBuffWrite = new BufferedWriter(fWrite)) {

            File backupFile = new File(filePath);

            if (backupFile.exists()) {

                // The saved content is the HTML that OvLicHTMLGenerator builds from this panel's
                // response, not the fields shown on screen.
                String strTemp = OvLicHTMLGenerator.generateHTML(getResponse()).toString();
                fBuffWrite.write(strTemp, 0, strTemp.length());
                fBuffWrite.close();
                fWrite.close();
            }
        } catch (Exception ie) {
            JOptionPane.showMessageDialog(this, OvLicErrorMsg.getMessage(OvLicErrorMsg.BACKUP_FILE_ERROR), rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * The group is final so the anonymous listener can capture it. It is used for the locale
     * lookup on every click.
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
