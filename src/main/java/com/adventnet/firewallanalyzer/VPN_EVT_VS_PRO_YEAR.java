/*
 * Names the VPN_Evt_Vs_Pro_Year table and its 22 columns as string constants, each paired with an
 * _IDX constant giving that column's position counted from 1. The class holds nothing else, and
 * each name constant's string equals its field name.
 */
package com.adventnet.firewallanalyzer;

public final class VPN_EVT_VS_PRO_YEAR
{
    /**
     * Private so no instance can be made; callers only read the static fields.
     */
    private VPN_EVT_VS_PRO_YEAR() {}
    public static final String TABLE = "VPN_Evt_Vs_Pro_Year";
    public static final String VPNVP_ID = "VPNVP_ID";
    /**
     * Positions start at 1, not 0, and run 1 through 22 with no gaps. Adding or moving a column
     * means renumbering every later _IDX so each name and index pair stays in step.
     */
    public static final int VPNVP_ID_IDX = 1;


    public static final String HOUR = "HOUR";
    public static final int HOUR_IDX = 2;

    public static final String RID = "RID";
    public static final int RID_IDX = 3;

    /**
     * Each id column here sits directly before its text column (SRC_ID 4, SRC 5, USER_ID 6, USER
     * 7). The trend tables use a different order, so their indexes are not interchangeable with
     * these.
     */
    public static final String SRC_ID = "SRC_ID";
    public static final int SRC_ID_IDX = 4;

    public static final String SRC = "SRC";
    public static final int SRC_IDX = 5;

    public static final String USER_ID = "USER_ID";
    public static final int USER_ID_IDX = 6;

    public static final String USER = "USER";
    public static final int USER_IDX = 7;


    public static final String DEST_ID = "DEST_ID";
    public static final int DEST_ID_IDX = 8;

    public static final String DEST = "DEST";
    public static final int DEST_IDX = 9;

    public static final String VPN_NAME = "VPN_NAME";
    public static final int VPN_NAME_IDX = 10;

    public static final String GATEWAY = "GATEWAY";
    public static final int GATEWAY_IDX = 11;

    public static final String PROTOCOL_ID = "PROTOCOL_ID";
    public static final int PROTOCOL_ID_IDX = 12;

    public static final String PROTOCOL = "PROTOCOL";
    public static final int PROTOCOL_IDX = 13;

    public static final String EVENT_CODE = "EVENT_CODE";
    public static final int EVENT_CODE_IDX = 14;


    public static final String REQUEST_COUNT = "REQUEST_COUNT";
    public static final int REQUEST_COUNT_IDX = 15;

    public static final String DURATION = "DURATION";
    public static final int DURATION_IDX = 16;

    public static final String BYTES_INBOUND = "BYTES_INBOUND";
    public static final int BYTES_INBOUND_IDX = 17;

    public static final String BYTES_OUTBOUND = "BYTES_OUTBOUND";
    public static final int BYTES_OUTBOUND_IDX = 18;

    /**
     * TOTAL_BYTES at 19 follows the inbound and outbound byte columns at 17 and 18.
     */
    public static final String TOTAL_BYTES = "TOTAL_BYTES";
    public static final int TOTAL_BYTES_IDX = 19;

    public static final String TRAN_IP = "TRAN_IP";
    public static final int TRAN_IP_IDX = 20;

    public static final String SRC_INT = "SRC_INT";
    public static final int SRC_INT_IDX = 21;

    public static final String GROUP_VPN = "GROUP_VPN";
    public static final int GROUP_VPN_IDX = 22;

}
