/*
 * Names the VPN_Trend_Hour table and its 15 columns as string constants paired with 1-based _IDX
 * positions. The layout is VPNTHID at 1 followed by the 14 columns of VPN_HR_TREND in the same
 * order, so each shared column's index here is one more than in that class.
 */
package com.adventnet.firewallanalyzer;

public final class VPN_TREND_HOUR
{
    private VPN_TREND_HOUR() {}

    public static final String TABLE = "VPN_Trend_Hour";

    public static final String VPNTHID = "VPNTHID";
    /**
     * The leading id column pushes HOUROFDAY to position 2 here, where VPN_HR_TREND has it at 1.
     */
    public static final int VPNTHID_IDX = 1;

    public static final String HOUROFDAY = "HOUROFDAY";
    public static final int HOUROFDAY_IDX = 2;

    public static final String RID = "RID";
    public static final int RID_IDX = 3;

    public static final String SRC_ID = "SRC_ID";
    public static final int SRC_ID_IDX = 4;

    public static final String USER_ID = "USER_ID";
    public static final int USER_ID_IDX = 5;

    public static final String SRC = "SRC";
    public static final int SRC_IDX = 6;

    public static final String USER = "USER";
    public static final int USER_IDX = 7;

    public static final String VPN_NAME = "VPN_NAME";
    public static final int VPN_NAME_IDX = 8;

    public static final String EVENT_COUNT = "EVENT_COUNT";
    public static final int EVENT_COUNT_IDX = 9;

    public static final String BYTES_INBOUND = "BYTES_INBOUND";
    public static final int BYTES_INBOUND_IDX = 10;

    public static final String BYTES_OUTBOUND = "BYTES_OUTBOUND";
    public static final int BYTES_OUTBOUND_IDX = 11;

    public static final String PACKETS_INBOUND = "PACKETS_INBOUND";
    public static final int PACKETS_INBOUND_IDX = 12;

    public static final String PACKETS_OUTBOUND = "PACKETS_OUTBOUND";
    public static final int PACKETS_OUTBOUND_IDX = 13;

    public static final String TRAN_IP = "TRAN_IP";
    /**
     * TRAN_IP and SRC_INT close the row at positions 14 and 15, after the packet counts.
     */
    public static final int TRAN_IP_IDX = 14;

    public static final String SRC_INT = "SRC_INT";
    public static final int SRC_INT_IDX = 15;

}
