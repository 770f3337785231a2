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

/**
 * Final wizard screen (ID 26) listing the selected products whose licenses were installed; Next
 * sends a request pointing to screen 1.
 */
public class Confirmation extends OvLicJPanel
{
  //Variable declaration
    private static ResourceBundle rb = ResourceBundle.getBundle("Locale_resource", DefaultValues.DEFAULT_AUTOPASSJ_LOCALE);

  Request requestObj;

  private Object [][] data = new Object[0][0];

  private int intRowSize;

  private int intColSize = 2;

  private OvLicJTableModel  jTableModel;

  OvLicJTable jTable1;

  OvLicJLabel jLabel1 = new OvLicJLabel();

  OvLicJLabel jLabel2 = new OvLicJLabel();

  OvLicJTextArea jTextArea1 = new OvLicJTextArea();

  Border border1;

  TitledBorder titledBorder1;

  TitledBorder titledBorder2;

  OvLicJTextArea jTextArea2 = new OvLicJTextArea();

  OvLicJButton jButton4 = new OvLicJButton();

  /**
   * Static, so setfocusElem can reach it without an instance; each screen built puts its own Next
   * button here.
   */
  public static OvLicJButton jButton5 = new OvLicJButton();

  JPanel jPanel3 = new JPanel();

  JScrollPane jScrollPane1 = new JScrollPane();



     //Logging variables
    private static final String CLASS = Confirmation.class.getName ();
    private static final Logger LOG    = Logger.getLogger(CLASS);

    private static String strErrorSource = "ErrorSource:- " +"Confirmation::";

