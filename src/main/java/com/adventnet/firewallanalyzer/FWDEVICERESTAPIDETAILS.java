/*
 * Names the FWDeviceRestAPIDetails table and gives each of its eight columns a String name and a
 * position from 1 to 8, held as constants in a class that cannot be instantiated.
 */
package com.adventnet.firewallanalyzer;

public final class FWDEVICERESTAPIDETAILS
{
    private FWDEVICERESTAPIDETAILS() {
    }

    public static final String TABLE = "FWDeviceRestAPIDetails";

    public static final String DETAILS_ID = "DETAILS_ID";

    public static final int DETAILS_ID_IDX = 1;

    /**
     * RID is position 2 here, 1 in FWAATORESOURCES and 3 in both HTTP_VS_URL classes.
     */
    public static final String RID = "RID";

    public static final int RID_IDX = 2;

    public static final String WEB_SERVER_PATH = "WEB_SERVER_PATH";

    public static final int WEB_SERVER_PATH_IDX = 3;

    public static final String DOMAIN_NAME = "DOMAIN_NAME";

    public static final int DOMAIN_NAME_IDX = 4;

    public static final String USERNAME = "USERNAME";

    public static final int USERNAME_IDX = 5;

    /**
     * PASSWORD holds only a column name; the class stores no column values.
     */
    public static final String PASSWORD = "PASSWORD";

    public static final int PASSWORD_IDX = 6;

    public static final String KEYNAME = "KEYNAME";

    public static final int KEYNAME_IDX = 7;

    public static final String VALUE = "VALUE";

    public static final int VALUE_IDX = 8;

}
