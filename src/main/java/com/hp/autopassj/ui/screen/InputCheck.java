package com.hp.autopassj.ui.screen;

/**
 *
 * wrapper class which implements methods for validating English characters and special characters
 */
public class InputCheck
{

    /**
     *
     * Check to ensure that the string consists of only English characters.
     *
     * @param strInputVal String which holds the user input. - String which has to be checked
     * @return boolean value, true if it is validation is successful and false otherwise
     */
    public static boolean englishCharCheck(String strInputVal)
    {
        boolean bInEng = true;
        // A null input throws a NullPointerException; leading and trailing control characters are
        // ignored because of the trim.
        String strTrimmed = strInputVal.trim ();

        // Accepts only printable ASCII 32 to 126; for example, a tab (9) or é (233) fails, and an
        // empty or all-space string passes.
        for (int i = 0; i < strTrimmed.length (); i++)
        {
            if ((strTrimmed.charAt (i) > 126) || (strTrimmed.charAt (i) < 32))
            {
                bInEng = false;
                break;
            }
            else
            {
                bInEng = true;
            }
        }
        return bInEng;
    }
    /**
     *
     * Check to ensure that the string is free of special characters
     *
     * @param strInputChar String which holds the user input.
     * @return boolean value, true if it is validation is successful and false otherwise
     */
    public static boolean validateSpecialChar(String strInputChar)
    {
        //The below chars SHOULD NOT be allowed
        String strSpecials = "~!@#$%^&*()_+=`{}|[]:;'<>?,/";
        // A null input throws a NullPointerException; an empty string passes.
        String strTrimmed = strInputChar.trim ();
        int intStringLen = strTrimmed.length ();

        for (int i = 0; i < intStringLen; i++)
        {
            if (strSpecials.indexOf (strTrimmed.charAt (i)) >= 0)
            {
                return false;
            }
        }
        return true;
    }
}
