/*
 * Holds the live_vpn_basic table name and nine column names, each paired with an int index from 1
 * to 9 in declaration order. The layout matches LIVE_VPN_YEAR except for the first column, LVID
 * here.
 */
package com.adventnet.firewallanalyzer;

public final class LIVE_VPN_BASIC
{
    private LIVE_VPN_BASIC()
    {
    }

    /**
     * This table name is all lower case, unlike the mixed-case names of the other holders.
     */
    public static final String TABLE = "live_vpn_basic";

    public static final String LVID = "LVID";
    public static final int LVID_IDX = 1;

    public static final String TIME = "TIME";
    public static final int TIME_IDX = 2;

    public static final String RID = "RID";
    public static final int RID_IDX = 3;

    public static final String ALLUSERS = "ALLUSERS";
    public static final int ALLUSERS_IDX = 4;

    public static final String SRC_IP = "SRC_IP";
    public static final int SRC_IP_IDX = 5;

    public static final String TOTAL_COUNT = "TOTAL_COUNT";
    public static final int TOTAL_COUNT_IDX = 6;

    public static final String START_TIME = "START_TIME";
    public static final int START_TIME_IDX = 7;

    public static final String TRAN_IP = "TRAN_IP";
    public static final int TRAN_IP_IDX = 8;

    public static final String ORI_IP = "ORI_IP";
    public static final int ORI_IP_IDX = 9;
}
