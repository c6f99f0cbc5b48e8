/*
 * Holds the FWAPredefinedAlerts table name and its seven column names, each paired with an _IDX
 * constant numbering them from 1 in declared order, PDA_ID first and ALERT_CATEGORY last.
 */
package com.adventnet.firewallanalyzer;

public final class FWAPREDEFINEDALERTS
{
    /**
     * Private; the class only carries constants.
     */
    private  FWAPREDEFINEDALERTS()
    {
    }

    public static final String TABLE = "FWAPredefinedAlerts";
    public static final String PDA_ID = "PDA_ID";
    public static final int PDA_ID_IDX = 1;
    public static final String ALERT_NAME = "ALERT_NAME";
    public static final int ALERT_NAME_IDX = 2;
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final int DESCRIPTION_IDX = 3;
    public static final String CRITERIA = "CRITERIA";
    public static final int CRITERIA_IDX = 4;
    public static final String DISPLAY_CRITERIA = "DISPLAY_CRITERIA";
    public static final int DISPLAY_CRITERIA_IDX = 5;
    public static final String ALERT_TYPE = "ALERT_TYPE";
    public static final int ALERT_TYPE_IDX = 6;
    public static final String ALERT_CATEGORY = "ALERT_CATEGORY";
    public static final int ALERT_CATEGORY_IDX = 7;

}
