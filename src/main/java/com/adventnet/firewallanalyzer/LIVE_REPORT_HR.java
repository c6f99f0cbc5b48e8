/*
 * Holds the Live_Report_Hr table name and ten column names, each paired with an int index from 1
 * to 10 in declaration order. The columns and their indexes are the same as in the other
 * LIVE_REPORT holders, so only TABLE tells them apart.
 */
package com.adventnet.firewallanalyzer;

public final class LIVE_REPORT_HR
{
    private LIVE_REPORT_HR()
    {
    }

    /**
     * Upper-casing this string gives the class name, so the exact mixed-case text must be taken
     * from here.
     */
    public static final String TABLE = "Live_Report_Hr";

    public static final String RID = "RID";
    public static final int RID_IDX = 1;

    public static final String HOUR = "HOUR";
    public static final int HOUR_IDX = 2;

    public static final String DURATION = "DURATION";
    public static final int DURATION_IDX = 3;

    public static final String BYTES_INBOUND = "BYTES_INBOUND";
    public static final int BYTES_INBOUND_IDX = 4;

    public static final String BYTES_OUTBOUND = "BYTES_OUTBOUND";
    public static final int BYTES_OUTBOUND_IDX = 5;

    public static final String TOTAL_BYTES = "TOTAL_BYTES";
    public static final int TOTAL_BYTES_IDX = 6;

    public static final String BPS_IN = "BPS_IN";
    public static final int BPS_IN_IDX = 7;

    public static final String BPS_OUT = "BPS_OUT";
    public static final int BPS_OUT_IDX = 8;

    public static final String BPS = "BPS";
    public static final int BPS_IDX = 9;

    public static final String IF_IND = "IF_IND";
    /**
     * IF_IND closes the sequence at 10.
     */
    public static final int IF_IND_IDX = 10;
}
