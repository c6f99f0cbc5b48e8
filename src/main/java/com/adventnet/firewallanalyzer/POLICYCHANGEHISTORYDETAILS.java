/*
 * Holds constant names for the PolicyChangeHistoryDetails table and its four columns, each paired
 * with a position index from 1 to 4; the private constructor prevents instantiation.
 */
package com.adventnet.firewallanalyzer;

/**
 * Never modify this class object
 */

public final class POLICYCHANGEHISTORYDETAILS {
    private POLICYCHANGEHISTORYDETAILS () {
    }

    public static final String TABLE = "PolicyChangeHistoryDetails";
    /**
     * Same column string as RID in CONFIGVERSIONS, but at index 1 here rather than 3.
     */
    public static final String RID = "RID";
    public static final int RID_IDX = 1;
    public static final String CONFIG_VERSION_ID = "CONFIG_VERSION_ID";
    public static final int CONFIG_VERSION_ID_IDX = 2;
    public static final String VERSION_NO = "VERSION_NO";
    public static final int VERSION_NO_IDX = 3;
    public static final String POLICY_CHANGE_COUNT = "POLICY_CHANGE_COUNT";
    public static final int POLICY_CHANGE_COUNT_IDX = 4;

}