    public static void setfocusElem()
   {
       LOG.debug (strErrorSource, "Confirmation :: setfocusElem :: Entered");
       jButton5.requestFocus();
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

  // Copies every response entry into the request, so the request starts as a copy of the server
  // reply.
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
      // Description column width starts at 350 and grows to the longest selected description
      // length, taken as a pixel width; for example, a 420-character description makes it 420.
      int intMaxLenDesc = 350;
      int intlenDescription =0;
      if (response.containsKey("ARL_PRODUCTS"))
      {
        // Rows are allocated for all products and filled only for selected ones; the unfilled
        // trailing rows are cut off after the loop.
        data = new Object[i][intColSize];

        int itable_length = 0;
        for (int j = 0; j < i; j++)
        {
         Product product = (Product) (((ArrayList) response.
                          get("ARL_PRODUCTS")).
                          get(j));

         if(product.getSelected())
         {
          data[itable_length][0] = product.getProductNumber();

          data[itable_length][1] = product.getProductDescription();

          itable_length++;

          intlenDescription=product.getProductDescription().length();

          if(intlenDescription > intMaxLenDesc)
            intMaxLenDesc=intlenDescription;
         }
        }
        data = Arrays.copyOf(data, itable_length);
      }
      int screenID = ScreenFactory.RET_CONFIRMATION_SCR;

      jTableModel = new OvLicJTableModel (data, columnNames,screenID);

      jTable1 = new OvLicJTable(jTableModel);

      jTable1.getColumnModel().getColumn(0).setPreferredWidth(60);
      jTable1.getColumnModel().getColumn(1).setPreferredWidth(intMaxLenDesc);

     }
     catch (java.lang.ArrayIndexOutOfBoundsException e)
  {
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
  requestObj = new  Request();

  // Built but later overwritten, because the scroll pane border is set twice and the plain etched
  // border wins.
  titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, Color.white),"Product Installed",0,0,new Font("SansSerif",Font.PLAIN,12));

  border1 = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));

        // Reloads the bundle in the user's locale before any text is read, replacing the
        // default-locale bundle loaded statically.
        rb = ResourceBundle.getBundle ("Locale_resource",
                ConfigurationManager.getConfiguration (argAutopassGroupName).getConfigurationManager().getUserLocale());
  String [] columnNames = {rb.getString("Product"), rb.getString("Description")};

  titledBorder1 = new TitledBorder(border1,rb.getString("Product_Details"),0,0,new Font("SansSerif", Font.PLAIN, 12));

  jLabel1.setBackground(Color.white);

  jLabel1.setFont(new java.awt.Font("SansSerif", Font.BOLD, 12));

  jLabel1.setText(rb.getString("Confirmation"));

  jLabel1.setBounds(new Rectangle(25, 20, 110, 18));

  setBackground(Color.white);

  setDebugGraphicsOptions(0);

  setMaximumSize(new Dimension(416, 480));

  setMinimumSize(new Dimension(416, 480));

  setPreferredSize(new Dimension(416, 480));

  setLayout(null);

  jLabel2.setBackground(Color.white);

  jLabel2.setToolTipText("");

  jLabel2.setText(rb.getString("Congratulations!"));

  jLabel2.setBounds(new Rectangle(27, 56, 120, 21));

  jTextArea1.setMaximumSize(new Dimension(336, 34));

  jTextArea1.setMinimumSize(new Dimension(336, 34));

  jTextArea1.setPreferredSize(new Dimension(336, 34));

  jTextArea1.setRequestFocusEnabled(false);

  jTextArea1.setEditable(false);

  jTextArea1.setEnabled(false);

  jTextArea1.setText(rb.getString("The_license(s)_for_the_following_products_have_been_successfully_installed."));

  jTextArea1.setLineWrap(true);

  jTextArea1.setRows(2);

  jTextArea1.setBounds(new Rectangle(26, 77, 354, 34));

  jTextArea2.setEnabled(true);

  jTextArea2.setDoubleBuffered(true);

  jTextArea2.setOpaque(true);

  jTextArea2.setEditable(false);

  jTextArea2.setEnabled(false);

  jTextArea2.setText( rb.getString("A_confirmation_of_this_transaction"));

  jTextArea2.setLineWrap(true);

  jTextArea2.setRows(8);

  jTextArea2.setTabSize(8);

  jTextArea2.setBounds(new Rectangle(25, 256, 356, 125));

  jButton4.setText(rb.getString("<Back"));

  jButton4.setVisible(false);

  jButton4.setEnabled(false);

  jButton5 = new OvLicJButton();

  jButton5.setText(rb.getString("Next>"));

  ButtonActionListener(jButton5,argAutopassGroupName);

  jPanel3.setToolTipText("");

  jPanel3.setBounds(new Rectangle(2, 416, 411, 40));

  jPanel3.setPreferredSize(new Dimension(410, 30));

  jPanel3.setMinimumSize(new Dimension(410, 30));

  jPanel3.setMaximumSize(new Dimension(410, 30));

  jPanel3.setBackground(Color.white);

  // Must run before populateProductTable so that requestObj holds the response data.
  populateData();

  populateProductTable(columnNames);

  jScrollPane1.setBounds(new Rectangle(26, 113, 355, 134));

  jScrollPane1.getViewport().setBackground(Color.white);

  jScrollPane1.setBorder(titledBorder2);

  jScrollPane1.setBorder(BorderFactory.createEtchedBorder());

  jScrollPane1.setBackground(Color.white);

  jScrollPane1.setForeground(Color.black);

  // jTable1 stays null if populating the table failed, leaving the scroll pane empty.
  jScrollPane1.setViewportView(jTable1);

  add(jLabel2, null);

  add(jTextArea1, null);

  add(jLabel1, null);

  add(jPanel3, null);

  jPanel3.add(jButton4,   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

  jPanel3.add(jButton5,   new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

  add(jScrollPane1, null);

  add(jTextArea2, null);

 }


        public boolean validateScr()
        {
            return true;
        }


  public void storeResponsInfo()
  {
  }

  public void storeRequestInfo()
  {
   // Discards the response data copied in populateData; the request sent next carries only the
   // screen IDs.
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
   try
   {

    getClientStub().processRequestAtClient(this.requestObj, argAutopassGroupName);
   }
   catch (java.lang.ClassCastException ex)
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
                 JOptionPane.showMessageDialog(Confirmation.this, OvLicErrorMsg.getMessage(OvLicErrorMsg.ERR_CRT_SCR), rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
                }
            }
         });
   }
 }
