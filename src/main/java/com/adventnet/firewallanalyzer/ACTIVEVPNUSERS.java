package com.adventnet.firewallanalyzer;

/**
 * This class provides the string constants which help to get the column
 * values by name while retrieving values of VPN User Details from ActiveVPNUsers table.
 */
public final class ACTIVEVPNUSERS {
    /**
     * The class holds only static constants, so the private constructor keeps it from being
     * instantiated.
     */
    private ACTIVEVPNUSERS() {
        // To prevent instantiation of this class.
    }

    /**
     * Column positions count from 1 and run 1 to 12 with no gaps. Inserting a column in the middle
     * shifts every later _IDX value.
     */
    public static final String TABLE       = "ActiveVPNUsers";

    public static final String AV_ID       = "AV_ID";
    public static final int AV_ID_IDX       = 1;

    public static final String HOUR        = "HOUR";
    public static final int HOUR_IDX        = 2;

    public static final String RID         = "RID";
    public static final int RID_IDX         = 3;

    public static final String USERNAME = "USERNAME";
    public static final int USERNAME_IDX = 4;

    public static final String SRC         = "SRC";
    public static final int SRC_IDX         = 5;

    public static final String TUNNEL_IP = "TUNNEL_IP";
    public static final int TUNNEL_IP_IDX = 6;

    public static final String VPN_NAME    = "VPN_NAME";
    public static final int VPN_NAME_IDX    = 7;

    public static final String VPN_GROUP   = "VPN_GROUP";
    public static final int VPN_GROUP_IDX   = 8;

    public static final String SENT        = "SENT";
    public static final int SENT_IDX        = 9;

    public static final String RCVD        = "RCVD";
    public static final int RCVD_IDX        = 10;

    public static final String ADDEDTIME = "ADDEDTIME";
    public static final int ADDEDTIME_IDX = 11;

    /**
     * SRC_CNTRYID is the last column at 12, so a column appended after it would take 13.
     */
    public static final String SRC_CNTRYID       = "SRC_CNTRYID";
    public static final int SRC_CNTRYID_IDX       = 12;
}
