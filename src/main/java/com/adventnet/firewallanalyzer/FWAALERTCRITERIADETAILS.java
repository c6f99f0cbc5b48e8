/*
 * Holds the FWAAlertCriteriaDetails table name and its column names as string constants, with each
 * column paired with an index that counts from 1 in declaration order; the private constructor
 * stops anyone from creating an instance.
 */
package com.adventnet.firewallanalyzer;

public final class FWAALERTCRITERIADETAILS
{
    private FWAALERTCRITERIADETAILS() { }

    public static final String TABLE = "FWAAlertCriteriaDetails";

    public static final String CRITERIA_ID = "CRITERIA_ID";
    /**
     * Indexes run from 1 to 8 with no gaps or repeats, in the same order as the columns below.
     */
    public static final int CRITERIA_ID_IDX = 1;

    public static final String RID = "RID";
    public static final int RID_IDX = 2;

    public static final String ALERT_REPORT_NAME = "ALERT_REPORT_NAME";
    public static final int ALERT_REPORT_NAME_IDX = 3;

    public static final String TYPE = "TYPE";
    public static final int TYPE_IDX = 4;

    public static final String CONDITION = "CONDITION";
    public static final int CONDITION_IDX = 5;

    public static final String VALUE = "VALUE";
    public static final int VALUE_IDX = 6;

    public static final String PRIORITY = "PRIORITY";
    public static final int PRIORITY_IDX = 7;

    public static final String EXTRA_COLUMN = "EXTRA_COLUMN";
    public static final int EXTRA_COLUMN_IDX = 8;

}
