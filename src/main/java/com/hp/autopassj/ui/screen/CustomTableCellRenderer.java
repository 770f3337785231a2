package com.hp.autopassj.ui.screen;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 *
 * Custom renderer class to set the foreground according to the passwords
 * category
 */
public class CustomTableCellRenderer extends DefaultTableCellRenderer{

    int arrColor[];
    // Identifier values for various password categories
    public static int EXPIRED_PWDS = 111;
    public static int NON_EXPIRED_PWDS = 112;
    public static int SEL_INSTALLED_PWDS = 113;
    public static int SEL_NON_INSTALLED_PWDS = 114;
    public static int NON_SELECTED_PWDS = 115;

    /**
     * Constructor to initialize the argument
     *
     * @param argArrColor
     */
    public CustomTableCellRenderer (int argArrColor[])
    {

       arrColor = argArrColor;
    }


    /**
     * Method to return the cell renderer component for the Table based on the row and column
     */
    public Component getTableCellRendererComponent (JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column){

        Component c =  super.getTableCellRendererComponent (table, value, isSelected, hasFocus, row, column);

        //Expired passwords and passwords Selected in NonInstall configuartion 
        if (arrColor [row] == EXPIRED_PWDS || arrColor [row] == SEL_NON_INSTALLED_PWDS) {
            c.setForeground(Color.red);
        }

        //Non Selected and Non Expired passwords
        if (arrColor [row] == NON_EXPIRED_PWDS  || arrColor [row] == NON_SELECTED_PWDS ) {
            c.setForeground(Color.black);
        }

        //Selected in installed configuration
        if (arrColor [row] == SEL_INSTALLED_PWDS ) {
            // Brighter then darker yields a shade close to, but not exactly, pure green.
            c.setForeground(Color.green.brighter().darker());
        }

        return c;
    }
}
