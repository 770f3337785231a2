package com.hp.autopassj.ui.data;

/**
 * Fixed choices for the prefix, title and country combo boxes. Countries are shown by name and
 * stored by code; code "0" is the placeholder entry.
 */
public class OvLicList {

    private static final String[] PREFIXES = { "", "Mr.", "Ms.", "Mrs.", "Dr." };

    private static final String[] TITLES = { "", "Administrator", "Engineer", "Manager", "Director", "Other" };

    // { code, name }; the first entry is the placeholder.
    private static final String[][] COUNTRIES = {
        { "0", "Select a Country" },
        { "AU", "Australia" },
        { "BR", "Brazil" },
        { "CA", "Canada" },
        { "CN", "China" },
        { "FR", "France" },
        { "DE", "Germany" },
        { "IN", "India" },
        { "IT", "Italy" },
        { "JP", "Japan" },
        { "MX", "Mexico" },
        { "ES", "Spain" },
        { "GB", "United Kingdom" },
        { "US", "U.S.A." } };

    public static String[] getPrefix() {
        return PREFIXES.clone();
    }

    public static String[] getTitle() {
        return TITLES.clone();
    }

    public static String[] getCountryList() {
        String[] names = new String[COUNTRIES.length];
        for (int i = 0; i < COUNTRIES.length; i++) {
            names[i] = COUNTRIES[i][1];
        }
        return names;
    }

    /**
     * An unknown code is given back as it is, so a combo box keeps its selection and a label
     * shows the raw code.
     */
    public static String getCountryName(String strCode) {
        for (int i = 0; i < COUNTRIES.length; i++) {
            if (COUNTRIES[i][0].equals(strCode)) {
                return COUNTRIES[i][1];
            }
        }
        return strCode;
    }

    /**
     * An unknown name gives the placeholder code "0".
     */
    public static String getCountryCode(String strName) {
        for (int i = 0; i < COUNTRIES.length; i++) {
            if (COUNTRIES[i][1].equals(strName)) {
                return COUNTRIES[i][0];
            }
        }
        return COUNTRIES[0][0];
    }
}
