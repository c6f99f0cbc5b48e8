/*
 * Holds the FWAAlertDetails table name and its column names as string constants, with each column
 * paired with an index that counts up from 1 in declaration order.
 */
package com.adventnet.firewallanalyzer;

public final class FWAALERTDETAILS
{
    private FWAALERTDETAILS() {}

    public static final String TABLE = "FWAAlertDetails";

    public static final String ALERT_ID = "ALERT_ID";
    /**
     * Indexes run from 1 to 6 with no gaps, one for each column constant.
     */
    public static final int ALERT_ID_IDX = 1;

    public static final String RID = "RID";
    public static final int RID_IDX = 2;

    public static final String TEMPLATEID = "TEMPLATEID";
    public static final int TEMPLATEID_IDX = 3;

    public static final String TEMPLATE_TYPE = "TEMPLATE_TYPE";
    public static final int TEMPLATE_TYPE_IDX = 4;

    public static final String CATEGORY = "CATEGORY";
    public static final int CATEGORY_IDX = 5;

    public static final String EXTRA_COLUMN = "EXTRA_COLUMN";
    public static final int EXTRA_COLUMN_IDX = 6;

}
