/*
 * Holds the LAAlertAudit table name and its eleven column names as string constants, each paired
 * with an int index from 1 to 11 in declaration order. Every value is a compile-time constant, so
 * changing one requires rebuilding each class that refers to it.
 */
package com.adventnet.firewallanalyzer;

public final class LAALERTAUDIT
{
    private LAALERTAUDIT()
    {
    }

    public static final String TABLE = "LAAlertAudit";

    public static final String AUDIT_ID = "AUDIT_ID";
    /**
     * AUDIT_ID is first at 1, with NF_ID following at 2.
     */
    public static final int AUDIT_ID_IDX = 1;

    public static final String NF_ID = "NF_ID";
    public static final int NF_ID_IDX = 2;

    public static final String NOTIFIEDTIME = "NOTIFIEDTIME";
    public static final int NOTIFIEDTIME_IDX = 3;

    public static final String TYPE = "TYPE";
    public static final int TYPE_IDX = 4;

    public static final String SOURCE = "SOURCE";
    public static final int SOURCE_IDX = 5;

    public static final String STATUS = "STATUS";
    public static final int STATUS_IDX = 6;

    public static final String CRITICALITY = "CRITICALITY";
    public static final int CRITICALITY_IDX = 7;

    public static final String ERROR_DETAILS = "ERROR_DETAILS";
    public static final int ERROR_DETAILS_IDX = 8;

    public static final String RECORD_COLUMN = "RECORD_COLUMN";
    public static final int RECORD_COLUMN_IDX = 9;

    public static final String RECORD_ID = "RECORD_ID";
    public static final int RECORD_ID_IDX = 10;

    public static final String OWNERNAME = "OWNERNAME";
    /**
     * OWNERNAME at 11 closes the sequence, so 11 also equals the column count.
     */
    public static final int OWNERNAME_IDX = 11;
}
