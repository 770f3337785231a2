/*
 * Shows the confirmation screen for a server response and sends the follow-up request. The
 * constructor runs jbInit, which loads the group's user locale and lays out fixed-position labels,
 * text areas and a table of the selected products from the response's ARL_PRODUCTS list. When Next
 * is pressed, the listener rebuilds requestObj with the current and next screen IDs and passes it
 * to the client stub; a failure shows an error dialog. The static rb bundle and the static
 * jButtonNext are shared by every instance, and each jbInit call replaces both.
 */
package com.hp.autopassj.ui.screen;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.config.DefaultValues;
import com.hp.autopassj.services.logger.Logger;
import com.hp.autopassj.ui.data.Product;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.framework.OvLicJButton;
import com.hp.autopassj.ui.framework.OvLicJLabel;
import com.hp.autopassj.ui.framework.OvLicJPanel;
import com.hp.autopassj.ui.framework.OvLicJTable;
import com.hp.autopassj.ui.framework.OvLicJTableModel;
import com.hp.autopassj.ui.framework.OvLicJTextArea;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class Confirmation extends OvLicJPanel
{
  //Variable declaration
    private static ResourceBundle rb = ResourceBundle.getBundle("Locale_resource", DefaultValues.DEFAULT_AUTOPASSJ_LOCALE);

  /**
   * populateData first fills this with the response entries; storeRequestInfo then swaps in a
   * fresh Request, and the fresh one is what processRequest sends.
   */
  Request requestObj;

  /**
   * Starts as an empty 0x0 array, so when the response has no ARL_PRODUCTS the table model gets
   * zero rows.
   */
  private Object [][] data = new Object[0][0];

  private int intRowSize;

  /**
   * Two columns, product number then description, matching the two names built in jbInit.
   */
  private int intColSize = 2;

  private OvLicJTableModel  jTableModel;

  OvLicJTable jTableProducts;

  OvLicJLabel jLabelTitle = new OvLicJLabel();

  OvLicJLabel jLabelCongratulations = new OvLicJLabel();

  OvLicJTextArea jTextAreaInstalled = new OvLicJTextArea();

  Border border1;

  TitledBorder titledBorder1;

  TitledBorder titledBorder2;

  OvLicJTextArea jTextAreaConfirmationNote = new OvLicJTextArea();

  OvLicJButton jButtonBack = new OvLicJButton();

  /**
   * Static, so setfocusElem can reach it without an instance; each screen built puts its own Next
   * button here.
   */
  public static OvLicJButton jButtonNext = new OvLicJButton();

  JPanel jPanelButtons = new JPanel();

  JScrollPane jScrollPaneProducts = new JScrollPane();



     //Logging variables
    private static final String CLASS = Confirmation.class.getName ();
    private static final Logger LOG    = Logger.getLogger(CLASS);

    private static String strErrorSource = "ErrorSource:- " +"Confirmation::";

    /**
     * Focuses whichever Next button the most recent jbInit stored in the static field; until a
     * screen is built, that is the initial button, which no panel here adds.
     */
    public static void setfocusElem()
   {
       LOG.debug (strErrorSource, "Confirmation :: setfocusElem :: Entered");
       jButtonNext.requestFocus();
       LOG.debug (strErrorSource, "Confirmation :: setfocusElem :: Exit");
   }

   /** This method stores the entire response for further reference
    *
    * @param res Response object containing entire response from server
    *
    */
   public Confirmation(Response res, String argAutopassGroupName)
   {
  super(res);
  try
  {
   // Any exception from jbInit is logged and reported in a dialog rather than thrown, so the
   // caller still gets a panel, possibly only partly built.
   jbInit(argAutopassGroupName);
  }
  catch (Exception ex)
  {
   LOG.error (strErrorSource, "Confirmation :: jbInit :: Exception Caught: " + ex);
   JOptionPane.showMessageDialog(this, OvLicErrorMsg.getMessage(OvLicErrorMsg.ERR_CRT_SCR), rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
  }
 }

   /** This method copies the response data into the request
    *
    */
 private void populateData()
 {
  Response response = getResponse();

  // Copies every response entry into the request object created at the start of jbInit.
  requestObj.putAll(response);
 }

   /** This method populates products for display
    *
    */
 private void populateProductTable(String[] columnNames)
 {
  try
     {
      Response response = getResponse();

      // Without ARL_PRODUCTS there are no rows, and the table is built empty.
      int i = response.containsKey("ARL_PRODUCTS") ? ((ArrayList) response.get("ARL_PRODUCTS")).size() : 0;
      // Width for the description column: it starts at 350 and rises to the character length of
      // the longest selected description, e.g. lengths 40 and 420 give 420.
      int intMaxLenDesc = 350;
      int intlenDescription =0;
      if (response.containsKey("ARL_PRODUCTS"))
      {
        // Rows are allocated for all products and filled only for selected ones; the unfilled
        // trailing rows are cut off after the loop.
        data = new Object[i][intColSize];

        int itable_length = 0;
        // Example: 5 products with only the 2nd and 4th selected fill rows 0 and 1, itable_length
        // ends at 2, and copyOf trims the 5-row array to 2 rows.
        for (int j = 0; j < i; j++)
        {
         // Each list element must be a Product; any other type throws, the generic catch logs it,
         // and the table is never created.
         Product product = (Product) (((ArrayList) response.
                          get("ARL_PRODUCTS")).
                          get(j));

         if(product.getSelected())
         {
          data[itable_length][0] = product.getProductNumber();

          data[itable_length][1] = product.getProductDescription();

          itable_length++;

          // A null description throws here; the catch below then leaves jTableProducts unset.
          intlenDescription=product.getProductDescription().length();

          if(intlenDescription > intMaxLenDesc)
            intMaxLenDesc=intlenDescription;
         }
        }
        data = Arrays.copyOf(data, itable_length);
      }
      int screenID = ScreenFactory.RET_CONFIRMATION_SCR;

      jTableModel = new OvLicJTableModel (data, columnNames,screenID);

      jTableProducts = new OvLicJTable(jTableModel);

      // The product number column is fixed at 60; the description column gets the width worked out
      // in the loop.
      jTableProducts.getColumnModel().getColumn(0).setPreferredWidth(60);
      jTableProducts.getColumnModel().getColumn(1).setPreferredWidth(intMaxLenDesc);

     }
     catch (ArrayIndexOutOfBoundsException e)
  {
   // Both catches only log, so a failure anywhere before the table is created leaves
   // jTableProducts null.
   LOG.error (strErrorSource, "Confirmation :: populateProductTable :: Exception Caught: " + e);
  }
     catch (Exception e)
  {
   LOG.error (strErrorSource, "Confirmation :: populateProductTable :: Exception Caught: " + e);
     }

    }

  /**
   * @throws Exception - Exception while getting confirmation details
   */
  void jbInit(String argAutopassGroupName) throws Exception
  {
  // A fresh request per build; populateData fills it before the table is built.
  requestObj = new  Request();

  titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, Color.white),"Product Installed",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,new Font("SansSerif",Font.PLAIN,12));

  border1 = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));

        // rb is static, so this replaces the bundle for every Confirmation; error dialogs from any
        // instance then use the locale of the group built most recently.
        rb = ResourceBundle.getBundle ("Locale_resource",
                ConfigurationManager.getConfiguration (argAutopassGroupName).getConfigurationManager().getUserLocale());
  String [] columnNames = {rb.getString("Product"), rb.getString("Description")};

  titledBorder1 = new TitledBorder(border1,rb.getString("Product_Details"),TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,new Font("SansSerif", Font.PLAIN, 12));

  jLabelTitle.setBackground(Color.white);

  jLabelTitle.setFont(new Font("SansSerif", Font.BOLD, 12));

  jLabelTitle.setText(rb.getString("Confirmation"));

  jLabelTitle.setBounds(new Rectangle(25, 20, 110, 18));

  setBackground(Color.white);

  setDebugGraphicsOptions(0);

  setMaximumSize(new Dimension(416, 480));

  setMinimumSize(new Dimension(416, 480));

  setPreferredSize(new Dimension(416, 480));

  // With no layout manager, every child is placed only by its setBounds call, inside a panel fixed
  // at 416x480.
  setLayout(null);

  jLabelCongratulations.setBackground(Color.white);

  jLabelCongratulations.setToolTipText("");

  jLabelCongratulations.setText(rb.getString("Congratulations!"));

  jLabelCongratulations.setBounds(new Rectangle(27, 56, 120, 21));

  jTextAreaInstalled.setMaximumSize(new Dimension(336, 34));

  jTextAreaInstalled.setMinimumSize(new Dimension(336, 34));

  jTextAreaInstalled.setPreferredSize(new Dimension(336, 34));

  jTextAreaInstalled.setRequestFocusEnabled(false);

  jTextAreaInstalled.setEditable(false);

  jTextAreaInstalled.setEnabled(false);

  jTextAreaInstalled.setText(rb.getString("The_license(s)_for_the_following_products_have_been_successfully_installed."));

  jTextAreaInstalled.setLineWrap(true);

  jTextAreaInstalled.setRows(2);

  jTextAreaInstalled.setBounds(new Rectangle(26, 77, 354, 34));

  jTextAreaConfirmationNote.setEnabled(true);

  jTextAreaConfirmationNote.setDoubleBuffered(true);

  jTextAreaConfirmationNote.setOpaque(true);

  jTextAreaConfirmationNote.setEditable(false);

  jTextAreaConfirmationNote.setEnabled(false);

  jTextAreaConfirmationNote.setText( rb.getString("A_confirmation_of_this_transaction"));

  jTextAreaConfirmationNote.setLineWrap(true);

  jTextAreaConfirmationNote.setRows(8);

  jTextAreaConfirmationNote.setTabSize(8);

  jTextAreaConfirmationNote.setBounds(new Rectangle(25, 256, 356, 125));

  jButtonBack.setText(rb.getString("<Back"));

  // Back is both hidden and disabled, so this screen only moves forward.
  jButtonBack.setVisible(false);

  jButtonBack.setEnabled(false);

  // Replacing the static button on each build is what lets setfocusElem reach this screen's Next
  // button.
  jButtonNext = new OvLicJButton();

  jButtonNext.setText(rb.getString("Next>"));

  ButtonActionListener(jButtonNext,argAutopassGroupName);

  jPanelButtons.setToolTipText("");

  jPanelButtons.setBounds(new Rectangle(2, 416, 411, 40));

  jPanelButtons.setPreferredSize(new Dimension(410, 30));

  jPanelButtons.setMinimumSize(new Dimension(410, 30));

  jPanelButtons.setMaximumSize(new Dimension(410, 30));

  jPanelButtons.setBackground(Color.white);

  populateData();

  populateProductTable(columnNames);

  jScrollPaneProducts.setBounds(new Rectangle(26, 113, 355, 134));

  jScrollPaneProducts.getViewport().setBackground(Color.white);

  jScrollPaneProducts.setBorder(titledBorder2);

  // This etched border replaces titledBorder2 set just above, so the scroll pane shows no title.
  jScrollPaneProducts.setBorder(BorderFactory.createEtchedBorder());

  jScrollPaneProducts.setBackground(Color.white);

  jScrollPaneProducts.setForeground(Color.black);

  // jTableProducts stays null if populating the table failed, leaving the scroll pane empty.
  jScrollPaneProducts.setViewportView(jTableProducts);

  add(jLabelCongratulations, null);

  add(jTextAreaInstalled, null);

  add(jLabelTitle, null);

  add(jPanelButtons, null);

  // jPanelButtons keeps JPanel's default FlowLayout, which ignores GridBagConstraints; the buttons
  // line up in add order, Back then Next.
  jPanelButtons.add(jButtonBack,   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

  jPanelButtons.add(jButtonNext,   new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

  add(jScrollPaneProducts, null);

  add(jTextAreaConfirmationNote, null);

 }


        /**
         * Always true, so the validation branch in the Next listener never runs.
         */
        public boolean validateScr()
        {
            return true;
        }


  public void storeResponsInfo()
  {
  }

  /**
   * Discards the earlier request, including the copied response entries, and keeps only the route
   * from this screen to the install license key screen.
   */
  public void storeRequestInfo()
  {
   requestObj = null;

   requestObj = new Request();

   requestObj.setCurrentScrID(ScreenFactory.RET_CONFIRMATION_SCR);

   requestObj.setNextScrID(ScreenFactory.RET_INSTALL_LICENSE_KEY);
  }

   /** This method processes the server request
    *
    * @param argAutopassGroupName AutopassJ group name
    * @return boolean
    */
  public boolean processRequest(String argAutopassGroupName)
  {
   // Any exception from the stub call, ClassCastException included, gives false; true means the
   // call returned normally.
   try
   {

    getClientStub().processRequestAtClient(this.requestObj, argAutopassGroupName);
   }
   catch (ClassCastException ex)
   {
    return false;
   }
   catch (Exception e)
   {
    return false;
   }
   return true;
  }

   /**
    * Function to add actionlisteners for all the buttons
    * @param button button Object  which will be added to ActionListener
    */
   public void ButtonActionListener(OvLicJButton button, final String argAutopassGroupName)
   {
      // The group name is captured as final so the listener can pass it to processRequest when the
      // button is pressed.
      button.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {

              boolean bstatus = false;

                if (!validateScr())
                {

                }

                // Order matters: the request is rebuilt before it is processed; the validation
                // result does not change the flow, and a failed request is reported.
                storeRequestInfo();

                storeResponsInfo();

                bstatus = processRequest(argAutopassGroupName);

                if (!bstatus)
                {
                 // The dialog title comes from the static bundle, so it follows the locale of the
                 // last screen built.
                 JOptionPane.showMessageDialog(Confirmation.this, OvLicErrorMsg.getMessage(OvLicErrorMsg.ERR_CRT_SCR), rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
                }
            }
         });
   }
 }
